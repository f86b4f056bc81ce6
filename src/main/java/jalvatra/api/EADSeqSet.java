/*
 * An ordered list of extended attribute descriptors without repeats, searchable by position or by
 * name. The constructor rejects duplicates, while addEAD silently ignores them.
 */
package jalvatra.api;

import java.util.ArrayList;

public class EADSeqSet {

	private final ArrayList<ExtendedAttributeDescriptor> m_eads =
		new ArrayList<ExtendedAttributeDescriptor>();

	public EADSeqSet(ExtendedAttributeDescriptor... eads) {

		for (int i=0; i<eads.length; i++) {

			ExtendedAttributeDescriptor ead = eads[i];

			// Duplicates are found with the descriptor's equals. A duplicate anywhere among the
			// arguments aborts the whole constructor with IllegalArgumentException.
			if (m_eads.contains(ead))
				throw new IllegalArgumentException("EAD " + ead.getName() + " already added");
			else
				m_eads.add( ead );
		}
    }

    public void addEAD(ExtendedAttributeDescriptor ead) {
		if (!m_eads.contains(ead))
			m_eads.add( ead );
    }

    public void removeEAD(ExtendedAttributeDescriptor ead) {
		m_eads.remove( ead );
	}

	/**
	 * A linear search that returns the first matching position, or -1 when no descriptor has that
	 * name. hasEADOfName relies on the -1.
	 */
	public int findEADByName(String name) {

		int N = getNumEAD();

		for (int i=0; i<N; i++) {

			ExtendedAttributeDescriptor ead = getEADByIndex( i );

			if (ead.getName().equals(name))
				return i;
		}

		return -1;
    }

    public boolean hasEADOfName(String name) {
		return findEADByName(name) >= 0;
    }

	public void clear() {
		m_eads.clear();
	}

    public int getNumEAD() {
		return m_eads.size();
	}

/**
 * return the ExtendedAttributeDescriptor with the given index
 */
	public ExtendedAttributeDescriptor getEADByIndex(int idx) {
       // ArrayList.get throws IndexOutOfBoundsException for any idx outside 0 to getNumEAD() - 1.
       return m_eads.get(idx);
    }


/**
 * return the ExtendedAttributeDescriptor with the given name
 * or null if it cannot be found
 */
	public ExtendedAttributeDescriptor getEADByName(String name) {

		for (int i=0; i<m_eads.size(); i++) {

			ExtendedAttributeDescriptor ead = m_eads.get(i);

			if (ead.getName().equals(name))
				return ead;
		}

		return null;
	}

}
