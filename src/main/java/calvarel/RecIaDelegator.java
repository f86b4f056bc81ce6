package calvarel;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;

/**
 * Adapter used while recording: calls pass straight to the wrapped adapter, except getJalvaTra,
 * which returns a recording JalvaTraDelegator.
 */
public class RecIaDelegator implements IaAdapterIf {
	private final IaAdapterIf soure;
	private final JalvaTraDelegator jalvaTra;
	
	public RecIaDelegator(IaAdapterIf orig) {
		soure=orig;
		// The feed is fetched once here; a feed the source hands out later is not seen through
		// this wrapper.
		jalvaTra = new JalvaTraDelegator(soure.getJalvaTra());
	}

	public boolean applySettingsToJInternalFrame(Object contentProvider, JInternalFrame frame, String key) {
		return soure.applySettingsToJInternalFrame(contentProvider, frame, key);
	}

	public void applySettingsToSplit(Object contentProvider, JSplitPane split, String name) {
		soure.applySettingsToSplit(contentProvider, split, name);
	}

	public void closePortfolio(PortfolioAnalysisIf pa) {
		soure.closePortfolio(pa);
	}

	public void deleteVirtualPortfolio(String name) {
		soure.deleteVirtualPortfolio(name);
	}

	public int downloadFileIfNewer(String sourceUrl, String destFilename) {
		return soure.downloadFileIfNewer(sourceUrl, destFilename);
	}

	public void featureVARUsed() {
		soure.featureVARUsed();
	}

	public String getBaseNameOnFileFilter(String name) {
		return soure.getBaseNameOnFileFilter(name);
	}

	public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener listener) {
		return soure.getECImporter(portfolio, listener);
	}

	public String getEnvironmentDirectory() {
		return soure.getEnvironmentDirectory();
	}

	/**
	 * Returned unwrapped, so trades and removals made through it are not recorded.
	 */
	public IaTraderIf getIaTrader() {
		return soure.getIaTrader();
	}

	public JConQueryToolAdapterIf getJConQueryToolAdapter() {
		return soure.getJConQueryToolAdapter();
	}

	public int getParseTPSextPT() {
		return soure.getParseTPSextPT();
	}

	public int getParseTPSextPVD() {
		return soure.getParseTPSextPVD();
	}

	public int getParseTPSextPVU() {
		return soure.getParseTPSextPVU();
	}

	public JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf pa) {
		return soure.getPortfolioFileChooser(pa);
	}

	/**
	 * Same delegator on every call, so all risk position lookups made through this adapter are
	 * recorded.
	 */
	public JalvaTraITF getJalvaTra() {
		return jalvaTra;
	}

	public String getRiskNavStaticsURL() {
		return soure.getRiskNavStaticsURL();
	}

	public String getRiskSrvURL() {
		return soure.getRiskSrvURL();
	}

	public boolean isFeatureVAREnabled() {
		return soure.isFeatureVAREnabled();
	}

	public void logMessage(Object message) {
		soure.logMessage(message);
	}

	public File makeCompliantPortfolioFile(File file) {
		return soure.makeCompliantPortfolioFile(file);
	}

	public void saveVirtualPortfolio(VirtualPortfolioIf vpf) throws IOException {
		soure.saveVirtualPortfolio(vpf);
	}

	public void scrapeSettingsFromJInternalFrame(Object contentProvider, JInternalFrame frame, String key) {
		soure.scrapeSettingsFromJInternalFrame(contentProvider, frame, key);
	}

	public void scrapeSettingsFromSplit(Object contentProvider, JSplitPane split, String name) {
		soure.scrapeSettingsFromSplit(contentProvider, split, name);
	}

	public void writePortfolioXML(String path, PortfolioIf pf) throws IOException {
		soure.writePortfolioXML(path, pf);
	}

	public boolean importClipBoardContent(JComponent comp) {
		return soure.importClipBoardContent(comp);
	}

	public boolean isClipBoardNonEmpty() {
		return false;
	}

}
