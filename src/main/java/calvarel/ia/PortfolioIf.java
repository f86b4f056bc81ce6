package calvarel.ia;

/**
 * A portfolio of InAnalytics, real or what-if.
 */
public interface PortfolioIf {
	public String getName();
	public boolean isReal();
	public boolean isAccountSpecific();
}
