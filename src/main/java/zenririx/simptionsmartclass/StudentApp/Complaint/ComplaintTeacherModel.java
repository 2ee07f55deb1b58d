/*
 * Holds one complaint's text and its date as plain strings, read and written through getters and
 * setters.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

/**
 * One complaint made by a teacher.
 */
public class ComplaintTeacherModel {
    String complaint, date;

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
