/*
 * Lazily created singleton whose first getInstance call indexes each resource line whose trimmed
 * text starts with <contract, keyed by the id in that line. A later line with the same id replaces
 * an earlier one. proxyXML rewrites an XML string line by line: it swaps whole each contract line
 * whose id is indexed and copies every other line unchanged.
 */
package zenlavan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ConfidenceXMLProxy {
	private static final boolean CHUNK = false;
	private static  ConfidenceXMLProxy me = null;
	public static synchronized ConfidenceXMLProxy getInstance() {
		if (me == null)
			me = new ConfidenceXMLProxy();
		return me;
	}

	private Map lineByConid = null;

	private ConfidenceXMLProxy() {
		lineByConid = new HashMap();
		URL url = this.getClass().getClassLoader().getResource("zenlavan/U75793.xml");
		File file = new File(url.getFile());
		if (file.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				String line = null;
				int i = 0;
				while ((line = reader.readLine()) != null) {
					if (line.trim().startsWith("<contract")) {
						int conid = getConIdFromLine(line);
						lineByConid.put(new Integer(conid), line);
						i++;
					}
				}
				System.out.println("Read " + i + " contracts");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println(file.getAbsoluteFile() + " not exists");
		}
	}

	private int getConIdFromLine(String line) {
		String id = line;
		int index = id.indexOf("id=");
		// The +1 skips the opening quote after id=, and the next quote ends the value. So
		// <contract id="42" ...> yields 42. This needs a quoted value, and the first id= in the
		// line must be the id.
		id = id.substring(index + "id=".length() + 1);
		index = id.indexOf('"');
		id = id.substring(0, index);
		int conid = Integer.parseInt(id);
		return conid;
	}
	
	public String proxyXML(String xml) {
		StringBuilder out = new StringBuilder();
		BufferedReader bur = new BufferedReader(new StringReader(xml));
		String line = null;
		try {
			while ((line = bur.readLine()) != null) {
				if (line.trim().startsWith("<contract")) {
					int conid = getConIdFromLine(line);
					String newLine = (String)lineByConid.get(new Integer(conid));
					if(newLine != null) {
						out.append(newLine);
					} else {
						out.append(line);
					}
				} else {
					out.append(line);
				}
				// readLine strips line endings, so every output line, the last included, ends with
				// a single \n.
				out.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toString();
	}
	
}
