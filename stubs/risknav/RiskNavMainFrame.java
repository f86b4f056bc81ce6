package risknav;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;
import calvarel.events.SerializerTool;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioAnalysisSerializer;
import calvarel.risknav.PortfolioAnalysisFrameIf;
import calvarel.simulator.MainFrameIf;
import calvarel.simulator.Player;
import calvarel.simulator.PositionObserverLogger;

import jalvatra.api.RiskPositionObserverITF;
import jalvatra.simufeed.SimuJalvaTra;

/**
 * Plain stand-in for RiskNav, the window application that hosts this code and is not part of this
 * project: a main frame whose desktop holds the portfolio analysis frames, RiskNav's adapter, and
 * a main that does the host's part of recording a session or of replaying it.
 */
public class RiskNavMainFrame extends JFrame implements MainFrameIf {

	private final JDesktopPane m_desktop = new JDesktopPane();

	public RiskNavMainFrame() {
		super("RiskNav");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setContentPane(m_desktop);
		setBounds(440, 100, 800, 600);
		setVisible(true);
	}

	public void addPortfolioFrame(PortfolioAnalysisFrameIf pa) {
		m_desktop.add((JInternalFrame) pa);
		pa.setBounds(20, 20, 400, 300);
		pa.setVisible(true);
	}

	public RiskNavAdapterIf createRiskNavAdapter() {
		return new Adapter(Player.getInstance().getObsLogger());
	}

	/**
	 * RiskNav's hooks: its observer of the risk feed and its portfolio analysis frames.
	 */
	public static class Adapter implements RiskNavAdapterIf {

		private final RiskPositionObserverITF m_observer;

		public Adapter(RiskPositionObserverITF observer) {
			m_observer = observer;
		}

		public PortfolioAnalysisFrameIf createPortfolioAnalysisFrame(PortfolioAnalysisIf pa, Object onlineHelpJtsUrl, Object itab) {
			return new AnalysisFrame(pa.getPortfolio().getName());
		}

		public RiskPositionObserverITF getRiskPositionObserver() {
			return m_observer;
		}

		public void onVisibilityChanged(boolean isAnyRiskNavInVisible) {
		}
	}

	/**
	 * An empty portfolio analysis window, titled with its portfolio's name.
	 */
	static class AnalysisFrame extends JInternalFrame implements PortfolioAnalysisFrameIf {

		AnalysisFrame(String title) {
			super(title, true, true, true, true);
		}

		public void observe(boolean flag) {
		}

		public PortfolioAnalysisIf getAnalysis() {
			return null;
		}

		public void scrapeSettings() {
		}

		public int doSaveAsPortfolio() {
			return 0;
		}

		public int doSavePortfolio() {
			return 0;
		}

		public void doClosePortfolio() {
		}

		public boolean isPortfolioEdited() {
			return false;
		}

		public void markPositionEdited() {
		}

		public void clearPositionEdited() {
		}
	}

	/**
	 * With risknav.debug.regressiontest.record=true, records the simulated feed's first tick and a
	 * portfolio analysis frame into riskNav_In.txt; otherwise replays that file.
	 */
	public static void main(String[] args) throws InterruptedException {
		if (Directory.REGRESSIONTEST_RECORD) {
			Directory.getInstance().setRiskNavAdapter(new Adapter(new PositionObserverLogger()));
			SimuJalvaTra feed = SimuJalvaTra.instance();
			feed.addRiskPositionObserver(Directory.getInstance().getRiskNavAdapter().getRiskPositionObserver());
			feed.start();
			while (!feed.isStarted()) {
				Thread.sleep(100);
			}
			feed.stop();
			String pf = SerializerTool.append("SimuPortfolio", "real", "multiacc");
			Directory.getInstance().getRiskNavAdapter().createPortfolioAnalysisFrame(
					PortfolioAnalysisSerializer.importPortfolioAnalysis(SerializerTool.append(pf, "PRICESCAN")), null, null);
			System.exit(0);
		} else {
			Player.getInstance().setMainFrame(new RiskNavMainFrame());
			Player.getInstance().playEvents();
		}
	}
}
