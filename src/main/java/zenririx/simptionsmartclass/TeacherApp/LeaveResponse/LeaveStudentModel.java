/*
 * A plain holder for one student's leave request: status, class, name and roll, all as Strings
 * with a getter and setter each.
 */
package zenririx.simptionsmartclass.TeacherApp.LeaveResponse;

/**
 * One student leave request shown to the teacher.
 */
public class LeaveStudentModel {
    /**
     * leave_status is free text, so any check against a status word must match its exact spelling
     * and case. It is null until set.
     */
    String leave_status, student_class, student_name, student_roll;

    public String getLeave_status() {
        return leave_status;
    }

    public void setLeave_status(String leave_status) {
        this.leave_status = leave_status;
    }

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
