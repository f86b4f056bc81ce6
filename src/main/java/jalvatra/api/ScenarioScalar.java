package jalvatra.api;

/**
* Internal utility/holder class for implementing scenario interfaces.
* 
* Two Types of scenario values:
* -unadjusted value: 
* explicit value
* -adjusted value: 
* e.g. Volatility scenario: scenario value & market value => adjusted value
*/
public class ScenarioScalar {
    /**
    * Scenario value type
    */
    public enum ScenarioType {
        EXPLICIT_VALUE,
        ABSOLUTE_OFFSET,
        PERCENTAGE_OFFSET}
    
    private Double value_ = null;
    private ScenarioType type_ = null;
    
    /**
    * Constructor
    */
    public ScenarioScalar() {}
    
    /**
    * This method takes type of the scenario value as well as value.
    * @param type
    * @param value
    */
    public ScenarioScalar(ScenarioType type, Double value) {
        type_ = type;
        value_ = value;
    }
    
    /**
    * Return adjusted value(percentage).
    * 
    * @return Double
    */
    public Double getValue() {
        // A null value reads as 0.0. A percentage is scaled to a fraction, so 5 gives 0.05. No
        // market value is applied here; getAdjustedValue does that.
        return ((value_ != null)
                ? ((type_ == ScenarioType.PERCENTAGE_OFFSET)
                        ? (value_.doubleValue() / 100) : (value_.doubleValue()))
                : (0.0));
    }
    
    /**
    * Return unadjusted value(percentage).
    * 
    * @return Double
    */
    public Double getUntouchedValue() {
        return value_;
    }
    
    public void setValue(Double value) {
        value_ = value;
    }
    
    public ScenarioType getType() {
        return type_;
    }
    
    public void setType(ScenarioType type) {
        type_ = type;
    }
    
    /**
     * Requires type_ and value_ to be non-null. With a market value of 100, ABSOLUTE_OFFSET 2
     * gives 102, PERCENTAGE_OFFSET 5 gives 105, and EXPLICIT_VALUE 7 gives 7 whatever the market
     * value.
     */
    public double getAdjustedValue(double mktValue) {
        switch (type_){
            case ABSOLUTE_OFFSET:
                return mktValue + value_.doubleValue();
            case PERCENTAGE_OFFSET:
                return mktValue * (1 + (value_.doubleValue() / 100));
            default:
                return value_.doubleValue();
        }
    }
    
    public boolean isExplicit() {
        return ScenarioType.EXPLICIT_VALUE.equals(type_);
    }
    
    public boolean isNoAdjustment() {
        // An explicit value never counts as no adjustment, even if zero. Otherwise value_ must be
        // non-null here.
        return (!isExplicit() && (value_.doubleValue() == 0));
    }
    
    public String toString() {
        return (this.getClass().getName() + '['
                + getValue() + "; "
                + getType() + ']');
    }
}
