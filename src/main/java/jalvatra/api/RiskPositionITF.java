package jalvatra.api;

import java.math.BigDecimal;

/**
 * 
 * 	Represents a position in a portfolio of a Risk Feed related to a risk measure;
 *
 */
public interface RiskPositionITF extends AttributeExtendableITF{

	/**
	 * 
	 * Returns the size of the position, positive or negative;
	 * 
	 */
	public BigDecimal getPositionSize();

	/**
	 * 
	 * 	Returns the computed risk on the position, given the contract risk and its size;
	 * 
	 */
	public RiskMeasureITF getPositionRisk();
	
	/**
	 * 
	 * Returns the scenario risk metrics on the position, give the contract risk and its size;
	 * This represents a matrix of risk metrics by volatility and term structures of rates
	 * 
	 */
	public ScenarioRiskMeasureITF getPositionScenarioRisk();
	
	/**
	 * 
	 * 	Returns the risk contract parameters and their respective risk metrics;
	 * 
	 */
	public ContractRiskITF getContractRisk();
	
	/**
	 * 
	 * 	Returns the portfolio holding this position
	 * 
	 */
	public RiskPortfolioITF getParentPortfolio();
	
}
