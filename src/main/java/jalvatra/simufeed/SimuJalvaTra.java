/*
 * Simulates a risk feed as a process-wide singleton. On construction it builds 1000 pending
 * positions, each stock followed by 49 options on it, and starts a timer that calls feedRisk every
 * five seconds. Positions wait in m_resolvingByConid until start moves the state to STARTING. The
 * next tick then reports every pending label as resolving, reprices what the portfolio already
 * lists and switches to STARTED. Each later tick reprices every resolved contract, notifies
 * observers of the changes and resolves a random half of the still pending positions. The tick and
 * the public state changes are synchronized on the instance, so observer callbacks run while its
 * lock is held.
 */
package jalvatra.simufeed;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.CustomScenarioITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverAdapter;
import jalvatra.api.RiskPositionObserverITF;

public class SimuJalvaTra implements JalvaTraITF {

	static final String PORTFOLIO_NAME = "SimuPortfolio";
	/**
	 * Period of the spot sine wave: one hour in milliseconds.
	 */
	static final long TAU = 3600 * 1000;
	static final Double ZERO = new Double(0);
	static final Double ONE = new Double(1);
	/**
	 * 86,400,000 ms; divides millisecond gaps into days for the option's T.
	 */
	static final long NUM_MILLIS_OF_A_DAY = (3600L * 24L) * 1000;

	/**
	 * Lifecycle: start moves INIT, STOPPED or STARTING to STARTING, the next tick moves STARTING
	 * to STARTED, and stop ends ticking until start is called again.
	 */
	private static final int INIT = 0;
	private static final int STARTING = 1;
	private static final int STARTED = 2;
	private static final int STOPPED = 3;
	private int m_state = INIT;
	private ArrayList m_listeners = new ArrayList();
	private SimuRiskPortfolio myPortfolio_;
	
	/**
	 *  Logistic stand-in for the cumulative normal distribution:
	 *    e^x
	 *  ---------
	 *   e^x + 1
	 * 
	 * @param x
	 * @return
	 */
	private static double N(double x) {
		// e.g. N(0) = 0.5 and N(2) ≈ 0.881; it rises from 0 to 1 and N(-x) = 1 - N(x).
		return Math.exp(x) / (Math.exp(x) + 1);
	}
	/**
	 *  Derivative of N, used for gamma and vega:
	 *    e^x
	 *  ------------
	 *   (e^x +1)^2
	 * @param x
	 */
	private static double Np(double x) {
		// Dividing N(x) once more by e^x + 1 yields e^x/(e^x+1)^2; e.g. Np(0) = 0.25.
		return N(x) / (Math.exp(x) + 1);
	}
	
	
	

	/**
	 * Resolved contract risks by conid, including the underlyings reached from each resolved
	 * position; the STARTED tick reprices exactly these keys.
	 */
	private Map m_contractRiskByConid = new HashMap();
	/**
	 * Pending positions by conid, filled once by initThingsToResolve and drained by
	 * resolvePositions.
	 */
	private Map m_resolvingByConid = new HashMap();

	/**
	 * Eager singleton: loading the class builds the positions and starts the timer.
	 */
	private static final SimuJalvaTra s_instance = new SimuJalvaTra();

