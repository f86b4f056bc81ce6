/*
 * A typesafe enumeration of six asset kinds built on integer codes 1 to 6. Each code minus one
 * indexes the name table. getTypeForName maps a name back to its constant by position, so
 * ASSET_DESC and ALL_TYPES must list the kinds in the same order.
 */
package jalvatra.api;

public final class AssetType {

	private static final int STK_CODE = 1;
	private static final int IND_CODE = 2;
	private static final int CASH_CODE = 3;
	private static final int BASKET_CODE = 4;
	private static final int FUT_CODE = 5;
	private static final int OPT_CODE = 6;

	private static final int MIN_CODE = STK_CODE;
	/**
	 * Only FUTURE and OPTION have codes at or above this one, so only they report isDerivative
	 * true. A new code placed after FUT_CODE would count as a derivative too.
	 */
	private static final int FIRST_DERIV_CODE = FUT_CODE;
	private static final int MAX_CODE = OPT_CODE;

	private static final String[] ASSET_DESC = { "STK", "IND", "CASH", "BASKET", "FUT", "OPT" };

	private int m_assetTypeCode;

	private AssetType(int assetTypeCode) {
		if (assetTypeCode < MIN_CODE || assetTypeCode > MAX_CODE)
			throw new IllegalArgumentException("AssetTypeCode " + assetTypeCode + "out of bound");

		m_assetTypeCode = assetTypeCode;
    }

	public String getAssetTypeName() {
		// For example, FUTURE has code 5, which reads ASSET_DESC[4] and returns "FUT".
		return ASSET_DESC[m_assetTypeCode - 1];
	}

	public boolean isDerivative() {
		return m_assetTypeCode >= FIRST_DERIV_CODE;
    }


	public static final AssetType STOCK = new AssetType(STK_CODE);
	public static final AssetType INDEX = new AssetType(IND_CODE);
	public static final AssetType CASH = new AssetType(CASH_CODE);
	public static final AssetType BASKET = new AssetType(BASKET_CODE);
	public static final AssetType FUTURE = new AssetType(FUT_CODE);
	public static final AssetType OPTION = new AssetType(OPT_CODE);

	public static final AssetType[] ALL_TYPES = { STOCK, INDEX, CASH, BASKET, FUTURE, OPTION };

	public static AssetType getTypeForName(String name) {

		int m = ASSET_DESC.length;

		for (int i=0; i<m; i++) {
			if (ASSET_DESC[i].equals(name))
				return ALL_TYPES[i];
		}

		// Matching is exact and case-sensitive, so "stk" or a null name returns null instead of a
		// constant.
		return null;
	}


}
