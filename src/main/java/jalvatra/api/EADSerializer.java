package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import calvarel.events.SerializerTool;

/**
 * EADSerializer provides the export/import method for extended attribute
 * descriptors and ExtendedAttributes.
 */
public class EADSerializer{
	
    /**
     * Descriptor classes searched by exportEAD, in this order. A descriptor held only in a class
     * not listed here cannot be exported.
     */
    private static String[] DESCRIPTORS = new String[]{
        	"jalvatra.api.ContractParameterDescriptors",
        	"jalvatra.api.RiskMeasureDescriptors",
        	"jalvatra.api.RiskPortfolioDescriptors",
        	"jalvatra.api.RiskPositionDescriptors",
        	"jalvatra.api.RiskScenarioDescriptors",
        	"jalvatra.api.ScenarioRiskMeasureDescriptors"
            };

    /**
     * Writes a descriptor as the tag "EAD", the holding class name and the static field name, so
     * importEAD can fetch the same constant back by reflection. The constant is found by
     * reference, so descriptors of the same name in two classes each keep their own. Returns null
     * when no listed class holds this descriptor.
     */
    public static String exportEAD( ExtendedAttributeDescriptor ead) {

		// Try to locate the according EAD in the available descriptor classes
		// and serialize it as class name and field name
		
		// Iterate over descriptor classes
        for (String className : DESCRIPTORS) {
			try {
				Class<?> descriptors = Class.forName(className);
                Field[] fields = descriptors.getDeclaredFields();
                
                // Iterate over descriptor attributes
                for (Field field:fields){
                    try{
                        // only dig those values which represent ExtendedAttribute
						Object value = field.get(null);
						if(value instanceof ExtendedAttributeDescriptor &&
							value != null &&
							value == ead){
							return SerializerTool.append("EAD", className, field.getName());
                        }
                    }
                    catch(Exception e){
                        // do nothing if a descriptor cannot be accessed
                    }
                }            
				
			} catch (ClassNotFoundException e) {
				// A missing descriptor class is logged, and the search goes on with the next
				// class.
				e.printStackTrace();
			}
		}
        return null;
    }
    
