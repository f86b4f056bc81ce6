package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.List;
import java.util.Set;

/**
 * JalvaTraITF provides risk measure data for positions and portfolios and
 * functionality to control the according subscriptions.
 */
public interface JalvaTraITF {

    /**
     * Indicates whether the JalvaTra instance has been started
     * @return true if the JalvaTra is started, false otherwise
     */
    public boolean isStarted();

    /**
     * Starts position notification to observers.
     */
    public void start();

    /**
     * Registers the specified observer as a new observer for RiskPositionITF
     * objects.
     * 
     * @param observer
     *            specified risk position observer
     */
    public void addRiskPositionObserver( RiskPositionObserverITF observer);

    /**
     * Removes specified registered observer from current observer list.
     * 
     * @param observer
     *            specified observer
     */
    public void removeRiskPositionObserver( RiskPositionObserverITF observer);

    /**
     * Retrieves the risk positions with the specified conid.
     * 
     * @param conid
     *            specified ContractID
     * @return a list of risk positions
     */
    public List<RiskPositionITF> getRiskPosition( ContractID conid);

    /**
     * Stops the feed.
     */
    public void stop();

    /**
     * Suspends a portfolio for update notification.
     * 
     * @param portfolioName
     *            specified portfolio name
     */
    public void suspendPortfolio( String portfolioName);

    /**
     * Resumes a portfolio's update notification.
     * 
     * @param portfolioName
     *            specified portfolio name
     */
    public void resumePortfolio( String portfolioName);

    /**
     * Subscribes for underlying price scanning by setting ContractID of the
     * underlying for the associated portfolio.
     * 
     * @param portfolioName
     *            specified portfolio name
     * @param conid
     *            specified ContractID
     * @see jalvatra.api.JalvaTraITF#unsubscribePriceScan(String)
     */
    public void subscribePriceScan( String portfolioName,
                                    ContractID conid);

    /**
     * Unsubscribes for underlying price scanning of the specified portfolio.
     * 
     * @param portfolioName
     *            specified portfolio name
     * @see jalvatra.api.JalvaTraITF#subscribePriceScan(String,
     *      ContractID)
     */
    public void unsubscribePriceScan( String portfolioName);

    /**
     * Subscribes for global risk measure calculation for the specified
     * portfolio. Those measures are related to the portfolio itself and not to
     * a single (risk) position.
     * <p>
     * An example might be the portfolio's VAR.
     * 
     * @param portfolioName
     *            specified portfolio name
     * @see jalvatra.api.JalvaTraITF#subscribeVarSummary(String)
     * @see jalvatra.api.JalvaTraITF#unsubscribeGlobalRiskMeasures(String)
     */
    public void subscribeGlobalRiskMeasures( String portfolioName);

    /**
     * Unsubscribes for global risk measure calculation for the specified
     * portfolio.
     * 
     * @param portfolioName
     *            specified portfolio name
     * @see jalvatra.api.JalvaTraITF#subscribeGlobalRiskMeasures(String)
     */
    public void unsubscribeGlobalRiskMeasures( String portfolioName);

    /**
     * Subscribes for the var summary of the specified portfolio, provided
     * through <code>RiskPortfolioDescriptors.VAR_SUMMARY</code>.
     * 
     * @param portfolioName
     *            specified portfolio name
     * @see VarSummaryITF
     */
    public void subscribeVarSummary( String portfolioName);

    /**
     * Unsubscribes for var summary calculation.
     * 
     * @param portfolioName
     *            specified portfolio name
     * @see jalvatra.api.JalvaTraITF#subscribeVarSummary(String)
     */
    public void unsubscribeVarSummary( String portfolioName);

    /**
     * Sets the expiry slicer for the specified portfolios.
     * 
     * @param portfolioNames
     *            specified portfolio names
     * @param expiries
     *            specified list of expiries to constraint.
     */
    public void setExpirySlicer(final String[] portfolioNames, final List<Expiry> expiries);

    /**
     * Subscribes for OSAs (One-Step-Analysis) with the specified scenario.
     * 
     * @param scenarioId
     *            unique id to distinguish between scenarios
     * @param scenario
     *            scenario to add
     * @param customConids
     *            set of conids to include
     * @see jalvatra.api.ScenarioRiskMeasureDescriptors
     */
    public void subscribeOSA( final String scenarioId,
                              final CustomScenarioITF scenario,
                              final Set<ContractID> customConids) throws IllegalScenarioException;

    /**
     * Unsubscribes for specified OSA (One-Step-Analysis) scenario by unique
     * id.
     * 
     * @see jalvatra.api.ScenarioRiskMeasureDescriptors
     */
    public void unsubscribeOSA( final String scenarioId);

}
