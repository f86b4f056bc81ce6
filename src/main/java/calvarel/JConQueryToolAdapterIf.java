package calvarel;

/**
 * JConQueryTool functionality required by InAnalyics.
 */
public interface JConQueryToolAdapterIf {

    /**
     * To be able to match the Excelsheet contractID with the EC Symbol.
     * @return the trading symbol for the given conId.
     */
    String getECSymbolFromConId(int conId);

    /**
     * Each show flag has a getter and a same-named boolean setter below; the two differ only by
     * parameter.
     */
    boolean analyticsSettingShowVolup();

    boolean analyticsSettingShowVoldown();

    boolean analyticsSettingShowTdown();

    void analyticsSettingShowVolup(boolean show);

    void analyticsSettingShowVoldown(boolean show);

    void analyticsSettingShowTdown(boolean show);

    /**
     * Four report settings, each read with no argument and written with a single String.
     */
    String analyticsSettingReport1();

    String analyticsSettingReport2();

    String analyticsSettingReport3();

    String analyticsSettingReport4();

    int analyticsSettingActualReport();

    void analyticsSettingReport1(String report1);

    void analyticsSettingReport2(String report2);

    void analyticsSettingReport3(String report3);

    void analyticsSettingReport4(String report4);

    void analyticsSettingActualReport(int actReport);

}
