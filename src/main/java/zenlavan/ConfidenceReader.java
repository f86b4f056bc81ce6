/*
 * Lazily created singleton whose first getInstance call reads a comma-separated resource into a
 * map from integer contract id to three confidence values. Lines starting with # are skipped. If
 * the file is absent, a message is printed and the map stays empty, so getConfidences returns null
 * for unknown ids and for every id in that case.
 */
package zenlavan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

public class ConfidenceReader {
	private static  ConfidenceReader me = null;
	public static synchronized ConfidenceReader getInstance() {
		if (me == null)
			me = new ConfidenceReader();
		return me;
	}

	private HashMap confByConid = null;
	
	private ConfidenceReader() {
		confByConid = new HashMap();
		URL url = this.getClass().getClassLoader().getResource("zenlavan/U75793.csv");
		File file = new File(url.getFile());
		if (file.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				String line = null;
				int i = 0;
				while ((line = reader.readLine()) != null) {
					if (!line.startsWith("#")) {
						String tmp[] = line.split(",");
						int conid = Integer.parseInt(tmp[0]);
						float r95 = Float.parseFloat(tmp[2]);
						float r99 = Float.parseFloat(tmp[3]);
						float r995 = Float.parseFloat(tmp[4]);
						i++;
						confByConid.put(new Integer(conid),
								new Double[] { new Double(r95),
								new Double(r99),
								new Double(r995)});
					}
				}
				System.out.println("Done " + i + " contracts");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.out.println(file.getAbsoluteFile() + " not exists");
		}
	}
	
	public Double[] getConfidences(int conid) {
		return (Double[]) confByConid.get(new Integer(conid));
	}
}
