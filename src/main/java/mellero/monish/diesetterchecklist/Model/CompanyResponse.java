/*
 * Wraps a Message string and a list of CompanyList. Both fields are public, so they can be read or
 * replaced without the accessors.
 */
package mellero.monish.diesetterchecklist.Model;

import java.util.ArrayList;

public class CompanyResponse {

    public String Message;

    /**
     * Starts null, not empty, so check it before iterating.
     */
    public ArrayList<CompanyList> cCompanyArryList = null;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public ArrayList<CompanyList> getcCompanyArryList() {
        return cCompanyArryList;

    }

    public void setcCompanyArryList(ArrayList<CompanyList> cCompanyArryList) {
        this.cCompanyArryList = cCompanyArryList;
    }

}
