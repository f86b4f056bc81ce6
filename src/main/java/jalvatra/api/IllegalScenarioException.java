package jalvatra.api;

/**
 * Signals that a scenario has been provided as arguments that inhibit
 * the successful definition of a new scenario.
 * @see JalvaTraITF#subscribeOSA(String, CustomScenarioITF, java.util.Set)
 */
public class IllegalScenarioException extends IllegalArgumentException{
    private String scenarioId_ = null;

    /**
     * Keeps the offending scenario id apart from the message. Being an IllegalArgumentException,
     * it is unchecked.
     */
    public IllegalScenarioException( String scenarioId, String message) {
		super( message);
		scenarioId_ = scenarioId;
    }

    /**
     * Returns the id of the illegal scenario
     * @return id of problematic scenario
     */
    public String getScenarioId() {
		return scenarioId_;
    }
}
