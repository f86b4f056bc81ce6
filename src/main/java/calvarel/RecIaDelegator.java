/*
 * Stands in for the InAnalytics adapter while recording is switched on: Directory.setIaAdapter
 * wraps the real adapter in it, and callers then reach the real one through it. Nearly every
 * method forwards its arguments and returns the wrapped adapter's result. getJalvaTra instead
 * hands back one recording JalvaTraDelegator built at construction, so risk position lookups made
 * through this adapter reach the Recorder, and isClipBoardNonEmpty answers on its own.
 */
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
	/**
	 * The wrapped adapter; final and never replaced, so every forwarded call reaches the same
	 * instance.
	 */
	private final IaAdapterIf source;
	/**
	 * Built once, at construction, from whatever the wrapped adapter returned then; every
	 * getJalvaTra call shares this single wrapper.
	 */
	private final JalvaTraDelegator jalvaTra;
	
	public RecIaDelegator(IaAdapterIf orig) {
		source=orig;
		// Requires a non-null adapter: getJalvaTra is called on it right away, so a null argument
		// fails here rather than on a later call.
		jalvaTra = new JalvaTraDelegator(source.getJalvaTra());
	}

	public boolean applySettingsToJInternalFrame(Object contentProvider, JInternalFrame frame, String key) {
		return source.applySettingsToJInternalFrame(contentProvider, frame, key);
	}

	public void applySettingsToSplit(Object contentProvider, JSplitPane split, String name) {
		source.applySettingsToSplit(contentProvider, split, name);
	}

	public void closePortfolio(PortfolioAnalysisIf pa) {
		source.closePortfolio(pa);
	}

	public void deleteVirtualPortfolio(String name) {
		source.deleteVirtualPortfolio(name);
	}

	public int downloadFileIfNewer(String sourceUrl, String destFilename) {
		return source.downloadFileIfNewer(sourceUrl, destFilename);
	}

	public void featureVARUsed() {
		source.featureVARUsed();
	}

	public String getBaseNameOnFileFilter(String name) {
		return source.getBaseNameOnFileFilter(name);
	}

	public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener listener) {
		return source.getECImporter(portfolio, listener);
	}

	public String getEnvironmentDirectory() {
		return source.getEnvironmentDirectory();
	}

	public IaTraderIf getIaTrader() {
		return source.getIaTrader();
	}

	public JConQueryToolAdapterIf getJConQueryToolAdapter() {
		return source.getJConQueryToolAdapter();
	}

	public int getParseTPSextPT() {
		return source.getParseTPSextPT();
	}

	public int getParseTPSextPVD() {
		return source.getParseTPSextPVD();
	}

	public int getParseTPSextPVU() {
		return source.getParseTPSextPVU();
	}

	public JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf pa) {
		return source.getPortfolioFileChooser(pa);
	}

	/**
	 * Returns the recording wrapper, not the wrapped adapter's JalvaTra, so lookups through it are
	 * written out; the same instance comes back on every call.
	 */
	public JalvaTraITF getJalvaTra() {
		return jalvaTra;
	}

	public String getRiskNavStaticsURL() {
		return source.getRiskNavStaticsURL();
	}

	public String getRiskSrvURL() {
		return source.getRiskSrvURL();
	}

	public boolean isFeatureVAREnabled() {
		return source.isFeatureVAREnabled();
	}

	public void logMessage(Object message) {
		source.logMessage(message);
	}

	public File makeCompliantPortfolioFile(File file) {
		return source.makeCompliantPortfolioFile(file);
	}

	public void saveVirtualPortfolio(VirtualPortfolioIf vpf) throws IOException {
		source.saveVirtualPortfolio(vpf);
	}

	public void scrapeSettingsFromJInternalFrame(Object contentProvider, JInternalFrame frame, String key) {
		source.scrapeSettingsFromJInternalFrame(contentProvider, frame, key);
	}

	public void scrapeSettingsFromSplit(Object contentProvider, JSplitPane split, String name) {
		source.scrapeSettingsFromSplit(contentProvider, split, name);
	}

	public void writePortfolioXML(String path, PortfolioIf pf) throws IOException {
		source.writePortfolioXML(path, pf);
	}

	public boolean importClipBoardContent(JComponent comp) {
		return source.importClipBoardContent(comp);
	}

	/**
	 * Not forwarded: reports false without consulting the wrapped adapter or the clipboard.
	 */
	public boolean isClipBoardNonEmpty() {
		return false;
	}

}
