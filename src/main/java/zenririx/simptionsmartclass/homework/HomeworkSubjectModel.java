/*
 * Carries one subject name from a HomeworkSubjectList reply entry to its adapter.
 */
package zenririx.simptionsmartclass.homework;

public class HomeworkSubjectModel  {
    String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
