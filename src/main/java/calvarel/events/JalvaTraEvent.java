/*
 * Wraps one risk-position observer callback as a replayable event: an EventType plus the
 * callback's arguments in positional order. performEvent hands those arguments to the observer
 * held by the directory's RiskNav adapter, and exportEvent and importEvent convert an event to one
 * SerializerTool record and back. Indices come from a class-wide counter at construction, so
 * replaying a recorded session needs the counter reset first and records imported in recorded
 * order.
 */
package calvarel.events;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import calvarel.Directory;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

public class JalvaTraEvent extends Event {
	
	/**
	 * Written as the first field of every record and returned by getEventType, so an event with
	 * index 7 has id RFE7.
	 */
	public static final String ID = "RFE";
	
	public enum EventType {
		startRefreshSession,
		endRefreshSession,
		onPositionsResolving,
		onPositionsResolveFailed,
		onPositionsResolved,
		onPositionSizesChanged,
		onPositionExtendedAttributesChanged,
		onContractRiskChanged,
		onContractParameterExtendedAttributesChanged,		
		onPortfolioRenamed,
		onPortfolioExtendedAttributesChanged
	}
	
	/**
	 * Each constructor call, including the one inside importEvent, takes the current value and
	 * advances it; reset sets it back to zero.
	 */
	private static int theInstanceCounter = 0;
	
	protected static void reset() {
		theInstanceCounter = 0;
	}
	
	/**
	 * Id of the event most recently given to performEvent, on any pass; accessed only through the
	 * synchronized accessors.
	 */
	private static String theLastEventId = null;
	
	public static synchronized String getTheLastEventId() {
		return theLastEventId;
	}
	
	public static synchronized void setTheLastEventId(String event) {
		theLastEventId = event;
	}

	
	
	private int index_ = 0;
	private EventType type_ = null;
	private Object[] args_ = null;

	
	
	/**
	 * The varargs array is kept as given and must follow the observer method's parameter order,
	 * because performEvent and exportEvent read it by position with unchecked casts.
	 */
	public JalvaTraEvent(EventType type, Object ... args) {
		type_ = type;
		index_ = theInstanceCounter++;
		args_ = args;
	}
	
	
	
	@Override
	public void performEvent(int pass) {
		// Set before the pass check, so it advances on every pass while the observer is called
		// only on pass 1.
		setTheLastEventId(getId());
		if (pass == 1) {
			performEvent(Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver());	
		}
	}
	
	private void performEvent(RiskPositionObserverITF obs) {
		switch (type_) {
		case startRefreshSession:
			obs.startRefreshSession();
			break;
		case endRefreshSession:
			obs.endRefreshSession();
			break;
		case onPositionsResolving:
			obs.onPositionsResolving((Map<ContractID, String>) args_[0], (String) args_[1]);
			break;
		case onPositionsResolveFailed:
			obs.onPositionsResolveFailed((Map<ContractID, String>) args_[0], (String) args_[1]);
			break;
		case onPositionsResolved:
			obs.onPositionsResolved((List<RiskPositionITF>) args_[0]);
			break;
		case onPositionSizesChanged:
			obs.onPositionSizesChanged((List<RiskPositionITF>) args_[0]);
			break;
		case onPositionExtendedAttributesChanged:
			obs.onPositionExtendedAttributesChanged((List<RiskPositionITF>) args_[0], (EADSeqSet) args_[1]);
			break;
		case onContractRiskChanged:
			obs.onContractRiskChanged((Map<ContractID, ContractRiskITF>) args_[0]);
			break;
		case onContractParameterExtendedAttributesChanged:
			obs.onContractParameterExtendedAttributesChanged((List<ContractParameterITF>) args_[0], (EADSeqSet) args_[1]);
			break;			
		case onPortfolioRenamed:
			obs.onPortfolioRenamed((String) args_[0], (String) args_[1]);
			break;
		case onPortfolioExtendedAttributesChanged:
			obs.onPortfolioExtendedAttributesChanged((RiskPortfolioITF) args_[0], (EADSeqSet) args_[1]);
			break;
		}	
	}
	
