/*
 * Shows a small always-on-top Swing window with a percentage progress bar and a read-only
 * scrolling log. Callers create it with an event count, then call incProgress once per step and
 * appendLogMsg to add text.
 */
package calvarel.simulator;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TestProgressWindow extends JFrame {

	private int eventNumber_ = 0;
	private JProgressBar progressBar_ = null;
	private JTextArea textArea_ = null;

	public TestProgressWindow(int eventNo) {

		super();

		setTitle("Risk Navigator Tester");
		eventNumber_ = eventNo;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel panel = new JPanel(new BorderLayout());

		progressBar_ = new JProgressBar();
		// The maximum is twice the event count, so two increments fill one event's share. With 50
		// events the bar reaches 100 % after 100 calls.
		progressBar_.setMaximum( eventNumber_ * 2 );
		progressBar_.setValue(0);

		progressBar_.setString("0 %");
		progressBar_.setStringPainted(true);
		panel.add(progressBar_, BorderLayout.NORTH);

		textArea_ = new JTextArea();
		textArea_.setEditable(false);
		JScrollPane scroll = new JScrollPane(textArea_);
		panel.add(scroll, BorderLayout.CENTER);

		setContentPane(panel);

		setAlwaysOnTop(true);

		setBounds(100, 100, 320, 240);

		setVisible(true);

	}

	public void incProgress() {

		// The update is queued on the Swing event thread, so incProgress can be called from worker
		// threads. Each queued task reads the bar's current value, so the steps add up in the
		// order they were queued.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				int curr = progressBar_.getValue() + 1;
				int max  = progressBar_.getMaximum();
				progressBar_.setValue(curr);
				// Integer division truncates toward zero. With a maximum of 200, a value of 1
				// shows "0 %" and a value of 3 shows "1 %".
				int perc = (curr*100)/max;
				progressBar_.setString(perc+" %");
			}
		});

    }

	public void appendLogMsg(String msg) {
		textArea_.append(msg);
    }

}
