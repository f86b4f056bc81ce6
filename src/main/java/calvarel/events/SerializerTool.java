/*
 * Turns lists of strings into one delimited record and back, escaping delimiters so a finished
 * record can itself become one field of an outer record. The export helpers write a leading count
 * followed by one field per element, or a contract id and value per map entry, each element
 * produced by the matching jalvatra serializer, and join them with append; the import helpers
 * explode the record and read the same positions back. The event classes nest these results as
 * single fields in their own records.
 */
package calvarel.events;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractParameterSerializer;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.ContractRiskSerializer;
import jalvatra.api.EADSeqSet;
import jalvatra.api.EADSerializer;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPortfolioSerializer;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionSerializer;

/**
 * Tool to serialize/deserialize some internal data types.
 *
 */
public class SerializerTool {
	
	/**
	 * Field delimiter; SEP_CHD_PREFIX is the escape character, and the two-character constants are
	 * what a delimiter or a literal escape character becomes inside a field.
	 */
	private static final String SEP = new String(new char[] {0x1});
	private static final String SEP_CHD = new String(new char[] {0x2, 0x3});
	private static final String SEP_CHD_PREFIX = new String(new char[] {0x2});
	private static final String SEP_CHD_PREFIX_CHD = new String(new char[] {0x2, 0x4});
	
	
	public static String append(String ... params) {
		StringBuilder sb = new StringBuilder();
		for (String p : params) {
			sb.append(generalize(p)).append(SEP);
		}
		// Drops the trailing delimiter; at least one field is needed, since an empty input makes
		// the length negative and setLength throws.
		sb.setLength(sb.length() - SEP.length());
		return sb.toString();
	}
	
	public static String append(List<String> paramList) {
		StringBuilder sb = new StringBuilder();
		for (String p : paramList) {
			sb.append(generalize(p)).append(SEP);
		}
		sb.setLength(sb.length() - SEP.length());
		return sb.toString();
	}

	
	public static String[] explode(String appended) {
		if (appended == null) return null;
		// keep trailing empty fields so empty strings survive the round trip
		String[] tmp = appended.split(SEP, -1);
		for (int i = 0, m = tmp.length; i < m; ++i) tmp[i] = specialize(tmp[i]);
		return tmp;
	}
	
	
	
	
	private static String generalize(String source) {
		// null becomes the text NULL so it survives the round trip; a field whose real text is
		// NULL therefore also comes back as null.
		if (source == null) return "NULL";
		// Escaping the prefix first keeps the prefixes inserted for delimiters from being escaped
		// again. A field holding SEP_CHD itself becomes SEP_CHD_PREFIX_CHD plus SEP_CHD's second
		// character, which contains no SEP_CHD, so specialize leaves it alone in its first step
		// and restores the prefix in its second. None of these characters is a regex
		// metacharacter, so replaceAll matches them literally.
		String exp = source.replaceAll(SEP_CHD_PREFIX, SEP_CHD_PREFIX_CHD);
		exp = exp.replaceAll(SEP, SEP_CHD);
		return exp;
	}
	
	/**
	 * Reverses generalize in the opposite order. The NULL token comes back as null.
	 */
	private static String specialize(String source) {
		if ("NULL".equals(source)) return null;
		String exp = source.replaceAll(SEP_CHD, SEP);
		exp = exp.replaceAll(SEP_CHD_PREFIX_CHD, SEP_CHD_PREFIX);
		return exp;
	}
	

	
	public static String exportContractRiskByConIdMap(Map<ContractID, ContractRiskITF> map) {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(map.size() + "");
		for (Map.Entry<ContractID, ContractRiskITF> entry : map.entrySet()) {
			ContractID conid = entry.getKey();
			ContractRiskITF risk = entry.getValue();
			// Keys are written as their numeric conid and rebuilt on import with new
			// ContractID(int).
			buffer.add(conid.getConid() + "");
			buffer.add(ContractRiskSerializer.exportContractRisk(risk));
		}
		return append(buffer);
	}
	
	public static String exportLabelByConIdMap(Map<ContractID, String> map) {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(map.size() + "");
		for (Map.Entry<ContractID, String> entry : map.entrySet()) {
			ContractID conid = entry.getKey();
			String label = entry.getValue();
			buffer.add(conid.getConid() + "");
			buffer.add(label);
		}
		return append(buffer);		
	}
	
