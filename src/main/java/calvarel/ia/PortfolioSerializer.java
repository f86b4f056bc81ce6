/*
 * Writes a portfolio as three fields: name, "real" or "whatif", and "multiacc" or "single". Import
 * rebuilds a minimal portfolio from them. Real portfolios come back as a plain PortfolioIf keeping
 * all three values, and what-if ones come back as a VirtualPortfolioIf whose edit, file, rename
 * and listener calls do nothing.
 */
package calvarel.ia;

import javax.swing.event.ChangeListener;

import calvarel.events.SerializerTool;

public class PortfolioSerializer {
	
	public static String exportPortfolio(PortfolioIf pf) {
		String name = pf.getName();
		String real = pf.isReal()?"real":"whatif";
		String acc = pf.isAccountSpecific()?"multiacc":"single";
		return SerializerTool.append(name, real, acc);
	}
	
	public static PortfolioIf importPortfolio(String serialized) {
		String[] tmp = SerializerTool.explode(serialized);
		final String name = tmp[0];
		// Any text other than exactly "real" gives a what-if portfolio; for example "REAL" or
		// "whatif" both take the virtual branch.
		final boolean real = "real".equals(tmp[1]);
		if (real) {
			// The account field is read only for real portfolios; the virtual branch ignores
			// tmp[2] and reports false whatever was written.
			final boolean acc = "multiacc".equals(tmp[2]);
			
			return new PortfolioIf() {					
					@Override
					public String getName() {
						return name;
					}
					@Override
					public boolean isAccountSpecific() {
						return acc;
					}
					@Override
					public boolean isReal() {
						return real;
					}
			};
		} else {
		
		return new VirtualPortfolioIf() {
			@Override
			public void addPortfolioListener(ChangeListener l) {
			}

			@Override
			public void clearPositionEdited() {

			}

			@Override
			public void editPositionSize(int conId, int size) {
				
			}

			@Override
			public java.io.File getFile() {
				// No file backs an imported virtual portfolio, and setFile does not store one, so
				// this is always null.
				return null;
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public boolean hasPositionEdited() {
				// Edits are never recorded, so the portfolio never reads as edited.
				return false;
			}

			@Override
			public boolean isAccountSpecific() {
				return false;
			}

			@Override
			public boolean isReal() {
				return real;
			}

			@Override
			public void setFile(java.io.File file) {
		
			}

			@Override
			public void setName(String newName) {
				
			}};
		}
	}
	


}
