/*
 * IaAdapterIf implementation that Player registers in Directory for replay. Only a few members
 * hold state: a daemon Timer for session events, a lock object, a SimuJalvaTra that stores
 * replayed positions, and a settings adapter that returns fixed values. Most other methods print
 * their own name and return null, 0, false or nothing, and callers must cope with those values.
 * isIASessionStarted always reports true, and applying frame settings always reports success.
 */
package calvarel.simulator;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Timer;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

public class SimuIaAdapter implements IaAdapterIf {
	private SimuaJConQueryAdapter jconquery_ = new SimuaJConQueryAdapter();
	
	/**
	 * Timer(true) runs its thread as a daemon, so pending tasks never keep the JVM alive.
	 */
	private Timer iaSessionEventQueue_ = new Timer(true);
	/**
	 * One lock object for the adapter's lifetime; every caller that synchronizes on getSlock
	 * shares it.
	 */
	private Object slock_ = new Object();
	/**
	 * getJalvaTra always hands out this same instance, so positions stored by replayed events are
	 * visible to later lookups.
	 */
	private SimuJalvaTra jalvaTra = new SimuJalvaTra();
	
	public SimuIaAdapter() {
	}
	
	/**
	 * Reports success although the frame is left unchanged.
	 */
	public boolean applySettingsToJInternalFrame(Object contentProvider, JInternalFrame frame, String key) {
		return true;
	}

	public void applySettingsToSplit(Object contentProvider, JSplitPane split, String name) {
		
	}

	public void closePortfolio(PortfolioAnalysisIf pa) {
		System.out.println("SimuIaAdapter.closePortfolio()");
		
	}

	public void deleteVirtualPortfolio(String name) {
		System.out.println("SimuIaAdapter.deleteVirtualPortfolio()");
		
	}

	/**
	 * Returns 0 without downloading anything or touching the destination file.
	 */
	public int downloadFileIfNewer(String sourceUrl, String destFilename) {
		System.out.println("SimuIaAdapter.downloadFileIfNewer()");
		return 0;
	}

	public void featureVARUsed() {
		System.out.println("SimuIaAdapter.featureVARUsed()");
		
	}

	/**
	 * Returns null for every name, so callers that build file names from the result get null.
	 */
	public String getBaseNameOnFileFilter(String name) {
		System.out.println("SimuIaAdapter.getBaseNameOnFileFilter()");
		return null;
	}

	public TransferHandler getECImporter(PortfolioIf portfolio, ActionListener listener) {
		System.out.println("SimuIaAdapter.getECImporter()");
		return null;
	}

	public String getEnvironmentDirectory() {
		System.out.println("SimuIaAdapter.getEnvironmentDirectory()");
		return null;
	}

	/**
	 * The same daemon Timer is returned on each call, so tasks scheduled by different callers
	 * share one thread.
	 */
	public Timer getIASessionEventQueue() {
		return iaSessionEventQueue_;
	}

	public IaTraderIf getIaTrader() {
		System.out.println("SimuIaAdapter.getIaTrader()");
		return null;
	}

	public JConQueryToolAdapterIf getJConQueryToolAdapter() {
		return jconquery_ ;
	}

	public int getParseTPSextPT() {
		System.out.println("SimuIaAdapter.getParseTPSextPT()");
		return 0;
	}

	public int getParseTPSextPVD() {
		System.out.println("SimuIaAdapter.getParseTPSextPVD()");
		return 0;
	}

	public int getParseTPSextPVU() {
		System.out.println("SimuIaAdapter.getParseTPSextPVU()");
		return 0;
	}

	public JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf pa) {
		System.out.println("SimuIaAdapter.getPortfolioFileChooser()");
		return null;
	}

	public SimuJalvaTra getJalvaTra() {
		return jalvaTra;
	}

	public String getRiskNavStaticsURL() {
		System.out.println("SimuIaAdapter.getRiskNavStaticsURL()");
		return null;
	}

	public String getRiskSrvURL() {
		System.out.println("SimuIaAdapter.getRiskSrvURL()");
		return null;
	}

	public Object getSlock() {
		return slock_;
	}

	public boolean isFeatureVAREnabled() {
		System.out.println("SimuIaAdapter.isFeatureVAREnabled()");
		return false;
	}

	/**
	 * Always reports a started session, whatever other calls have been made.
	 */
	public boolean isIASessionStarted() {
		return true;
	}

	/**
	 * Messages are dropped without even being printed.
	 */
	public void logMessage(Object message) {
		
	}

	public File makeCompliantPortfolioFile(File file) {
		System.out.println("SimuIaAdapter.makeCompliantPortfolioFile()");
		return null;
	}

	/**
	 * Declares IOException but never throws it; nothing is written.
	 */
	public void saveVirtualPortfolio(VirtualPortfolioIf vpf) throws IOException {
		System.out.println("SimuIaAdapter.saveVirtualPortfolio()");
	}

	public void scrapeSettingsFromJInternalFrame(Object contentProvider, JInternalFrame frame, String key) {
		System.out.println("SimuIaAdapter.scrapeSettingsFromJInternalFrame()");
	}

	public void scrapeSettingsFromSplit(Object contentProvider, JSplitPane split, String name) {
		System.out.println("SimuIaAdapter.scrapeSettingsFromSplit()");
	}

	public void writePortfolioXML(String path, PortfolioIf pf) throws IOException {
		System.out.println("SimuIaAdapter.writePortfolioXML()");
	}

	@Override
	public boolean importClipBoardContent(JComponent source) {
		return false;
	}

	@Override
	public boolean isClipBoardNonEmpty() {
		return false;
	}
}
