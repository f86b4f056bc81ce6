package jalvatra.api;

/**
 * Risk measures computed under several risk scenarios, looked up by scenario id.
 */
public interface ScenarioRiskMeasureITF {

	public int[] getAllScenarioIDs();

	public RiskMeasureITF getRiskMetrics(int scenarioID);

	public RiskScenarioITF getRiskScenario(int scenarioID);
}
