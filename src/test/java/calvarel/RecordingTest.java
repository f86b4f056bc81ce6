/*
 * Checks that, with recording switched on, calls made through the RiskNav adapter and the IA
 * adapter are each written as one event line into riskNav_In.txt under the regression-test
 * directory. It also checks that each line imports back into an event of the same type with equal
 * arguments. The two static helpers build a one-position stock list and a portfolio analysis from
 * serializer strings, and PlayerTest reuses them. The tests share static state in Directory and
 * Event. Each test therefore resets the event sequence before exporting or importing, because
 * import checks the order of events.
 */
package calvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ib.jolt.ref.contract.ContractID;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import calvarel.events.Event;
import calvarel.events.JalvaTraEvent;
import calvarel.events.RiskNavEvent;
import calvarel.events.SerializerTool;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioAnalysisSerializer;
import calvarel.ia.PortfolioIf;
import calvarel.ia.PortfolioSerializer;
import calvarel.ia.VirtualPortfolioIf;
import calvarel.simulator.PositionObserverLogger;
import calvarel.simulator.SimuIaAdapter;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPositionITF;
import jalvatra.simufeed.SimuContractParameter;
import jalvatra.simufeed.SimuContractRisk;
import jalvatra.simufeed.SimuRiskMeasure;
import jalvatra.simufeed.SimuRiskPortfolio;
import jalvatra.simufeed.SimuRiskPosition;

import risknav.RiskNavMainFrame;

public class RecordingTest {

	/**
	 * Builds a list holding one position of 10 units in a stock with the given conid, whose risk
	 * measure value is 70.5, under a portfolio named "SimuPortfolio".
	 */
	public static List<RiskPositionITF> stockPosition(int conid) {
		SimuContractParameter cp = SimuContractParameter.makeStockContract(new ContractID(conid));
		SimuRiskMeasure rm = new SimuRiskMeasure(70.5, new EADSeqSet(RiskMeasureDescriptors.DEFAULT_STK_EAD));
		SimuContractRisk risk = new SimuContractRisk(cp, rm, null);
		return Arrays.<RiskPositionITF> asList(new SimuRiskPosition(risk, new BigDecimal(10), new SimuRiskPortfolio("SimuPortfolio")));
	}

	/**
	 * The nested portfolio record is name, "real", "multiacc", and "PRICESCAN" follows it, so the
	 * analysis's portfolio answers the given name, which is what the frame title and name checks
	 * read back.
	 */
	public static PortfolioAnalysisIf analysis(String name) {
		return PortfolioAnalysisSerializer.importPortfolioAnalysis(
				SerializerTool.append(SerializerTool.append(name, "real", "multiacc"), "PRICESCAN"));
	}

