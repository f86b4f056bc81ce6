/*
 * Single callback that asks a view to refresh its display.
 */
package calvarel.risknav;

public interface RefreshViewIf {
	public void refreshView();
}
