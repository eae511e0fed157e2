/*
 * Holds the reply to a complaint: Gson fills success and message from the JSON by field name.
 */
package dynamic.school.customview.pwchange;

public class ComplainResponse {

    private boolean success;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
