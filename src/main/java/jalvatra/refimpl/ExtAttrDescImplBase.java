package jalvatra.refimpl;

import jalvatra.api.AttributeExtendableITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

/**
* Base class supporting extendable attributes.
*/
public abstract class ExtAttrDescImplBase
    implements AttributeExtendableITF {
    
    /** The extended attribute descriptor for this object */
    private EADSeqSet eads_;
    
    /**
    * Creates a new instance of ExtAttrDescImplBase
    * @param extAttrDescSet
    */
    protected ExtAttrDescImplBase(EADSeqSet extAttrDescSet) {
        // Every lookup below delegates to this set, so it must be non-null.
        eads_ = extAttrDescSet;
    }
    
    /**
    * Get extended descriptor for attribute at specified index
    *
    * @return ExtendedAttributeDescriptor - extended attribute
    * descriptor
    */
    public ExtendedAttributeDescriptor getEADByIndex(int index) {
        return eads_.getEADByIndex(index);
    }
    
    public ExtendedAttributeDescriptor getEADByName(String attributeName) {
      return eads_.getEADByName(attributeName);
    }
    
    public int getNumEAD() {
        return eads_.getNumEAD();
    }
    
    public boolean isExtendedAttributeSupported(
                                                ExtendedAttributeDescriptor ead) {
        // Support is decided by name only. A different descriptor with a matching name counts as
        // supported. ead must be non-null.
        return eads_.hasEADOfName(ead.getName());
    }
    
    public boolean isExtendedAttributeSupported(String attributeName) {
        return eads_.hasEADOfName(attributeName);
    }
    
    /**
    * Returns the ordered set of EAD for this object.
    * 
    * @return EADSeqSet - Ordered unique set of extended attribute descriptors
    */
    protected EADSeqSet getEADSeqSet() {
        return eads_;
    }
    
    /**
    * Looks up the attribute by its descriptor name; null if no such descriptor exists.
    */
    public Object getExtendedAttributeByName(String attributeName) {
      ExtendedAttributeDescriptor ead = getEADByName(attributeName);
      // A null result means either no descriptor of that name or a descriptor whose value is null.
      // Callers cannot tell the two apart.
      if(ead != null) {
        return getExtendedAttribute(ead);
      }
      return null;
    }
    
    
}