    /**
     * Reverses exportEAD. Part 1 is the class name and part 2 the field name. Input that is null
     * or lacks the "EAD" prefix yields null, and any reflection failure is logged and also yields
     * null.
     */
    public static ExtendedAttributeDescriptor importEAD( String serialized) 
    {
        if( serialized != null && serialized.startsWith("EAD"))
        {
			// Try to retrieve the EAD from the available descriptors
			String[] tmp = SerializerTool.explode( serialized);
			try {     
				Class<?> descriptors = Class.forName(tmp[1]);
				
                // getField finds public fields only, including inherited ones.
                Field field = descriptors.getField(tmp[2]);
                return (ExtendedAttributeDescriptor) field.get(null);
            } catch (ClassNotFoundException e) {
				e.printStackTrace();
                return null;
            } catch (SecurityException e) {
                e.printStackTrace();
                return null;
            } catch (NoSuchFieldException e) {
				e.printStackTrace();
                return null;
            } catch (IllegalArgumentException e) {
				e.printStackTrace();
                return null;
            } catch (IllegalAccessException e) {
				e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Serialize an extended attribute.
     * Use EADSerializer.exportEAD() to serialize the descriptor itself.
     * 
     * @param ead descriptor of the passed value
     * @param value extended attribute value
     * @return a serialized String of the passed extended attribute.
     *         "NULL" if the value is null
     * @exception IllegalArgumentException if the value has none of the
     *            expected types
     */
    public static String exportExtendedAttribute(ExtendedAttributeDescriptor ead,
                                                 Object value)
    {
		// Each branch fills this list in a fixed order. SerializerTool.append joins it, and
		// importExtendedAttribute splits it with explode and reads the parts in that same order.
		ArrayList<String> buffer = new ArrayList<String>();
		// We need to write NULL in case we provide an empty EA
		if( value == null)
		{
        	// The literal "NULL" marks an absent value, and import maps it back to null. A String
        	// value equal to "NULL" therefore also imports as null.
        	buffer.add( "NULL");
        	return SerializerTool.append( buffer);
		}
        else if( ead.equals( RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR))
        {
			// This descriptor is matched before any type test because its value is a Map. Layout
			// is the entry count, then a conid and value per entry: two entries give five parts,
			// "2", c1, v1, c2, v2.
			Map<ContractID, Double> map = (Map<ContractID, Double>)value;
			buffer.add( map.size() + "");
			// Iterate over map and add each entry to buffer
			for( Map.Entry<ContractID, Double> entry: map.entrySet())
			{
				// Write (ContractID, Double) pairs
				int conid = entry.getKey().getConid();
				buffer.add( conid + "");
				buffer.add( entry.getValue() + "");
			}            
        }
        else if( value instanceof String)
            buffer.add( (String)value);
        else if( value instanceof Double)
            buffer.add( ((Double)value).doubleValue() + "");
        else if( value instanceof FormattedDouble)
        {
			// Import reads the number as part 0 and the text as part 1.
			FormattedDouble fd = (FormattedDouble)value;
			// Add both values in that order
    		buffer.add( fd.getValue().doubleValue() + "");
    		buffer.add( fd.getFormattedValue());
    	}
    	else if( value instanceof Character)
    		buffer.add( ((Character)value).charValue() + "");
    	else if( value instanceof BigDecimal)
    	{
    		// Written as its decimal text, and import rebuilds the same BigDecimal from that text.
    		BigDecimal bd = (BigDecimal)value;
    		buffer.add( bd.toString());
    	}
    	else if( value instanceof IndustryGroup)
    	{
    		// Import reads sector, group and subgroup as parts 0, 1 and 2.
    		IndustryGroup ig = (IndustryGroup)value;
    		// Write all three components in that order
    		buffer.add( ig.getSector());
    		buffer.add( ig.getGroup());
    		buffer.add( ig.getSubgroup());
    	}
    	else if( value instanceof Calendar)
        {
    		Calendar cal = (Calendar)value;
    		
    		// Only the instant in milliseconds is written, so the time zone is not carried.
    		buffer.add( cal.getTimeInMillis() + "");
        }
        else
        {
			// Value types without a branch above, such as Integer or Expiry, are rejected here.
			throw new IllegalArgumentException( "Unknown ExtendedAttribute: " + value + " of " + ead);
        }
        
        // Serialize buffer
        return SerializerTool.append( buffer);
    }
    
    /**
     * Import method to deserialize serialized extended attributes.
     * Use EADSerializer.importEAD() to deserialize the descriptor itself.
     * 
     * @param ead descriptor of the passed EA. Needed to locate the type of it
     * @param serializedValue serialized String produced by the counterpart
     *                        export method
     * @return connected value of passed ead, null if the serialized String is
     *         null, "NULL" or of an unknown type
     */
    public static Object importExtendedAttribute(ExtendedAttributeDescriptor ead, String serializedValue)
    {
		// Branches go by the descriptor's declared value type, not by the text. A type with no
		// branch returns null.
		Object value = null;
    	// We write "NULL" in case we provide an empty EA
		if( serializedValue == null || "NULL".equals( serializedValue))
    	{
        	// Nothing to do, we deal with a NULL entry
        	value = null;
    	}
        else if( ead.equals( RiskPortfolioDescriptors.SUB_PORTFOLIO_VAR))
        {
			// Recover map
			String[] tmp = SerializerTool.explode( serializedValue);
			HashMap<ContractID, Double> map = new HashMap<ContractID, Double>();
			// First value is map size, so we can recover each entry now
			int size = Integer.parseInt( tmp[0]);
			// Part 0 holds the entry count n, and pairs occupy parts 1 to 2n. For n = 2 the loop
			// reads parts 1–2 and 3–4 and stops at 5.
			int end = size * 2 + 1;
			for( int i = 1; i < end; i += 2)
			{
				ContractID conid = new ContractID( Integer.parseInt( tmp[i]));
				Double v = Double.parseDouble( tmp[i + 1]);
				
				map.put( conid, v);
			}     
			value = map;
        }
        else if( ead.getValueType().equals( String.class))
            value = serializedValue;
        else if( ead.getValueType().equals( Double.class))
        	value = Double.valueOf( Double.parseDouble( serializedValue));
        else if( ead.getValueType().equals( FormattedDouble.class))
        {
        	// Serialized String contains two parts we need to extract here
			String[] tmp = SerializerTool.explode( serializedValue);
			// Same part order as export: number first, display text second.
			Double d = Double.parseDouble( tmp[0]);
			String f = tmp[1];
			
			value = new FormattedDouble( d, f);
        }
        else if( ead.getValueType().equals( Character.class))
        	value = Character.valueOf( serializedValue.charAt( 0));
        else if( ead.getValueType().equals( BigDecimal.class))
		{
        	value = new BigDecimal( serializedValue);
		}
		else if( ead.getValueType().equals( IndustryGroup.class))
        {
        	// Serialized String contains three parts we need to extract here
        	String[] tmp = SerializerTool.explode( serializedValue);
        	String sector = tmp[0];
        	String group = tmp[1];
			String subgroup = tmp[2];
			
        	value = new IndustryGroup( sector, group, subgroup);
        }
        else if( ead.getValueType().equals( Calendar.class))
        {
        	// Serialized String contains the time in milliseconds
        	Long time = Long.parseLong( serializedValue);
        	
        	// Calendar.getInstance uses the default time zone and locale; only the instant comes
        	// from the text.
        	Calendar cal = Calendar.getInstance();
        	cal.setTimeInMillis( time);
        	value = cal;
        }
        return value;
    }
    
}
