/*
 * Points recording at a folder that does not exist, then checks that a call through the RiskNav
 * adapter's observer still reaches the wrapped observer with the portfolio name unchanged. No
 * record file is read here; only the delivery of the call is checked.
 */
package calvarel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import calvarel.simulator.PositionObserverLogger;

import risknav.RiskNavMainFrame;

/**
 * Recording into a folder that does not exist; its own class, as the recorder opens its file once
 * per JVM.
 */
public class RecordingWithoutFileTest {

	@Test
	public void observerCallsStillReachRiskNav() throws IOException {
		// The "missing" subfolder is never created, so no record file can be opened there.
		Directory.REGRESSIONTEST_DIR = new File(Files.createTempDirectory("rec").toFile(), "missing").getPath();
		Directory.REGRESSIONTEST_RECORD = true;
		final List<String> resolving = new ArrayList<String>();
		// The anonymous subclass collects every portfolio name passed to onPositionsResolving.
		Directory.getInstance().setRiskNavAdapter(new RiskNavMainFrame.Adapter(new PositionObserverLogger() {
			public void onPositionsResolving(Map contracts, String pf) {
				resolving.add(pf);
			}
		}));

		Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver().onPositionsResolving(new HashMap(), "SimuPortfolio");
		assertEquals(Arrays.asList("SimuPortfolio"), resolving);
	}
}
