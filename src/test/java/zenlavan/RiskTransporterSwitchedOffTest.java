/*
 * Sets the switched-off property before the transporter is first obtained, then waits until its
 * thread is idle in WAITING. It then adds an observer and expects initFailed with the switched-off
 * message by the time the add returns.
 */
package zenlavan;

import static org.junit.Assert.assertEquals;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import calvarel.Directory;
import calvarel.simulator.SimuIaAdapter;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

/**
 * RiskTransporter with the risk server switched off; its own class, as the transporter is one per
 * JVM.
 */
public class RiskTransporterSwitchedOffTest {

	@Test(timeout = 30000)
	public void anObserverAddedOnceTheTransporterIsIdleIsToldThatInitFailed() throws InterruptedException {
		System.setProperty("risknav.debug.risksrv.switchedoff", "true");
		Directory.getInstance().setIaAdapter(new SimuIaAdapter());
		RiskTransporter rt = (RiskTransporter) RiskTransporter.getInstance();
		while (rt.getState() != Thread.State.WAITING) {
			Thread.sleep(10);
		}

		// A one-element array lets the anonymous observer store what it was told into a final
		// local.
		final String[] told = new String[1];
		rt.addRiskTransporterObserver(new RiskTransporterObserverITF() {
			public void initDone() {
				told[0] = "initDone";
			}

			public void initFailed(String errorMsg) {
				told[0] = errorMsg;
			}

			public void onRiskScenarioDownloaded(List<RiskScenarioITF> scenarios) {
			}

			public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> updates) {
			}
		});
		assertEquals("Risk server is switched off!", told[0]);
	}
}
