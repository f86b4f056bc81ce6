/*
 * Turns a risk position into one flat token string and back. Export writes the POS tag, then the
 * nested contract risk, position risk and scenario risk strings, then the size as a decimal
 * string, then the parent portfolio or NULL. It ends with the position's extended attributes as a
 * count followed by descriptor/value pairs. Import splits the string, parses each token by fixed
 * index through the matching serializer and builds a RiskPositionImpl. The one-argument methods
 * include the portfolio on export and parse it on import.
 */
package jalvatra.api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import calvarel.events.SerializerTool;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskPositionSerializer {
	
	//-- pubs
	
	public static String exportRiskPosition(RiskPositionITF pos){
		// Nesting stops at one level: the embedded portfolio exports its own positions with
		// includePf false.
		return exportRiskPosition(pos, true);
	}
	
	public static RiskPositionITF importRiskPosition(String serialized){
		// With no portfolio supplied, the portfolio token inside the record is parsed.
		return importRiskPosition(serialized, null);
	}
	
	
	
	public static String exportRiskPosition(RiskPositionITF pos, boolean includePf){
		if(pos== null){
			return "NULL";
		}
		ArrayList<String> buffer = new ArrayList<String>();

		//-- Add initial tag token;
		buffer.add("POS");
		
		//-- contract Risk
		buffer.add(ContractRiskSerializer.exportContractRisk(pos.getContractRisk()));
		
		//-- Position Risk
		buffer.add(RiskMeasureSerializer.exportRiskMeasure(pos.getPositionRisk()));
		
		//-- Position Scenario Risk
		buffer.add(ScenarioRiskMeasureSerializer.exportScenarioRiskMeasure(pos.getPositionScenarioRisk()));
		
		//-- Position Size
		buffer.add(pos.getPositionSize().toString());
		
		//-- Portfolio
		buffer.add((includePf)?RiskPortfolioSerializer.exportRiskPortfolio(pos.getParentPortfolio()):"NULL");
		
		//--- EAD
		Map<ExtendedAttributeDescriptor, Object> map = pos.getExtendedAttributes();
		// The count tells import how many descriptor/value pairs follow from index 7.
		buffer.add(map.size()+"");
		for (Map.Entry<ExtendedAttributeDescriptor, Object> entry : map.entrySet()) {
			ExtendedAttributeDescriptor ead = entry.getKey();
			Object value = entry.getValue();
			buffer.add(EADSerializer.exportEAD(ead));
			buffer.add(EADSerializer.exportExtendedAttribute(ead, value));
		}
		
		return SerializerTool.append(buffer);
	}
	
	public static RiskPositionITF importRiskPosition(String serialized, RiskPortfolioITF pf){
		// NULL is the token written for a null position, so it reads back as null.
		if(serialized== null || "NULL".equals(serialized)){
			return null;
		}else if(serialized.startsWith("POS")){
			// When pf is null, the portfolio in tmp[5] is parsed afresh; that portfolio builds its
			// own copies of its positions, so the position returned here is not one of the objects
			// in its map.
			String tmp[] = SerializerTool.explode(serialized);
			
			//-- RiskContract
			ContractRiskITF contractRisk = ContractRiskSerializer.importContractRisk(tmp[1]);
			
			//-- riskMeasure
			RiskMeasureITF positionRisk = RiskMeasureSerializer.importRiskMeasure(tmp[2]);
			
			//-- Scenario Position
			ScenarioRiskMeasureITF scenarioRisk = ScenarioRiskMeasureSerializer.importScenarioRiskMeasure(tmp[3]);
			
			//-- Position Size
			BigDecimal positionSize = new BigDecimal(tmp[4]);
 
			//--- Riskportfolio
			RiskPortfolioITF riskPortfolio = (pf!= null)?pf:RiskPortfolioSerializer.importRiskPortfolio(tmp[5]);
					
			//--- EAD
			int size = Integer.parseInt(tmp[6]);
			ExtendedAttributeDescriptor eads[] = new ExtendedAttributeDescriptor[size];
			Object[] values = new Object[size];
			// With size = 2 the pairs are tmp[7]/tmp[8] and tmp[9]/tmp[10]; each value is decoded
			// using the descriptor read just before it.
			for(int i=0, k=7; i<size; i++,k+=2){
				eads[i] = EADSerializer.importEAD(tmp[k]);
				values[i] = EADSerializer.importExtendedAttribute(eads[i], tmp[k+1]);
			}
			//-- allocate position
			return new RiskPositionImpl(contractRisk, riskPortfolio, positionRisk, scenarioRisk, positionSize, eads, values);
		}else{
			// Any string that does not start with the POS tag is rejected, and the whole record is
			// put in the message.
			throw new IllegalArgumentException("Corrupted Session Record, expected RiskPositon\n "+ serialized+"\n");
		}
		
	}
	
	//-- RiskPosition Implementation 
	public static class RiskPositionImpl extends ExtAttrSeqMapImplBase implements RiskPositionITF {

		/**
		 * Package-visible fields, assigned in the constructor.
		 */
		ContractRiskITF contractRisk_= null;
		RiskPortfolioITF riskPortfolio_= null;
		RiskMeasureITF positionRisk_= null;
		ScenarioRiskMeasureITF scenarioRisk_= null;
		BigDecimal positionSize_= null;
		
		public RiskPositionImpl(ContractRiskITF contractRisk, RiskPortfolioITF riskPortfolio, RiskMeasureITF positionRisk,
				ScenarioRiskMeasureITF scenarioRisk, BigDecimal positionSize, ExtendedAttributeDescriptor[] eads, Object[] attributes) {
			// The descriptor set is fixed from eads before values are set, and attributes must be
			// at least as long as eads.
			super(new EADSeqSet(eads));
            int m = eads.length;
            for(int i=0; i<m; i++){ setExtAttrByEAD(eads[i], attributes[i]);}
            contractRisk_= contractRisk;
            riskPortfolio_= riskPortfolio;
            positionRisk_= positionRisk;
            scenarioRisk_= scenarioRisk;
            positionSize_= positionSize;
		}

		@Override
		public ContractRiskITF getContractRisk() {return contractRisk_;}

		@Override
		public RiskPortfolioITF getParentPortfolio() {return riskPortfolio_;}

		@Override
		public RiskMeasureITF getPositionRisk() {return positionRisk_;}

		@Override
		public ScenarioRiskMeasureITF getPositionScenarioRisk() {return scenarioRisk_;}

		@Override
		public BigDecimal getPositionSize() {return positionSize_;}
	}
}
