package zenlavan;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Builds risk server answers: XDR risk metric records and the multipart body that carries them.
 */
class RiskServerData {

	/** One record: asset type, padding to 4 bytes, row and result counts, the floats row by row. */
	static byte[] record(String assetType, float[][] rows) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(assetType.length());
		out.writeBytes(assetType);
		out.write(new byte[(4 - assetType.length() % 4) % 4]);
		out.writeInt(rows.length);
		out.writeInt(rows[0].length);
		for (float[] row : rows) {
			for (float f : row) {
				out.writeFloat(f);
			}
		}
		return bytes.toByteArray();
	}

	/** Parts with boundary RM, each with its Content-ID and Content-Length; lengths[i] < 0 means the real one. */
	static byte[] multipart(int[] conids, byte[][] data, int[] lengths) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < conids.length; i++) {
			int length = lengths[i] < 0 ? data[i].length : lengths[i];
			out.write(((i > 0 ? "\r\n" : "") + "--RM\r\nContent-ID: " + conids[i] + "\r\nContent-Length: " + length
					+ "\r\n\r\n").getBytes("ASCII"));
			out.write(data[i]);
		}
		out.write("\r\n--RM--".getBytes("ASCII"));
		return out.toByteArray();
	}
}
