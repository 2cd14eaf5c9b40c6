/*
 * One check row inside a HouseKeepingCategory, holding the category code and description, the
 * check code and description, the entered value, a remark and an UpToDate string. Besides these
 * reply fields it carries a RowType tag, ROW or HEADER, so one list type can hold both kinds of
 * entry.
 */
package mellero.monish.diesetterchecklist.Model;

public class CheckList {

    private String CategoryCode;
    private String CategoryDesc;
    private String CheckListCode;
    private String CheckListDesc;
    private String CheckValue;
    private String CheckRemark;
    private String UpToDate;
    /**
     * Stays null until setRowType is called if the reply has no rowType key. A switch on a null
     * enum throws NullPointerException, so the tag must be set before code branches on it.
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

}
