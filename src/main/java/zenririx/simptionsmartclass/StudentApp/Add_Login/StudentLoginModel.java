/*
 * Holds one saved student login: id, name, class, section, school name, server, database and
 * password, all as strings. The no-argument constructor with its setters and the eight-argument
 * constructor are two ways to fill the same fields.
 */
package zenririx.simptionsmartclass.StudentApp.Add_Login;

/**
 * One saved student login, a row of LocalDatabase.
 */
public class StudentLoginModel {
    /**
     * Each field is a String and stays null until set; nothing checks or converts the values.
     */
    String student_id, student_name, student_class, student_section, school_name, school_server, school_database, student_password;

    /**
     * Leaves every field null, so the fields are filled one at a time through the setters.
     */
    public StudentLoginModel() {
    }

    /**
     * The arguments are positional and all strings, so swapping two of them still compiles. Each
     * is stored as given, in the same order as the fields.
     */
    public StudentLoginModel(String student_id, String student_name, String student_class, String student_section, String school_name, String school_server, String school_database, String student_password) {
        this.student_id = student_id;
        this.student_name = student_name;
        this.student_class = student_class;
        this.student_section = student_section;
        this.school_name = school_name;
        this.school_server = school_server;
        this.school_database = school_database;
        this.student_password = student_password;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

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

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_server() {
        return school_server;
    }

    public void setSchool_server(String school_server) {
        this.school_server = school_server;
    }

    public String getSchool_database() {
        return school_database;
    }

    public void setSchool_database(String school_database) {
        this.school_database = school_database;
    }

    public String getStudent_password() {
        return student_password;
    }

    public void setStudent_password(String student_password) {
        this.student_password = student_password;
    }
}
