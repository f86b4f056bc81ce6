/*
 * Converts contract parameters to and from a flat SerializerTool record, recursing into the
 * underlying and the ultimate underlying. The field order is "CP", asset name, conid, DER or
 * NONDER, label, underlying, ultimate underlying or "THIS", attribute count, then descriptor/value
 * pairs. Import reads fixed positions, so the two methods must change together.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Map;

import calvarel.events.SerializerTool;

import jalvatra.refimpl.ExtAttrSeqMapImplBase;

public class ContractParameterSerializer {


	/**
	 * An immutable holder that import builds. Its extended attributes are all set once, inside the
	 * constructor.
	 */
	public static class ContractParameterImpl extends ExtAttrSeqMapImplBase implements ContractParameterITF {

		private final AssetType type_;
		private final ContractID conid_;
		private final boolean derivative_;
		private final String label_;
		private final ContractParameterITF underParam_;
		private final ContractParameterITF genUltUndParam_;


		public ContractParameterImpl(AssetType type, ContractID conid, boolean derivative, String label,
				ContractParameterITF underParam, ContractParameterITF genUltUndParam,
				ExtendedAttributeDescriptor[] eads, Object[] attributes) {

			// The descriptors go through EADSeqSet, which throws on a repeated descriptor. Values
			// are paired with descriptors by index, so attributes must be at least as long as
			// eads.
			super(new EADSeqSet(eads));

			int m = eads.length;

			for (int i=0; i<m; i++)
				setExtAttrByEAD(eads[i], attributes[i]);

			type_ = type;
			conid_ = conid;
			derivative_ = derivative;
			label_ = label;
			underParam_ = underParam;
			// A null ultimate underlying means the contract is its own ultimate underlying. This
			// pairs with the "THIS" marker written on export.
			genUltUndParam_ = genUltUndParam==null ? this : genUltUndParam;
		}


		@Override
		public AssetType getAssetType() {
			return type_;
		}
		@Override
		public ContractID getConid() {
			return conid_;
		}
		@Override
		public ContractParameterITF getGenericUltimateUnderlying() {
			return genUltUndParam_;
		}
		@Override
		public String getLabel() {
			return label_;
		}
		@Override
		public ContractParameterITF getUnderlying() {
			return underParam_;
		}
		@Override
		public boolean isDerivative() {
			return derivative_;
		}



	}


	public static String exportContractParameter(ContractParameterITF contractParam) {

		// "NULL" marks an absent parameter. The recursive call below writes it for a contract
		// without an underlying.
		if (contractParam == null)
			return "NULL";

		ArrayList<String> buffer = new ArrayList<String>();

		buffer.add("CP");

		buffer.add(contractParam.getAssetType().getAssetTypeName());
		buffer.add(contractParam.getConid().getConid()+"");

		buffer.add(contractParam.isDerivative() ? "DER" : "NONDER");

		buffer.add(contractParam.getLabel());

		buffer.add(exportContractParameter(contractParam.getUnderlying()));

		// This is a reference comparison. A self-referencing ultimate underlying is written as
		// "THIS" instead of recursing into itself forever.
		buffer.add(contractParam.getGenericUltimateUnderlying() == contractParam ? "THIS" : exportContractParameter(contractParam.getGenericUltimateUnderlying()));

		Map<ExtendedAttributeDescriptor, Object> map = contractParam.getExtendedAttributes();

		// The count goes before the pairs so import knows how many fields follow. Each attribute
		// takes two fields.
		buffer.add(map.size()+"");

		for (Map.Entry<ExtendedAttributeDescriptor, Object> entry : map.entrySet()) {

			ExtendedAttributeDescriptor ead = entry.getKey();
			Object value = entry.getValue();

			buffer.add(EADSerializer.exportEAD(ead));
			buffer.add(EADSerializer.exportExtendedAttribute(ead, value));
		}

		return SerializerTool.append(buffer);
	}


	public static ContractParameterITF importContractParameter(String serializedValue) {

		if (serializedValue == null || "NULL".equals(serializedValue))
			return null;

		if (!serializedValue.startsWith("CP"))
			throw new IllegalArgumentException("Corrupted Session Record, expected ContractParameter\n "+ serializedValue + "\n");

		String[] tmp = SerializerTool.explode(serializedValue);


		// An unknown asset name yields a null type, not an exception.
		AssetType type = AssetType.getTypeForName(tmp[1]);
		ContractID conid = new ContractID(Integer.parseInt(tmp[2]));
		boolean derivative = "DER".equals(tmp[3]);
		String label =  tmp[4];

		ContractParameterITF underParam = importContractParameter(tmp[5]);
		// "THIS" becomes null here, which the constructor turns back into a self-reference.
		ContractParameterITF genUltUndParam = "THIS".equals(tmp[6]) ? null : importContractParameter(tmp[6]);

		int size = Integer.parseInt(tmp[7]);

		ExtendedAttributeDescriptor[] eads = new ExtendedAttributeDescriptor[size];
		Object[] values = new Object[size];

		// Pairs start at field 8. With size 2, the descriptors come from fields 8 and 10 and the
		// values from fields 9 and 11.
		for (int i=0, k=8; i<size; i++, k+=2) {
			eads[i] = EADSerializer.importEAD(tmp[k]);
			values[i] = EADSerializer.importExtendedAttribute(eads[i], tmp[k+1]);
		}

		return new ContractParameterImpl(type, conid, derivative, label, underParam, genUltUndParam, eads, values);
	}

}
