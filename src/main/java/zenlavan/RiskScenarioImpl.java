package zenlavan;

import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskScenarioDescriptors;
import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioType;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * RiskScenarioImpl is implementation of RiskScenarioITF.
 */
public class RiskScenarioImpl extends ExtAttrSeqMapImplBase implements RiskScenarioITF {
	/** unique identification number of this scenario */
	private final int scenarioId;
	/** scenario's type */
	private final ScenarioType type;
	
	/**
	 * Constructor of RiskScenarioImpl
	 * @param id - scenario's id
	 * @param type - scenario's type
	 */
	public RiskScenarioImpl(int id, ScenarioType type) {
		// Every scenario starts from the default descriptor set, and toString pairs attribute i
		// with descriptor i, so the two must stay index-aligned.
		super(new EADSeqSet(RiskScenarioDescriptors.DEFAULT_SCENARIO_EAD));
		this.scenarioId=id;
		this.type = type;
	}

	public int getScenarioId() {
		return scenarioId;
	}
	
	public ScenarioType getScenarioType() {
		return type;
	}
	
	@Override
	public String toString() {
		// For id 7 with descriptors a and b this gives
		// "zenlavan.RiskScenarioImpl[7/<type>;a=1;b=2;]", with a ';' after every pair.
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getClass().getName());
		buffer.append("[");
		buffer.append(scenarioId);
		buffer.append("/");
		buffer.append(type);
		buffer.append(";");
		
		EADSeqSet eads = getEADSeqSet();
		int m = getNumEAD();
		for(int i=0; i < m; i++) {
			buffer.append(eads.getEADByIndex(i).getName());
			buffer.append("=");
			buffer.append(getExtendedAttributeByIndex(i));
			buffer.append(";");
		}		
		buffer.append("]");
		
		return buffer.toString();
	}
}
