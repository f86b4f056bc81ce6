/*
 * Checks ScenarioImpl as a store of scenario scalars: underlying price by conid, option volatility
 * by conid and expiry, and exercise price by conid and expiry. A lookup with no entry answers a
 * default, which is a zero percentage offset for price and volatility and null for exercise price.
 * Setting a value under ContractID.INVALID_CONID, plus Expiry.SPOTEXPIRY for volatility, makes it
 * the default, and lookups then answer it even for contracts set before. Copies keep every entry
 * and the model date under a new id, and equality goes by id alone.
 */
package jalvatra.refimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.GregorianCalendar;

import org.junit.Test;

import calvarel.Directory;

import jalvatra.api.ScenarioScalar;

public class ScenarioImplTest {

	/**
	 * Two fixed conids and two distinct expiries, so a lookup can hit an entry by one key and miss
	 * it by the other.
	 */
	private static final ContractID IBM = new ContractID(8314);
	private static final ContractID MSFT = new ContractID(272093);
	private static final Expiry MAR = new Expiry(new GregorianCalendar(2027, 2, 19));
	private static final Expiry JUN = new Expiry(new GregorianCalendar(2027, 5, 18));

	private static ScenarioScalar scalar(ScenarioScalar.ScenarioType type, double value) {
		return new ScenarioScalar(type, value);
	}

	/**
	 * The default scalar is a PERCENTAGE_OFFSET whose untouched value is 0.
	 */
	private static void assertZeroPercent(ScenarioScalar ss) {
		assertSame(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, ss.getType());
		assertEquals(0.0, ss.getUntouchedValue(), 0);
	}

	@Test
	public void newScenarioAnswersTheDefaults() {
		ScenarioImpl si = new ScenarioImpl("S1");
		assertZeroPercent(si.getUnderlyingPriceForConid(IBM));
		assertZeroPercent(si.getOptionVolatilityForExpiry(MSFT, JUN));
		assertNull(si.getExercisePriceForConid(IBM, MAR));
		// A new scenario's model date is Directory's base date.
		assertEquals(Directory.getInstance().getBaseDate(), si.getModelDate());
		assertEquals("S1", si.getScenarioId());
	}

	@Test
	public void setValuesAreAnsweredBack() {
		ScenarioImpl si = new ScenarioImpl("S1");
		ScenarioScalar price = scalar(ScenarioScalar.ScenarioType.ABSOLUTE_OFFSET, 2);
		ScenarioScalar vol = scalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, 10);
		ScenarioScalar strike = scalar(ScenarioScalar.ScenarioType.EXPLICIT_VALUE, 95);
		si.setUnderlyingPriceForConid(IBM, price);
		si.setOptionVolatilityForExpiry(IBM, MAR, vol);
		si.setExercisePriceForConid(IBM, MAR, strike);
		// assertSame shows that the stored scalar object itself is returned, not an equal copy.
		assertSame(price, si.getUnderlyingPriceForConid(IBM));
		assertSame(vol, si.getOptionVolatilityForExpiry(IBM, MAR));
		assertSame(strike, si.getExercisePriceForConid(IBM, MAR));
		// A different conid, or the same conid with a different expiry, misses and falls back to
		// the default.
		assertZeroPercent(si.getUnderlyingPriceForConid(MSFT));
		assertZeroPercent(si.getOptionVolatilityForExpiry(IBM, JUN));
	}

	@Test
	public void settingADefaultClearsWhatWasSet() {
		ScenarioImpl si = new ScenarioImpl("S1");
		si.setUnderlyingPriceForConid(IBM, scalar(ScenarioScalar.ScenarioType.ABSOLUTE_OFFSET, 2));
		si.setOptionVolatilityForExpiry(IBM, MAR, scalar(ScenarioScalar.ScenarioType.ABSOLUTE_OFFSET, 3));
		ScenarioScalar price = scalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, -5);
		ScenarioScalar vol = scalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, 20);
		// The price entry of ABSOLUTE_OFFSET 2 set for conid 8314 is answered afterwards by this
		// -5 % default.
		si.setUnderlyingPriceForConid(ContractID.INVALID_CONID, price);
		// The volatility default needs both INVALID_CONID and SPOTEXPIRY as keys.
		si.setOptionVolatilityForExpiry(ContractID.INVALID_CONID, Expiry.SPOTEXPIRY, vol);
		assertSame(price, si.getUnderlyingPriceForConid(IBM));
		assertSame(vol, si.getOptionVolatilityForExpiry(IBM, MAR));
	}

	@Test
	public void copyKeepsEveryEntryUnderTheNewId() {
		ScenarioImpl si = new ScenarioImpl("S1");
		ScenarioScalar defPrice = scalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, 1);
		ScenarioScalar defVol = scalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, 4);
		ScenarioScalar price = scalar(ScenarioScalar.ScenarioType.ABSOLUTE_OFFSET, 2);
		ScenarioScalar vol = scalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET, 10);
		ScenarioScalar strike = scalar(ScenarioScalar.ScenarioType.EXPLICIT_VALUE, 95);
		// The defaults are set before the specific entries, so the later entries stay and are not
		// answered by the default.
		si.setUnderlyingPriceForConid(ContractID.INVALID_CONID, defPrice);
		si.setOptionVolatilityForExpiry(ContractID.INVALID_CONID, Expiry.SPOTEXPIRY, defVol);
		si.setUnderlyingPriceForConid(IBM, price);
		si.setOptionVolatilityForExpiry(IBM, MAR, vol);
		si.setExercisePriceForConid(MSFT, JUN, strike);
		si.setModelDate(JUN);

		// assertSame on the copy's answers shows that it shares the scalar objects of the
		// original.
		ScenarioImpl copy = si.getCopyWithId("S2");
		assertEquals("S2", copy.getScenarioId());
		// Conid 272093 has no price entry, so the copy answers the copied default.
		assertSame(defPrice, copy.getUnderlyingPriceForConid(MSFT));
		assertSame(defVol, copy.getOptionVolatilityForExpiry(MSFT, MAR));
		assertSame(price, copy.getUnderlyingPriceForConid(IBM));
		assertSame(vol, copy.getOptionVolatilityForExpiry(IBM, MAR));
		assertSame(strike, copy.getExercisePriceForConid(MSFT, JUN));
		assertEquals(JUN, copy.getModelDate());
	}

	/**
	 * b holds an entry that a lacks, yet both are equal and have the same hashCode because both
	 * carry id "S1".
	 */
	@Test
	public void scenariosAreEqualByTheirId() {
		ScenarioImpl a = new ScenarioImpl("S1");
		ScenarioImpl b = new ScenarioImpl("S1");
		b.setUnderlyingPriceForConid(IBM, scalar(ScenarioScalar.ScenarioType.ABSOLUTE_OFFSET, 2));
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertFalse(a.equals(new ScenarioImpl("S2")));
	}
}
