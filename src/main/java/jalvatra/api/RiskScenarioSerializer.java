/*
 * Turns a risk scenario into a token string and back: the RS tag, the scenario id, the scenario
 * type's name, then a count of extended attributes followed by descriptor/value pairs. Import
 * reads the tokens by fixed index, resolves the type by name through ScenarioType, and rebuilds
 * the attributes into a RiskScenarioImpl.
 */
package jalvatra.api;

import java.util.ArrayList;
import java.util.Map;

import calvarel.events.SerializerTool;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskScenarioSerializer {

	//-- pubs

	public static String exportRiskScenario(RiskScenarioITF scenario){
		if(scenario==null){
			return "NULL";
		}
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add("RS");
		
		//--- Scenario id
		buffer.add(scenario.getScenarioId()+"");
		
		//-- Type
		buffer.add(scenario.getScenarioType().getScenarioTypeName());
	
		//--- EAD
		Map<ExtendedAttributeDescriptor, Object> map = scenario.getExtendedAttributes();
		// Import reads this count at tmp[3] and the pairs from tmp[4]; with two attributes they
		// sit at tmp[4]/tmp[5] and tmp[6]/tmp[7].
		buffer.add(map.size()+"");
		for (Map.Entry<ExtendedAttributeDescriptor, Object> entry : map.entrySet()) {
			ExtendedAttributeDescriptor ead = entry.getKey();
			Object value = entry.getValue();
			buffer.add(EADSerializer.exportEAD(ead));
			buffer.add(EADSerializer.exportExtendedAttribute(ead, value));
		}
		return SerializerTool.append(buffer);
	}
	
	public static RiskScenarioITF importRiskScenario(String serialized){
		// NULL is the token written for a null scenario, so it reads back as null.
		if(serialized== null|| "NULL".equals(serialized)){
			return null;
		}else if(serialized.startsWith("RS")){
			String tmp[] = SerializerTool.explode(serialized);
			int id = Integer.parseInt(tmp[1]);
			// The type is written by name only, so the round trip depends on getTypeForName
			// recognising each name that getScenarioTypeName returns.
			ScenarioType type = ScenarioType.getTypeForName(tmp[2]);
			
			//--- EAD
			int size = Integer.parseInt(tmp[3]);
			ExtendedAttributeDescriptor eads[] = new ExtendedAttributeDescriptor[size];
			Object[] values = new Object[size];
			for(int i=0, k=4; i<size; i++,k+=2){
				eads[i] = EADSerializer.importEAD(tmp[k]);
				values[i] = EADSerializer.importExtendedAttribute(eads[i], tmp[k+1]);
			}
			return new RiskScenarioImpl(id, type, eads, values);
			
		}else{
			// Any string that does not start with the RS tag is rejected, and the whole record is
			// put in the message.
			throw new IllegalArgumentException("Corrupted Session Record, expected RiskScenario\n "+ serialized+"\n");
		}
	}
	
	//-- RiskScenarioImpl 
	public static class RiskScenarioImpl extends ExtAttrSeqMapImplBase implements RiskScenarioITF {

		private final int id_;
		private final ScenarioType type_;
		
		/**
		 * Attributes must be at least as long as eads; values are set in descriptor order before
		 * id and type are stored.
		 */
		public RiskScenarioImpl(int id, ScenarioType type, ExtendedAttributeDescriptor[] eads, Object[] attributes) {
			super(new EADSeqSet(eads));
            int m = eads.length;
            for(int i=0; i<m; i++){setExtAttrByEAD(eads[i], attributes[i]);}
            id_ = id;
            type_ = type;
		}

		@Override
		public int getScenarioId() {return id_;}

		@Override
		public ScenarioType getScenarioType() {return type_;}
		
	}
}
