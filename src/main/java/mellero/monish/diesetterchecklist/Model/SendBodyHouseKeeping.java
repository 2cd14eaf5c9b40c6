/*
 * Plain mutable data holder for one checklist answer together with its issue details, image and
 * category. Every value sits in a private field behind a getter and setter pair. Setters store
 * whatever they are given, null included, with no checks and no derived values.
 */
package mellero.monish.diesetterchecklist.Model;

public class SendBodyHouseKeeping {
    private String CheckListCode;
    private String CheckValue;
    /**
     * Boxed Integer, so getSrNo returns null until setSrNo is called; unboxing it into an int
     * before then throws NullPointerException.
     */
    private Integer SrNo;

    private String IssueRemark;
    private String ActionPlanDesc;
    private String IssueStatus;

    /**
     * Image is kept as a String, not as bytes or a bitmap, so picture data has to be text before
     * it is set here.
     */
    private String Image;
    private String CategoryCode;

    public String getIssueRemark() {
        return IssueRemark;
    }

    public void setIssueRemark(String issueRemark) {
        IssueRemark = issueRemark;
    }

    public String getActionPlanDesc() {
        return ActionPlanDesc;
    }

    public void setActionPlanDesc(String actionPlanDesc) {
        ActionPlanDesc = actionPlanDesc;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }
}
