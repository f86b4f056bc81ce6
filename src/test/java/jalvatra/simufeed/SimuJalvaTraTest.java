/*
 * Starts the simulated feed once for the class and records what an observer sees until two
 * non-empty batches of resolved positions arrive, then stops the feed. The tests only check the
 * recorded lists. The feed announces 1000 labelled positions, then resolves half of the pending
 * ones per batch, 500 and then 250. Option rows keep the right, delta, value, exposure and the
 * underlying's value, so the tests can check the delta's range and that exposure equals delta
 * times the underlying's value. The same observer is added twice to check that it is notified only
 * once.
 */
package jalvatra.simufeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverAdapter;

/**
 * Runs the simulated feed as its main does, until two batches are resolved (about 15 s).
 */
public class SimuJalvaTraTest {

	/**
	 * These lists are filled on the feed's thread and read by the tests afterwards; the latch's
	 * countDown happens-before the await returns, so the writes are visible.
	 */
	private static final List<Map<ContractID, String>> s_resolving = new ArrayList<Map<ContractID, String>>();
	private static final List<Integer> s_batches = new ArrayList<Integer>();
	private static final List<Double> s_values = new ArrayList<Double>();
	/** Per option of a batch: call (1) or put (0), delta, value, exposure, underlying's value. */
	private static final List<double[]> s_options = new ArrayList<double[]>();
	/**
	 * The size of each change map, counted only once a batch has resolved.
	 */
	private static final List<Integer> s_changesAfterResolve = new ArrayList<Integer>();
	/**
	 * Lookups taken during the first batch: one conid still pending and one just resolved.
	 */
	private static List<RiskPositionITF> s_pendingLookup;
	private static List<RiskPositionITF> s_resolvedLookup;

	@BeforeClass
	public static void runFeed() throws InterruptedException {
		final SimuJalvaTra feed = SimuJalvaTra.instance();
		final CountDownLatch twoBatches = new CountDownLatch(2);
		RiskPositionObserverAdapter observer = new RiskPositionObserverAdapter() {
			public void onPositionsResolving(Map<ContractID, String> labelByConid, String pfName) {
				s_resolving.add(labelByConid);
			}

			public void onPositionsResolved(List<RiskPositionITF> positions) {
				// Empty batches are skipped so they neither count toward the latch nor add a batch
				// size.
				if (positions.isEmpty()) {
					return;
				}
				// Only on the first batch: conids that were announced but are not in this batch
				// are still pending, and with 1000 announced and 500 resolved, 500 remain, so
				// iterator().next() finds one.
				if (s_batches.isEmpty()) {
					Set<ContractID> pending = new HashSet<ContractID>(s_resolving.get(0).keySet());
					for (RiskPositionITF pos : positions) {
						pending.remove(pos.getContractRisk().getContractParameter().getConid());
					}
					s_pendingLookup = feed.getRiskPosition(pending.iterator().next());
					s_resolvedLookup = feed.getRiskPosition(
							positions.get(0).getContractRisk().getContractParameter().getConid());
				}
				s_batches.add(positions.size());
				for (RiskPositionITF pos : positions) {
					ContractRiskITF risk = pos.getContractRisk();
					RiskMeasureITF rm = risk.getRiskMeasure();
					s_values.add(rm.getValue().getValue());
					if (risk.getContractParameter().isDerivative()) {
						Object right = risk.getContractParameter().getExtendedAttribute(ContractParameterDescriptors.RIGHT);
						// The right is encoded as 1 for CALL and 0 for anything else.
						s_options.add(new double[] {
								ContractParameterDescriptors.CALL.equals(right) ? 1 : 0,
								(Double) rm.getExtendedAttribute(RiskMeasureDescriptors.DELTA),
								rm.getValue().getValue(),
								(Double) rm.getExtendedAttribute(RiskMeasureDescriptors.EXPOSURE),
								risk.getUnderlyingRisk().getRiskMeasure().getValue().getValue() });
					}
				}
				// One count per non-empty batch; after two, the setup's await returns and the feed
				// is stopped.
				twoBatches.countDown();
			}

			public void onContractRiskChanged(Map<ContractID, ContractRiskITF> changed) {
				if (!s_batches.isEmpty()) {
					s_changesAfterResolve.add(changed.size());
				}
			}
		};
		feed.addRiskPositionObserver(observer);
		// The same observer is added a second time; the last test expects single notifications all
		// the same.
		feed.addRiskPositionObserver(observer);
		feed.start();
		// The 40 s bound covers the two ticks needed for two batches.
		assertTrue("two batches resolved", twoBatches.await(40, TimeUnit.SECONDS));
		feed.stop();
	}

	@Test
	public void feedAnnouncesResolvesAndRevaluesPositions() {
		// 1000 conids are announced in one map, and conid 1 is labelled "STK_1".
		assertEquals(1000, s_resolving.get(0).size());
		assertEquals("STK_1", s_resolving.get(0).get(new ContractID(1)));
		assertFalse(s_values.isEmpty());
		for (Double value : s_values) {
			assertFalse(value.isNaN() || value.isInfinite());
		}
		assertFalse(s_options.isEmpty());
		// The first change map seen after a resolve holds at least one contract.
		assertTrue(s_changesAfterResolve.get(0) > 0);
	}

	@Test
	public void optionsAreValuedOnTheirUnderlying() {
		for (double[] option : s_options) {
			double delta = option[1];
			if (option[0] == 1) {
				assertTrue("call delta " + delta, delta > 0 && delta < 1);
			} else {
				assertTrue("put delta " + delta, delta > -1 && delta < 0);
			}
			assertTrue(option[2] >= 0);
			// Exposure equals delta times the underlying's value within a tolerance relative to
			// the exposure; for example, a delta of 0.5 on an underlying worth 100 gives an
			// exposure of 50, with a tolerance of 5e-8.
			assertEquals(delta * option[4], option[3], 1e-9 * Math.abs(option[3]));
		}
	}

	@Test
	public void eachTickResolvesHalfThePendingPositions() {
		// The first tick resolves 500 of the 1000 pending positions, and the second resolves 250
		// of the 500 left.
		assertEquals(500, (int) s_batches.get(0));
		assertEquals(250, (int) s_batches.get(1));
	}

	@Test
	public void onlyResolvedPositionsAreFound() {
		assertNull(s_pendingLookup);
		assertNotNull(s_resolvedLookup);
		assertEquals(1, s_resolvedLookup.size());
	}

	@Test
	public void anObserverAddedTwiceIsNotifiedOnce() {
		// Had the observer been notified twice, the first batch alone would have added two sizes
		// and the resolving map would have been recorded twice.
		assertEquals(1, s_resolving.size());
		assertEquals(2, s_batches.size());
	}
}
