/*
 * Parses delimited scenario text into risk scenario objects, taking column positions, the
 * separator and the comment symbol from an XML properties schema. Every constructor ends in init,
 * which maps the ID key, the type key and each default descriptor's name to a column index, and
 * keeps the descriptors by name. getScenariosFromReader passes each line to getRiskScenario. That
 * method splits the line, builds the scenario from the ID and type columns, and sets one attribute
 * per mapped column, converted by the column's descriptor value type. The finished list is sorted
 * by scenario id.
 */
package zenlavan;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import calvarel.Directory;

import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioType;

public class ScenarioReader {

	/**
	 * These keys are looked up in the schema, and their values are read as positive token indices
	 * into a split line.
	 */
	public static final String ID = "ID_INDX";
	public static final String TYPE = "SCENARIO_TYPE_INDX";
	public static final String SEPARATOR = "SEPARATOR_SYMBOL";
	public static final String COMMENT = "COMMENT_SYMBOL";

	/**
	 * Maps each schema key (ID, TYPE and each default descriptor name) to its column index, or to
	 * null when the schema gives none.
	 */
	private HashMap<String, Integer> indexMap = null;
	private String comment = null;
	private String separator = null;
	/**
	 * Holds the descriptors by name. ID and TYPE have no entry unless a descriptor shares the
	 * name, so their column values stay strings.
	 */
	private HashMap<String, ExtendedAttributeDescriptor> eadMap = null;

	public ScenarioReader(Properties schema) {
		init(schema);
	}

	public ScenarioReader(File schemaFile)
			throws InvalidPropertiesFormatException, IOException {
		this(new FileInputStream(schemaFile));
	}

	public ScenarioReader(InputStream schemaContent)
			throws InvalidPropertiesFormatException, IOException {
		Properties schema = new Properties();
		// The finally block closes the stream even when the XML cannot be parsed.
		try {
			schema.loadFromXML(schemaContent);
		} finally {
			schemaContent.close();
		}
		init(schema);
	}

	public ScenarioReader(String schemaContent)
			throws InvalidPropertiesFormatException, IOException {
		// getBytes uses the platform default charset.
		this(new ByteArrayInputStream(schemaContent.getBytes()));
	}

	/**
	 * init from schema
	 * 
	 * @param schema
	 */
	private void init(Properties schema) {
		// Each init builds fresh maps, and every name in the default descriptor table gets an
		// entry in indexMap, which is null when the schema does not map it.
		indexMap = new HashMap<String, Integer>();
		eadMap = new HashMap<String, ExtendedAttributeDescriptor>();
		comment = schema.getProperty(COMMENT);
		separator = schema.getProperty(SEPARATOR);
		indexMap.put(ID, getInteger(schema.getProperty(ID)));
		indexMap.put(TYPE, getInteger(schema.getProperty(TYPE)));
		int count = RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD.length;
		for (int i = 0; i < count; i++) {
			ExtendedAttributeDescriptor ead = RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD[i];
			String key = ead.getName();
			Integer index = getInteger(schema.getProperty(key));
			indexMap.put(key, index);
			eadMap.put(key, ead);
		}
	}

	/**
	 * Turns a schema value into a positive index. "3" gives 3, while null, "0", "-2" or "abc" give
	 * null, because a failed parse is caught and leaves i at -1.
	 */
	private Integer getInteger(String index) {
		int i = -1;
		try {
			if (index != null) {
				i = Integer.parseInt(index);
			}
		} catch (Exception e) {
		}
		return (i > 0) ? new Integer(i) : null;
	}

