/*
 * Holds a reply's date and text as plain strings, each with its own getter and setter.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

/**
 * One teacher reply to a complaint.
 */
public class TeacherReplyModel {
    String date, reply;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
