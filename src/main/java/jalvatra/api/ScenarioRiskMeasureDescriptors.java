/*
 * Extends the general risk measure descriptors with per-scenario price, interest rate and
 * volatility descriptors. It groups these with inherited measures into default descriptor sets for
 * underlyings, futures and options.
 */
package jalvatra.api;

/**
 * PRICE here uses FormattedDouble while RiskScenarioDescriptors.PRICE uses BigDecimal; they are
 * separate constants despite the shared name.
 */
public class ScenarioRiskMeasureDescriptors extends RiskMeasureDescriptors {

	//-- Price
	public static final ExtendedAttributeDescriptor PRICE = new ExtendedAttributeDescriptor("PRICE", FormattedDouble.class);
	
	//-- rates
	public static final ExtendedAttributeDescriptor INTEREST_RATE = new ExtendedAttributeDescriptor("INTEREST_RATE", Double.class);
	
	//-- Volatility
	public static final ExtendedAttributeDescriptor VOLATILITY = new ExtendedAttributeDescriptor("VOLATILITY", Double.class);

	/**
	 * Each set ends with the position PNL descriptor taken from RiskPositionDescriptors.
	 */
	public static final ExtendedAttributeDescriptor GLOBAL_ULTUND_EAD[] = new ExtendedAttributeDescriptor[] {
		PRICE, DELTA, EXPOSURE, RiskPositionDescriptors.PNL
	};
	
	public static final ExtendedAttributeDescriptor GLOBAL_FUT_EAD[] = new ExtendedAttributeDescriptor[] {
		PRICE, INTEREST_RATE, DELTA, THETA, RHO, FUGIT, EXPOSURE, RiskPositionDescriptors.PNL
	};
	
	/**
	 * The option set is the only one here that adds VOLATILITY, GAMMA and VEGA.
	 */
	public static final ExtendedAttributeDescriptor GLOBAL_OPT_EAD[] = new ExtendedAttributeDescriptor[] {
		PRICE, VOLATILITY, INTEREST_RATE, DELTA, GAMMA, VEGA, RHO, THETA, FUGIT, EXPOSURE, RiskPositionDescriptors.PNL
	};
	
	
	
	
}
