package jalvatra.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import calvarel.events.SerializerTool;

import jalvatra.simufeed.SimuJalvaTra;

public class RiskSerializersTest {

	private static RiskPositionITF s_stock;
	private static RiskPositionITF s_option;

	/**
	 * Takes a stock and an option of the first batch that the simulated feed resolves, then stops
	 * the feed so that their values stay as they are.
	 */
	@BeforeClass
	public static void takePositionsFromFeed() throws InterruptedException {
		final CountDownLatch resolved = new CountDownLatch(1);
		SimuJalvaTra feed = SimuJalvaTra.instance();
		feed.addRiskPositionObserver(new RiskPositionObserverAdapter() {
			public void onPositionsResolved(List<RiskPositionITF> positions) {
				for (RiskPositionITF pos : positions) {
					if (pos.getContractRisk().getContractParameter().isDerivative()) {
						s_option = pos;
					} else {
						s_stock = pos;
					}
				}
				if (!positions.isEmpty()) {
					resolved.countDown();
				}
			}
		});
		feed.start();
		assertTrue(resolved.await(30, TimeUnit.SECONDS));
		feed.stop();
	}

	private static double value(ContractRiskITF risk) {
		return risk.getRiskMeasure().getValue().getValue();
	}

	@Test
	public void positionsOfTheFeedSurviveExportAndImport() {
		List<RiskPositionITF> back = SerializerTool.importRiskPositionList(
				SerializerTool.exportRiskPositionList(Arrays.asList(s_stock, s_option)));
		assertEquals(2, back.size());
		for (int i = 0; i < 2; i++) {
			RiskPositionITF orig = (i == 0) ? s_stock : s_option;
			RiskPositionITF pos = back.get(i);
			ContractParameterITF cp = pos.getContractRisk().getContractParameter();
			ContractParameterITF origCp = orig.getContractRisk().getContractParameter();
			assertEquals(origCp.getConid(), cp.getConid());
			assertEquals(origCp.getLabel(), cp.getLabel());
			assertSame(origCp.getAssetType(), cp.getAssetType());
			assertEquals(orig.getPositionSize(), pos.getPositionSize());
			assertEquals(value(orig.getContractRisk()), value(pos.getContractRisk()), 0);
			assertEquals(orig.getPositionRisk().getValue().getValue(), pos.getPositionRisk().getValue().getValue(), 0);
			assertEquals("SimuPortfolio", pos.getParentPortfolio().getPortfolioName());
			assertEquals(orig.getParentPortfolio().getNumRiskPositions(), pos.getParentPortfolio().getNumRiskPositions());
			assertEquals("Acc", pos.getParentPortfolio().getParentAccount().account());
			assertEquals("Display Acc", pos.getParentPortfolio().getParentAccount().displayName());
		}
		ContractParameterITF opt = back.get(1).getContractRisk().getContractParameter();
		ContractParameterITF origOpt = s_option.getContractRisk().getContractParameter();
		for (ExtendedAttributeDescriptor ead : new ExtendedAttributeDescriptor[] {
				ContractParameterDescriptors.STRIKE, ContractParameterDescriptors.RIGHT,
				ContractParameterDescriptors.MULTIPLIER }) {
			assertEquals(origOpt.getExtendedAttribute(ead), opt.getExtendedAttribute(ead));
		}
		assertEquals(((Calendar) origOpt.getExtendedAttribute(ContractParameterDescriptors.LAST_TRADING_DATE)).getTimeInMillis(),
				((Calendar) opt.getExtendedAttribute(ContractParameterDescriptors.LAST_TRADING_DATE)).getTimeInMillis());
		ContractRiskITF und = back.get(1).getContractRisk().getUnderlyingRisk();
		assertEquals(origOpt.getUnderlying().getConid(), und.getContractParameter().getConid());
		assertEquals(value(s_option.getContractRisk().getUnderlyingRisk()), value(und), 0);
	}

	@Test
	public void portfolioSurvivesExportAndImport() {
		RiskPortfolioITF pf = s_stock.getParentPortfolio();
		RiskPortfolioITF back = RiskPortfolioSerializer.importRiskPortfolio(RiskPortfolioSerializer.exportRiskPortfolio(pf));
		assertEquals(pf.getPortfolioName(), back.getPortfolioName());
		assertEquals(pf.getNumRiskPositions(), back.getNumRiskPositions());
		assertEquals("Acc", back.getParentAccount().account());
		assertEquals("Display Acc", back.getParentAccount().displayName());
		ContractID conid = s_option.getContractRisk().getContractParameter().getConid();
		RiskPositionITF pos = back.getRiskPositionByConid(conid);
		assertEquals(s_option.getPositionSize(), pos.getPositionSize());
		assertSame(back, pos.getParentPortfolio());
	}

	private static Object roundTrip(ExtendedAttributeDescriptor ead, Object value) {
		ExtendedAttributeDescriptor back = EADSerializer.importEAD(EADSerializer.exportEAD(ead));
		assertSame(ead, back);
		return EADSerializer.importExtendedAttribute(back, EADSerializer.exportExtendedAttribute(ead, value));
	}

