package jalvatra.api;

/**
* The class defines the scenario type.
* 
* The valid types are: "SCN" - single scenario "CLS" - coupled scenario "STG" - scenario grid
* 
*/
public class ScenarioType {
    /**
    * Scenario type "SCN" - single scenario
    */
    private static final int SCN_CODE = 1;
    /**
    * Scenario type "CLS" - coupled scenario
    */
    private static final int CLS_CODE = 2;
    /**
    * Scenario type "STG" - scenario grid
    */
    private static final int STG_CODE = 3;
    /**
    * Scenario type description
    */
    private static final String[] SCENARIO_DESC = {
        "SCN", "CLS", "STG"};
    /**
    * The minimum scenario code
    */
    private static final int MIN_CODE = SCN_CODE;
    /**
    * The maximum scenario code
    */
    private static final int MAX_CODE = STG_CODE;
    /**
    * Scenario type code
    * 
    */
    private int scenarioTypeCode;
    
    /**
    * Private constructor to prevent direct instantiation
    * 
    * @param code of the scenario type
    */
    private ScenarioType(int code) {
        // Codes run from 1 to 3. SCENARIO_DESC and ALL_TYPES are indexed by code minus one.
        if (code < MIN_CODE || code > MAX_CODE) {
            throw new IllegalArgumentException("ScenarioTypeCode "
                    + code + "out of bound");
        }
        
        scenarioTypeCode = code;
    }
    
    /**
    * Returns scenario type name
    * 
    * @return String representation of the Scenario type
    */
    public String getScenarioTypeName() {
        // Code 1 maps to index 0, "SCN". The constructor's range check keeps this index in bounds.
        return SCENARIO_DESC[scenarioTypeCode - 1];
    }
    
    /**
    * Returns string representation of this scenario type
    * 
    * @return String representation of the Scenario type
    */
    public String toString() {
        return getScenarioTypeName();
    }
    
    /**
    * Scenario Type SCN - single scenario
    * 
    */
    public static final ScenarioType SCN = new ScenarioType(SCN_CODE);
    /**
    * Scenario Type CLS - coupled scenario
    * 
    */
    public static final ScenarioType CLS = new ScenarioType(CLS_CODE);
    /**
    * Scenario Type STG - scenario grid
    * 
    */
    public static final ScenarioType STG = new ScenarioType(STG_CODE);
    /**
    * All scenario types
    * 
    */
    public static final ScenarioType[] ALL_TYPES = {SCN, CLS, STG};
    
    /**
    * Find the scenario type, given type name, from type description
    * 
    * @param name - String NB not category name like CALL or FUT - this is short name like CLS etc.
    * @return the scenario type, Returns ScenarioType.SCN if no match is found.
    */
    public static ScenarioType getTypeForName(String name) {
        final int count = SCENARIO_DESC.length;
        
        for (int i = 0; i < count; i++) {
            // Matching is case sensitive and a null name never matches. ALL_TYPES must keep the
            // same order as SCENARIO_DESC, since index i picks the type for description i.
            if (SCENARIO_DESC[i].equals(name)) {
                return ALL_TYPES[i];
            }
        }
        // Unknown, differently cased or null names all fall back to SCN rather than failing.
        return SCN;
    }
}
