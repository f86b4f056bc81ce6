/*
 * Converts a portfolio analysis to a string and back with SerializerTool, leaving the portfolio
 * fields to PortfolioSerializer. Import rebuilds only the portfolio, and the analysis it returns
 * only prints the name of any other call made on it.
 */
package calvarel.ia;

import calvarel.events.SerializerTool;

public class PortfolioAnalysisSerializer {
	
	public static String exportPortfolioAnalysis(PortfolioAnalysisIf pa) {
		String pf = PortfolioSerializer.exportPortfolio(pa.getPortfolio());
		// The second field is a fixed marker that import never reads, so only field zero carries
		// data.
		String priceScan = "PRICESCAN";
		return SerializerTool.append(pf, priceScan);
	}
	
	public static PortfolioAnalysisIf importPortfolioAnalysis(String serialized) {
		String[] tmp = SerializerTool.explode(serialized);
		// Held final so the anonymous analysis below can capture it and return it from
		// getPortfolio.
		final PortfolioIf pf = PortfolioSerializer.importPortfolio(tmp[0]);
		
				
		return new PortfolioAnalysisIf() {
			@Override
			public void addChangeListener(javax.swing.event.ChangeListener l) {
				// The listener is printed but not kept, so it never receives change events.
				System.out.println(".addChangeListener() "+l.getClass().getName());
			}

			@Override
			public PortfolioIf getPortfolio() {
				return pf;
			}

			@Override
			public void init() {
				System.out.println(".init()");
			}

			@Override
			public void setConfidenceIndex(int confIndex) {
				System.out.println(".setConfidenceIndex()");
			}

			@Override
			public void shutdown() {
				System.out.println(".shutdown()");
			}

			@Override
			public void setModelCalculationActivated(boolean activated) {
				System.out.println(".setModelCalculationActivated()");
			}
		};
	}
	

}
