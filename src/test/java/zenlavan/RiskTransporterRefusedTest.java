/*
 * Checks the transporter's first failed init against a port nothing listens on. The test waits
 * until an error message is set and the thread is parked. It then expects a timed wait rather than
 * an indefinite one, no initDone call, and a connection error message.
 */
package zenlavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.ContractID;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import calvarel.Directory;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

/**
 * RiskTransporter whose risk server refuses the connection; its own class, as the transporter is
 * one per JVM.
 */
public class RiskTransporterRefusedTest {

	@Test(timeout = 30000)
	public void aRefusedConnectionFailsTheInitAttempt() throws Exception {
		// Port 0 takes a free port; closing it at once leaves a port whose connections are
		// refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Directory.getInstance().setIaAdapter(RiskServerData.adapter(closed.getLocalPort()));

		final CountDownLatch initDone = new CountDownLatch(1);
		RiskTransporter rt = (RiskTransporter) RiskTransporter.getInstance();
		rt.addRiskTransporterObserver(new RiskTransporterObserverITF() {
			public void initDone() {
				initDone.countDown();
			}

			public void initFailed(String errorMsg) {
			}

			public void onRiskScenarioDownloaded(List<RiskScenarioITF> scenarios) {
			}

			public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> updates) {
			}
		});
		// Both conditions are needed, as the message may be set before the thread parks; the test
		// timeout bounds this loop.
		while (rt.getErrorMessage() == null
				|| (rt.getState() != Thread.State.TIMED_WAITING && rt.getState() != Thread.State.WAITING)) {
			Thread.sleep(10);
		}

		// waiting out the back-off before the next attempt, not serving requests
		assertEquals(Thread.State.TIMED_WAITING, rt.getState());
		assertEquals(1, initDone.getCount());
		assertTrue(rt.getErrorMessage(), rt.getErrorMessage().startsWith("Connection problem with risksrv"));
	}
}
