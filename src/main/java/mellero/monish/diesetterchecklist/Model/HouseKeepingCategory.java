/*
 * One category in the housekeeping and safety checklist replies, grouping its CheckList rows under
 * a category code and description.
 */
package mellero.monish.diesetterchecklist.Model;

import java.util.List;

public class HouseKeepingCategory {
    private String CategoryCode;
    private String CategoryDesc;
    /**
     * Stays null, not an empty list, when the reply has no CheckList key, so check for null before
     * iterating.
     */
    private List<CheckList> CheckList = null;

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.CategoryCode = categoryCode;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.CategoryDesc = categoryDesc;
    }

    public List<CheckList> getCheckList() {
        return CheckList;
    }

    public void setCheckList(List<CheckList> checkList) {
        this.CheckList = checkList;
    }

}
