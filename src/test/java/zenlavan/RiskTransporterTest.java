/*
 * Runs the whole path against a local server: a multipart body holding an STK record for contract
 * 8314 and an OPT record for 30, served by TestServer on a daemon thread, with the adapter
 * pointing the transporter at it. The observer keeps the downloaded scenarios and metrics in the
 * fields and counts latches down. The test thread awaits the latches before reading those fields,
 * which gives it the callbacks' writes. The metrics callback asks for scenarios again while the
 * transporter is still busy.
 */
package zenlavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.ContractID;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import calvarel.Directory;

import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioRiskMeasureDescriptors;
import jalvatra.api.ScenarioType;

/**
 * RiskTransporter against an in-process TestServer on port 8888, with the shipped schemas and
 * scenario.dat in the adapter's environment directory.
 */
public class RiskTransporterTest {

	/**
	 * Three rows of two results, which the test reads as price, delta and exposure.
	 */
	private static final float[][] STK_ROWS = { { 101.5f, 99.25f }, { 1f, 0.5f }, { 101.5f, 49.5f } };
	/**
	 * Ten rows, one per OPT schema row; row r holds r + 0.5 and -r - 0.25, so row 3 is {3.5,
	 * -3.25} and a misplaced row shows.
	 */
	private static final float[][] OPT_ROWS = new float[10][2];
	static {
		for (int r = 0; r < 10; r++) {
			OPT_ROWS[r] = new float[] { r + 0.5f, -r - 0.25f };
		}
	}

	private List<RiskScenarioITF> m_scenarios;
	private Map<ContractID, RiskMeasureITF[]> m_metrics;

	@Test(timeout = 60000)
	public void initializesAndDownloadsScenariosAndMetrics() throws Exception {
		byte[] body = RiskServerData.multipart(new int[] { 8314, 30 },
				new byte[][] { RiskServerData.record("STK", STK_ROWS), RiskServerData.record("OPT", OPT_ROWS) },
				new int[] { -1, -1 });
		final TestServer server = new TestServer(body);
		Thread serverThread = new Thread() {
			public void run() {
				server.start();
			}
		};
		serverThread.setDaemon(true);
		serverThread.start();
		waitForPort(8888);

		Directory.getInstance().setIaAdapter(RiskServerData.adapter(8888));

		final CountDownLatch initDone = new CountDownLatch(1);
		// One count for the scenario download, one for the metrics download.
		final CountDownLatch downloads = new CountDownLatch(2);
		RiskTransporterITF rt = RiskTransporter.getInstance();
		rt.addRiskTransporterObserver(new RiskTransporterObserverITF() {
			public void initDone() {
				initDone.countDown();
			}

			public void initFailed(String errorMsg) {
			}

			public void onRiskScenarioDownloaded(List<RiskScenarioITF> scenarios) {
				m_scenarios = scenarios;
				downloads.countDown();
			}

			public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> updates) {
				m_metrics = updates;
				downloads.countDown();
				// asked for while the transporter is still busy with the metrics
				RiskTransporter.getInstance().downloadRiskScenarios();
			}
		});
		// Asked for right after the observer is added, before init is known to be done.
		rt.downloadRiskMetrics(new ContractID[] { new ContractID(8314), new ContractID(30) });

		assertTrue(initDone.await(20, TimeUnit.SECONDS));
		assertTrue(downloads.await(20, TimeUnit.SECONDS));

		// Three scenarios with ids 1 to 3 are expected from the shipped scenario.dat, in id order.
		assertEquals(3, m_scenarios.size());
		int[] ids = new int[3];
		for (int i = 0; i < 3; i++) {
			ids[i] = m_scenarios.get(i).getScenarioId();
		}
		assertArrayEquals(new int[] { 1, 2, 3 }, ids);
		RiskScenarioITF volUp = m_scenarios.get(1);
		assertSame(ScenarioType.CLS, volUp.getScenarioType());
		assertEquals(new BigDecimal("20"), volUp.getExtendedAttribute(RiskScenarioDescriptors.VOLATILITY));
		assertEquals(new BigDecimal("0.25"), volUp.getExtendedAttribute(RiskScenarioDescriptors.INTEREST_RATE));
		assertEquals("A", volUp.getExtendedAttribute(RiskScenarioDescriptors.INTEREST_RATE_UNIT));
		assertEquals(new BigDecimal("-10"), m_scenarios.get(2).getExtendedAttribute(RiskScenarioDescriptors.PRICE));

		assertEquals(2, m_metrics.size());
		RiskMeasureITF[] stk = m_metrics.get(new ContractID(8314));
		assertEquals(2, stk.length);
		assertEquals(99.25, stk[1].getValue().getValue(), 0);
		assertEquals(0.5, (Double) stk[1].getExtendedAttribute(ScenarioRiskMeasureDescriptors.DELTA), 0);
		assertEquals(49.5, (Double) stk[1].getExtendedAttribute(ScenarioRiskMeasureDescriptors.EXPOSURE), 0);
		// Only three STK rows were sent, none of them read as interest rate, so that attribute
		// reads null.
		assertNull(stk[1].getExtendedAttribute(ScenarioRiskMeasureDescriptors.INTEREST_RATE));
		RiskMeasureITF[] opt = m_metrics.get(new ContractID(30));
		// the rows of riskmetric.schema.xml's OPT entry
		ExtendedAttributeDescriptor[] rows = { ScenarioRiskMeasureDescriptors.PRICE, ScenarioRiskMeasureDescriptors.VOLATILITY,
				ScenarioRiskMeasureDescriptors.INTEREST_RATE, ScenarioRiskMeasureDescriptors.DELTA, ScenarioRiskMeasureDescriptors.GAMMA,
				ScenarioRiskMeasureDescriptors.VEGA, ScenarioRiskMeasureDescriptors.RHO, ScenarioRiskMeasureDescriptors.THETA,
				ScenarioRiskMeasureDescriptors.FUGIT, ScenarioRiskMeasureDescriptors.EXPOSURE };
		// For each result column, row 0 is read as the price and rows 1 to 9 as the descriptors in
		// order; opt[1] GAMMA, row 4, is expected to be -4.25.
		for (int i = 0; i < 2; i++) {
			assertEquals(OPT_ROWS[0][i], opt[i].getValue().getValue(), 0);
			for (int r = 1; r < rows.length; r++) {
				assertEquals(rows[r].getName(), OPT_ROWS[r][i], (Double) opt[i].getExtendedAttribute(rows[r]), 0);
			}
		}
	}

	/**
	 * Tries up to 100 connections 100 ms apart, about 10 seconds; if none succeeds it returns
	 * anyway and the latches fail later.
	 */
	private static void waitForPort(int port) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("localhost", port).close();
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}
}
