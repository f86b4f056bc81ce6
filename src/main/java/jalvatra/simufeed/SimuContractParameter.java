/*
 * Builds the contract descriptions used by the simulated feed. A stock contract has no underlying.
 * An option contract points to its stock and carries its last trading date, strike, right,
 * exercise style and multiplier as extended attributes. Both kinds come only from the two static
 * factories, which choose the extended-attribute set handed to the private constructor. The
 * underlying link drives isDerivative and the recursive walk to the ultimate underlying. The label
 * is fixed at creation, from the conid for a stock and from the underlying's label for an option.
 */
package jalvatra.simufeed;

import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import jalvatra.api.AssetType;
import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.EADSeqSet;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class SimuContractParameter extends ExtAttrSeqMapImplBase implements ContractParameterITF {

    private ContractID m_conid;
    private AssetType m_assetType;
    private String m_label;
    private SimuContractParameter m_underlying; // can be null
    
    /**
     * Shared descriptor sets, one per asset kind; every contract of a kind is built on the same
     * set instance.
     */
    private static final EADSeqSet STK_EADS = new EADSeqSet(ContractParameterDescriptors.DEFAULT_STK_EAD);
    private static final EADSeqSet OPT_EADS = new EADSeqSet(ContractParameterDescriptors.DEFAULT_OPT_EAD);
    
    
    /**
     * Formats the last trading date as eight digits (year, month, day) for the option label.
     */
    private static final SimpleDateFormat YYYYMMDD_FORMAT = new SimpleDateFormat("yyyyMMdd");

    /**
     * Private so that contracts are built only through the factories, which set every field the
     * getters read.
     */
    private SimuContractParameter(EADSeqSet eadSet) {
        super(eadSet);
    }

    /**
     * The label is built from the conid's number, so a conid numbered 51 is labelled STK_51.
     */
    public static SimuContractParameter makeStockContract(ContractID conid) {
        SimuContractParameter cparam = new SimuContractParameter(SimuContractParameter.STK_EADS);
        cparam.m_conid = conid;
        cparam.m_assetType = AssetType.STOCK;
        cparam.m_label = "STK_" + conid.getConid();
        cparam.m_underlying = null;
        return cparam;
    }

    /**
     * Creates an option contract on the given underlying, with its option
     * attributes stored as extended attributes.
     */
    public static SimuContractParameter makeOptionContract(
            ContractID conid,
            SimuContractParameter underlying,
            Calendar lastTradingDate,
            BigDecimal strike,
            boolean isCall,
            boolean isAmerican,
            BigDecimal mult) {
        SimuContractParameter p = new SimuContractParameter(SimuContractParameter.OPT_EADS);
        p.m_conid = conid;
        p.m_assetType = AssetType.OPTION;
        p.m_underlying = underlying;
        // Right and style are stored as the descriptor constants themselves. SimuJalvaTra tells
        // calls from puts by comparing RIGHT with CALL using equals.
        Object right = isCall ? ContractParameterDescriptors.CALL : ContractParameterDescriptors.PUT;
        Object style = isAmerican ? ContractParameterDescriptors.AMERICAN : ContractParameterDescriptors.EUROPEAN;
        p.setExtAttrByEAD(ContractParameterDescriptors.LAST_TRADING_DATE, lastTradingDate);
        p.setExtAttrByEAD(ContractParameterDescriptors.STRIKE, strike);
        p.setExtAttrByEAD(ContractParameterDescriptors.RIGHT, right);
        p.setExtAttrByEAD(ContractParameterDescriptors.EX_STYLE, style);
        p.setExtAttrByEAD(ContractParameterDescriptors.MULTIPLIER, mult);
        
        // The underlying must be non-null here, because its label is read to build this one.
        String yyyymmdd = YYYYMMDD_FORMAT.format(lastTradingDate.getTime());
        // toPlainString keeps the strike free of an exponent, and the right is printed through its
        // own string form.
        p.m_label = underlying.getLabel() + " OPT (" + yyyymmdd + "," + strike.toPlainString() + ", " + right + ")";
        return p;
    }

    public AssetType getAssetType() {
        return m_assetType;
    }

    public ContractID getConid() {
        return m_conid;
    }
    
    /**
     * Recurses along underlying links until it reaches a contract with none, so a stock returns
     * itself and an option returns its stock.
     */
    public ContractParameterITF getGenericUltimateUnderlying() {
        if (m_underlying != null) {
            return m_underlying.getGenericUltimateUnderlying();
        }
        return this;
    }

    public String getLabel() {
        return m_label;
    }

    public ContractParameterITF getUnderlying() {
        return m_underlying;
    }

    /**
     * Being a derivative is defined only by having an underlying, not by the asset type.
     */
    public boolean isDerivative() {
        return m_underlying != null;
    }

    

}
