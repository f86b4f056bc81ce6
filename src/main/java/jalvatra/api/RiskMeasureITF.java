package jalvatra.api;

/**
 * RiskMeasureSerializer writes getValue's number and text first, then the extended attributes.
 */
public interface RiskMeasureITF extends AttributeExtendableITF {

    /**
     * Return simple risk measure value. This should be a value
     * representing return or exposure or anything else meaningful for
     * one-dimensional value representation.
     *
     * @return The value of the risk measure.
     */
    public FormattedDouble getValue();
}
