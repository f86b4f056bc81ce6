package com.ib.jolt.ref.contract;

/**
 * Stand-in for the contract id of the maker's outside reference-data library, which no registry
 * serves: only the members this project calls. A contract id is its number alone.
 */
public class ContractID implements Comparable<ContractID> {

	public static final ContractID INVALID_CONID = new ContractID(0);

	private final int m_conid;

	public ContractID(int conid) {
		m_conid = conid;
	}

	public int getConid() {
		return m_conid;
	}

	@Override
	public int compareTo(ContractID other) {
		return Integer.compare(m_conid, other.m_conid);
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof ContractID) && ((ContractID) obj).m_conid == m_conid;
	}

	@Override
	public int hashCode() {
		return m_conid;
	}

	/**
	 * The bare number, as the risk server request "conids=416904,8314,30" is built from it.
	 */
	@Override
	public String toString() {
		return String.valueOf(m_conid);
	}
}
