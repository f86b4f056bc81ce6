/*
 * Holds fixed version and build-time strings, which static getters return and main prints as one
 * line.
 */
package jalvatra;

public class JalvaTraVersion {

	private static final String VERSION = "1.6.5";

	private static final String BUILDTIME = "Jun 19, 2009 08:51:34 AM";


	public static String getVersion() {
		return VERSION;
    }

    public static String getBuildTime() {
		return BUILDTIME;
	}

    public static void main(String[] args) {
		System.out.println("JalvaTra version = " + VERSION + "; build time = " + BUILDTIME);
    }


}
