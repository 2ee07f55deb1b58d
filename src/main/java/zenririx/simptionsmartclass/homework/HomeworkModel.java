/*
 * Holds one homework entry as seven strings, each with a getter and a setter.
 */
package zenririx.simptionsmartclass.homework;

/**
 * One homework row of the homework list.
 */
public class HomeworkModel {
    /**
     * No value is checked or converted. A field that is never set stays null, and
     * homework_submitted is kept as text like every other field.
     */
    String homework, homework_file, homework_link, subject, upload_date, homework_submitted, homework_id;

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    public String getHomework_file() {
        return homework_file;
    }

    public void setHomework_file(String homework_file) {
        this.homework_file = homework_file;
    }

    public String getHomework_link() {
        return homework_link;
    }

    public void setHomework_link(String homework_link) {
        this.homework_link = homework_link;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }

    public String getHomework_submitted() {
        return homework_submitted;
    }

    public void setHomework_submitted(String homework_submitted) {
        this.homework_submitted = homework_submitted;
    }

    public String getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }
}
