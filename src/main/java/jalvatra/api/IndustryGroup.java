package jalvatra.api;

/**
 * The class <b><code>IndustryGroup</code></b> represents an industry
 * classification made of a sector, a group and a sub-group.
 */
public class IndustryGroup {

	private String sector_;
	private String group_;
	private String subgroup_;

    /**
     * Creates the industry group with a given sector, group, and subgroup.
     *
     * @param sector code denoting the sector
     * @param group code denoting the group
     * @param subgroup code denoting the sub-group
     */
    public IndustryGroup( String sector, String group, String subgroup) {
		// No argument is checked for null, and no setters exist. EADSerializer writes and reads
		// the three parts in the order sector, group, subgroup.
		sector_ = sector;
		group_ = group;
		subgroup_ = subgroup;
    }

    /**
     * Returns the group of this industry group.
     *
     * @return The group
     */
    public String getGroup() {
        return group_;
    }

    /**
     * Returns the sector of this industry group.
     *
     * @return The sector
     */
    public String getSector() {
        return sector_;
    }

    /**
     * Returns the sub-group of this industry group.
     *
     * @return The sub-group
     */
    public String getSubgroup() {
        return subgroup_;
    }
}
