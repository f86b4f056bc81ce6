package jalvatra.api;

import java.util.ArrayList;
import java.util.Map;

import calvarel.events.SerializerTool;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * RiskMeasureSerializer provides the export/import method for RiskMeasureITF.
 */
public class RiskMeasureSerializer {
  

	/**
	 * Layout: "RM", the number, the formatted text, the attribute count n, then n pairs of
	 * serialized descriptor and serialized value. One attribute gives six parts.
	 */
	public static String exportRiskMeasure( RiskMeasureITF riskMeasure) {

		ArrayList<String> buffer = new ArrayList<String>();
		
		// Add identifier
		buffer.add( "RM");
		
		// Add value. Keep in mind that we have to add two items:
		// the double value and its formatted String
		FormattedDouble formattedDouble = riskMeasure.getValue();
		
		// Tag double value and formatted value
		buffer.add( formattedDouble.getValue() + "");
		buffer.add( formattedDouble.getFormattedValue());
		
		// Now add number of included extended attributes of risk measure.
		// We also have to serialize counterpart descriptor EADs.
		
		Map<ExtendedAttributeDescriptor, Object> map = riskMeasure.getExtendedAttributes();
		
		// Add size of map
		buffer.add( map.size() + "");
		
		// Iterate over available EAs and write them to buffer
		for (Map.Entry<ExtendedAttributeDescriptor, Object> entry : map.entrySet()) {
			ExtendedAttributeDescriptor ead = entry.getKey();
			Object value = entry.getValue();
			
			// First we provide the serialized ead and then the
			// serialized value
			buffer.add( EADSerializer.exportEAD( ead));
			// exportEAD returns null for a descriptor outside its listed classes.
			// exportExtendedAttribute throws for unsupported types, which aborts the whole export.
			buffer.add( EADSerializer.exportExtendedAttribute( ead, value));
		}
		
		// Serialize buffer
        return SerializerTool.append( buffer);
    }
    
    /**
     * Reads parts by fixed position; the "RM" tag in part 0 is not checked.
     */
    public static RiskMeasureITF importRiskMeasure( String serializedValue)
    {
        String[] tmp = SerializerTool.explode( serializedValue);
        
        // Start with getting value, stored as double value and formatted String
		Double d = Double.parseDouble( tmp[1]);
		String f = tmp[2];
		FormattedDouble fd = new FormattedDouble( d, f);
        
        // Recover size of included EAs
        int size = Integer.parseInt( tmp[3]);
        ExtendedAttributeDescriptor[] eads = new ExtendedAttributeDescriptor[size];
        Object[] values = new Object[size];
        
        // Iterate over (EAD, EA) pairs beginning with fifth array entry
        int i = 0;
        // i counts pairs while index walks the parts two at a time, so pair i sits at parts 4+2i
        // and 5+2i.
        for (int index = 4; i < size; index += 2) {
            eads[i] = EADSerializer.importEAD( tmp[index]);
			values[i] = EADSerializer.importExtendedAttribute( eads[i],
															   tmp[index + 1]);
			++i;
        }
        
        return new RiskMeasureImpl( fd, eads, values);
    }
    
    public static class RiskMeasureImpl extends ExtAttrSeqMapImplBase implements RiskMeasureITF {

        private final FormattedDouble value_;

        public RiskMeasureImpl( FormattedDouble value, ExtendedAttributeDescriptor[] eads, Object[] attributes) {
            super( new EADSeqSet( eads));
            value_ = value;
            
            int count = eads.length;
            for( int i = 0; i < count; ++ i)
            {
				// Values are matched to descriptors by array position. attributes must be at least
				// as long as eads.
				setExtAttrByEAD( eads[i], attributes[i]);
            }
        }

        public FormattedDouble getValue() {
            return value_;
        }
    }
}
