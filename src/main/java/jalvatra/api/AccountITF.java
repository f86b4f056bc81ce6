package jalvatra.api;

/**
 * The account a risk portfolio belongs to.
 */
public interface AccountITF {

	public String account();

	public String displayName();
}
