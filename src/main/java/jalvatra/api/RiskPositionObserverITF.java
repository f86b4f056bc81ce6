package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * Observer of position, contract and portfolio changes. Map-based callbacks key positions by
 * ContractID. startRefreshSession and endRefreshSession bracket one refresh, and exchange rates
 * are recomputed at its end. onPortfolioResumed receives portfolio names, while
 * onPortfolioSuspended receives portfolio objects. Extending RiskPositionObserverAdapter spares
 * implementing every callback.
 */
public interface RiskPositionObserverITF {

	//--- RiskPosition Notifications

	/**
	 * Whenever new postions are being resolved as new subscription are requested, this callback is triggered. 
	 * Contract parameters are not all present and a pricing model may not been able to compute risk metrics on these positions 
	 * A receiver on this callback will be able to provide a feedback by providing an alert on these positions.
	 * By default these positions will be activated.
	 * 
	 * @param labelByConid
	 * 		The labels of the positions being resolved, by contract id.
	 * @param explanation
	 * 		The explanation why the positions could not be resolved;
	 */
	public void onPositionsResolving(Map<ContractID, String> labelByConid, String explanation);
	
	/**
	 * Whenever new positions could not be resolved as new subscription are requested, this callback is triggered. 
	 * This may be due to some contract parameters are not present and a pricing model may not been able to compute risk metrics on these positions 
	 * A receiver on this callback will be able to provide a feedback by providing an alert on these positions.
	 * 
	 * @param failureReasonByConid
	 * 		The map of positions tht could not be resolved, and their causes;
	 * @param explanation
	 * 		The explanation why the positions could not be resolved;
	 */
	public void onPositionsResolveFailed(Map<ContractID, String> failureReasonByConid, String explanation);

	/**
	 * 
	 * A callback to return the list of resolved positions
	 * 
	 * @param riskPositions
	 */
	public void onPositionsResolved(List<RiskPositionITF> riskPositions);

	/**
	 * A callback to notify the observers that the position size has changed;
	 * This is usually done when a position with a 0 size is removed fromt the list;
	 * 
	 * @param riskPositions
	 */
	public void onPositionSizesChanged(List<RiskPositionITF> riskPositions);

	/**
	 * 
	 * 	A propagated Update to the respective manager to reflect that some attributes of a position has been modified;
	 * 
	 * 
	 * @param riskPositions
	 * @param extAttrDescSet
	 */
	public void onPositionExtendedAttributesChanged(List<RiskPositionITF> riskPositions, EADSeqSet extAttrDescSet);
	
	/**
	 * 
	 * 	Triggered whenever a risk computation on contract has been updated; 
	 * 
	 * @param contractRiskByConid
	 */
	public void onContractRiskChanged(Map<ContractID, ContractRiskITF> contractRiskByConid);
	
	/**
	 * 
	 * 	Triggered whenever a parameter structure and/or market data for which no risk was computed is given to 
	 * this reaction. In particular a given pricing models may not be able to process some missing attributes
	 * 
	 * @param contractParams
	 * @param extAttrDescSet
	 */
	public void onContractParameterExtendedAttributesChanged(List<ContractParameterITF> contractParams, EADSeqSet extAttrDescSet);
			
	//--- Portfolio Notifications
	
	/**
	 * 
	 * Triggered whenever a Rt-Porfolio has been archived; This also allows to modify 
	 * a name of a portfolio or to authorize this action accord to some user defined policies
	 * 
	 * @param newPfName
	 * 	the new desired name of the portfolio
	 * @param prevPfNam
	 * 	the previous name of the portfolio
	 * 
	 */
	public void onPortfolioRenamed(String newPfName, String prevPfNam);
	
	/**
	 * 
	 * 	To notify a protfolio that the extended attributes has ben updated; 
	 * 
	 * @param riskPf
	 * @param extAttrDescSet
	 */
	public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF riskPf, EADSeqSet extAttrDescSet);
	
	
	//--- Re-Synching ---//
	
	/**
	 * 
	 * 	This one is specifically interesting when models returns market datas linked to an exhcnage rate;
	 * Fx Exchange rate such as EUR/USD, will affects the notional value of thsoe instruments in the basecurency of the 
	 * trand so it is required to retrieve these exchange rates, sometimes back from the data fedd.
	 * 
	 */
	public void startRefreshSession();
	
	/**
	 * 
	 * 	Signal the end of the refresh session. This is the time to recompute the exhchange rates
	 * with the cross FX exchange rates data feeds;
	 */
	public void endRefreshSession();
	
	/**
	 * This is to notify that a suspended RptPortfolio has been renabled.
	 * indeed a suspended ptPf may not be resumed until some conditions are being taken
	 * 
	 * @param portfolioNames
	 */
	public void onPortfolioResumed(List<String> portfolioNames);
	
	/**
	 * 
	 * This is done within the risk prcoessor; this is triggered whenever a RtPortfolio has not been subscribed to any 
	 * underlying market data to be processed (such as the contract datas or company fundametal infos) 
	 * before an engine can update the metrics.
	 * 
	 * @param suspendedPortfolios
	 */
	public void onPortfolioSuspended(List<RiskPortfolioITF> suspendedPortfolios);
}
