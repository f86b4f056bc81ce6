package jalvatra.simufeed;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalvatra.api.AccountITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * A simulated risk portfolio.
 *
 */
public class SimuRiskPortfolio extends ExtAttrSeqMapImplBase implements RiskPortfolioITF{

  private String  pfName_;
  /**
   * Keyed by ContractID; each value is the RiskPositionITF passed to addResolvedPosition.
   */
  private Map     riskPosByConid_;

  /**
   * Construct a simulated RiskPortfolio.
   */
  public SimuRiskPortfolio(String pfnm) {
    super(new EADSeqSet(RiskPortfolioDescriptors.DEFAULT_RISK_PF_EAD));
    pfName_ = pfnm;
    riskPosByConid_ = new HashMap();
  }

  /** @return a list of all RiskPosition in this portfolio*/
  public List getAllRiskPositions(){
    // Returns a new list on each call, so callers may change it without touching the portfolio.
    // Order follows HashMap iteration and is not fixed.
    return new ArrayList(riskPosByConid_.values());
  }

  /** @return Count of all risk positions in this portfolio*/
  public int getNumRiskPositions(){
    return riskPosByConid_.size();
  }

  /** @return String identifier of the RiskPortfolio */
  public String getPortfolioName(){
    return pfName_;
  }

  /** Finds a RiskPosition with the matching ContractID*/
  public RiskPositionITF getRiskPositionByConid(ContractID conid){
    // Returns null when no position was added for this conid.
    return (RiskPositionITF)riskPosByConid_.get(conid);
  }

  /** @return list of all ContractIDs used in this portfolio. */
  public ArrayList getAllConids(){
    return new ArrayList(riskPosByConid_.keySet());
  }

  /**
   * called after resolver has resolved ContractID into RiskPosition.
   */
  public void addResolvedPosition(ContractID conid, RiskPositionITF riskPos){
    // Adding a second position with an equal conid replaces the first, so the count does not grow.
    riskPosByConid_.put(conid, riskPos);
  }

  /**
   * Returns this portfolio's parent Account.
   */
  public AccountITF getParentAccount() {
    // A new account object is built on every call, always with the same fixed names.
    return new AccountITF(){
      public String account() {return "Acc";}
      public String displayName() {return"Display Acc";}
    };
  }
}
