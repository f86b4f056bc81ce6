package jalvatra.api;

import java.util.Map;

/**
 * An object that carries extended attributes, each value keyed by its descriptor.
 */
public interface AttributeExtendableITF {

	/**
	 * Returns every extended attribute of the object, keyed by its descriptor.
	 */
	public Map<ExtendedAttributeDescriptor, Object> getExtendedAttributes();

	/**
	 * Returns the value held for the descriptor, or null.
	 */
	public Object getExtendedAttribute(ExtendedAttributeDescriptor ead);

	/**
	 * Returns the number of descriptors the object supports.
	 */
	public int getNumEAD();
}
