package calvarel;

import com.ib.jolt.ref.time.Expiry;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Directory access to RiskNav and InAnalytics method calls on interfaces.
 */
public class Directory {
	/**
	 * Directory in which Recorder creates its output file; null when the property is not set.
	 */
	public static String REGRESSIONTEST_DIR = System.getProperty("risknav.debug.regressiontest.path", null);
	// Switch to record all ia adapter method calls and arguments as well as the resulting state changes (and return values)
	// of RiskNav adapter calls to RiskNav.
	public static boolean REGRESSIONTEST_RECORD = "true".equals(System.getProperty("risknav.debug.regressiontest.record", null));
	
	private static Directory me = null;
	/**
	 * Lazily created single instance; synchronized so concurrent first calls build only one.
	 */
	public static synchronized Directory getInstance() {
		if (me==null)
			me = new Directory();
		return me;
	}
	
	private IaAdapterIf iaAdapter_ = null;
	private RiskNavAdapterIf riskNavAdapter_ = null;
	
	private Expiry baseDate_ = null;
	
	private Directory() {
		// The base date defaults to the moment the instance is built, until setBaseDate replaces
		// it.
		baseDate_=new Expiry((GregorianCalendar)Calendar.getInstance());
	}
	
	public IaAdapterIf getIaAdapter() {
		return iaAdapter_;
	}
	
	/**
	 * With recording on, the adapter is wrapped and its risk feed is read once, now; a null
	 * adapter then fails here.
	 */
	public void setIaAdapter(IaAdapterIf iaAdapter) {
		if (! Directory.REGRESSIONTEST_RECORD) {
			iaAdapter_ = iaAdapter;
		}
		else {
			iaAdapter_ = new RecIaDelegator(iaAdapter);
		}
	}
	
	public RiskNavAdapterIf getRiskNavAdapter() {
		return riskNavAdapter_;
	}
	
	/**
	 * With recording on, the wrapper fetches the adapter's observer at once, so it must already be
	 * available.
	 */
	public void setRiskNavAdapter(RiskNavAdapterIf riskNavAdapter) {
		if (! Directory.REGRESSIONTEST_RECORD) {
			riskNavAdapter_ = riskNavAdapter;
		}
		else {
			riskNavAdapter_ = new RecRiskNavDelegator(riskNavAdapter);
		}
	}
	
	/**
	 * @return The base date.
	 */
	public Expiry getBaseDate() {
		return baseDate_;
	}
	
	public void setBaseDate(Expiry baseDate) {
		baseDate_=baseDate;
	}
}
