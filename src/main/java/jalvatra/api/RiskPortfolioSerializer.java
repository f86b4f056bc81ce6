/*
 * Turns a risk portfolio into one flat token string and back. Export writes a fixed header (tag,
 * name, position count, account marker, account name and display name), then one nested token per
 * position, then the portfolio's extended attributes as a count followed by descriptor/value
 * pairs, and joins them with SerializerTool. Import splits the string, reads the header by fixed
 * index, rebuilds the account and attributes, and creates a RiskPortfolioImpl. Only after that
 * does it parse the positions, giving each the new portfolio as its parent and storing it in the
 * portfolio's position map by contract id.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calvarel.events.SerializerTool;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class RiskPortfolioSerializer {

	//-- Pub
	
	public static String exportRiskPortfolio(RiskPortfolioITF pf){
		
		if(pf== null){
			return "NULL";
		}
		ArrayList<String> buffer = new ArrayList<String>();
		
		//-- Add initial tag token;
		buffer.add("PF");
		
		//-- Add PtPF Name
		buffer.add(pf.getPortfolioName());
		
		//--- Add Size
		buffer.add(pf.getNumRiskPositions()+"");
		
		//-- Account
		AccountITF acc = pf.getParentAccount();
		// Account name and display name are written even when there is no account, so the header
		// always takes six tokens and the first position token sits at index 6.
		buffer.add((acc== null)?"NULLACC":"ACC");
		String accName = (acc!= null)?acc.account():"NULL";
		String accDsply = (acc!= null)?acc.displayName():"NULL";
		buffer.add(accName);
		buffer.add(accDsply);
        
		//-- Riskposition
		List<RiskPositionITF> riskPosList = pf.getAllRiskPositions();
		for(RiskPositionITF pos:riskPosList){
			// Passing false writes NULL in each position's portfolio slot; the portfolio already
			// holds the positions here, and including it would make each position export this
			// portfolio again.
			buffer.add(RiskPositionSerializer.exportRiskPosition(pos, false));
		}
		
        //--- EAD
		Map<ExtendedAttributeDescriptor, Object> map = pf.getExtendedAttributes();
		buffer.add(map.size()+"");
		for (Map.Entry<ExtendedAttributeDescriptor, Object> entry : map.entrySet()) {
			ExtendedAttributeDescriptor ead = entry.getKey();
			Object value = entry.getValue();
			buffer.add(EADSerializer.exportEAD(ead));
			buffer.add(EADSerializer.exportExtendedAttribute(ead, value));
		}
		
		return SerializerTool.append(buffer);
	}
	
	public static RiskPortfolioITF importRiskPortfolio(String serialized){
		if(serialized== null || "NULL".equals(serialized)){
			return null;
		}else if(serialized.startsWith("PF")){
			String tmp[] = SerializerTool.explode(serialized);
			
			//-- parse top
			String name = tmp[1];
			// This count tells import where the position tokens end and where the attribute count
			// lives.
			int numPos = Integer.parseInt(tmp[2]);
			
			//-- Account
			AccountITF acc = null;
			if("ACC".equals(tmp[3])){
				String accName = tmp[4];
				String accDsply= tmp[5];
				acc= new AccountITF() {
					@Override
					public String displayName() {return accDsply;}
					@Override
					public String account() {return accName;}
					@Override
					public boolean equals(Object anObject) {
						if(anObject== null){return false;}
						if(anObject== this){return true;}
						if(anObject instanceof AccountITF){
							// Two accounts count as equal when their account names match; display
							// names are ignored.
							return accName.equals(((AccountITF)anObject).account());
						}
						return false;
					}
				};
			}
			//--- Read Portfolio EAD        
			int size = Integer.parseInt(tmp[6+numPos]);
			ExtendedAttributeDescriptor eads[] = new ExtendedAttributeDescriptor[size];
			Object[] values = new Object[size];
			// With numPos = 2, the positions are tmp[6] and tmp[7], the attribute count is tmp[8]
			// and the pairs start at tmp[9], two tokens per attribute.
			for(int i=0, k=(7+numPos); i<size; i++,k+=2){
				eads[i] = EADSerializer.importEAD(tmp[k]);
				values[i] = EADSerializer.importExtendedAttribute(eads[i], tmp[k+1]);
			}
			//-- Create RPtPF
			RiskPortfolioImpl pf = new RiskPortfolioImpl(name, acc, eads, values);
						
			//-- Read Positions
			for(int i=6, m=numPos+6; i<m; i++){
				// Passing pf makes the position point at this portfolio instead of parsing its
				// NULL portfolio slot. A second position with the same contract id replaces the
				// first one in the map.
				RiskPositionITF pos = RiskPositionSerializer.importRiskPosition(tmp[i], pf);
				//-- Add to pt
				pf.posMap_.put(pos.getContractRisk().getContractParameter().getConid(), pos);
			}			
			return pf;
			
		}else{
			throw new IllegalArgumentException("Corrupted Session Record, expected RiskPortfolio\n "+ serialized+"\n");
		}
	}
	
	//-- RiskPortfolio Implemetation 
	public static class RiskPortfolioImpl extends ExtAttrSeqMapImplBase implements RiskPortfolioITF {

		private String name_ = null;
		private HashMap<ContractID, RiskPositionITF> posMap_= null;
		private AccountITF acc_ = null;		
		
		public RiskPortfolioImpl(String name, AccountITF acc, ExtendedAttributeDescriptor[] eads, Object[] attributes) {
			// The descriptor set is fixed from eads before any value is set, and attributes must
			// be at least as long as eads.
			super(new EADSeqSet(eads));
            int m = eads.length;
            for(int i=0; i<m; i++){ setExtAttrByEAD(eads[i], attributes[i]);}
			name_ = name;
			acc_ = acc;
			posMap_ = new HashMap<ContractID, RiskPositionITF>();
		}

		@Override
		public List<RiskPositionITF> getAllRiskPositions() {return new ArrayList<RiskPositionITF>(posMap_.values());}

		@Override
		public int getNumRiskPositions() {return posMap_.size();}

		@Override
		public AccountITF getParentAccount() {return acc_;}

		@Override
		public String getPortfolioName() {return name_;}

		@Override
		public RiskPositionITF getRiskPositionByConid(ContractID conId) {
			// Returns null when no position is stored under that contract id.
			return posMap_.get(conId);
		}
		
	}
	
}
