package calvarel;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

/**
 * Hooks for InAnalytics trading released to the InAnalytics user of RiskNav.
 */
public interface IaTraderIf {
	
	void tradeSelectedPosition(PortfolioIf pf, ContractID conid, String exchange);
	
	/**
	 * Removal takes a VirtualPortfolioIf, whereas trading accepts any PortfolioIf.
	 */
	void removeSelectedPosition(VirtualPortfolioIf pf, ContractID conid);
	
	void tradeAllPositions(PortfolioIf pf);

	/**
	 * @return whether a position for the given ConID exists on the given portfolio
	 */
	boolean positionWithNonZeroSize(PortfolioIf pf, ContractID conid, String exchangeLocal);
	
}
