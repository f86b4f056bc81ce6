package jalvatra.simufeed;

import java.math.BigDecimal;

import jalvatra.api.EADSeqSet;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class SimuRiskMeasure
extends ExtAttrSeqMapImplBase
implements RiskMeasureITF, Cloneable {
	
	private Double value_;
	
	public SimuRiskMeasure(Double value, EADSeqSet riskMeasureDescSet) {
		super(riskMeasureDescSet);
		this.value_ = value;
	}

	/**
	 * @return the value
	 */
	public FormattedDouble getValue() {
		// A fresh option measure reports NaN, with text "NaN", until its first valuation.
		return new FormattedDouble(value_, String.valueOf(value_));
	}
	
	public void setValue(double v) {
		this.value_ = new Double(v);
	}
	
	/**
	 * Assign the raw value to this risk measurement.
	 */
	public void setValue(Double v) {
		this.value_ = v;
	}
    
	/**
	 * Returns a copy with the value and every Double attribute scaled by sz;
	 * other attributes are copied unchanged.
	 */
	public SimuRiskMeasure multiple(BigDecimal sz) {
		// Returns a new measure and leaves this one unchanged. value_ must be non-null. With value
		// 2.5 and sz 100 the copy holds 250, and a Double delta of 0.4 becomes 40.
		double dsz = sz.doubleValue();
		Double nVal = new Double(this.value_.doubleValue() * dsz);
		SimuRiskMeasure nRisk = new SimuRiskMeasure(nVal, this.getEADSeqSet());
		for (int i = 0; i < this.getNumEAD(); ++i) {
			Object extAttr = this.getExtendedAttributeByIndex(i);
			if (extAttr instanceof Double) {
				Double oldEA = (Double) extAttr;
				Double newEA = new Double(oldEA.doubleValue() * dsz);
				nRisk.setExtAttrByIndex(i, newEA);
			} else {
                nRisk.setExtAttrByIndex(i, extAttr);
			}
		}
		return nRisk;
	}

}