	@Test
	public void adapterCallsAreRecordedAndImportBack() throws IOException {
		// A fresh temporary folder per run makes the record file start empty, so the line count
		// below sees only this test's calls.
		File dir = Files.createTempDirectory("rec").toFile();
		Directory.REGRESSIONTEST_DIR = dir.getPath();
		Directory.REGRESSIONTEST_RECORD = true;
		// Resetting makes the first recorded call take the first sequence position, which is what
		// a later import after another reset expects.
		Event.resetEvents();

		// The logging observer is wrapped by the adapter, so calls go to it while the adapter
		// writes them to the record.
		Directory.getInstance().setRiskNavAdapter(new RiskNavMainFrame.Adapter(new PositionObserverLogger()));
		Map<ContractID, String> labels = new HashMap<ContractID, String>();
		labels.put(new ContractID(1), "STK_1");
		Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver().onPositionsResolving(labels, "SimuPortfolio");
		Directory.getInstance().getRiskNavAdapter().createPortfolioAnalysisFrame(analysis("What If"), null, null);
		SimuIaAdapter ia = new SimuIaAdapter();
		// The position is stored in the feed before the IA adapter is installed, so that store is
		// not one of the recorded lines.
		ia.getJalvaTra().setRiskPosition(new ContractID(1), stockPosition(1));
		Directory.getInstance().setIaAdapter(ia);
		// This read through the installed adapter is the third recorded call, a getRiskPosition
		// event carrying the conid and the returned list.
		assertEquals(1, Directory.getInstance().getIaAdapter().getJalvaTra().getRiskPosition(new ContractID(1)).size());

		List<String> lines = Files.readAllLines(new File(dir, "riskNav_In.txt").toPath());
		// Three lines, in call order: the observer's resolving call, the frame creation, then the
		// position lookup.
		assertEquals(3, lines.size());
		// Export advanced the sequence counter, so it is reset before importing; the lines are
		// then imported in the order they were written.
		Event.resetEvents();
		JalvaTraEvent resolving = JalvaTraEvent.importEvent(lines.get(0));
		assertSame(JalvaTraEvent.EventType.onPositionsResolving, resolving.getType());
		assertEquals(labels, resolving.getArgs()[0]);
		assertEquals("SimuPortfolio", resolving.getArgs()[1]);
		RiskNavEvent frame = RiskNavEvent.importEvent(lines.get(1));
		assertSame(RiskNavEvent.EventType.createPortfolioAnalysisFrame, frame.getType());
		assertEquals("What If", ((PortfolioAnalysisIf) frame.getArgs()[0]).getPortfolio().getName());
		RiskNavEvent lookup = RiskNavEvent.importEvent(lines.get(2));
		assertSame(RiskNavEvent.EventType.getRiskPosition, lookup.getType());
		assertEquals(new ContractID(1), lookup.getArgs()[0]);
		// The second argument of a lookup event comes back as the position list, so its first
		// entry is the stock built by stockPosition.
		RiskPositionITF pos = ((List<RiskPositionITF>) lookup.getArgs()[1]).get(0);
		assertEquals(new BigDecimal(10), pos.getPositionSize());
		// The label read back equals the one that the resolving call gave conid 1.
		assertEquals("STK_1", pos.getContractRisk().getContractParameter().getLabel());
		assertEquals(70.5, pos.getContractRisk().getRiskMeasure().getValue().getValue(), 0);
	}

	@Test
	public void anEventImportedOutOfOrderIsCorrupted() {
		Event.resetEvents();
		// Created only to take the first sequence position; it is never exported.
		new JalvaTraEvent(JalvaTraEvent.EventType.onPortfolioRenamed, "a", "b");
		String second = new JalvaTraEvent(JalvaTraEvent.EventType.onPortfolioRenamed, "b", "c").exportEvent();
		Event.resetEvents();
		try {
			JalvaTraEvent.importEvent(second);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Corrupted RiskNav session record!", e.getMessage());
		}
	}

	@Test
	public void portfoliosComeBackRealOrWhatIf() {
		// A portfolio record is name, then "real" or "whatif", then "multiacc" or "single"; "real"
		// with "multiacc" gives a real, account-specific portfolio that is not a
		// VirtualPortfolioIf.
		PortfolioIf real = PortfolioSerializer.importPortfolio(SerializerTool.append("Main", "real", "multiacc"));
		assertTrue(real.isReal());
		assertTrue(real.isAccountSpecific());
		assertFalse(real instanceof VirtualPortfolioIf);
		// An export followed by an import keeps the name and the account-specific flag.
		PortfolioIf back = PortfolioSerializer.importPortfolio(PortfolioSerializer.exportPortfolio(real));
		assertEquals("Main", back.getName());
		assertTrue(back.isAccountSpecific());
		// "whatif" yields a VirtualPortfolioIf that reports itself as not real.
		PortfolioIf whatIf = PortfolioSerializer.importPortfolio(SerializerTool.append("Test", "whatif", "single"));
		assertTrue(whatIf instanceof VirtualPortfolioIf);
		assertFalse(whatIf.isReal());
		assertEquals("Test", whatIf.getName());
	}
}
