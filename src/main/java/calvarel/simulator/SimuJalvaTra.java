/*
 * JalvaTraITF implementation that only stores and returns risk positions. Positions are kept per
 * session. setRiskPosition and getRiskPosition both take the session key from
 * JalvaTraEvent.getTheLastEventId() when they are called, so a lookup sees only what was stored
 * under the same current id. Lifecycle and observer calls just print their names, isStarted is
 * always true, and the subscription, scenario, slicer and suspend calls do nothing.
 */
package calvarel.simulator;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import calvarel.events.JalvaTraEvent;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.IllegalScenarioException;
import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

public class SimuJalvaTra implements JalvaTraITF {
	
	/**
	 * The outer key is the session id from JalvaTraEvent.getTheLastEventId(); the inner map goes
	 * from contract to positions.
	 */
	HashMap<String, HashMap<ContractID, List<RiskPositionITF>>> sessionMap_ = new HashMap<String, HashMap<ContractID, List<RiskPositionITF>>>();
	
	/**
	 * Replaces any list already stored for the contract in the current session. A null list is
	 * stored as is, and a later get returns null for it.
	 */
	public void setRiskPosition(ContractID id, List<RiskPositionITF> position){
		HashMap<ContractID, List<RiskPositionITF>> posMap = getPositionMap(JalvaTraEvent.getTheLastEventId()); 
		posMap.put(id, position);
	}
	
	@Override
	public void addRiskPositionObserver(RiskPositionObserverITF observer) {
		System.out.println("SimuJalvaTra.addRiskPositionObserver()");		
	}
	@Override
	public List<RiskPositionITF> getRiskPosition(ContractID id)	{
		HashMap<ContractID, List<RiskPositionITF>> posMap = getPositionMap(JalvaTraEvent.getTheLastEventId());
		// Returns null when the contract has no entry in the current session. A session id never
		// seen before also returns null, and the call registers an empty map for it.
		return posMap.get(id);
	}

	@Override
	public boolean isStarted() {
		System.out.println("SimuJalvaTra.isStarted()");
		return true;
	}
	@Override
	public void removeRiskPositionObserver(RiskPositionObserverITF observer) {
		System.out.println("SimuJalvaTra.removeRiskPositionObserver()");
		
	}
	@Override
	public void start() {
		System.out.println("SimuJalvaTra.start()");
		
		
		
	}
	@Override
	public void stop() {
		System.out.println("SimuJalvaTra.stop()");
		
	}
	
	/**
	 * Creates and registers an empty map on first use, so each session id maps to exactly one map;
	 * a null id works as an ordinary HashMap key.
	 */
	private HashMap<ContractID, List<RiskPositionITF>> getPositionMap(String sessionId) {
		HashMap<ContractID, List<RiskPositionITF>> posMap = sessionMap_.get(sessionId);
		if (posMap == null) {
			posMap = new HashMap<ContractID, List<RiskPositionITF>>();
			sessionMap_.put(sessionId, posMap);
		}
		return posMap;
	}

	@Override
	public void resumePortfolio(String name) {
		
	}

	@Override
	public void subscribePriceScan(String pfName, ContractID id) {
		
	}

	@Override
	public void subscribeVarSummary(String name) {
		
	}

	@Override
	public void unsubscribePriceScan(String pfname) {
		
	}

	@Override
	public void unsubscribeVarSummary(String name) {
		
	}

	@Override
	public void suspendPortfolio(String pfname) {
		
	}

	@Override
	public void subscribeGlobalRiskMeasures(String pfName) {
		
	}

	@Override
	public void unsubscribeGlobalRiskMeasures(String pfName) {
		
	}

	@Override
	public void setExpirySlicer(String[] pfname, List<Expiry> expiryList) {
		
	}

	@Override
	public void subscribeOSA(String pfName, CustomScenarioITF customScenario,
			Set<ContractID> portfoliounderlyings)
			throws IllegalScenarioException {
		
	}

	@Override
	public void unsubscribeOSA(String scenarioId) {
		
	}

	
}
