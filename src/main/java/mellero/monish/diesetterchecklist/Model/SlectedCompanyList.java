/*
 * Pairs a site code with a site name; MySiteCodeAdapter shows only the name, so the code travels
 * along with the chosen row.
 */
package mellero.monish.diesetterchecklist.Model;

public class SlectedCompanyList {
    private String SiteCode;
    private String SiteName;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }
}
