/*
 * Wraps a public list of ArryCheckList items, and GetCheckList's reply is read as a list of these.
 * The list starts null.
 */
package mellero.monish.diesetterchecklist.Model;

import java.util.List;

public class ResponseCheclist {
    public List<ArryCheckList> aarryCheckList = null;

    public List<ArryCheckList> getAarryCheckList() {
        return aarryCheckList;
    }

    public void setAarryCheckList(List<ArryCheckList> aarryCheckList) {
        this.aarryCheckList = aarryCheckList;
    }

}
