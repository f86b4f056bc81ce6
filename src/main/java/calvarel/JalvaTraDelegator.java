/*
 * Wraps a JalvaTraITF so that risk position lookups are written to the regression recording file,
 * while every other call is forwarded unchanged. RecIaDelegator builds one around the wrapped
 * adapter's own JalvaTra and returns it from getJalvaTra, so it is in use only when Directory's
 * record switch has wrapped the IA adapter. Recorder exports and flushes each event as soon as it
 * is recorded, so the file shows a lookup result as it was when returned.
 */
package calvarel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.List;
import java.util.Set;

import calvarel.events.RiskNavEvent;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.IllegalScenarioException;
import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

/**
 * Delegator in front of a JalvaTra; risk position lookups are recorded.
 */
public class JalvaTraDelegator implements JalvaTraITF {
	/**
	 * The wrapped instance, set only by the constructor and not null-checked, so a null delegate
	 * makes the first forwarded call throw NullPointerException.
	 */
	JalvaTraITF jalvaTra_= null;
	
	public JalvaTraDelegator(JalvaTraITF jalvaTra) {
		jalvaTra_ = jalvaTra;
	}
	
	@Override
	public void addRiskPositionObserver(RiskPositionObserverITF observer) {
		jalvaTra_.addRiskPositionObserver(observer);
	}

	@Override
	public void setExpirySlicer(String[] symbols, List<Expiry> expiries) {
		jalvaTra_.setExpirySlicer(symbols, expiries);
	}

	@Override
	public List<RiskPositionITF> getRiskPosition(ContractID conid) {
		// The list returned to the caller is the one recorded.
		List<RiskPositionITF> list=jalvaTra_.getRiskPosition(conid);
		// Recording comes after the lookup, so a lookup that throws leaves no event, while a null
		// or empty list is recorded just as it was returned.
		Recorder.getInstance().recordEvent(new RiskNavEvent(RiskNavEvent.EventType.getRiskPosition,conid,list));
		return list;		
	}

	@Override
	public boolean isStarted() {
		return jalvaTra_.isStarted();
	}

	@Override
	public void removeRiskPositionObserver(RiskPositionObserverITF observer) {
		jalvaTra_.removeRiskPositionObserver(observer);
	}

	@Override
	public void start() {
		jalvaTra_.start();
	}

	@Override
	public void stop() {
		jalvaTra_.stop();
	}

	/**
	 * From here on, like start, stop and the observer methods above, calls only forward and
	 * produce no recorded event; getRiskPosition is the sole recording method.
	 */
	public void resumePortfolio(String pfName) {
		jalvaTra_.resumePortfolio(pfName);
	}
	
	public void suspendPortfolio(String pfName) {	
		jalvaTra_.suspendPortfolio(pfName);
	}

	/**
	 * @see jalvatra.api.JalvaTraITF#subscribePriceScan(java.lang.String, com.ib.jolt.ref.contract.ContractID)
	 */
	public void subscribePriceScan(String pfName, ContractID underlyingIds) {
		jalvaTra_.subscribePriceScan(pfName, underlyingIds);		
	}

	/**
	 * @see jalvatra.api.JalvaTraITF#unsubscribePriceScan(java.lang.String)
	 */
	public void unsubscribePriceScan(String pfName) {
		jalvaTra_.unsubscribePriceScan(pfName);
	}

	/**
	 * @see jalvatra.api.JalvaTraITF#subscribeGlobalRiskMeasures(java.lang.String)
	 */
	public void subscribeGlobalRiskMeasures(String pfName) {
		jalvaTra_.subscribeGlobalRiskMeasures(pfName);
	}

	/**
	 * @see jalvatra.api.JalvaTraITF#unsubscribeGlobalRiskMeasures(java.lang.String)
	 */
	public void unsubscribeGlobalRiskMeasures(String pfName) {
		jalvaTra_.unsubscribeGlobalRiskMeasures(pfName);		
	}

	@Override
	public void subscribeVarSummary(String pfName) {
		jalvaTra_.subscribeVarSummary(pfName);
	}

	@Override
	public void unsubscribeVarSummary(String pfName) {
		jalvaTra_.unsubscribeVarSummary(pfName);	
	}

	/**
	 * @see jalvatra.api.JalvaTraITF#subscribeOSA(java.lang.String, jalvatra.api.CustomScenarioITF, java.util.Set)
	 */
	public void subscribeOSA(String portfolioName, CustomScenarioITF scenario, Set<ContractID> underlyingConIds) throws IllegalScenarioException {
		jalvaTra_.subscribeOSA(portfolioName, scenario, underlyingConIds);
	}

	/**
	 * @see jalvatra.api.JalvaTraITF#unsubscribeOSA(java.lang.String)
	 */
	public void unsubscribeOSA(String scenarioID) {
		jalvaTra_.unsubscribeOSA(scenarioID);
	}
}
