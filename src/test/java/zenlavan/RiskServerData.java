package zenlavan;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import calvarel.simulator.SimuIaAdapter;

/**
 * Builds risk server answers: XDR risk metric records and the multipart body that carries them;
 * and the adapter that points RiskTransporter at a risk server on this machine.
 */
class RiskServerData {

	/** The shipped schemas and scenario.dat as environment directory, the risk server on the port. */
	static SimuIaAdapter adapter(final int port) throws URISyntaxException {
		final String envDir = new File(RiskServerData.class.getClassLoader().getResource("zenlavan/scenario.dat").toURI()).getParent();
		return new SimuIaAdapter() {
			public String getEnvironmentDirectory() {
				return envDir;
			}

			public String getRiskNavStaticsURL() {
				return "http://localhost:" + port + "/statics/";
			}

			public String getRiskSrvURL() {
				return "http://localhost:" + port + "/";
			}
		};
	}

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
