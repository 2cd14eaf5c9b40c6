/*
 * Reply of ApiService.postUserDetail: a Message string plus the user's code, id, first, last and
 * user names, and work email, mobile and extension. Every field is a String, and each accessor is
 * a plain pass-through.
 */
package mellero.monish.diesetterchecklist.Model;

public class LoginResponse  {

    /**
     * Arrives alongside the user fields. No flag in this class marks success or failure, so
     * callers must judge the outcome from the values returned.
     */
    private String Message;
    private String UserCode;
    /**
     * Text rather than a number, so comparing ids needs equals, not ==.
     */
    private String UserID;
    private String FirstName;
    private String LastName;
    private String UserName;
    private String UserWorkEmail;
    private String UserWorkMobile;
    private String UserWorkExtension;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userId) {
        UserID = userId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserWorkEmail() {
        return UserWorkEmail;
    }

    public void setUserWorkEmail(String userWorkEmail) {
        UserWorkEmail = userWorkEmail;
    }

    public String getUserWorkMobile() {
        return UserWorkMobile;
    }

    public void setUserWorkMobile(String userWorkMobile) {
        UserWorkMobile = userWorkMobile;
    }

    public String getUserWorkExtension() {
        return UserWorkExtension;
    }

    public void setUserWorkExtension(String userWorkExtension) {
        UserWorkExtension = userWorkExtension;
    }

}
