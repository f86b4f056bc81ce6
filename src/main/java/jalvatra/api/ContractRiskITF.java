/*
 * Groups a contract's parameters with its risk measures, scenario id, price-scan handle, and the
 * risk records of its underlying and ultimate underlying.
 */
package jalvatra.api;

public interface ContractRiskITF {

	public ContractParameterITF getContractParameter();

	public RiskMeasureITF getRiskMeasure();

	public ScenarioRiskMeasureITF getScenarioRiskMeasure();

	public ContractRiskITF getUnderlyingRisk();

	public ContractRiskITF getGenericUltimateUnderlyingRisk();

	public String getScenarioID();

	public Object getPriceScanHandle();


}
