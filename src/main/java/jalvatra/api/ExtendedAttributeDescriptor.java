package jalvatra.api;

/**
 * Descriptors are identified by unique name alone. The value type plays no part in equals,
 * hashCode or ordering, so two descriptors with the same name and different types count as equal.
 */
public class ExtendedAttributeDescriptor implements Comparable{
    private String m_uniqueName;
    private Class m_valueType;

    /**
     * Both arguments are required; null for either throws IllegalArgumentException.
     */
    public ExtendedAttributeDescriptor( String name, Class valueType) {
        if (name == null) {
            throw new IllegalArgumentException( "null EA name");
        }
        if (valueType == null) {
            throw new IllegalArgumentException( "null EA type");
        }
        m_uniqueName = name;
        m_valueType = valueType;
    }

    /**
     * Returns the name of the attribute.
     * @return the name of the attribute
     */
    public String getName() {
        return m_uniqueName;
    }


    /**
     * Returns the type of values associated with the attribute.
     * @return the type of values associated with the attribute
     */
    public Class getValueType() {
        return m_valueType;
    }
    
    /**
     * Returns the hash code of the descriptor.
     * @return the hash code
     */
    @Override
    public int hashCode() {
        return m_uniqueName.hashCode();
    }

    /**
     * Returns true if a specified object is equal to the descriptor.
     * Another descriptor is considered equal only when
     * the equality test succeeds for their unique names.
     */
    @Override
    public boolean equals( Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExtendedAttributeDescriptor) {
            ExtendedAttributeDescriptor ea = (ExtendedAttributeDescriptor) obj;
            return ea.m_uniqueName.equals( m_uniqueName);
        }
        return false;
    }

    /**
     * Allows classes using extended descriptors to store the
     * additional descriptor related data in sorted order.
     */
    public int compareTo(Object other) {
        // Only descriptors can be compared. Other objects throw ClassCastException, and null
        // throws NullPointerException.
        ExtendedAttributeDescriptor ead = 
            (ExtendedAttributeDescriptor) other;
        return m_uniqueName.compareTo( ead.m_uniqueName);
    }
}
