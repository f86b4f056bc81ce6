/*
 * Manual test harness for the risk transporter. main installs a stub adapter into the Directory
 * singleton and then creates a tester. The tester's constructor registers it as an observer and
 * starts two downloads: the risk scenarios, and the risk metrics for three fixed contract ids. The
 * observer callbacks only print what arrives. The adapter is set before the tester is built, so it
 * is in place when the downloads start; afterwards a short-lived thread waits one second.
 */
package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import calvarel.Directory;
import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskMeasureITF;

public class ScenarioTester implements RiskTransporterObserverITF {

	private static final String SCHEMA_DIR = "/home/devuser/workspace/JalvaTra/src/zenlavan";
	private static final String RISKSRV = "http://riskserver.example:9000";

	public ScenarioTester() {
		// Registering first means the tester is already an observer when the downloads are
		// started.
		RiskTransporter.getInstance().addRiskTransporterObserver(this);
		RiskTransporter.getInstance().downloadRiskScenarios();

		// Fixed contract ids used as test input for the metrics request.
		ContractID[] test = { new ContractID(416904), new ContractID(8314),
				new ContractID(30) };
		RiskTransporter.getInstance().downloadRiskMetrics(test);
	}

	@Override
	public void initDone() {
		System.out.println("INIT DONE");
	}

	@Override
	public void initFailed(String errorMessage) {
		System.out.println("Error: " + errorMessage);		
	}

	@Override
	public void onRiskMetricsDownloaded(Map map) {
		System.out.println("RiskMetrics downloaded");
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry en = (Map.Entry) it.next();
			ContractID id = (ContractID) en.getKey();
			RiskMeasureITF[] risks = (RiskMeasureITF[]) en.getValue();
			System.out.println("ConId: " + id + "; NumOfRiskMeasures: "
					+ (risks != null ? risks.length : 0));
			// The field count is read from the first measure only.
			if (risks != null && risks.length > 0) {
				System.out.println("     with fields No: "
						+ risks[0].getNumEAD());
			}
		}
	}

	@Override
	public void onRiskScenarioDownloaded(List scenarios) {
		System.out.println("Scenario downloaded: " + scenarios.size());

	}

	public static void main(String[] args) {
		// Only logMessage and the two URL getters return something usable. Every other method does
		// nothing or returns null, false or zero, so any path relying on them gets no real
		// behaviour.
		Directory.getInstance().setIaAdapter(new IaAdapterIf() {

			@Override
			public void writePortfolioXML(String extFileName, PortfolioIf pf)
					throws IOException {

			}

			@Override
			public void saveVirtualPortfolio(VirtualPortfolioIf vpf)
					throws IOException {

			}

			@Override
			public void scrapeSettingsFromSplit(Object scrapee,
					JSplitPane routing, String setAs) {

			}

			@Override
			public void scrapeSettingsFromJInternalFrame(Object scrapee,
					JInternalFrame frame, String setAs) {

			}

			@Override
			public void logMessage(Object message) {
				System.out.println("LOG: " + message);

			}

			@Override
			public boolean isFeatureVAREnabled() {
				return false;
			}

			@Override
			public boolean isClipBoardNonEmpty() {
				
				return false;
			}

			@Override
			public String getRiskSrvURL() {
				// Supplies the risk server address from the class constant.
				return ScenarioTester.RISKSRV;
			}

			@Override
			public String getRiskNavStaticsURL() {
				// Returns a placeholder address.
				return "http://dummyUrl";
			}

			@Override
			public JalvaTraITF getJalvaTra() {
				
				return null;
			}

			@Override
			public JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf pa) {
				
				return null;
			}

			@Override
			public int getParseTPSextPVU() {
				
				return 0;
			}

			@Override
			public int getParseTPSextPVD() {
				
				return 0;
			}

			@Override
			public int getParseTPSextPT() {
				
				return 0;
			}

			@Override
			public JConQueryToolAdapterIf getJConQueryToolAdapter() {
				
				return null;
			}

			@Override
			public IaTraderIf getIaTrader() {
				
				return null;
			}

			@Override
			public String getEnvironmentDirectory() {
				
				return null;
			}

			@Override
			public TransferHandler getECImporter(
					final PortfolioIf portfoliom,
					final ActionListener refreshNavigatorAction) {
				
				return null;
			}

			@Override
			public String getBaseNameOnFileFilter(String portfolioName) {
				
				return null;
			}

			@Override
			public void featureVARUsed() {				

			}

			@Override
			public void deleteVirtualPortfolio(String virtualPortfolioKey) {

			}

			@Override
			public void closePortfolio(PortfolioAnalysisIf pa) {

			}

			@Override
			public int downloadFileIfNewer(String fileURL, String filePath) {
				
				return 0;
			}

			@Override
			public boolean applySettingsToJInternalFrame(Object scrapee,
					JInternalFrame routing, String setAs) {
				
				return false;
			}

			@Override
			public void applySettingsToSplit(Object scrapee, JSplitPane routing,
					String setAs) {

			}

			@Override
			public boolean importClipBoardContent(JComponent importComponent) {
				return false;
			}

			@Override
			public File makeCompliantPortfolioFile(File fileToCheck) {
				return null;
			}
		});

		new ScenarioTester();
		// The thread waits on its own monitor, which nothing notifies, so it ends after about one
		// second. As a non-daemon thread it keeps the JVM alive at least that long.
		new Thread() {
			public void run() {
				synchronized (this) {
					try {
						wait(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				}
		}.start();
	}
}
