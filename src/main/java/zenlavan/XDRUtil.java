/*
 * Decodes big-endian four-byte words: integers, floats from their IEEE 754 bits, and strings
 * stored as a four-byte length followed by ASCII bytes. The asserts only run when assertions are
 * enabled.
 */
package zenlavan;

import java.io.UnsupportedEncodingException;

public class XDRUtil {

	public static int getInteger(byte[] raw) {
		assert raw.length == 4;
		int ret = 0;
		for (int i = 0; i < 4; i++) {
			// Masking stops sign extension; {0,0,1,2} gives 258.
			int tmp = raw[i] & 0xFF;
			ret <<= 8;
			ret = ret | tmp;
		}
		return ret;
	}


	public static String getString(byte[] raw) {
		assert (raw.length % 4) == 0;
		// For example, {0,0,0,2,'h','i',0,0} gives "hi", and the trailing padding is ignored.
		int length = getInteger(new byte[]{raw[0], raw[1], raw[2], raw[3]});
		assert (raw.length - 4 >= length);
		String ret = null; 
		try {
			ret = new String (raw, 4, length, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			ret = new String (raw, 4, length);
		}
		return ret;
	}
	
	public static String getStringFromFullText(byte[] ascii) {
		String ret = null;
		try {
			ret = new String(ascii, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			ret = new String(ascii);
		}
		return ret;		
	}

	public static float getFloat(byte[] raw) {
		assert raw.length == 4;
		// For example, the bits 0x3F800000 give 1.0f.
		return Float.intBitsToFloat(getInteger(raw));
	}


}