	/**
	 * get index for key. from schema
	 * 
	 * @param key
	 */
	private int getIndex(String key) {
		// The Integer is unboxed here, so the key must have a positive index in the schema.
		Integer index = indexMap.get(key);
		return index;
	}

	
	/**
	 * result changes by type of attribute. see {@link ExtendedAttributeDescriptor}.{@link ExtendedAttributeDescriptor#getValueType()}
	 * @param eadName
	 * @param value
	 * @return if no eadName found, <code>value</code> is returned. 
	 *  value as String otherwise value as Double or as BigDecimal.
	 */
	private Object getExtendedAttribute(String eadName, String value) {
		// Names without a descriptor return the raw text. Conversion errors propagate as
		// NumberFormatException, for example "1,5" in a Double column.
		ExtendedAttributeDescriptor ead = eadMap.get(eadName);
		if (ead == null)
			return value;
		if (ead.getValueType().equals(Double.class)) {
			return Double.valueOf(value);
		} else if (ead.getValueType().equals(BigDecimal.class)) {
			return new BigDecimal(value);
		}
		return value;
	}

	/**
	 * retrieve RiskScenario from line in scenario file.
	 *  	
	 * @param schemaLine
	 */
	private RiskScenarioITF getRiskScenario(String schemaLine) {
		// Comment and empty lines yield null, which the caller skips. The schema must define
		// COMMENT_SYMBOL, because startsWith(null) throws.
		if (schemaLine.startsWith(comment) || schemaLine.length() == 0)
			return null;
		// split takes a regular expression, so a separator such as "|" must be escaped in the
		// schema to be taken literally.
		String[] tokens = schemaLine.split(separator);
		int id = getInteger(tokens[getIndex(ScenarioReader.ID)]);
		ScenarioType type = ScenarioType
				.getTypeForName(tokens[getIndex(ScenarioReader.TYPE)]);
		RiskScenarioImpl rs = new RiskScenarioImpl(id, type);
		// Every entry of indexMap is read as a column, ID and type included, so each needs a
		// positive index below the token count. With separator ";" and ID at 1, the line "x;7;..."
		// gives id 7.
		Iterator<Map.Entry<String, Integer>> it = indexMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, Integer> entry = it.next();
			String attrib = entry.getKey();
			int index = entry.getValue().intValue();
			rs.setExtAttrByName(attrib,
					getExtendedAttribute(attrib, tokens[index]));
		}
		return rs;
	}

	/**
	 * Retrieve Scenarios from file
	 * 
	 * @param scenFile
	 * @throws FileNotFoundException
	 */
	public List<RiskScenarioITF> getScenariosFromFile(File scenFile)
			throws FileNotFoundException {
		return getScenariosFromReader(new FileReader(scenFile));
	}

	/**
	 * Retrieve Scenarios from reader, sorted by scenario id, or null on a read error. The reader is
	 * closed.
	 * 
	 * @param schemaReader
	 */
	public List<RiskScenarioITF> getScenariosFromReader(Reader schemaReader) {
		List<RiskScenarioITF> list = new ArrayList<RiskScenarioITF>();
		String line = null;
		try (BufferedReader br = new BufferedReader(schemaReader)) {
			while ((line = br.readLine()) != null) {
				RiskScenarioITF rs = getRiskScenario(line);
				if (rs != null)
					list.add(rs);
			}
		} catch (IOException e) {
			// Only read errors end up here; runtime exceptions from parsing a line propagate to
			// the caller.
			Directory.getInstance()
					.getIaAdapter()
					.logMessage("Error: " + e.getLocalizedMessage());
			return null;
		}
		RiskScenarioITF[] rss = new RiskScenarioITF[list.size()];
		rss = list.toArray(rss);
		// Sorts ascending by id. Object sorting is stable, so scenarios with equal ids keep their
		// file order.
		Arrays.sort(rss, new Comparator<RiskScenarioITF>() {
			@Override
			public int compare(RiskScenarioITF arg0, RiskScenarioITF arg1) {
				int scenid0 = arg0.getScenarioId();
				int scenid1 = arg1.getScenarioId();
				return scenid0 < scenid1 ? -1
						: (scenid0 == scenid1 ? 0 : 1);
			}
		});
		// asList returns a fixed-size list backed by the array, so callers cannot add or remove
		// elements.
		list = Arrays.asList(rss);

		return list;
	}

}