	private SimuJalvaTra() {
		myPortfolio_ = new SimuRiskPortfolio(PORTFOLIO_NAME);
		this.initThingsToResolve();
		long periodInMillis = 5000;
		// A non-daemon timer thread keeps the JVM alive after main returns; the first run is
		// immediate (delay 0).
		Timer timer = new Timer("SimuJalvaTra", false);
		timer.schedule(new TimerTask() {
			public void run() {
				// Catching Throwable keeps the timer running, because an exception escaping a
				// TimerTask cancels the Timer and every later tick.
				try {
					feedRisk();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}, 0, periodInMillis);
		
	}

	public static SimuJalvaTra instance() {
		return s_instance;
	}

	public synchronized void addRiskPositionObserver(RiskPositionObserverITF observer) {
		// indexOf compares with equals, so an observer equal to one already registered is not
		// added twice.
		if (m_listeners.indexOf(observer) < 0) {
			m_listeners.add(observer);
		}
	}

	/**
	 * Returns the resolved risk position of the given contract as a
	 * single-element list.
	 * 
	 * @return null if contract is not queriable.
	 */
	public synchronized List getRiskPosition(ContractID conid) {
		// Only positions already added to the portfolio are found; a still pending conid yields
		// null.
		RiskPositionITF rp = this.myPortfolio_.getRiskPositionByConid(conid);
		if (rp != null) {
			ArrayList ret = new ArrayList();
			ret.add(rp);
			return ret;
		}
		return null;
	}
	

	
	
	public synchronized boolean isStarted() {
		return this.m_state == STARTED;
	}
	
	public synchronized void removeRiskPositionObserver(RiskPositionObserverITF observer) {
		m_listeners.remove(observer);
	}

	/**
	 * Moves to STARTING; the next timer tick then notifies the pending
	 * positions and switches to STARTED.
	 */
	public synchronized void start() {
		// A repeated start while STARTED is ignored, so observers are not told about resolving a
		// second time.
		if (this.m_state == STARTED) {
			return;
		}
		this.m_state = STARTING;
	}

	public synchronized void stop() {
		this.m_state = STOPPED;
	}

	protected synchronized void feedRisk() {
		// INIT reaches neither branch below, so ticks before start do nothing.
		if (this.m_state == STOPPED) {
			return;
		}
		long now = System.currentTimeMillis();
		if (this.m_state == STARTING) { // handles resolving & resolved.
			System.out.println("Starting ...................");
			// A TreeMap orders the resolving report by conid, which requires ContractID keys to be
			// mutually comparable.
			Map conid2label = new TreeMap();
			Iterator i = this.m_resolvingByConid.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry kv = (Map.Entry) i.next();
				ContractID conid = (ContractID) kv.getKey();
				RiskPositionITF rpos = (RiskPositionITF) kv.getValue();
				conid2label.put(conid, rpos.getContractRisk().getContractParameter().getLabel());
			}
			this.notifyRiskPositionResolving(conid2label);
			System.out.println("notified " + conid2label.size() + " resolving");
			ArrayList resolvedConids = this.myPortfolio_.getAllConids();
			this.moveContractRisks(resolvedConids, now);
			// The positions list is copied so observers get a list that later portfolio additions
			// do not change through this reference.
			ArrayList resolvedRiskPos = new ArrayList(this.myPortfolio_.getAllRiskPositions());
			this.notifyRiskPositionResolved(resolvedRiskPos);
			System.out.println("notified " + myPortfolio_.getNumRiskPositions() + " resolved");
			this.m_state = STARTED;
		} else if (this.m_state == STARTED) { // handles resolved & change.

			// Every resolved contract, underlyings included, is repriced with one time seed, so
			// all share the same point on the spot sine wave.
			ArrayList conids = new ArrayList(this.m_contractRiskByConid.keySet());
			Collections.shuffle(conids);
			long timeSeed = System.currentTimeMillis();
			// An underlying reached from many options is stored once, because the map key is its
			// conid.
			Map changed = this.moveContractRisks(conids, timeSeed);
			this.notifyContractRisksChanged(changed);
			System.out.println("notified " + changed.size() + " contractRisk changed");
			
			if (!this.m_resolvingByConid.isEmpty()) {
			    conids = new ArrayList(this.m_resolvingByConid.keySet());
			    Collections.shuffle(conids);
			    // The loop below keeps the first N/2 shuffled entries, removing from the end so
			    // earlier indices stay valid. For example, N = 7 removes indices 6 to 3 and keeps
			    // 3, while N = 1 keeps its single entry, so the pending pool does empty.
			    int N = conids.size();
			    // resolve only half of the pending positions per tick
			    if (N > 1) {
			        for (int i = N-1; i >= N/2; --i) {
			            conids.remove(i);
			        }
			    }
				// The chosen positions enter the portfolio and the contract map before repricing,
				// since updateContractRisk looks each conid up in that map.
				ArrayList newlyResolvedRiskPos = this.resolvePositions(conids);
				ArrayList newResConids = new ArrayList(newlyResolvedRiskPos.size());
				for (int i = 0; i < newlyResolvedRiskPos.size(); ++i) {
					SimuRiskPosition riskPos = (SimuRiskPosition) newlyResolvedRiskPos.get(i);
					newResConids.add(riskPos.getContractRisk().getContractParameter().getConid());
				}
				// Pricing before the resolved report makes observers see computed values instead
				// of the NaN set when the option measures were created.
				moveContractRisks(newResConids, now);
				this.notifyRiskPositionResolved(newlyResolvedRiskPos);
				System.out.println("notified " + newlyResolvedRiskPos.size() + " resolved");		
			}
			
		
		}

	}

	/**
	 * Observers are called in registration order; a throw from one is printed and the remaining
	 * observers are still called.
	 */
	private void notifyRiskPositionResolving(Map conidToLabel) {
		for (int i = 0; i < this.m_listeners.size(); ++i) {
			RiskPositionObserverITF obsvr = (RiskPositionObserverITF) m_listeners.get(i);
			try {
				obsvr.onPositionsResolving(conidToLabel, PORTFOLIO_NAME);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private void notifyRiskPositionResolved(ArrayList newlyResolved) {
		for (int i = 0; i < this.m_listeners.size(); ++i) {
			RiskPositionObserverITF obsvr = (RiskPositionObserverITF) m_listeners.get(i);
			try {
				obsvr.onPositionsResolved(newlyResolved);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private ArrayList resolvePositions(ArrayList conids) {
		ArrayList newlyResolved = new ArrayList();
		int N = conids.size();
		for (int i = 0; i < N; ++i) {
			ContractID conid = (ContractID) conids.get(i);
			// Each conid must still be pending: the caller passes only keys taken from
			// m_resolvingByConid in this same tick.
			RiskPositionITF riskpos = (RiskPositionITF) this.m_resolvingByConid.get(conid);
			newlyResolved.add(riskpos);
			this.myPortfolio_.addResolvedPosition(conid, riskpos);
			m_resolvingByConid.remove(conid);
			ContractRiskITF crisk = riskpos.getContractRisk();
			// The position's contract risk and then each underlying risk down the chain are
			// registered, so an option's stock is repriced even while the stock's own position is
			// still pending.
			do {
				conid = crisk.getContractParameter().getConid();
				m_contractRiskByConid.put(conid, crisk);
			} while ((crisk = crisk.getUnderlyingRisk()) != null);
		}
		return newlyResolved;
	}

	private void notifyContractRisksChanged(Map changed) {
		for (Iterator i = this.m_listeners.iterator(); i.hasNext();) {
			try {
				RiskPositionObserverITF obsvr = (RiskPositionObserverITF) i.next();
				obsvr.onContractRiskChanged(changed);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each listed contract is updated and then each of its underlyings, recording all of them by
	 * conid; the returned map is what observers receive as changed.
	 */
	protected Map moveContractRisks(ArrayList conids, long timeSeed) {
		int N = conids.size();
		Map changed = new HashMap();
		for (int i = 0; i < N; ++i) {
			ContractID conid = (ContractID) conids.get(i);
			do {
				ContractRiskITF crisk = this.updateContractRisk(conid, timeSeed);
				changed.put(conid, crisk);
				// The inner loop ends at the first non-derivative, so a stock takes one pass and
				// an option takes two.
				if (crisk.getContractParameter().isDerivative()) {
					conid = crisk.getUnderlyingRisk().getContractParameter().getConid();
				} else {
					conid = null; // no underlying;
				}
			} while (conid != null);
		}
		return changed;
	}

	/**
	 * Overwrites the contract's single SimuRiskMeasure in place and returns the same
	 * SimuContractRisk; the conid must already be in m_contractRiskByConid.
	 */
	protected ContractRiskITF updateContractRisk(ContractID conid, long timeSeed) {
		SimuContractRisk conRisk = (SimuContractRisk) this.m_contractRiskByConid.get(conid);
		SimuContractParameter conParam = (SimuContractParameter) conRisk.getContractParameter();
		SimuRiskMeasure riskMeasure = ((SimuRiskMeasure) conRisk.getRiskMeasure());
		// model: 100ln(2+i/100)(1+0.1 * sin(2*Pi*t/Tau)

		// Generate spot value at this current Time.
		double i = (conParam.isDerivative() ? conParam.getUnderlying() : conParam).getConid().getConid();
		// With the sine at zero, conid 1 gives 100·ln(2.01) ≈ 69.8 and conid 51 gives ≈ 92.0. The
		// sine moves this by ±10% over one TAU. For an option i is its underlying's conid, so S is
		// the underlying's spot.
		double S = (100 * Math.log(2 + (i / 100)) * (1 + 0.1 * Math.sin((2 * Math.PI * ((timeSeed % TAU) / (double) TAU)))));

		if (conParam.isDerivative()) { // option valuation.
			Calendar ltd = (Calendar) conParam.getExtendedAttribute(ContractParameterDescriptors.LAST_TRADING_DATE);
			// T counts days to the last trading date. For example, 30 days out gives T = 30 and
			// sigma·sqrt(T) ≈ 0.01 × 5.48 ≈ 0.055.
			double T = (double) (ltd.getTimeInMillis() - timeSeed) / NUM_MILLIS_OF_A_DAY;
			double K = ((BigDecimal) conParam.getExtendedAttribute(ContractParameterDescriptors.STRIKE)).doubleValue();

			double sigma = 0.01;

			// d1, d2 as in the Black-Scholes model, with zero interest rate.
			double d1 = (Math.log(S / K) + 0.5 * sigma * sigma * T) / (sigma * Math.sqrt(T));
			// d2 equals d1 minus sigma·sqrt(T).
			double d2 = (Math.log(S / K) - 0.5 * sigma * sigma * T) / (sigma * Math.sqrt(T));
			
			double delta = Double.NaN;
			
			if (conParam.getExtendedAttribute(ContractParameterDescriptors.RIGHT).equals(ContractParameterDescriptors.CALL)) {
				// Call value is S·N(d1) - K·N(d2), floored at zero.
				riskMeasure.setValue(Math.max(0, S * N(d1) - (K * N(d2))));
				delta = N(d1);
				riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, new Double(delta));
				riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, new Double(N(d1) * S));
				riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.RHO, new Double(K * T * N(d2)));		
			} else {
				// The put uses 1 - N(·) where the model has N(-·); with this logistic N the two
				// are equal.
				riskMeasure.setValue(Math.max(0, K * (1 - N(d2)) - S * (1 - N(d1)))); 
				delta = N(d1) - 1;
				riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, new Double(delta));
				riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, new Double((N(d1) - 1) * S));
				riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.RHO, new Double(K * T * (N(d2) - 1)));
			}
			
			
			// Gamma depends only on d1 and is the same for calls and puts.
			double gamma = Np(d1) / (S * sigma * Math.sqrt(T));
			riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.GAMMA, new Double(gamma));

			riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.VEGA, new Double(Np(d1) * Math.sqrt(T) * S));
			// Theta reuses the delta set in the branch above and the gamma just computed, so it
			// must stay after both.
			riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.THETA, new Double(-(0.5 * sigma * S * S * delta + S * gamma)));
			// Fugit is a uniform random fraction of T, so it changes on every tick even at a fixed
			// spot.
			riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.FUGIT, new Double(T * Math.random()));  // random fugit
		} else {
			Double Sobj = new Double(S);
			riskMeasure.setValue(Sobj);  // delta is 1
			riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, ONE);
			riskMeasure.setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Sobj);
		}
		return conRisk;
	}

	private void initThingsToResolve() {
		
		// Conids run from 1 to 1000. Every 50th index (0, 50, ...) is a stock and the next 49 are
		// options on it, giving 20 stocks and 980 options.
		int Ntotal = 1000;
		int NOptPerUnd = 50;
		// Risk-measure descriptor sets, distinct from the contract descriptor sets held by
		// SimuContractParameter.
		EADSeqSet STK_EADS = new EADSeqSet(RiskMeasureDescriptors.DEFAULT_STK_EAD); 
		EADSeqSet OPT_EADS = new EADSeqSet(RiskMeasureDescriptors.DEFAULT_OPT_EAD);
		
		SimuContractRisk undRisk = null;
		SimuContractParameter undConParam = null;
		SimuRiskPosition riskPos = null;
		
		
		SimuContractRisk derivRisk = null;
		SimuContractParameter derivConParam = null;
		SimuRiskMeasure riskMeasure = null;
		
		for (int i = 0; i < Ntotal; ++i) {
			ContractID conid = new ContractID(i+1);
			
			if ((i % NOptPerUnd) == 0) {
				
				// The initial stock value is random in [0, i) and is replaced the first time the
				// contract is priced.
				double val = (Math.random() * i);
				undConParam = SimuContractParameter.makeStockContract(conid);
				riskMeasure = new SimuRiskMeasure(new Double(val), STK_EADS); 
				undRisk = new SimuContractRisk(undConParam, riskMeasure, null);
				// Position size equals the index, so the first stock (i = 0) has size 0.
				int posSize = i;
				riskPos = new SimuRiskPosition(undRisk, new BigDecimal(posSize), this.myPortfolio_);
			} else {
				Calendar ltd = Calendar.getInstance();
				ltd.clear(Calendar.HOUR);
				// Expiry grows 30 days per group: options after the first stock expire in 30 days,
				// those after the second in 60.
				int day = (1 + (i / NOptPerUnd)) * 30;
				ltd.setTimeInMillis(ltd.getTimeInMillis() + (day * NUM_MILLIS_OF_A_DAY));

				// Strike is 100·e^(-(k-25)·0.01) with k = i % 50. For example, k = 1 gives ≈
				// 127.12, k = 25 gives 100 and k = 49 gives ≈ 78.66.
				double K = 100 * Math.exp(-((i % NOptPerUnd - 0.5 * NOptPerUnd) * 0.01));
				BigDecimal strike = new BigDecimal(K).setScale(2, RoundingMode.HALF_UP);
				// Even indices are calls, and every tenth index is American.
				boolean isCall = (i % 2) == 0;
				boolean isAmerican = (i % 10) == 0;
				BigDecimal mult = new BigDecimal(100);
				// undConParam and undRisk still hold the last stock built, which is the stock this
				// option belongs to.
				derivConParam = SimuContractParameter.makeOptionContract(
				        conid, 
				        undConParam, 
				        ltd, 
				        strike, 
				        isCall, 
				        isAmerican, 
				        mult);
				
				
				// Option value starts as NaN until the first repricing fills it.
				riskMeasure = new SimuRiskMeasure(new Double(Double.NaN), OPT_EADS); 
				
				derivRisk =
					new SimuContractRisk(
							derivConParam,
							riskMeasure,
							undRisk);
				int posSize = i;
				riskPos = new SimuRiskPosition(
						derivRisk,
						new BigDecimal(posSize),
				        this.myPortfolio_);
			}

			// Every contract, stock or option, gets its own pending position keyed by its conid.
			m_resolvingByConid.put(conid, riskPos);
		}
	}

	/**
	 * Registers a printing observer and starts the feed; the non-daemon timer keeps the process
	 * running after main returns.
	 */
	public static void main(String[] args) {
		SimuJalvaTra fd = instance();
		fd.addRiskPositionObserver(new RiskPositionObserverAdapter() {
			public void onPositionsResolving(Map labelByConid, String portfolioName) {
				System.out.println("The following is being resolved ----> ");
				for (Iterator i = labelByConid.keySet().iterator(); i.hasNext();) {
					ContractID conid = (ContractID) i.next();
					System.out.print(conid + " ");
				}
				System.out.println("<-----");
			}

			public void onPositionsResolved(List riskPositions) {
				Iterator i = riskPositions.iterator();
				System.out.println("The following are resolved ----> ");
				while (i.hasNext()) {
					RiskPositionITF riskPos = (RiskPositionITF) i.next();
					ContractRiskITF conRisk = riskPos.getContractRisk();
					ContractParameterITF conParam = conRisk.getContractParameter();
					System.out.print(conParam.getConid() + ":" + conRisk.getRiskMeasure().getValue() + " ");
				}
				System.out.println("<-----");
			}

			public void onPortfolioResumed(List<String> portfolioNames) {
			}

			public void onPortfolioSuspended(List<RiskPortfolioITF> suspendedPortfolios) {
			}
		});
		fd.start();
	}

	/**
	 * This and the subscription methods below have empty bodies, so calls are accepted and change
	 * nothing in the simulation.
	 */
	@Override
	public void resumePortfolio(String portfolioName) {
		
	}
	
	@Override
	public void suspendPortfolio(String portfolioName) {
		
	}

	@Override
	public void subscribePriceScan(String pfName, ContractID conId) {
		
	}

	public void unsubscribePriceScan(String pfName) {
		
	}

	public void subscribeGlobalRiskMeasures(String pfName) {
		
	}

	public void unscubscribeGlobalRiskMeasures(String pfName) {
		
	}

	@Override
	public void subscribeVarSummary(String pfName) {
		
	}

	@Override
	public void unsubscribeVarSummary(String pfName) {
		
	}

	@Override
	public void unsubscribeGlobalRiskMeasures(String pfName) {
		
	}

	@Override
	public void setExpirySlicer(String[] pfName, List<Expiry> expiry) {
		
	}

	@Override
	public void subscribeOSA(String pfName,
							 CustomScenarioITF scenario,
							 Set<ContractID> subPfUnderlyingId) {
		
	}

	@Override
	public void unsubscribeOSA(String scenarioId) {
		
	}

	
}
