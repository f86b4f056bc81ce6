/*
 * Turns a scenario risk measure into a token string and back. Export writes the SRM tag and the
 * scenario count, then for each scenario id a triple of id, nested risk measure and nested risk
 * scenario. Import walks those triples into two maps keyed by id. It returns an anonymous
 * ScenarioRiskMeasureITF that serves the parsed ids and looks values up in the maps.
 */
package jalvatra.api;

import java.util.ArrayList;
import java.util.HashMap;

import calvarel.events.SerializerTool;

public class ScenarioRiskMeasureSerializer {
	
	//--- Pubs
	
	public static String exportScenarioRiskMeasure(ScenarioRiskMeasureITF scenRiskMeasure){
		if(scenRiskMeasure== null){
			return "NULL";
		}else{
			ArrayList<String> buffer = new ArrayList<String>();
			buffer.add("SRM");
			int[] ids = scenRiskMeasure.getAllScenarioIDs();
			
			//--- Number of scenarios
			buffer.add(ids.length+"");
			
			for(int i=0, m=ids.length; i<m; i++){
				
				//--- Scenario id
				buffer.add(ids[i]+"");
				
				//--- Metrics;
				RiskMeasureITF riskMeasure = scenRiskMeasure.getRiskMetrics(ids[i]);
				RiskScenarioITF riskScenario = scenRiskMeasure.getRiskScenario(ids[i]);
				buffer.add(RiskMeasureSerializer.exportRiskMeasure(riskMeasure));
				buffer.add(RiskScenarioSerializer.exportRiskScenario(riskScenario));
				
			}
			return SerializerTool.append(buffer);
		}
	}
	
	public static ScenarioRiskMeasureITF importScenarioRiskMeasure(String serializedValue){
		if(serializedValue== null || "NULL".equals(serializedValue)){
			return null;
		}else if(serializedValue.startsWith("SRM")){
			String tmp[] = SerializerTool.explode(serializedValue);
			int size = Integer.parseInt(tmp[1]);
			final int ids[] = new int[size];
			final HashMap<Integer, RiskMeasureITF> rms = new HashMap<Integer, RiskMeasureITF>();
			final HashMap<Integer, RiskScenarioITF> scens = new HashMap<Integer, RiskScenarioITF>();
			int id;
			RiskMeasureITF rm;
			RiskScenarioITF rs;
			// Each scenario takes three tokens, so with two scenarios they sit at tmp[2..4] and
			// tmp[5..7]. A repeated id keeps both entries in ids, but the later values overwrite
			// the earlier ones in the maps.
			for(int i=0, k=2; i<size; i++, k+=3){
				id = Integer.parseInt(tmp[k]);
				ids[i] = id;
				rm = RiskMeasureSerializer.importRiskMeasure(tmp[k+1]);
				rs = RiskScenarioSerializer.importRiskScenario(tmp[k+2]);
				rms.put(id, rm);
				scens.put(id, rs);
			}
			return new ScenarioRiskMeasureITF() {
				
				public int[] getAllScenarioIDs() {return ids;}
				
				// An id that was not in the record yields null.
				public RiskMeasureITF getRiskMetrics(int scenarioID) { return rms.get(scenarioID);}
				
				public RiskScenarioITF getRiskScenario(int scenarioID) { return scens.get(scenarioID);}
			};
			
		}else{
			throw new IllegalArgumentException("Corrupted Session Record, expected ScenarioRiskMeasure\n "+ serializedValue+"\n");
		}
		
	}
	
}
