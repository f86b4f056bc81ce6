/*
 * Main window of the test environment; Player obtains its RiskNav adapter in setMainFrame.
 */
package calvarel.simulator;

import calvarel.RiskNavAdapterIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

public interface MainFrameIf {
	public void addPortfolioFrame(PortfolioAnalysisFrameIf pa);
	public RiskNavAdapterIf createRiskNavAdapter();
}
