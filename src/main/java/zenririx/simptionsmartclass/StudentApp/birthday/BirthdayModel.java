/*
 * A plain holder for one listed student: name, class, section, date of birth, photo and father's
 * name. Each is a String with its own getter and setter.
 */
package zenririx.simptionsmartclass.StudentApp.birthday;

/**
 * One student whose birthday is listed.
 */
public class BirthdayModel {
    /**
     * student_dob is text, not a date, so any day or month check must parse it somewhere else.
     * student_class and student_section are text too, and every field stays null until its setter
     * runs.
     */
    String student_name, student_class, student_section, student_dob, student_photo, student_father_name;

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public String getStudent_section() {
        return student_section;
    }

    public void setStudent_section(String student_section) {
        this.student_section = student_section;
    }

    public String getStudent_dob() {
        return student_dob;
    }

    public void setStudent_dob(String student_dob) {
        this.student_dob = student_dob;
    }

    public String getStudent_photo() {
        return student_photo;
    }

    public void setStudent_photo(String student_photo) {
        this.student_photo = student_photo;
    }

    public String getStudent_father_name() {
        return student_father_name;
    }

    public void setStudent_father_name(String student_father_name) {
        this.student_father_name = student_father_name;
    }
}
