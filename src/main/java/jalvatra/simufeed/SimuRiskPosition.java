/*
 * Simulated position holding a contract risk, a position size and a parent portfolio, each set
 * once by the constructor. Position risk is not stored: getPositionRisk derives it on each call
 * from the contract risk's measure and the size, while both scenario getters return null.
 */
package jalvatra.simufeed;

import java.math.BigDecimal;
import java.util.List;

import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionDescriptors;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.ScenarioRiskMeasureITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class SimuRiskPosition extends ExtAttrSeqMapImplBase implements RiskPositionITF{

  private SimuContractRisk contractRisk_;
  private BigDecimal positionSize_;
  private RiskPortfolioITF parentPf_;


  //at this level we are only considering the simplest use case,
  //where all positions have the same structure of contract risk, multiplied by
  //their size
  private SimuRiskMeasure positionRiskMeasures_ = null;

  public SimuRiskPosition(SimuContractRisk conRisk, BigDecimal posSz,
      RiskPortfolioITF pf) {
    super(new EADSeqSet(RiskPositionDescriptors.DEFAULT_RISK_POSITION_EAD));
    parentPf_ = pf;
    contractRisk_ = conRisk;
    positionSize_ = posSz;
  }

  public ContractRiskITF getContractRisk() {
    return contractRisk_;
  }

  public RiskMeasureITF getPositionRisk() {
    // The cast requires the contract risk to return a SimuRiskMeasure, or a ClassCastException
    // follows. Since nothing is cached, a change in the contract's measure shows on the next call.
    SimuRiskMeasure r = (SimuRiskMeasure) contractRisk_.getRiskMeasure();
    return r.multiple(positionSize_);
  }

  public BigDecimal getPositionSize() {
    return positionSize_;
  }

  public RiskPortfolioITF getParentPortfolio() {
    return parentPf_;
  }

  public List getAllRiskPositionScenarios() {
    // TODO Not implemented yet
    return null;
  }

  public ScenarioRiskMeasureITF getPositionScenarioRisk() {
    return null;
  }
}
