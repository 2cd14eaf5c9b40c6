package mellero.monish.diesetterchecklist.Model;

/**
 * One company from getCompanyResponse. Its CoCode is the kind of value getSitesd and
 * postCompanyResponse take as pstrCoCode.
 */
public class CompanyList {
    private String CoCode, CoName;

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        CoCode = coCode;
    }

    public String getCoName() {
        return CoName;
    }

    public void setCoName(String coName) {
        CoName = coName;
    }
}