	@Test
	public void eachValueTypeReadsBack() {
		assertEquals("SMART", roundTrip(ContractParameterDescriptors.LISTING_EXCHANGE, "SMART"));
		assertEquals(0.25, roundTrip(RiskMeasureDescriptors.DELTA, 0.25));
		FormattedDouble fd = (FormattedDouble) roundTrip(ScenarioRiskMeasureDescriptors.PRICE, new FormattedDouble(1.5, "1.50"));
		assertEquals(1.5, fd.getValue(), 0);
		assertEquals("1.50", fd.getFormattedValue());
		assertEquals('C', roundTrip(ContractParameterDescriptors.RIGHT, 'C'));
		assertEquals(new BigDecimal("113.88"), roundTrip(ContractParameterDescriptors.STRIKE, new BigDecimal("113.88")));
		assertEquals(new BigDecimal("100.00"), roundTrip(ContractParameterDescriptors.STRIKE, new BigDecimal("100.00")));
		IndustryGroup ig = (IndustryGroup) roundTrip(ContractParameterDescriptors.INDUSTRY_GROUP, new IndustryGroup("Tech", "Soft", "Apps"));
		assertEquals("Tech/Soft/Apps", ig.getSector() + "/" + ig.getGroup() + "/" + ig.getSubgroup());
		Calendar cal = Calendar.getInstance();
		assertEquals(cal.getTimeInMillis(), ((Calendar) roundTrip(ContractParameterDescriptors.LAST_TRADING_DATE, cal)).getTimeInMillis());
		Map<ContractID, Double> var = new HashMap<ContractID, Double>();
		var.put(new ContractID(8314), 12.5);
		var.put(new ContractID(30), -3.0);
		assertEquals(var, roundTrip(RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR, var));
		assertNull(roundTrip(RiskPositionDescriptors.TRADER, null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownValueTypeIsRefused() {
		EADSerializer.exportExtendedAttribute(RiskPortfolioDescriptors.PORTFOLIO_SIZE, Integer.valueOf(3));
	}

	@Test
	public void aRecordWithTheWrongTagIsCorrupted() {
		String wrong = SerializerTool.append("XX", "1");
		try {
			RiskPositionSerializer.importRiskPosition(wrong);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("Corrupted Session Record"));
		}
		try {
			ContractRiskSerializer.importContractRisk(wrong);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("Corrupted Session Record"));
		}
	}

	@Test
	public void separatorsInsideValuesSurvive() {
		String[] values = { "a\u0001b", "c\u0002\u0003d\u0002", "", null };
		assertArrayEquals(values, SerializerTool.explode(SerializerTool.append(values)));
	}

	private static RiskMeasureITF optMeasure(double price) {
		ExtendedAttributeDescriptor[] eads = ScenarioRiskMeasureDescriptors.GLOBAL_OPT_EAD;
		Object[] values = new Object[eads.length];
		values[0] = new FormattedDouble(price, price + "");
		values[1] = 0.3;
		values[eads.length - 1] = new BigDecimal("-12.75");
		return new RiskMeasureSerializer.RiskMeasureImpl(new FormattedDouble(price, price + ""), eads, values);
	}

	@Test
	public void scenarioRiskMeasureWithTwoScenariosSurvives() {
		final RiskMeasureITF[] rms = { optMeasure(1.25), optMeasure(2.5) };
		final RiskScenarioITF[] scens = new RiskScenarioITF[2];
		for (int i = 0; i < 2; i++) {
			scens[i] = new RiskScenarioSerializer.RiskScenarioImpl(i + 7, ScenarioType.CLS,
					RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD, new Object[] {
						new BigDecimal("0.5" + i), RiskScenarioDescriptors.PERCENT, new BigDecimal("2"),
						RiskScenarioDescriptors.ABSOLUTE, null, null });
		}
		ScenarioRiskMeasureITF srm = new ScenarioRiskMeasureITF() {
			public int[] getAllScenarioIDs() { return new int[] { 7, 8 }; }
			public RiskMeasureITF getRiskMetrics(int id) { return rms[id - 7]; }
			public RiskScenarioITF getRiskScenario(int id) { return scens[id - 7]; }
		};
		ScenarioRiskMeasureITF back = ScenarioRiskMeasureSerializer.importScenarioRiskMeasure(
				ScenarioRiskMeasureSerializer.exportScenarioRiskMeasure(srm));
		assertArrayEquals(new int[] { 7, 8 }, back.getAllScenarioIDs());
		for (int i = 0; i < 2; i++) {
			RiskMeasureITF rm = back.getRiskMetrics(i + 7);
			FormattedDouble price = (FormattedDouble) rm.getExtendedAttribute(ScenarioRiskMeasureDescriptors.PRICE);
			assertEquals((i + 1) * 1.25, price.getValue(), 0);
			assertEquals(0.3, rm.getExtendedAttribute(ScenarioRiskMeasureDescriptors.VOLATILITY));
			assertEquals(new BigDecimal("-12.75"), rm.getExtendedAttribute(RiskPositionDescriptors.PNL));
			RiskScenarioITF scen = back.getRiskScenario(i + 7);
			assertEquals(i + 7, scen.getScenarioId());
			assertSame(ScenarioType.CLS, scen.getScenarioType());
			assertEquals(new BigDecimal("0.5" + i), scen.getExtendedAttribute(RiskScenarioDescriptors.PRICE));
			assertEquals(RiskScenarioDescriptors.PERCENT, scen.getExtendedAttribute(RiskScenarioDescriptors.PRICE_UNIT));
		}
	}
}
