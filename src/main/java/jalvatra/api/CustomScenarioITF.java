/*
 * Supplies scenario values by contract id and expiry: underlying prices, option volatilities and
 * exercise prices, plus model date and scenario id.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

public interface CustomScenarioITF {

	public ScenarioScalar getUnderlyingPriceForConid(ContractID contractId);

	public ScenarioScalar getOptionVolatilityForExpiry(ContractID contractId, Expiry expiry);

	public Expiry getModelDate();

	public String getScenarioId();

	public ScenarioScalar getExercisePriceForConid(ContractID contractId, Expiry expiry);


}
