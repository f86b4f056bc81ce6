/*
 * Holds shared constants for risk positions: the position status values, the clearing brokerage
 * labels, and the extended attribute descriptors, each paired with the value class it carries. It
 * also holds the default descriptor set for a position.
 */
package jalvatra.api;

import java.math.BigDecimal;

public class RiskPositionDescriptors {    
    // Position Status
	public static final Object POSITION_OPENED = "OPENED";
	/**
	 * These status values are stored under POSITION_STATUS, whose declared type is String.
	 */
	public static final Object POSITION_CLOSED = "CLOSED";
	
	// Clearing Brokerage
	// By default a position is attached to the IB clearing intitution     
    public static final String DEFAULT_CLEARING_BROKERAGE = "IB";
    public static final String AWAY_CLEARING_BROKERAGE = "away";
    public static final String PENDING_CLEARING_BROKERAGE = "in transit";
    
	
	//-- position pnl
    public static final ExtendedAttributeDescriptor PNL = new ExtendedAttributeDescriptor("PNL", BigDecimal.class);
    /**
     * Each descriptor names an attribute and the class of its value; for example, PNL uses
     * BigDecimal while the conversion rate uses FormattedDouble.
     */
    public static final ExtendedAttributeDescriptor POSITION_STATUS = new ExtendedAttributeDescriptor("POSITION_STATUS", String.class);
    public static final ExtendedAttributeDescriptor CURRENCY_CONVERSION_RATE = new ExtendedAttributeDescriptor("CURRENCY_CONVERSION_RATE", FormattedDouble.class);
    public static final ExtendedAttributeDescriptor CLEARING_BROKERAGE = new ExtendedAttributeDescriptor("CLEARING_BROKERAGE", String.class);
    public static final ExtendedAttributeDescriptor TRADER = new ExtendedAttributeDescriptor("TRADER", String.class);
    
    //-- Defaul Postion EAD
    public static final ExtendedAttributeDescriptor DEFAULT_RISK_POSITION_EAD[] = new ExtendedAttributeDescriptor[]{
    	POSITION_STATUS, PNL, CURRENCY_CONVERSION_RATE, CLEARING_BROKERAGE, TRADER
    };
    
}
