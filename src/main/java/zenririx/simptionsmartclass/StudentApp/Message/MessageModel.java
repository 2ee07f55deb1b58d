/*
 * Holds a message text and its date as two Strings, set and read through plain getters and setters
 * with no parsing or checks.
 */
package zenririx.simptionsmartclass.StudentApp.Message;

/**
 * One message to the student.
 */
public class MessageModel {
    String message, message_date;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_date() {
        return message_date;
    }

    public void setMessage_date(String message_date) {
        this.message_date = message_date;
    }
}
