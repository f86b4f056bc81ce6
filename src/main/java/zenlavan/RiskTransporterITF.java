package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

/**
 * RiskTransporterITF interface deals with RiskNav's static data downloading as 
 * with the Global Market Risk Server. 
 */
public interface RiskTransporterITF {

	/**
	 * Adds a new RiskTransporterObserverITF
	 * @param observer - new RiskTransporterObserverITF
	 */
	public void addRiskTransporterObserver(RiskTransporterObserverITF observer);
	
	/**
	 * Removes the specified RiskTransporterObserverITF from the list of its
	 * observers
	 * @param observer RiskTransporterObserverITF must be removed from the list
	 */
	public void removeRiskTransporterObserver(RiskTransporterObserverITF observer);
		
	/**
	 * Requests riks's metrics of specified ContractId from server. The requset 
	 * shouldn't block the main thread and it will be put into requestSet, which will be
	 * handled in another thread. This request will be converted 
	 * to "conids="+conids+"\r\n\r\n". The conids are separated by comma. 
	 * @param conId - ContractId of stock whose metrics should be requested
	 */
	public void downloadRiskMetrics(ContractID[] conId);

	/**
	 * Cancels previous request of metrics. If a download of these metrics is
	 * already running it will be interrupted.
	 * @param canceledConIds - Contract ids to be be cancelled from the list of requested
	 */
	public void notRequiredRiskMetrics(ContractID[] canceledConIds);

	
	/**
	 * Requests the download of the Risk Scenarios
	 */
	public void downloadRiskScenarios();
	
	/**
	 * Cancels the request of downloading Risk Scenarios
	 */
	public void notRequiredRiskScenarios();
}
