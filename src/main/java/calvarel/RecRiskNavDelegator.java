/*
 * Wraps the RiskNav adapter while recording: frame creation is logged as a RiskNavEvent, and the
 * adapter's risk position observer is handed out inside a RecRiskPositionObsDelegator so that
 * JalvaTra notifications to RiskNav are logged as well.
 */
package calvarel;

import calvarel.events.RiskNavEvent;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import jalvatra.api.RiskPositionObserverITF;

/**
 * Takes care of recording all adapter calls to InAnalytics and the resulting calls to the
 * JalvaTra.
 */
public class RecRiskNavDelegator implements RiskNavAdapterIf {
	private final RiskNavAdapterIf source;
	private RecRiskPositionObsDelegator riskPosObs=null;
	
	public RecRiskNavDelegator(RiskNavAdapterIf orig) {
		source=orig;
		// Fetched once here, so getRiskPositionObserver always returns this same wrapper.
		riskPosObs = new RecRiskPositionObsDelegator(source.getRiskPositionObserver());
	}

	/**
	 * @see calvarel.RiskNavAdapterIf#createPortfolioAnalysisFrame(calvarel.ia.PortfolioAnalysisIf, java.lang.Object, java.lang.Object)
	 */
	public PortfolioAnalysisFrameIf createPortfolioAnalysisFrame(PortfolioAnalysisIf pa, Object onlineHelpJtsUrl,
			Object itab) {
		// Recorded before forwarding and carrying only the analysis, so the event is written even
		// if frame creation then fails.
		Recorder.getInstance().recordEvent(
				new RiskNavEvent(RiskNavEvent.EventType.createPortfolioAnalysisFrame, pa));
		return source.createPortfolioAnalysisFrame(pa, onlineHelpJtsUrl, itab);
	}	

	/**
	 * @see calvarel.RiskNavAdapterIf#getRiskPositionObserver()
	 */
	public RiskPositionObserverITF getRiskPositionObserver() {
		return riskPosObs;
	}

	/**
	 * @see calvarel.RiskNavAdapterIf#onVisibilityChanged(boolean)
	 */
	public void onVisibilityChanged(boolean b) {
	}

}
