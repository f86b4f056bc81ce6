/*
 * Declares the risk measure attribute descriptors and the default sets of them for each product
 * kind. Each constant pairs a name with a value type. EADSerializer.exportEAD finds a descriptor
 * by reference among this class's declared fields and writes this class name with the field name.
 * importEAD then reads the same public static field back, so renaming a field changes the
 * serialized form.
 */
package jalvatra.api;

import com.ib.jolt.ref.time.Expiry;

/**
 * Risk measure descriptors. These attributes describe the 'RM' record type
 * and can be transported per &lt;RiskPosition, RiskMeasure&gt; association
 * via their getExtendedAttributes() methods.
 */
public class RiskMeasureDescriptors {
    
    /**
     * Listed in all four default arrays. Equality and hashing go by name only, so another
     * descriptor named EXPOSURE matches this one as a map key, though exportEAD, which compares by
     * reference, would not find it here.
     */
    public static final ExtendedAttributeDescriptor
    EXPOSURE = new ExtendedAttributeDescriptor( "EXPOSURE", 
                                                Double.class);
    /**
     * EADSerializer writes the values of Double-typed descriptors as the double's text and parses
     * them back with Double.parseDouble, so a value of 0.25 travels as "0.25".
     */
    public static final ExtendedAttributeDescriptor
    DELTA = new ExtendedAttributeDescriptor( "DELTA", 
                                             Double.class);
    public static final ExtendedAttributeDescriptor
    GAMMA = new ExtendedAttributeDescriptor( "GAMMA", 
                                             Double.class);
    /**
     * Used only by DEFAULT_OPT_EAD, as is IMPLIED_VOLATILITY.
     */
    public static final ExtendedAttributeDescriptor
    VEGA = new ExtendedAttributeDescriptor( "VEGA",
                                             Double.class);
    public static final ExtendedAttributeDescriptor
    THETA = new ExtendedAttributeDescriptor( "THETA", 
                                             Double.class);
    public static final ExtendedAttributeDescriptor
    RHO = new ExtendedAttributeDescriptor( "RHO", 
                                           Double.class);
    /**
     * Part of both the futures and the option arrays.
     */
    public static final ExtendedAttributeDescriptor
    FUGIT = new ExtendedAttributeDescriptor( "FUGIT", 
                                             Double.class);
    /**
     * Used only by the stock and equity index arrays, together with LEVERAGE_RETURN_FACTOR.
     */
    public static final ExtendedAttributeDescriptor
    HISTORICAL_VOLATILITY = new ExtendedAttributeDescriptor( "HISTORICAL_VOLATILITY", 
                                                             Double.class);
    public static final ExtendedAttributeDescriptor
    IMPLIED_VOLATILITY = new ExtendedAttributeDescriptor( "IMPLIED_VOLATILITY", 
                                                          Double.class);
    

    public static final ExtendedAttributeDescriptor
    LEVERAGE_RETURN_FACTOR = new ExtendedAttributeDescriptor( "LEVERAGE_RETURN_FACTOR", 
                                                      Double.class);
    
    // Reference date of the risk measure
    public static final ExtendedAttributeDescriptor
    BASE_DATE = new ExtendedAttributeDescriptor( "BASE_DATE",
                                                 Expiry.class);
    
    /**
     * Attributes combination that is included to stock financial products.
     */
    public static final ExtendedAttributeDescriptor[]
    DEFAULT_STK_EAD = new ExtendedAttributeDescriptor[]{
        EXPOSURE,
        DELTA,
        HISTORICAL_VOLATILITY,
        LEVERAGE_RETURN_FACTOR
    };

    /**
     * Attributes combination that is included to stock indices financial products.
     */
    public static final ExtendedAttributeDescriptor[]
    DEFAULT_EQUITY_IND_EAD = new ExtendedAttributeDescriptor[]{
        EXPOSURE,
        DELTA,
        HISTORICAL_VOLATILITY,
        LEVERAGE_RETURN_FACTOR
    };


    /**
     * Attributes combination that is included to futures financial products.
     */
    public static final ExtendedAttributeDescriptor[]
    DEFAULT_FUT_EAD = new ExtendedAttributeDescriptor[]{
        EXPOSURE,
        DELTA,
        GAMMA,
        THETA,
        RHO,
        FUGIT,
        BASE_DATE
    };

    /**
     * Attributes combination that is included to option financial products.
     */
    public static final ExtendedAttributeDescriptor[]
    DEFAULT_OPT_EAD = new ExtendedAttributeDescriptor[]{
        EXPOSURE,
        DELTA,
        GAMMA,
        VEGA,
        THETA,
        RHO,
        FUGIT,
        IMPLIED_VOLATILITY,
        BASE_DATE
    };
}
