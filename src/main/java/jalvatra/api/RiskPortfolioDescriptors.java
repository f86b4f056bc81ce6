package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSetIf;

/**
 * exportEAD finds each descriptor by this class name and its field name, so renaming a field
 * changes serialized output. Equality goes by the name string, which differs from the field name
 * for PORTFOLIO_SIZE ("PORTFOLIO_POSITION_NO") and APPLIED_EXPIRY_SLICER ("APPLIED_EXPIRY_SLICE").
 * SUB_PORTFOLIO_VAR is the only Map descriptor with its own branch in EADSerializer, written as
 * conid and Double pairs. Other Map, List, ContractID, Integer and TheoreticalPriceSetIf values
 * have no export branch there.
 */
public final class RiskPortfolioDescriptors {
    
    /**
     * Sub-portfolio VAR map keyed by the base ContractID of the conid
     * sub-portfolio. Values will be provided as Double.
     */
    public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_VAR = 
        new ExtendedAttributeDescriptor( "SUB_PORTFOLIO_VAR", Map.class);
    
    /**
     * Portfolio VAR related to the portfolio's base contract.
     */
    public static final ExtendedAttributeDescriptor PORTFOLIO_VAR = 
        new ExtendedAttributeDescriptor( "PORTFOLIO_VAR", Double.class);
    
    /**
     * Base ContractID representing the actual portfolio.
     */
    public static final ExtendedAttributeDescriptor BASE_CONID = 
        new ExtendedAttributeDescriptor( "BASE_CONID", ContractID.class);
    
    /**
     * A map containing confidence values based on the portfolio.
     */
    public static final ExtendedAttributeDescriptor CONFIDENCES = 
        new ExtendedAttributeDescriptor( "CONFIDENCES", Map.class);
    
    /**
     * A map taking a ContractID as key and a provided TPS as value.
     * This is the sub-portfolio map keyed by the base ContractID of the conid
     * sub-portfolio.
     */
    public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TPS_PRICES = 
        new ExtendedAttributeDescriptor( "SUB_PORTFOLIO_TPS_PRICES", 
                                         Map.class);
    
    /**
     * Sub-portfolio TPS map with ContractID as key.
     */
    public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TPS = 
        new ExtendedAttributeDescriptor( "SUB_PORTFOLIO_TPS", Map.class);
    
    /**
     * Theoretical price set of the whole portfolio.
     */
    public static final ExtendedAttributeDescriptor PORTFOLIO_TPS = 
        new ExtendedAttributeDescriptor( "PORTFOLIO_TPS", 
                                         TheoreticalPriceSetIf.class);
    
    /**
     * Provides the number of portfolio positions
     */
    public static final ExtendedAttributeDescriptor PORTFOLIO_SIZE = 
        new ExtendedAttributeDescriptor( "PORTFOLIO_POSITION_NO", 
                                         Integer.class);
    
    /**
     * Var summary of the portfolio, provided as a List.
     * 
     * @see jalvatra.api.JalvaTraITF#subscribeVarSummary(String)
     */
    public static final ExtendedAttributeDescriptor VAR_SUMMARY = 
        new ExtendedAttributeDescriptor( "VAR_SUMMARY", List.class);
    
    /**
     * Constraints defined through <code>JalvaTraITF#setExpirySlicer</code>.
     * Provides list of contained expiries.
     * 
     * @see jalvatra.api.JalvaTraITF#setExpirySlicer(String[], List)
     */
    public static final ExtendedAttributeDescriptor APPLIED_EXPIRY_SLICER = 
        new ExtendedAttributeDescriptor( "APPLIED_EXPIRY_SLICE", List.class);
    /**
     * A map taking an Expiry as key and a portfolio theoretical price
     * set as value. This map contains TPS broken down by Expiry.
     */
    public static final ExtendedAttributeDescriptor PORTFOLIO_TPS_BY_EXPIRY = 
      new ExtendedAttributeDescriptor( "PORTFOLIO_TPS_BY_EXPIRY", Map.class);
    
   
    /**
     * Sub-portfolio map keyed by the base ContractID of the conid
     * sub-portfolio and the Expiry. Values will be provided as TPS per ContractID (broken down by Expiry)
     */
    public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_TPS_BY_EXPIRY = 
    new ExtendedAttributeDescriptor( "SUB_PORTFOLIO_TPS_BY_EXPIRY", 
                                     Map.class);
    
    /**
     * Sub-portfolio map keyed by the base ContractID of the conid
     * sub-portfolio and the Expiry. Values will be provided as VAR per ContractID (broken down by Expiry)
     */
    public static final ExtendedAttributeDescriptor SUB_PORTFOLIO_VAR_BY_EXPIRY = 
    new ExtendedAttributeDescriptor( "SUB_PORTFOLIO_VAR_BY_EXPIRY", 
                                     Map.class);
    /**
     * Portfolio map keyed by the cash code for the portfolio.
     */
    public static final ExtendedAttributeDescriptor PORTFOLIO_CASH_BY_CASHCODE = 
    new ExtendedAttributeDescriptor( "PORTFOLIO_CASH_BY_CASHCODE", 
                                     Map.class);
    
    
    /**
     * Lists every descriptor declared in this class exactly once. A newly added descriptor is left
     * out of this default set unless it is added here too. The trailing comma is legal and adds no
     * element.
     */
    public static final ExtendedAttributeDescriptor[]
    DEFAULT_RISK_PF_EAD = new ExtendedAttributeDescriptor[]{
    	SUB_PORTFOLIO_VAR,
		PORTFOLIO_VAR,
		BASE_CONID,
        CONFIDENCES,
        SUB_PORTFOLIO_TPS,
        PORTFOLIO_TPS,
        SUB_PORTFOLIO_TPS_PRICES,
        PORTFOLIO_SIZE,
        VAR_SUMMARY,
        APPLIED_EXPIRY_SLICER,
        PORTFOLIO_TPS_BY_EXPIRY,
        SUB_PORTFOLIO_TPS_BY_EXPIRY,
        SUB_PORTFOLIO_VAR_BY_EXPIRY,
        PORTFOLIO_CASH_BY_CASHCODE,
    };
}