	@Override
	public String exportEvent() {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(ID);
		buffer.add(index_ + "");
		buffer.add(type_ + "");
		// A call with no arguments gives a length-0 array and an imported argument-less event
		// holds null; both write a count of 0.
		buffer.add(((args_ != null) ? args_.length : 0) + "");
		// Each type's fields must stay in step with the switch in importEvent, which reads them
		// from position 4 on; nested maps and lists fit in one field because append escapes their
		// delimiters.
		switch (type_) {
		case onPositionsResolving:
		case onPositionsResolveFailed:
			buffer.add(SerializerTool.exportLabelByConIdMap((Map<ContractID, String>) args_[0]));
			buffer.add((String) args_[1]);
			break;
		case onPositionsResolved:
		case onPositionSizesChanged:
			buffer.add(SerializerTool.exportRiskPositionList((List<RiskPositionITF>) args_[0]));
			break;
		case onPositionExtendedAttributesChanged:
			buffer.add(SerializerTool.exportRiskPositionList((List<RiskPositionITF>) args_[0]));
			buffer.add(SerializerTool.exportEADSeqSet((EADSeqSet) args_[1]));
			break;
		case onContractRiskChanged:
			buffer.add(SerializerTool.exportContractRiskByConIdMap((Map<ContractID, ContractRiskITF>) args_[0]));
			break;
		case onContractParameterExtendedAttributesChanged:
			buffer.add(SerializerTool.exportContractParameterList((List<ContractParameterITF>) args_[0]));
			buffer.add(SerializerTool.exportEADSeqSet((EADSeqSet) args_[1]));
			break;
		case onPortfolioRenamed:
			buffer.add((String) args_[0]);
			buffer.add((String) args_[1]);
			break;
		case onPortfolioExtendedAttributesChanged:
			buffer.add(SerializerTool.exportRiskPortfolio((RiskPortfolioITF) args_[0]));
			buffer.add(SerializerTool.exportEADSeqSet((EADSeqSet) args_[1]));
			break;			
		}
		return SerializerTool.append(buffer);		
	}	
	
	/**
	 * The first four fields are tag, index, type name and argument count; a count of 0 leaves args
	 * null, so a rebuilt argument-less event holds null, not an empty array.
	 */
	public static JalvaTraEvent importEvent(String serialized) {
		String[] tmp = SerializerTool.explode(serialized);
		int index = Integer.parseInt(tmp[1]);
		EventType type = EventType.valueOf(tmp[2]);
		int argNo = Integer.parseInt(tmp[3]);
		Object[] args = null;
		if (argNo > 0) args = new Object[argNo];
		switch (type) {
		case onPositionsResolving:
		case onPositionsResolveFailed:
			args[0] = SerializerTool.importLabelByConIdMap(tmp[4]);
			args[1] = tmp[5];
			break;
		case onPositionsResolved:
		case onPositionSizesChanged:
			args[0] = SerializerTool.importRiskPositionList(tmp[4]);
			break;
		case onPositionExtendedAttributesChanged:
			args[0] = SerializerTool.importRiskPositionList(tmp[4]);
			args[1] = SerializerTool.importEADSeqSet(tmp[5]);
			break;
		case onContractRiskChanged:
			args[0] = SerializerTool.importContractRiskByConIdMap(tmp[4]);
			break;
		case onContractParameterExtendedAttributesChanged:
			args[0] = SerializerTool.importContractParameterList(tmp[4]);
			args[1] = SerializerTool.importEADSeqSet(tmp[5]);
			break;
		case onPortfolioRenamed:
			args[0] = tmp[4];
			args[1] = tmp[5];
			break;
		case onPortfolioExtendedAttributesChanged:
			args[0] = SerializerTool.importRiskPortfolio(tmp[4]);
			args[1] = SerializerTool.importEADSeqSet(tmp[5]);
			break;
		}
		// The constructor consumes the next counter value, so the check throws
		// IllegalStateException unless the counter was reset with Event.resetEvents before the
		// first import and each earlier record was imported in order; after a reset, importing
		// record 0 and then record 2 throws.
		JalvaTraEvent event = new JalvaTraEvent(type, args);
		if (event.index_ != index) {
			throw new IllegalStateException("Corrupted RiskNav session record!");
		}
		return event;
	}
	
	
	@Override
	public int getIndex() {
		return index_;
	}
	
	public EventType getType() {
		return type_;
	}
	
	public Object[] getArgs() {
		return args_;
	}
	
	@Override
	public String toString() {
		return "[" + ID + "]" + getIndex() + "|" + getType() + "|" + 
				((args_ != null) ? Arrays.asList(getArgs()) : "null");
	}



	@Override
	public String getEventType() {
		return ID;
	}
}
