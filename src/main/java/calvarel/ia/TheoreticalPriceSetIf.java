/*
 * Groups a main price scan with optional extended scans and a readiness flag for them.
 */
package calvarel.ia;

public interface TheoreticalPriceSetIf {
	public PriceScanIf getPriceScan();
	
	public boolean hasExtPscan();
	public boolean extReady();
	public PriceScanIf[] getExtPriceScan();
}