	public static String exportRiskPositionList(List<RiskPositionITF> list) {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(list.size() + "");
		for (RiskPositionITF pos : list) {
			buffer.add(RiskPositionSerializer.exportRiskPosition(pos));
		}
		return append(buffer);
	}
	
	public static String exportRiskPortfolio(RiskPortfolioITF pf) {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(RiskPortfolioSerializer.exportRiskPortfolio(pf));
		return append(buffer);
	}
	
	public static String exportEADSeqSet(EADSeqSet set) {
		ArrayList<String> buffer = new ArrayList<String>();
		// getNumEAD gives both the leading count and the loop bound, so importEADSeqSet reads the
		// same number back from field 0.
		buffer.add(set.getNumEAD() + "");
		for (int i = 0, m = set.getNumEAD(); i < m; ++i) {
			ExtendedAttributeDescriptor ead = set.getEADByIndex(i);
			buffer.add(EADSerializer.exportEAD(ead));
		}
		return append(buffer);
	}
	
	public static String exportContractParameterList(List<ContractParameterITF> list) {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(list.size() + "");
		for (ContractParameterITF cp : list) {
			buffer.add(ContractParameterSerializer.exportContractParameter(cp));
		}
		return append(buffer);
	}
	

	
	public static Map<ContractID, ContractRiskITF> importContractRiskByConIdMap(String serialized) {
		String[] tmp = explode(serialized);
		Map<ContractID, ContractRiskITF> map = new HashMap<ContractID, ContractRiskITF>();
		Integer size = Integer.parseInt(tmp[0]);
		// The layout is the count followed by id/value pairs, so entry i sits at j = 2i+1 and k =
		// 2i+2; two entries give fields [2, id1, risk1, id2, risk2].
		for (int i = 0, j = 1, k = 2; i < size; ++i, j += 2, k += 2) {
			ContractID conid = new ContractID(Integer.parseInt(tmp[j]));
			ContractRiskITF risk = ContractRiskSerializer.importContractRisk(tmp[k]);
			map.put(conid, risk);
		}
		return map;
	}
	
	public static Map<ContractID, String> importLabelByConIdMap(String serialized) {
		String[] tmp = explode(serialized);
		Map<ContractID, String> map = new HashMap<ContractID, String>();
		Integer size = Integer.parseInt(tmp[0]);
		for (int i = 0, j = 1, k = 2; i < size; ++i, j += 2, k += 2) {
			ContractID conid = new ContractID(Integer.parseInt(tmp[j]));
			map.put(conid, tmp[k]);
		}
		return map;		
	}
	
	public static List<RiskPositionITF> importRiskPositionList(String serialized) {
		String[] tmp = explode(serialized);
		ArrayList<RiskPositionITF> list = new ArrayList<RiskPositionITF>();
		// Elements sit at positions 1 through the leading count; a count of 0 gives an empty list.
		for (int i = 1, size = Integer.parseInt(tmp[0]), m = size + 1; i < m; ++i) {
			list.add(RiskPositionSerializer.importRiskPosition(tmp[i]));
		}
		return list;
	}
	
	public static RiskPortfolioITF importRiskPortfolio(String serialized) {
		String[] tmp = explode(serialized);
		// The export appended a single field, which gets no delimiter, so the portfolio is field
		// 0.
		return RiskPortfolioSerializer.importRiskPortfolio(tmp[0]);
	}
	
	public static EADSeqSet importEADSeqSet(String serialized) {
		String[] tmp = explode(serialized);
		ArrayList<ExtendedAttributeDescriptor> list = new ArrayList<ExtendedAttributeDescriptor>();
		int size = Integer.parseInt(tmp[0]);
		for (int i = 1, m = size + 1; i < m; ++i) {
			list.add(EADSerializer.importEAD(tmp[i]));
		}
		ExtendedAttributeDescriptor[] eads = list.toArray(new ExtendedAttributeDescriptor[size]);
		return new EADSeqSet(eads);
	}

	public static List<ContractParameterITF> importContractParameterList(String serialized) {
		String[] tmp = explode(serialized);
		ArrayList<ContractParameterITF> list = new ArrayList<ContractParameterITF>();
		for (int i = 1, size = Integer.parseInt(tmp[0]), m = size + 1; i < m; ++i) {
			list.add(ContractParameterSerializer.importContractParameter(tmp[i]));
		}
		return list;
	}
}
