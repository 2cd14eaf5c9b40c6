/*
 * Has the same check-row fields and RowType tag as CheckList, plus a list of CheckIssue entries.
 * One object can therefore carry a check's value and remark together with that check's
 * serial-number and image pairs.
 */
package mellero.monish.diesetterchecklist.Model;

import java.util.List;

public class NewSendCheckList {
    private String CategoryCode;
    private String CategoryDesc;
    private String CheckListCode;
    private String CheckListDesc;
    private String CheckValue;
    private String CheckRemark;
    private String UpToDate;
    /**
     * Same rule as in CheckList: it stays null until something sets it, and a switch on it would
     * then throw NullPointerException.
     */
    private RowType rowType;


    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }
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

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        this.CheckListCode = checkListCode;
    }

    public String getCheckListDesc() {
        return CheckListDesc;
    }

    public void setCheckListDesc(String checkListDesc) {
        this.CheckListDesc = checkListDesc;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        this.CheckValue = checkValue;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.CheckRemark = checkRemark;
    }

    public String getUpToDate() {
        return UpToDate;
    }

    public void setUpToDate(String upToDate) {
        this.UpToDate = upToDate;
    }

    /**
     * An ordinary field even though it is declared after the accessors. It starts null rather than
     * empty, and under Gson's default settings, which skip null fields, a body built without
     * setCheckIssue leaves the key out entirely.
     */
    private List<CheckIssue> CheckIssue = null;

    public List<CheckIssue> getCheckIssue() {
        return CheckIssue;
    }

    public void setCheckIssue(List<CheckIssue> checkIssue) {
        this.CheckIssue = checkIssue;
    }


}
