/*
 * Mutable holder of four string values for closing an issue, each behind a plain getter and
 * setter; nothing is checked, so any of them may be null.
 */
package mellero.monish.diesetterchecklist.Model;

public class SendIssueClosedBody {
    /**
     * Image is a String like the other fields, so picture data must already be text when it is
     * set.
     */
    private String Image;
    private String CheckListCode;
    private String Remark;
    private String CategoryCode;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }
}
