package calvarel.events;

/**
 * Generic event abstraction.
 */
public abstract class Event {

	/**
	 * Returns the event's index. Index is assigned to event at the time the event's created and
	 * may be used later to export/import events inside event container (at least for serialization).
	 * @return Event's index. Created event's index might be equal to the last created event's index plus one.
	 */
	public abstract int getIndex();
	
	/**
	 * Returns the event's type. Type helps to distinguish events between each other.
	 * Event's type mapping must be unique inside one event container.
	 * @return Even's type.
	 */
	public abstract String getEventType();
	
	/**
	 * Returns event's unique id. Id mapping must be unique inside one event container.
	 * @return Event's unique id.
	 */
	public String getId() {
		// Combines the kind prefix with the per-kind index, e.g. "RFE" and 5 give "RFE5". Indexes
		// are counted separately for each kind, so the prefix keeps ids of different kinds apart.
		return getEventType() + getIndex();
	}
	
	/**
	 * Perform the event.
	 * @param pass Stage of event execution.
	 */
	public abstract void performEvent(int pass);
	
	/**
	 * Exports the event as a serialized string. 
	 * @return Serialized event presentation. 
	 */
	public abstract String exportEvent();
	
	/**
	 * Resets the instance counters of all event kinds.
	 */
	public static void resetEvents() {
		System.err.println("RESET EVENT COUNTER");
		// Imports check each event's index against these counters, so reset them before replaying
		// a recorded session.
		RiskNavEvent.reset();
		JalvaTraEvent.reset();
	}
}
