/*
 * Indexed, read-only sequence of price scan entries, typed as Object.
 */
package calvarel.ia;

public interface PriceScanIf {
	public int size();
	public Object get(int i);
}
