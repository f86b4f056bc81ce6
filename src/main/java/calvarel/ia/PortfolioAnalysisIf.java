/*
 * Contract for a portfolio analysis: its portfolio, init and shutdown, change listeners, and
 * confidence and model-calculation settings.
 */
package calvarel.ia;

import javax.swing.event.ChangeListener;

public interface PortfolioAnalysisIf {
	public PortfolioIf getPortfolio();
	public void shutdown();
	public void init();
	public void addChangeListener(ChangeListener l);
	
	public void setConfidenceIndex(int confIndex);
	public void setModelCalculationActivated(boolean activated);
}
