/*
 * Holds one student row as three Strings (class, name and roll), each with a getter and setter.
 * The roll is text, so a roll such as 07 keeps its leading zero.
 */
package zenririx.simptionsmartclass.TeacherApp.Complaint;

/**
 * One student row of the teacher complaint list.
 */
public class AddComplaintModel {
    String student_class, student_name, student_roll;

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_roll() {
        return student_roll;
    }

    public void setStudent_roll(String student_roll) {
        this.student_roll = student_roll;
    }
}
