/*
 * Feeds each parser under the transporter with input built in the test: MetricReader gets XDR
 * records from RiskServerData.record, ScenarioReader gets comma-separated lines, ResponseMessage
 * gets multipart bodies from RiskServerData.multipart, and XDRUtil gets raw four-byte words.
 * Reader schemas are Java XML properties documents made by the properties helper.
 */
package zenlavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ib.jolt.ref.contract.ContractID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import calvarel.Directory;
import calvarel.simulator.SimuIaAdapter;

import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioRiskMeasureDescriptors;
import jalvatra.api.ScenarioType;

/**
 * The readers RiskTransporter rests on: metrics, scenarios, the multipart response and XDR.
 */
public class ReadersTest {

	/**
	 * Takes keys and values alternately, so an odd count runs past the array at entries[i + 1];
	 * neither keys nor values are escaped for XML.
	 */
	private static String properties(String... entries) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n<properties>\n");
		for (int i = 0; i < entries.length; i += 2) {
			sb.append("<entry key=\"").append(entries[i]).append("\">").append(entries[i + 1]).append("</entry>\n");
		}
		return sb.append("</properties>\n").toString();
	}

	@BeforeClass
	public static void installAdapter() {
		// the readers log their parse errors through the adapter
		Directory.getInstance().setIaAdapter(new SimuIaAdapter());
	}

	@Test
	public void metricReaderPlacesRowsByTheSchemaAndDropsUnknownAssetTypes() throws IOException {
		// Schema rows for OPT: row 0 is PRICE, row 1 the unknown FOO, row 2 DELTA.
		MetricReader reader = new MetricReader(properties("OPT", "PRICE;FOO;DELTA"));
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// XYZ has no schema entry, so its whole record is expected to be dropped, leaving one
		// array in the list.
		data.write(RiskServerData.record("XYZ", new float[][] { { 1f } }));
		data.write(RiskServerData.record("OPT", new float[][] { { 2.5f, 3.5f }, { 7f, 8f }, { 0.25f, 0.75f } }));
		List<RiskMeasureITF[]> list = reader.getRiskMeasuresFromStream(new ByteArrayInputStream(data.toByteArray()));
		assertEquals(1, list.size());
		RiskMeasureITF[] measures = list.get(0);
		// One measure per result column: measures[1] takes 3.5 from row 0 and 0.75 from row 2,
		// while VOLATILITY, absent from the schema, reads null.
		assertEquals(2, measures.length);
		FormattedDouble price = measures[1].getValue();
		assertEquals(3.5, price.getValue(), 0);
		assertEquals("3.5", price.getFormattedValue());
		assertEquals(0.75, (Double) measures[1].getExtendedAttribute(ScenarioRiskMeasureDescriptors.DELTA), 0);
		assertNull(measures[1].getExtendedAttribute(ScenarioRiskMeasureDescriptors.VOLATILITY));
	}

	@Test
	public void scenarioReaderSkipsCommentsAndEmptyLinesAndOrdersById() throws IOException {
		// Column 0 maps to nothing, the type is column 1, the id column 2, then prices and their
		// units in columns 3 to 8.
		ScenarioReader reader = new ScenarioReader(properties("SEPARATOR_SYMBOL", ",", "COMMENT_SYMBOL", "//",
				"ID_INDX", "2", "SCENARIO_TYPE_INDX", "1", "PRICE", "3", "PRICE_UNIT", "4", "VOLATILITY", "5",
				"VOLATILITY_UNIT", "6", "INTEREST_RATE", "7", "INTEREST_RATE_UNIT", "8"));
		// Both comment lines, one of them otherwise shaped like a scenario, and the empty line are
		// skipped; ids 9 then 4 in the text come back as 4 then 9.
		List<RiskScenarioITF> list = reader.getScenariosFromReader(new StringReader(
				"// comment\nx,STG,9,1.5,A,2,P,3,A\n\n// 1,SCN\ny,SCN,4,-2,P,0,P,0,A\n"));
		assertEquals(2, list.size());
		assertEquals(4, list.get(0).getScenarioId());
		assertSame(ScenarioType.SCN, list.get(0).getScenarioType());
		assertEquals(9, list.get(1).getScenarioId());
		assertSame(ScenarioType.STG, list.get(1).getScenarioType());
		assertEquals(new BigDecimal("1.5"), list.get(1).getExtendedAttribute(RiskScenarioDescriptors.PRICE));
	}

	@Test
	public void responseMessageSplitsPartsAndDropsAPartShorterThanItsData() throws IOException {
		byte[][] data = { "first".getBytes("ASCII"), "second part".getBytes("ASCII") };
		ResponseMessage rm = new ResponseMessage(
				RiskServerData.multipart(new int[] { 8314, 30 }, data, new int[] { -1, -1 }), "RM".getBytes());
		assertEquals(2, rm.getPartNo());
		assertEquals(new ContractID(8314), rm.getContractID(0));
		assertEquals("first", new String(rm.getBinaryStream(0).readAllBytes(), "ASCII"));
		assertEquals(new ContractID(30), rm.getContractID(1));
		assertEquals("second part", new String(rm.getBinaryStream(1).readAllBytes(), "ASCII"));

		// The replace also rewrites the closing --RM--, so the parts must still split when the
		// boundary is longer.
		String longer = new String(RiskServerData.multipart(new int[] { 8314, 30 }, data, new int[] { -1, -1 }), "ASCII")
				.replace("--RM", "--RMPART");
		rm = new ResponseMessage(longer.getBytes("ASCII"), "RMPART".getBytes());
		assertEquals(2, rm.getPartNo());
		assertEquals("first", new String(rm.getBinaryStream(0).readAllBytes(), "ASCII"));
		assertEquals("second part", new String(rm.getBinaryStream(1).readAllBytes(), "ASCII"));

		// The second header claims 6 bytes while 11 follow before the boundary; only the first
		// part is expected to remain.
		rm = new ResponseMessage(RiskServerData.multipart(new int[] { 8314, 30 }, data, new int[] { -1, 6 }),
				"RM".getBytes());
		assertEquals(1, rm.getPartNo());
		assertEquals(new ContractID(8314), rm.getContractID(0));
	}

	@Test
	public void xdrReadsBigEndianWords() {
		// Big-endian: 1 * 256 + 2 = 258, and all ones but the last bit reads as two's complement
		// -2.
		assertEquals(258, XDRUtil.getInteger(new byte[] { 0, 0, 1, 2 }));
		assertEquals(-2, XDRUtil.getInteger(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE }));
		// Sign set, biased exponent 127, half the mantissa: -1.5.
		assertEquals(-1.5f, XDRUtil.getFloat(new byte[] { (byte) 0xBF, (byte) 0xC0, 0, 0 }), 0);
		// A length word of 3, the characters, then one zero byte padding to four, as
		// RiskServerData.record writes.
		assertEquals("OPT", XDRUtil.getString(new byte[] { 0, 0, 0, 3, 'O', 'P', 'T', 0 }));
	}
}
