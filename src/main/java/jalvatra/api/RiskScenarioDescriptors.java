/*
 * Defines the extended attribute descriptors a risk scenario carries: price, volatility and
 * interest rate, each paired with a unit descriptor. It also defines the default descriptor set
 * that lists all six.
 */
package jalvatra.api;

import java.math.BigDecimal;

public class RiskScenarioDescriptors {

	//-- Pub Type Uints
	public static final Object ABSOLUTE = new Character('A');
	/**
	 * ABSOLUTE and PERCENT are Character values, matching the Character type of the three unit
	 * descriptors below.
	 */
	public static final Object PERCENT = new Character('P');
	
	//-- Price
	public static final ExtendedAttributeDescriptor PRICE = new ExtendedAttributeDescriptor("PRICE", BigDecimal.class);
	public static final ExtendedAttributeDescriptor PRICE_UNIT = new ExtendedAttributeDescriptor("PRICE_UNIT", Character.class);

	//-- Volatility
	public static final ExtendedAttributeDescriptor VOLATILITY = new ExtendedAttributeDescriptor("VOLATILITY", BigDecimal.class);
	public static final ExtendedAttributeDescriptor VOLATILITY_UNIT = new ExtendedAttributeDescriptor("VOLATILITY_UNIT", Character.class);
	
	//-- Interest Rates
	public static final ExtendedAttributeDescriptor INTEREST_RATE = new ExtendedAttributeDescriptor("INTEREST_RATE", BigDecimal.class);
	/**
	 * The default set below keeps each value descriptor next to its unit descriptor.
	 */
	public static final ExtendedAttributeDescriptor INTEREST_RATE_UNIT = new ExtendedAttributeDescriptor("INTEREST_RATE_UNIT", Character.class);

	//-- Defaut Scenario EAD Description
	public static final ExtendedAttributeDescriptor DEFAULT_SCENARIO_EAD[] = {
		PRICE,
		PRICE_UNIT,
		VOLATILITY,
		VOLATILITY_UNIT,
		INTEREST_RATE,
		INTEREST_RATE_UNIT
	};
}
