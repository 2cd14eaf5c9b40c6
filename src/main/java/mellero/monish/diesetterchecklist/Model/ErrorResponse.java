package mellero.monish.diesetterchecklist.Model;

/**
 * Only Message is kept. Any other key in a body parsed into this type is dropped.
 */
public class ErrorResponse {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

}
