/*
 * Loads ConfidenceReader and ConfidenceXMLProxy with System.out captured, then checks their
 * printed counts, the confidences per conid and the XML rewriting. ConfidenceReader answers three
 * confidences for a known conid and null for an unknown one. proxyXML replaces each contract line
 * whose id it knows with a line carrying symbol, r95, r99 and r995 and leaves other lines
 * unchanged. Each output line ends with a newline.
 */
package zenlavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The confidence files shipped on the class path, U75793.csv and U75793.xml, with three contracts.
 */
public class ConfidenceTest {

	private static String s_loadOutput;

	@BeforeClass
	public static void load() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			// Both singletons are obtained inside the capture so that their load messages end up
			// in the buffer.
			ConfidenceReader.getInstance();
			ConfidenceXMLProxy.getInstance();
		} finally {
			System.setOut(out);
		}
		s_loadOutput = buffer.toString();
	}

	@Test
	public void eachReaderCountsTheContractLinesItRead() {
		assertTrue(s_loadOutput, s_loadOutput.contains("Done 3 contracts"));
		assertTrue(s_loadOutput, s_loadOutput.contains("Read 3 contracts"));
	}

	@Test
	public void confidencesOfAKnownConidOnly() {
		// The expected values are floats widened to double, so the reader's values carry float
		// precision; for example, 0.021f widened is not exactly 0.021.
		assertArrayEquals(new Double[] { (double) 0.021f, (double) 0.034f, (double) 0.039f },
				ConfidenceReader.getInstance().getConfidences(8314));
		assertNull(ConfidenceReader.getInstance().getConfidences(12345));
	}

	@Test
	public void proxyReplacesKnownContractLinesOnly() {
		// The id 30 line is indented and has a pos attribute, and the expected output replaces it
		// whole without the indent; the id 777 line is unknown and stays as it is, and a newline
		// follows the closing tag.
		String xml = "<portfolio>\n  <contract id=\"30\" pos=\"5\"/>\n<contract id=\"777\" pos=\"1\"/>\n</portfolio>";
		assertEquals("<portfolio>\n<contract id=\"30\" symbol=\"BBB\" r95=\"0.018\" r99=\"0.029\" r995=\"0.033\"/>\n"
				+ "<contract id=\"777\" pos=\"1\"/>\n</portfolio>\n", ConfidenceXMLProxy.getInstance().proxyXML(xml));
	}
}
