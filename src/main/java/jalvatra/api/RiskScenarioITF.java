package jalvatra.api;

/**
 * A risk scenario of the risk server; its values are extended attributes, see
 * RiskScenarioDescriptors.
 */
public interface RiskScenarioITF extends AttributeExtendableITF {

	public int getScenarioId();

	public ScenarioType getScenarioType();
}
