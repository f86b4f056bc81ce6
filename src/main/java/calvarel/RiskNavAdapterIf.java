package calvarel;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import jalvatra.api.RiskPositionObserverITF;

/**
 * RiskNav hooks released to the InAnalytics user of RiskNav.
 */
public interface RiskNavAdapterIf {

	/**
	 * Creates and displays a new risk nav window to analyze the given portfolio.
     *
	 * @param onlineHelpJtsUrl To link the online help into the risk nav window menu.
     * @return Interface to the new risk nav portfolio analysis window
	 */
	PortfolioAnalysisFrameIf createPortfolioAnalysisFrame(PortfolioAnalysisIf pf, Object onlineHelpJtsUrl,Object itab);			
	
	/**
	 * Delivers an interface to inject changes to RiskNav.
	 * @return The risk position observer interface of RiskNav.
	 */
	RiskPositionObserverITF getRiskPositionObserver();

	/**
	 * To be called on any frame visibility changes within RiskNav.
	 */
	void onVisibilityChanged(boolean isAnyRiskNavInVisible);
}
