/*
 * Gives every RiskPositionObserverITF callback an empty body, so an observer can extend this class
 * and override only the notifications it needs. Any callback that is not overridden ignores its
 * arguments.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

public abstract class RiskPositionObserverAdapter implements RiskPositionObserverITF {
	
	//--- Position Observer
	public void onPositionsResolving(Map<ContractID, String> labelByConid, String explanation){};
	public void onPositionsResolveFailed(Map<ContractID, String> failureReasonByConid, String explanation){};
	public void onPositionsResolved(List<RiskPositionITF> riskPositions){};
	
	//--- Update market requests by Observers
	public void onPositionSizesChanged(List<RiskPositionITF> riskPositions){};
	public void onPositionExtendedAttributesChanged(List<RiskPositionITF> riskPositions, EADSeqSet extAttrDescSet){};
	public void onContractRiskChanged(Map<ContractID, ContractRiskITF> contractRiskByConid){};
	public void onContractParameterExtendedAttributesChanged(List<ContractParameterITF> contractParams, EADSeqSet extAttrDescSet){};

	//--- Portfolio Notifications
	public void onPortfolioRenamed(String newPfName, String prevPfNam){};
	public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF riskPf, EADSeqSet extAttrDescSet){};
	
	//--- Risk Feed event
	public void startRefreshSession(){};
	/**
	 * Refresh start and end calls are also no-ops here, so an observer that needs them must
	 * override both.
	 */
	public void endRefreshSession(){};
	public void onPortfolioResumed(List<String> portfolioNames){};
	public void onPortfolioSuspended(List<RiskPortfolioITF> suspendedPortfolios){};
	
}
