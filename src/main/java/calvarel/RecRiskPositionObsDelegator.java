/*
 * Sits between JalvaTra and RiskNav's risk position observer while recording, so every
 * notification RiskNav gets is also written out. Each callback with a body first records a
 * JalvaTraEvent naming the callback and carrying its arguments, then passes the same arguments to
 * the wrapped observer. Because Recorder exports each event the moment it is recorded, the file
 * lists the notifications in the order the callbacks arrived, each written before the observer
 * could act on it.
 */
package calvarel;

import java.util.List;
import java.util.Map;

import calvarel.events.JalvaTraEvent;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

/**
 * Records all event notifications to RiskNav as RiskNav simply does not know anything more.
 */
public class RecRiskPositionObsDelegator implements RiskPositionObserverITF {
	/**
	 * RiskNav's own observer, obtained by RecRiskNavDelegator and not null-checked, so a null
	 * source fails on the first callback, after its event has already been written.
	 */
	private final RiskPositionObserverITF source;
	
	public RecRiskPositionObsDelegator(RiskPositionObserverITF source) {
		this.source=source;
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#endRefreshSession()
	 */
	public void endRefreshSession() {
		// The cast passes a null Object[] as the arguments rather than an array holding one null,
		// so the event carries only its type.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.endRefreshSession,(Object[])null));
		source.endRefreshSession();
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onContractParameterExtendedAttributesChanged(java.util.List, jalvatra.api.EADSeqSet)
	 */
	public void onContractParameterExtendedAttributesChanged(List listconparameterEAD, EADSeqSet attribs) {
		// Recorded first, so a failure in RiskNav's handler still leaves the notification in the
		// file.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onContractParameterExtendedAttributesChanged,listconparameterEAD,attribs));
		source.onContractParameterExtendedAttributesChanged(listconparameterEAD, attribs);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onContractRiskChanged(java.util.Map)
	 */
	public void onContractRiskChanged(Map mapRisk) {
		// A null or empty map is recorded and forwarded exactly as received; nothing here filters
		// it.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onContractRiskChanged,mapRisk));
		source.onContractRiskChanged(mapRisk);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPortfolioExtendedAttributesChanged(jalvatra.api.RiskPortfolioITF, jalvatra.api.EADSeqSet)
	 */
	public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF riskportfolio, EADSeqSet attributeSeqSet) {
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPortfolioExtendedAttributesChanged,riskportfolio,attributeSeqSet));
		source.onPortfolioExtendedAttributesChanged(riskportfolio, attributeSeqSet);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPortfolioRenamed(java.lang.String, java.lang.String)
	 */
	public void onPortfolioRenamed(String newPfName, String prevPfName) {
		// The names are recorded in call order, which tells the two apart.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPortfolioRenamed, newPfName,prevPfName));
		source.onPortfolioRenamed(newPfName, prevPfName);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPositionExtendedAttributesChanged(java.util.List, jalvatra.api.EADSeqSet)
	 */
	public void onPositionExtendedAttributesChanged(List riskPositions, EADSeqSet extAttrDescSet) {
		// Raw List as in the observer interface; its elements are passed on unchecked.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPositionExtendedAttributesChanged,riskPositions,extAttrDescSet));
		source.onPositionExtendedAttributesChanged(riskPositions, extAttrDescSet);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPositionSizesChanged(java.util.List)
	 */
	public void onPositionSizesChanged(List riskPositions) {
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPositionSizesChanged,riskPositions));
		source.onPositionSizesChanged(riskPositions);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolveFailed(java.util.Map, java.lang.String)
	 */
	public void onPositionsResolveFailed(Map mapReasonByConId, String context) {
		// The per-contract reasons and the context string go into one event, so they stay together
		// in a single recorded entry.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPositionsResolveFailed,mapReasonByConId,context));
		source.onPositionsResolveFailed(mapReasonByConId, context);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolved(java.util.List)
	 */
	public void onPositionsResolved(List listRiskPosition) {
		// Logged under its own event type, distinct from onPositionsResolving, so the file shows
		// the start and the outcome of a resolution as separate entries.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPositionsResolved,listRiskPosition));
		source.onPositionsResolved(listRiskPosition);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPositionsResolving(java.util.Map, java.lang.String)
	 */
	public void onPositionsResolving(Map mapLabelByConId, String context) {
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.onPositionsResolving,mapLabelByConId,context));
		source.onPositionsResolving(mapLabelByConId, context);
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#startRefreshSession()
	 */
	public void startRefreshSession() {
		// Uses the same null argument array as endRefreshSession, so both session markers record
		// only their type.
		Recorder.getInstance().recordEvent(new JalvaTraEvent(JalvaTraEvent.EventType.startRefreshSession,(Object[])null));
		source.startRefreshSession();
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPortfolioResumed(java.util.List)
	 */
	public void onPortfolioResumed(List<String> paramList) {
	}

	/**
	 * @see jalvatra.api.RiskPositionObserverITF#onPortfolioSuspended(java.util.List)
	 */
	public void onPortfolioSuspended(List<RiskPortfolioITF> paramList) {
	}
}
