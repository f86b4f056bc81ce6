package jalvatra.refimpl;

import java.util.HashMap;
import java.util.Map;

import jalvatra.api.EADSeqSet;
import jalvatra.api.ExtendedAttributeDescriptor;

/**
* Handles the extended attributes defined by a corresponding
* EAD set.
*
* EA values are stored in an array for fast access, using indices provided by EADs.
* Simultaneously they are kept in a hashmap, using the EAD itself as the lookup for manageability
*/
public class ExtAttrSeqMapImplBase
    extends ExtAttrDescImplBase
     {
    
    /** Quick access holder for the extended attributes (indexed) */
    private Object[]    extAttrs_;
    
    /** Extended attribute values keyed by their descriptor */
    private HashMap eadToExtAttr_;
    
    /**
    * Creates a new instance with every attribute of the set initialized to null.
    */
    public ExtAttrSeqMapImplBase(EADSeqSet eadSet) {
        super(eadSet);
        // The array and the map are both sized from the set. Every descriptor is put with a null
        // value, so the map's keys always cover the whole set.
        final int numEad = eadSet.getNumEAD();
        extAttrs_ = new Object[numEad];
        eadToExtAttr_ = new HashMap();
        for (int i = 0; i < numEad; i++) {
            extAttrs_[i] = null;
            eadToExtAttr_.put(eadSet.getEADByIndex(i), null);
        }
    }
    
    /**
    * Store an extended attribute by index.
    *
    * @param idx index integer (note this is not the instrument key, but its index in the ead list)
    */
    public void setExtAttrByIndex(int idx, Object newEA) {
        // get the target ead
        ExtendedAttributeDescriptor ead  = getEADByIndex(idx);
        // Both stores are written together so index reads and descriptor reads stay in step. idx
        // must lie in 0 to getNumEAD() minus 1.
        extAttrs_[idx] = newEA;
        eadToExtAttr_.put(ead, newEA);
        
    }
    
    
    /**
    * Store an extended attribute value, using its (case sensitive) name.
    * Unknown names are ignored.
    */
    public void setExtAttrByName(String extAttrName, Object newEA) {
        ExtendedAttributeDescriptor ead  = getEADByName(extAttrName);
        if(ead != null) {
          setExtAttrByEAD(ead, newEA);
        }
    }
    
    /**
    * Set an extended attribute value, using its ead descriptor.
    */
    public void setExtAttrByEAD(ExtendedAttributeDescriptor ead, Object newEA) {
        boolean isEadValid = false;
        
        if (ead == null) {
            throw new IllegalArgumentException("ead is null");
        }
        
        // only descriptors of this object's set may be set
        final EADSeqSet eadSet = getEADSeqSet();
        // A linear scan by equals finds the array slot. The first matching index wins.
        for (int i = 0; i < extAttrs_.length; i++) {
            if (eadSet.getEADByIndex(i).equals(ead)) {
                extAttrs_[i] = newEA;
                isEadValid = true;
                break;
            }
        }
        if (isEadValid) {
            eadToExtAttr_.put(ead, newEA);
        } else {
            // Descriptors outside this object's set are rejected here. setExtAttrByName instead
            // ignores unknown names.
            throw new IllegalArgumentException(ead.getName()
                    + " is not supported to set value");
        }
    }
    
    /**
    * get the attribute by the actual attribute descriptor
    * @return Object
    */
    public Object getExtendedAttribute(ExtendedAttributeDescriptor ead) {
        // Lookup relies on the descriptor's equals and hashCode. A descriptor outside the set
        // gives null.
        return eadToExtAttr_.get(ead);
    }
    
    /**
    * get the attribute by its index
    */
    public Object getExtendedAttributeByIndex(int index) {
        return extAttrs_[index];
    }
    
    /**
    * Get a map of all the extended attr/values contained within this object.
    * WARNING: modifying the contents of this map WILL cause future requests for ExtendedAttributes
    * using this classes interface to return invalid values, but modification is permitted to
    * allow base classes to handle their own persistence.
    */
    public Map getExtendedAttributes() {
        // This is the live map. Writes to it do not reach extAttrs_, so index reads stop matching.
        return eadToExtAttr_;
        
    }
    
    
}
