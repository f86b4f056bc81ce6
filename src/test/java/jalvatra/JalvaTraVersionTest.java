/*
 * Captures what JalvaTraVersion.main prints to System.out and compares it, trimmed, with a fixed
 * line giving the version and build time. System.out is restored in a finally block even if main
 * throws.
 */
package jalvatra;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class JalvaTraVersionTest {

	@Test
	public void mainPrintsVersionAndBuildTime() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			JalvaTraVersion.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("JalvaTra version = 1.6.5; build time = Jun 19, 2009 08:51:34 AM",
				buffer.toString().trim());
	}
}
