package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;

/**
 * Portfolio view over its risk positions, with extended attributes inherited from
 * AttributeExtendableITF.
 */
public interface RiskPortfolioITF
    extends
        AttributeExtendableITF
{
    /**
     * JalvaTraITF methods address portfolios by a name string; this returns that name for this
     * portfolio.
     */
    public String getPortfolioName();
    
    /**
     * Returns the number of risk positions contained
     * by the portfolio.
     * @return number of risk positions contained.
     */
    public int getNumRiskPositions();

    /**
     * Retrieves all risk position objects currently attached.
     * @return list of all risk positions
     */
    public List<RiskPositionITF> getAllRiskPositions();

    /**
     * Returns the risk position of this portfolio with the specified
     * ContractID.
     * @return the risk position identified by the conid
     */
    public RiskPositionITF getRiskPositionByConid( ContractID conid);

    /**
     * Returns parent account.
     * @return parent account
     */
    public AccountITF getParentAccount();
}
