/*
 * Records the closing of one check's issue: the category and check codes that identify the check,
 * an IssueStatus string, closing remarks and an image string. It uses the same key names as
 * CheckList's codes and DetailedCallBack's IssueStatus. The setters store each value unchanged,
 * with no validation.
 */
package mellero.monish.diesetterchecklist.Model;

public class IssueClosed {

    private String CategoryCode;
    private String CheckListCode;
    private String IssueStatus;
    private String IssueClosedRemarks;
    /**
     * A String, like the Image of CheckIssue and DetailedCallBack, not a byte array.
     */
    private String Image;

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

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        IssueStatus = issueStatus;
    }

    public String getIssueClosedRemarks() {
        return IssueClosedRemarks;
    }

    public void setIssueClosedRemarks(String issueClosedRemarks) {
        IssueClosedRemarks = issueClosedRemarks;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
