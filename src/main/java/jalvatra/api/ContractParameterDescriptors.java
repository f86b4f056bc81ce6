/*
 * A shared catalogue of contract attribute descriptors, each pairing a name with the class of
 * value it holds. It also defines fixed marker values for option right and exercise style, and
 * default descriptor lists for each asset kind.
 */
package jalvatra.api;

import java.math.BigDecimal;
import java.util.Calendar;

public class ContractParameterDescriptors {


	/**
	 * Value type of the SETTLEMENT_METHOD attribute, describing how a contract settles.
	 */
	public static enum SettlementMethod {
		Delivery,
		Cash,
		Choice,
		Binary,
		Trunc,
		Undefined
	}

	/**
	 * CALL and PUT are Character values, matching the Character class declared for RIGHT. EUROPEAN
	 * and AMERICAN are strings, matching the String class declared for EX_STYLE.
	 */
	public static final Object CALL = new Character('C');
	public static final Object PUT = new Character('P');

	public static final Object EUROPEAN = "EUROPEAN";
	public static final Object AMERICAN = "AMERICAN";

	/**
	 * The class given to each descriptor names the type its attribute value takes. For example,
	 * STRIKE and MULTIPLIER take BigDecimal, LAST_TRADING_DATE takes Calendar, and IB_PHYS_DELIV
	 * takes Boolean.
	 */
	public static final ExtendedAttributeDescriptor IBUNDERLYING =
		new ExtendedAttributeDescriptor("IBUNDERLYING", String.class);

	public static final ExtendedAttributeDescriptor SETTLEMENT_CURRENCY =
		new ExtendedAttributeDescriptor("SETTLEMENT_CURRENCY", String.class);

	public static final ExtendedAttributeDescriptor FOREIGN_CURRENCY =
		new ExtendedAttributeDescriptor("FOREIGN_CURRENCY", String.class);

	public static final ExtendedAttributeDescriptor LISTING_EXCHANGE =
		new ExtendedAttributeDescriptor("LISTING_EXCHANGE", String.class);

	public static final ExtendedAttributeDescriptor INDUSTRY_GROUP =
		new ExtendedAttributeDescriptor("INDUSTRY_GROUP", IndustryGroup.class);

	public static final ExtendedAttributeDescriptor LAST_TRADING_DATE =
		new ExtendedAttributeDescriptor("LAST_TRADING_DATE", Calendar.class);

	public static final ExtendedAttributeDescriptor STRIKE =
		new ExtendedAttributeDescriptor("STRIKE", BigDecimal.class);

	public static final ExtendedAttributeDescriptor RIGHT =
		new ExtendedAttributeDescriptor("RIGHT", Character.class);

	public static final ExtendedAttributeDescriptor EX_STYLE =
		new ExtendedAttributeDescriptor("EX_STYLE", String.class);

	public static final ExtendedAttributeDescriptor MULTIPLIER =
		new ExtendedAttributeDescriptor("MULTIPLIER", BigDecimal.class);

	public static final ExtendedAttributeDescriptor SETTLEMENT_METHOD =
		new ExtendedAttributeDescriptor("SETTLEMENT_METHOD", SettlementMethod.class);

	public static final ExtendedAttributeDescriptor IB_PHYS_DELIV =
		new ExtendedAttributeDescriptor("IB_PHYS_DELIV", Boolean.class);


	/**
	 * Index and stock share the same four descriptors. The cash list swaps INDUSTRY_GROUP for
	 * FOREIGN_CURRENCY.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_INDEX_EAD = {
			IBUNDERLYING, LISTING_EXCHANGE, SETTLEMENT_CURRENCY, INDUSTRY_GROUP
    };

	public static final ExtendedAttributeDescriptor[] DEFAULT_STK_EAD = {
			IBUNDERLYING, LISTING_EXCHANGE, SETTLEMENT_CURRENCY, INDUSTRY_GROUP
	};


	public static final ExtendedAttributeDescriptor[] DEFAULT_CASH_EAD = {
			IBUNDERLYING, LISTING_EXCHANGE, SETTLEMENT_CURRENCY, FOREIGN_CURRENCY
	};

	/**
	 * The future list adds expiry, multiplier and settlement fields. The option list below adds
	 * STRIKE, RIGHT and EX_STYLE on top of these.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_FUT_EAD = {
			IBUNDERLYING, LAST_TRADING_DATE, MULTIPLIER, SETTLEMENT_CURRENCY, SETTLEMENT_METHOD, IB_PHYS_DELIV
	};

	/**
	 * No list repeats a descriptor. This matters wherever a list is handed to EADSeqSet, whose
	 * constructor rejects duplicates with IllegalArgumentException.
	 */
	public static final ExtendedAttributeDescriptor[] DEFAULT_OPT_EAD = {
			IBUNDERLYING, LAST_TRADING_DATE, STRIKE, RIGHT, EX_STYLE, MULTIPLIER, SETTLEMENT_CURRENCY, SETTLEMENT_METHOD, IB_PHYS_DELIV
	};

}
