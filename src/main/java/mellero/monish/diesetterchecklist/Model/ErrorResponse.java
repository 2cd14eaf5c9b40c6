package mellero.monish.diesetterchecklist.Model;

import retrofit.RetrofitError;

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

    /**
     * The failure's body as an ErrorResponse, or null when it has no body or a body that is not
     * this JSON, such as a server's HTML error page.
     */
    public static ErrorResponse from(RetrofitError error) {
        try {
            return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

}
