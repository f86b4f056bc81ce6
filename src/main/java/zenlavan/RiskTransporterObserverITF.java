package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

/**
 * RiskTransporterObserverITF interface holds such methods which is called by 
 * RiskTransporter class.
 * 
 * <b> Implement this interface in your own class if you need to do something after
 * downloading static data from server </b>
 * 
 * To add the implemented class to inner Arraylist of observers, call: <br>
 * for example:  
 * <code>RiskTransporterITF transporter = RiskTransporter.getInstance(); 
 * 		//create an instance of RiskTransporter
 * transporter.addRiskTransporterObserver(this); //add this to be observer
 * </code>
 */
public interface RiskTransporterObserverITF {
	/** 
	 * 	This method will be called by RiskTransoprter, to notify the 
	 * observers its successful initialization
	 */
	public void initDone();
	
	/**
	 * This method will be called by RiskTransporter to notify the 
	 * observers about an unsuccessful initialization
	 * @param errorMsg - error message which represents throwed error
	 */
	public void initFailed(String errorMsg);
	
	/**
	 * This method will be called by RiskTransporter to notify the 
	 * observers about a successful risk's scenario downloading from server
	 * @param scenarios - downloaded risk's scenarios 
	 */
	public void onRiskScenarioDownloaded(List<RiskScenarioITF> scenarios);
	
	/**
	 * this method will be called by RiskTransporter to notify 
	 * the observers about a successful risk's metrics downloading from server
	 * @param updates map which stores info about what CondIds are requested and 
	 * what metrics corresponds those ContractIds
	 */
	public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> updates);
}
