/*
 * Writes a contract risk as seven SerializerTool fields: "CR", parameter, risk measure, scenario
 * risk measure, underlying risk, ultimate underlying risk and a price-scan marker. Each part goes
 * to its own serializer, and the linked risks are handled by recursion. Import rebuilds the record
 * as an anonymous read-only ContractRiskITF.
 */
package jalvatra.api;

import calvarel.events.SerializerTool;

public class ContractRiskSerializer {

	public static String exportContractRisk(ContractRiskITF contractRisk) {

		if (contractRisk == null)
			return "NULL";

		String contractParam = ContractParameterSerializer.exportContractParameter(contractRisk.getContractParameter());
		String riskMeasure = RiskMeasureSerializer.exportRiskMeasure(contractRisk.getRiskMeasure());
		String scenRiskMeasure = ScenarioRiskMeasureSerializer.exportScenarioRiskMeasure(contractRisk.getScenarioRiskMeasure());

		String underlyingRisk = "NULL";
		if (contractRisk.getUnderlyingRisk() != null)
			underlyingRisk = exportContractRisk(contractRisk.getUnderlyingRisk());

		// "THIS" stands for a risk that is its own ultimate underlying and stops endless
		// recursion. Import maps it back to the rebuilt instance itself.
		String ultimateUnderlyingRisk = "THIS";
		if (contractRisk != contractRisk.getGenericUltimateUnderlyingRisk())
			ultimateUnderlyingRisk = exportContractRisk(contractRisk.getGenericUltimateUnderlyingRisk());

		// Only the presence of the price-scan handle is recorded, not its contents.
		String priceScan = contractRisk.getPriceScanHandle() != null ? "Object" : "NULL";

		return SerializerTool.append("CR", contractParam, riskMeasure, scenRiskMeasure, underlyingRisk, ultimateUnderlyingRisk, priceScan);
	}


	public static ContractRiskITF importContractRisk(String serializedValue) {

		if ("NULL".equals(serializedValue) || serializedValue==null)
			return null;

		if (!serializedValue.startsWith("CR"))
			throw new IllegalArgumentException("Corrupted Session Record, expected ContractRisk\n "+ serializedValue + "\n");

		String[] tmp = SerializerTool.explode(serializedValue);

		if (tmp == null)
			return null;
		else {

			final String contractParamS = tmp[1];
			final String riskMeasureS = tmp[2];
			final String scenRiskMeasureS = tmp[3];
			final String underlyingRiskS = tmp[4];
			final String ultimateUnderlyingRiskS = tmp[5];
			final String priceScanS = tmp[6];

			final ContractParameterITF contractParam = ContractParameterSerializer.importContractParameter(contractParamS);
			final RiskMeasureITF riskMeasure = RiskMeasureSerializer.importRiskMeasure(riskMeasureS);
			final ScenarioRiskMeasureITF scenarioRiskMeasure = ScenarioRiskMeasureSerializer.importScenarioRiskMeasure(scenRiskMeasureS);

			final ContractRiskITF underlyingRisk = "NULL".equals(underlyingRiskS) ? null : importContractRisk(underlyingRiskS);
			final ContractRiskITF ultimateUnderlyingRisk = "THIS".equals(ultimateUnderlyingRiskS) ? null : importContractRisk(ultimateUnderlyingRiskS);


			// After a round trip the handle is non-null exactly when it was before, but it is a
			// new plain Object, not the original handle.
			final Object priceScan = "Object".equals(priceScanS) ? new Object() : null;

			return new ContractRiskITF() {

				@Override
				public ContractParameterITF getContractParameter() {
					return contractParam;
				}

				@Override
				public ContractRiskITF getGenericUltimateUnderlyingRisk() {
					// This is resolved at call time because the anonymous instance cannot refer to
					// itself before it exists.
					return ultimateUnderlyingRisk == null ? this : ultimateUnderlyingRisk;
				}

				@Override
				public Object getPriceScanHandle() {
					return priceScan;
				}

				@Override
				public RiskMeasureITF getRiskMeasure() {
					return riskMeasure;
				}

				@Override
				public ScenarioRiskMeasureITF getScenarioRiskMeasure() {
					return scenarioRiskMeasure;
				}

				@Override
				public ContractRiskITF getUnderlyingRisk() {
					return underlyingRisk;
				}

				@Override
				public String getScenarioID() {
					// The scenario id is not part of the record, so imported risks return null
					// here.
					return null;
				}
			};
		}
	}

}
