/*
 * Analytics settings adapter that remembers nothing. Each getter returns a fixed value (0, null or
 * false) and each setter discards its argument, so reading back after a write gives the same
 * constant. Only the symbol lookup logs its argument.
 */
package calvarel.simulator;

import calvarel.JConQueryToolAdapterIf;

public class SimuaJConQueryAdapter implements JConQueryToolAdapterIf {

	/**
	 * The actual report index is always 0, whatever was set before.
	 */
	@Override
	public int analyticsSettingActualReport() {
		return 0;
	}

	@Override
	public void analyticsSettingActualReport(int actualReport) {

	}

	/**
	 * All four report names read as null, so callers must handle a missing name.
	 */
	@Override
	public String analyticsSettingReport1() {
		return null;
	}

	@Override
	public void analyticsSettingReport1(String r1) {

	}

	@Override
	public String analyticsSettingReport2() {
		return null;
	}

	@Override
	public void analyticsSettingReport2(String r2) {

	}

	@Override
	public String analyticsSettingReport3() {
		return null;
	}

	@Override
	public void analyticsSettingReport3(String r3) {

	}

	@Override
	public String analyticsSettingReport4() {
		return null;
	}

	@Override
	public void analyticsSettingReport4(String r4) {

	}

	/**
	 * All three show flags always read false, even after being set to true.
	 */
	@Override
	public boolean analyticsSettingShowTdown() {
		return false;
	}

	@Override
	public void analyticsSettingShowTdown(boolean b) {

	}

	@Override
	public boolean analyticsSettingShowVoldown() {
		return false;
	}

	@Override
	public void analyticsSettingShowVoldown(boolean b) {

	}

	@Override
	public boolean analyticsSettingShowVolup() {
		return false;
	}

	@Override
	public void analyticsSettingShowVolup(boolean b) {

	}

	/**
	 * Every contract id maps to the same literal symbol, so output keyed by symbol cannot tell
	 * contracts apart.
	 */
	@Override
	public String getECSymbolFromConId(int conId) {
		System.out.println("SimuaJConQueryAdapter.getECSymbolFromConId("+conId+")");
		return "DUMMY SYMBOL";
	}

}
