/*
 * Holds one subject name for a homework subject row, read and written through a plain getter and
 * setter.
 */
package zenririx.simptionsmartclass.StudentApp.HomeWork;

public class SubjectModel {
String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
