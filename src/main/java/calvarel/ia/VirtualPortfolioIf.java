/*
 * Editable portfolio that adds position-size edits with an edited flag, a backing file, renaming
 * and listeners to PortfolioIf.
 */
package calvarel.ia;

import java.io.File;

import javax.swing.event.ChangeListener;

public interface VirtualPortfolioIf extends PortfolioIf {
	public void editPositionSize(int conId, int size);
	public void clearPositionEdited();
	public boolean hasPositionEdited();
	public void setFile(File pf_);
	public File getFile();
	public void setName(String text);
	public void addPortfolioListener(ChangeListener l);
}
