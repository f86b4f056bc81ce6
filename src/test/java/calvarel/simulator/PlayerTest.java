/*
 * Writes four events by hand into riskNav_In.txt, then has the Player replay them against a
 * RiskNavMainFrame while System.out is captured. Replay must call the logging observer's resolving
 * and resolved methods and store the position in the Player's IA adapter. It must also open one
 * internal frame titled with the analysis's portfolio name and leave the test window's progress
 * bar at "100 %". The events use RecordingTest's helpers, so the replayed position and analysis
 * match those that the recording test produces.
 */
package calvarel.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.ContractID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import calvarel.Directory;
import calvarel.RecordingTest;
import calvarel.events.Event;
import calvarel.events.JalvaTraEvent;
import calvarel.events.RiskNavEvent;
import calvarel.ia.PortfolioAnalysisIf;

import jalvatra.api.RiskPositionITF;

import risknav.RiskNavMainFrame;

/**
 * Replays a recorded session with the RiskNav stand-in as main frame; needs a display.
 */
public class PlayerTest {

	/**
	 * The timeout makes a replay that never finishes fail the test instead of waiting forever.
	 */
	@Test(timeout = 60000)
	public void replayFeedsPositionsNotifiesTheObserverAndOpensTheFrame()
			throws IOException, InterruptedException, InvocationTargetException {
		Map<ContractID, String> labels = new HashMap<ContractID, String>();
		labels.put(new ContractID(1), "STK_1");
		List<RiskPositionITF> positions = RecordingTest.stockPosition(1);
		PortfolioAnalysisIf pa = RecordingTest.analysis("Replayed");
		// The events are created in the order they are written, so each one takes the next
		// sequence position and the Player reads them in that order: resolving, resolved, lookup,
		// frame.
		Event[] events = {
				new JalvaTraEvent(JalvaTraEvent.EventType.onPositionsResolving, labels, "SimuPortfolio"),
				new JalvaTraEvent(JalvaTraEvent.EventType.onPositionsResolved, positions),
				new RiskNavEvent(RiskNavEvent.EventType.getRiskPosition, new ContractID(1), positions),
				new RiskNavEvent(RiskNavEvent.EventType.createPortfolioAnalysisFrame, pa) };
		File dir = Files.createTempDirectory("replay").toFile();
		StringBuilder file = new StringBuilder();
		for (Event event : events) {
			file.append(event.exportEvent()).append('\n');
		}
		Files.write(new File(dir, "riskNav_In.txt").toPath(), file.toString().getBytes("UTF-8"));
		// The reset makes the Player's import expect the first sequence position again, matching
		// the first line of the file.
		Event.resetEvents();
		Directory.REGRESSIONTEST_DIR = dir.getPath();

		RiskNavMainFrame mainFrame = new RiskNavMainFrame();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush keeps every printed line in the buffer by the time the log is read.
		System.setOut(new PrintStream(printed, true));
		try {
			Player.getInstance().setMainFrame(mainFrame);
			Player.getInstance().playEvents();
			// invokeAndWait with an empty task returns only after tasks already queued on the
			// event dispatch thread have run, so Swing work queued by the replay is done before
			// the frames and progress bar are checked.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		} finally {
			// Restored in finally, so a failing replay does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}

		String log = printed.toString();
		// Passing the whole log as the message shows what was printed if a line is missing.
		assertTrue(log, log.contains("PositionObserverLogger.onPositionsResolving()\n"));
		assertTrue(log, log.contains("PositionObserverLogger.onPositionsResolved()\n"));
		List<RiskPositionITF> stored = Player.getInstance().getIaAdapter().getJalvaTra().getRiskPosition(new ContractID(1));
		assertEquals(new ContractID(1), stored.get(0).getContractRisk().getContractParameter().getConid());
		// The main frame's content pane is a JDesktopPane, and the replayed frame creation adds
		// exactly one internal frame to it.
		JInternalFrame[] frames = ((JDesktopPane) mainFrame.getContentPane()).getAllFrames();
		assertEquals(1, frames.length);
		assertEquals("Replayed", frames[0].getTitle());
		// The progress bar is the first component of the test window's content panel.
		JProgressBar progress = (JProgressBar) ((JPanel) Player.getInstance().getTestWindow().getContentPane()).getComponent(0);
		assertEquals("100 %", progress.getString());
	}
}
