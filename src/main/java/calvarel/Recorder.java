package calvarel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import calvarel.events.Event;

/**
 * Method call and arguments as well as the resulting state changes (and return values) of RiskNav
 * adapter calls to RiskNav are recorded into a single file when the corresponding Directory switch is on.
 */
public class Recorder {
	private static Recorder theInstance=null;
	/**
	 * Created on first use, which opens the file; FileWriter without append empties any existing
	 * file.
	 */
	public static synchronized Recorder getInstance() {
		if (theInstance==null) {
			theInstance=new Recorder();
		}
		return theInstance;
	}
	
	private File recFile=null;
	private BufferedWriter writer=null;
	
	private Recorder() {
		// When REGRESSIONTEST_DIR is unset, string concatenation gives the relative path
		// null/riskNav_In.txt.
		recFile=new File(Directory.REGRESSIONTEST_DIR + "/riskNav_In.txt");
		try {
			writer=new BufferedWriter(new FileWriter(recFile));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void recordEvent(Event event) {
		// Flushed after every event, so the file is complete up to the last call; I/O errors are
		// printed and the forwarded call goes on. A file that could not be opened records nothing.
		if (writer==null) {
			return;
		}
		try {
			writer.write(event.exportEvent());
			writer.newLine();
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
}
