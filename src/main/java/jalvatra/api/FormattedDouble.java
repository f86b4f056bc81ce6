/*
 * Pairs a Double with its preformatted text; the serializers write both parts, but toString
 * returns only the text.
 */
package jalvatra.api;

public class FormattedDouble {
	private Double value_ = null;
	private String formattedValue_ = null;
	
	
	public FormattedDouble( Double value, String formattedValue)
	{
		value_ = value;
		formattedValue_ = formattedValue;
	}
	
	public Double getValue()
	{
		return value_;
	}
	
	public String getFormattedValue()
	{
		return formattedValue_;
	}
	
	@Override
	public String toString()
	{
		return formattedValue_;
	}
}
