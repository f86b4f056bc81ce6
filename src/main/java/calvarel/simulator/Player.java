/*
 * Replays a recorded event file to drive the application under test. A lazily created singleton
 * builds the IA adapter and registers it in Directory, and setMainFrame must be called before
 * playEvents, which otherwise only prints an error. playEvents counts the file's lines to size a
 * progress window. It then reads the file twice, pass 0 to prepare and pass 1 to test, each time
 * into a new EventQueue that is flushed, and so finished, before the next step.
 */
package calvarel.simulator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import calvarel.Directory;
import calvarel.events.Event;
import calvarel.events.JalvaTraEvent;
import calvarel.events.RiskNavEvent;

public class Player {
	private static Player theInstance = null;
	/**
	 * Synchronized so that concurrent first calls create only one Player.
	 */
	public synchronized static Player getInstance() {
		if (theInstance == null) {
			theInstance = new Player();
		}
		return theInstance;
	}
	
	private File recFile_ = null;
	private PositionObserverLogger obsLogger_ = null;
	private MainFrameIf mainFrame_ = null;
	private SimuIaAdapter iaAdapter_ = null;
	private TestProgressWindow testWindow_ = null;
	
	
	private Player() {
		obsLogger_ = new PositionObserverLogger();
		// Both passes read this same fixed file under the regression test directory.
		recFile_ = new File(Directory.REGRESSIONTEST_DIR + "/riskNav_In.txt");
		iaAdapter_ = new SimuIaAdapter();
		Directory.getInstance().setIaAdapter(iaAdapter_);
	}


	public void playEvents() {
		if (mainFrame_ == null) {
			System.err.println("Define a MainFrame of the Test Environment!!!");
		} else {
		
			int lineNumber = 0;
			// Skipping to the end leaves the line counter at the number of line ends; a file of
			// 120 newline-terminated lines gives 120. If the file can't be read, the count stays
			// 0.
			try (LineNumberReader reader = new LineNumberReader(new FileReader(recFile_))) {
				reader.skip(recFile_.length());
				lineNumber = reader.getLineNumber();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Created before any queue exists, because each performed event advances this window's
			// progress.
			testWindow_ = new TestProgressWindow(lineNumber);
			testWindow_.appendLogMsg("Event Number: "+lineNumber+"\n");
			System.out.println("-----[Replay Risk Feed Events]-----");
			System.out.println("Event Number: "+lineNumber);
			System.out.println("-----------------------------------");
			testWindow_.appendLogMsg("Preparing test environment...");
			EventQueue eventQueue = replayRecordedFile(0);
			// Flush waits until pass 0 has run completely, so the two passes never overlap.
			eventQueue.flush();
			testWindow_.appendLogMsg(" Done. \nReplaying events. Testing...");
			eventQueue = replayRecordedFile(1);
			eventQueue.flush();
			testWindow_.appendLogMsg(" Done. \n");
		}					
	}
	
	
	private EventQueue replayRecordedFile(int pass) {
		// Each pass gets its own queue and worker thread, named after the pass number.
		EventQueue eventQueue = new EventQueue("JalvaTraEvents-"+pass, pass);
		
		try (BufferedReader reader = new BufferedReader(new FileReader(recFile_))) {
			String line = null;

			while ((line = reader.readLine()) != null) {
				// Lines are sorted by prefix, and lines that match neither ID are skipped.
				if (line.startsWith(JalvaTraEvent.ID)) {
					JalvaTraEvent event = JalvaTraEvent.importEvent(line);
					// putMsg blocks once 1024 events are pending, so reading never gets more than
					// a full queue ahead of the worker.
					eventQueue.putMsg(event);
				} else
				if (line.startsWith(RiskNavEvent.ID)) {
					RiskNavEvent event = RiskNavEvent.importEvent(line);
					eventQueue.putMsg(event);
				}
			}
			
			// Runs once every line is queued, possibly while the worker is still performing them.
			Event.resetEvents();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return eventQueue;
	}
	

	public MainFrameIf getMainFrame() {
		return mainFrame_;
	}
	
	public void setMainFrame(MainFrameIf mainFrame) {
		mainFrame_ = mainFrame;
		// The frame's adapter goes into Directory at once, so a null frame throws here.
		Directory.getInstance().setRiskNavAdapter(mainFrame.createRiskNavAdapter());
	}
	public SimuIaAdapter getIaAdapter() {
		return iaAdapter_;
	}
	
	public PositionObserverLogger getObsLogger() {
		return obsLogger_;
	}
	
	public TestProgressWindow getTestWindow() {
		return testWindow_;
	}
	
	/**
	 * Launch the application.
	 */
	public static void main(String... args) {
		Player.getInstance().playEvents();
	}
}
