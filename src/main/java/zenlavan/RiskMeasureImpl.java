package zenlavan;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.ScenarioRiskMeasureDescriptors;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * RiskMeasureImpl is implementation of <code>RiskMeasureITF</code> interface
 * It hides inaccessible constructor of
 * <code>ExtAttrSeqMapImplBase</code>
 */
public class RiskMeasureImpl extends ExtAttrSeqMapImplBase
implements RiskMeasureITF {

  /**
   * Creates a new <code>RiskMeasureImpl</code> instance.
   * @param eads array of ExtendedAttributeDescriptor to be applied
   */
  public RiskMeasureImpl(ExtendedAttributeDescriptor[] eads){
    // The descriptor array fixes which attributes this measure can hold. MetricReader passes one
    // of the GLOBAL_*_EAD sets.
    super (new EADSeqSet(eads));
  }
  /**
   * Default value of the RiskMeasureITF is implicitly TheoPrice
   *
   * @return PRICE
   */
  public FormattedDouble getValue(){
     // PRICE must hold a FormattedDouble, or the cast throws ClassCastException.
     return (FormattedDouble)
        getExtendedAttribute(
                              ScenarioRiskMeasureDescriptors.PRICE);
  }
}
