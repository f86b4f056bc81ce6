/*
 * Ties a contract to its risk measure and, for a derivative, to the risk of its underlying, so
 * that risks form the same chain as the contracts. The constructor rejects any pairing where
 * having an underlying risk disagrees with the contract's isDerivative. After that, the getters
 * only hand back the stored objects. The scenario risk measure, price scan handle and scenario id
 * are all returned as null.
 */
package jalvatra.simufeed;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.ScenarioRiskMeasureITF;

public class SimuContractRisk implements ContractRiskITF {

    private SimuContractParameter contractParam_;
    private SimuRiskMeasure riskMeasures_;
    private SimuContractRisk underlyingRisk_; // can be null

    public SimuContractRisk(
            SimuContractParameter con,
            SimuRiskMeasure risk,
            SimuContractRisk underlyingRisk) {
        // A risk has an underlying risk exactly when its contract is a derivative. SimuJalvaTra
        // calls getUnderlyingRisk on every derivative and relies on this rule.
        if (con.isDerivative() && underlyingRisk == null) {
            throw new IllegalArgumentException("Expect underlyingRisk for deriv");
        }
        // The reverse check keeps a stock from being chained to another risk, which would make the
        // chain walks below go past it.
        if (!con.isDerivative() && underlyingRisk != null) {
            throw new IllegalArgumentException("Non-deriv has no underlyingRisk");
        }
        this.contractParam_ = con;
        this.riskMeasures_ = risk;
        this.underlyingRisk_ = underlyingRisk;

    }

    public ContractParameterITF getContractParameter() {
        return this.contractParam_;
    }

    /**
     * Recurses along underlying risks until it reaches one with none, so a stock's risk returns
     * itself and an option's risk returns its stock's risk.
     */
    public ContractRiskITF getGenericUltimateUnderlyingRisk() {
        if (this.underlyingRisk_ != null) {
            return this.underlyingRisk_.getGenericUltimateUnderlyingRisk();
        }
        return this;
    }

    public RiskMeasureITF getRiskMeasure() {
        return this.riskMeasures_;
    }

    public ContractRiskITF getUnderlyingRisk() {
        return this.underlyingRisk_;
    }

    /**
     * Simulated risks carry no scenario data, so callers receive null here and from the two
     * methods below.
     */
    @Override
    public ScenarioRiskMeasureITF getScenarioRiskMeasure() {
        return null;
    }

    @Override
    public Object getPriceScanHandle() {
        return null;
    }

    @Override
    public String getScenarioID() {
        return null;
    }
    
    

}
