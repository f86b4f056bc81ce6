package com.ib.jolt.ref.time;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for the expiry date of the maker's outside reference-data library, which no registry
 * serves: only the members this project calls. An expiry is a day, kept as the number YYYYMMDD;
 * SPOTEXPIRY, the expiry of spot contracts, is day 0.
 */
public class Expiry {

	public static final Expiry SPOTEXPIRY = new Expiry(0);

	private final int m_yyyymmdd;

	private Expiry(int yyyymmdd) {
		m_yyyymmdd = yyyymmdd;
	}

	public Expiry(GregorianCalendar calendar) {
		this(calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
				+ calendar.get(Calendar.DAY_OF_MONTH));
	}

	public String toYYYYMMDD() {
		return String.format("%08d", m_yyyymmdd);
	}

	/**
	 * Reads back what toYYYYMMDD writes: eight digits.
	 */
	public static Expiry valueOf(String yyyymmdd) throws ParseException {
		if (yyyymmdd == null || !yyyymmdd.matches("\\d{8}")) {
			throw new ParseException("Not a YYYYMMDD date: " + yyyymmdd, 0);
		}
		return new Expiry(Integer.parseInt(yyyymmdd));
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof Expiry) && ((Expiry) obj).m_yyyymmdd == m_yyyymmdd;
	}

	@Override
	public int hashCode() {
		return m_yyyymmdd;
	}
}
