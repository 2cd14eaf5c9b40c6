/*
 * Reply of ApiService.GetHouseKeepingIssueDetNew for one check's issue. It holds a Message string
 * plus the issue's image, description, action plan and status as text.
 */
package mellero.monish.diesetterchecklist.Model;

public class DetailedCallBack {
    /**
     * Public, so they can be set directly as well as through the setters. Each one stays null when
     * the reply omits it.
     */
    public String Image, Message, IssueDesc, ActionPlanDesc, IssueStatus;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIssueDesc() {
        return IssueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        IssueDesc = issueDesc;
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

}
