/*
 * Reply of postCompanyResponse, carrying only a Message string.
 */
package mellero.monish.diesetterchecklist.Model;

public class ConnectionStringResponse {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
