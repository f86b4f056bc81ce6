/*
 * Contract for a window that shows one portfolio analysis: it starts and stops observing, collects
 * its settings, saves, saves as or closes the portfolio, and tracks whether positions were edited.
 * The second group has the same signatures as JInternalFrame methods, so an internal frame can
 * implement them directly and callers can place and select it through this interface.
 */
package calvarel.risknav;

import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.beans.PropertyVetoException;

import javax.swing.event.InternalFrameListener;

import calvarel.ia.PortfolioAnalysisIf;

public interface PortfolioAnalysisFrameIf {
	/**
	 * Fixed section name shared by all implementations for their stored window settings.
	 */
	public static final String INI_SECTION_NAME = "Portfolio Analysis InternalFrame";
	public void observe(boolean flag);
	public PortfolioAnalysisIf getAnalysis();
	public void scrapeSettings();
	/**
	 * Both save actions return an int status whose values each implementation defines.
	 */
	public int doSaveAsPortfolio();
	public int doSavePortfolio();
	public void doClosePortfolio();
	public boolean isPortfolioEdited();
	public void markPositionEdited();
	public void clearPositionEdited();
	
	
	public void setVisible(boolean b);
	public void addInternalFrameListener(InternalFrameListener l);
	public void addComponentListener(ComponentListener l);
	public void setBounds(int x, int y, int width, int height);
	public Rectangle getBounds();
	public void setSelected(boolean b) throws PropertyVetoException;
	public boolean isIcon();
	public void setIcon(boolean b) throws PropertyVetoException;
	public void moveToFront();
}
