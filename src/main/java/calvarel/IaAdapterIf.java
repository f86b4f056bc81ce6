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
 * InAnalytics hooks to be implemented by our InAnalytics application. The InAnalytics user of RiskNav must
 * implement this interface.
 */
public interface IaAdapterIf {
	
	/** Service successfully invoked. */
	public static final int OK = 0;
	
	/** Service failed. */
	public static final int NOK = 1;

	IaTraderIf getIaTrader();
	/**
	 * RecIaDelegator reads this only once, in its constructor, so the feed must exist before the
	 * adapter is set on Directory with recording on.
	 */
	JalvaTraITF getJalvaTra();
	void featureVARUsed();
	boolean isFeatureVAREnabled();
	TransferHandler getECImporter(PortfolioIf portfolio,ActionListener removeListener);

    /**
     * Return whether clipboard has any content with relevant portfolio info.
     */
    boolean isClipBoardNonEmpty();
    
    /**
     * Starts the import of option positions via text.
     */
    boolean importClipBoardContent(JComponent table);
    
	JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf pa);
	String getBaseNameOnFileFilter(String absPath);
	File makeCompliantPortfolioFile(File file);
	/**
	 * Writing and saving report I/O failure by throwing IOException; deleteVirtualPortfolio
	 * declares no checked exception.
	 */
	void writePortfolioXML(String filePath, PortfolioIf pf) throws IOException;
	void saveVirtualPortfolio(VirtualPortfolioIf vpf) throws IOException;
	void deleteVirtualPortfolio(String virtualPfName);
	/**
	 * Trader and query tool adapters are passed through unwrapped by RecIaDelegator, so their
	 * calls are never recorded.
	 */
	JConQueryToolAdapterIf getJConQueryToolAdapter();
	int getParseTPSextPVU();
	int getParseTPSextPVD();
	int getParseTPSextPT();
	void closePortfolio(PortfolioAnalysisIf pa);
	/**
	 * Scrape and apply come in pairs for frames and for splits, each taking the same k and name
	 * arguments.
	 */
	void scrapeSettingsFromJInternalFrame(Object k, JInternalFrame jif, String name);
	boolean applySettingsToJInternalFrame(Object k, JInternalFrame jif, String name);
	void scrapeSettingsFromSplit(Object k, JSplitPane split, String name);
	void applySettingsToSplit(Object k, JSplitPane split, String name);
	void logMessage(Object o);
	String getRiskNavStaticsURL();
	String getRiskSrvURL();
	String getEnvironmentDirectory();
	int downloadFileIfNewer(String urlStr, String filePath);
}
