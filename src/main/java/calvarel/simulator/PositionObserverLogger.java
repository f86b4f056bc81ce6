/*
 * Risk position observer that only traces callbacks. Every handler except the two suspend and
 * resume handlers prints its class and method name to standard output and ignores its arguments.
 * The suspend and resume handlers do nothing at all. Player creates one instance and returns it
 * from getObsLogger.
 */
package calvarel.simulator;

import java.util.List;
import java.util.Map;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

public class PositionObserverLogger implements RiskPositionObserverITF {

	/**
	 * Start and end of a refresh session print separate lines, so the output shows which callbacks
	 * fell between them.
	 */
	@Override
	public void endRefreshSession() {
		System.out.println("PositionObserverLogger.endRefreshSession()");
		
	}

	@Override
	public void onContractParameterExtendedAttributesChanged(
			List contractParams, EADSeqSet extAttrDescSet) {
		System.out.println("PositionObserverLogger.onContractParameterExtendedAttributesChanged()");
		
	}

	/**
	 * Only the call is traced; the map's size and contents are never read.
	 */
	@Override
	public void onContractRiskChanged(Map contractRiskByConid) {
		System.out.println("PositionObserverLogger.onContractRiskChanged()");
		
	}

	@Override
	public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF pf,
			EADSeqSet extAttrDescSet) {
		System.out.println("PositionObserverLogger.onPortfolioExtendedAttributesChanged()");
		
	}

	@Override
	public void onPortfolioRenamed(String newName, String oldName) {
		System.out.println("PositionObserverLogger.onPortfolioRenamed()");
		
	}

	@Override
	public void onPositionExtendedAttributesChanged(List positions,	EADSeqSet extAttrDescSet) {
		System.out.println("PositionObserverLogger.onPositionExtendedAttributesChanged()");
		
	}

	@Override
	public void onPositionSizesChanged(List positions) {
		System.out.println("PositionObserverLogger.onPositionSizesChanged()");
		
	}

	/**
	 * A failure is traced on standard output like any success, with nothing sent to the error
	 * stream.
	 */
	@Override
	public void onPositionsResolveFailed(Map error, String pfName) {
		System.out.println("PositionObserverLogger.onPositionsResolveFailed()");
		
	}

	/**
	 * The resolved positions are not stored, so nothing can be read back from this observer.
	 */
	@Override
	public void onPositionsResolved(List positions) {
		System.out.println("PositionObserverLogger.onPositionsResolved()");
		
	}

	@Override
	public void onPositionsResolving(Map contracts, String pf) {
		System.out.println("PositionObserverLogger.onPositionsResolving()");
		
	}

	@Override
	public void startRefreshSession() {
		System.out.println("PositionObserverLogger.startRefreshSession()");
		
	}

	/**
	 * Suspend and resume leave no trace in the output.
	 */
	@Override
	public void onPortfolioResumed(List<String> portfolioNames) {
		
	}

	@Override
	public void onPortfolioSuspended(List<RiskPortfolioITF> suspendedPortfolios) {
		
	}

}
