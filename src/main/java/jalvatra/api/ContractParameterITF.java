/*
 * A read-only contract description: asset kind, label, id, derivative flag, direct and ultimate
 * underlying, plus inherited extended attributes.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

public interface ContractParameterITF extends AttributeExtendableITF {


	public AssetType getAssetType();

	public String getLabel();

	public ContractID getConid();

	public boolean isDerivative();

	public ContractParameterITF getUnderlying();


	public ContractParameterITF getGenericUltimateUnderlying();


}
