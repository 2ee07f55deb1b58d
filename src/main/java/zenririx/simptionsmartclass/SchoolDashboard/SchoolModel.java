/*
 * Holds one school's record as plain string fields, with a getter and setter pair for each: name,
 * database name, code, logo, the admin, student, teacher and driver app flags, a software path and
 * an API link. No value is checked or converted on the way in or out.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

public class SchoolModel {

    /**
     * Fields have package-level access, so classes in this package can read or write them without
     * the accessors; every field stays null until it is set.
     */
    String school_name;
    String db_name;

    public String getAdmin_app() {
        return admin_app;
    }

    public void setAdmin_app(String admin_app) {
        this.admin_app = admin_app;
    }

    String admin_app;

    public String getSchool_code() {
        return school_code;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public String getSchool_logo() {
        return school_logo;
    }

    public void setSchool_logo(String school_logo) {
        this.school_logo = school_logo;
    }

    public String getStudent_app() {
        return student_app;
    }

    public void setStudent_app(String student_app) {
        this.student_app = student_app;
    }

    /**
     * One declaration covers five fields, and each one still has its own getter and setter in this
     * class.
     */
    String school_code,school_logo,student_app,driver_app,teacher_app;

    public String getDriver_app() {
        return driver_app;
    }

    public void setDriver_app(String driver_app) {
        this.driver_app = driver_app;
    }

    public String getTeacher_app() {
        return teacher_app;
    }

    public void setTeacher_app(String teacher_app) {
        this.teacher_app = teacher_app;
    }

    public String getSoftware_path() {
        return software_path;
    }

    public void setSoftware_path(String software_path) {
        this.software_path = software_path;
    }

    public String getAndroid_app_api_link() {
        return android_app_api_link;
    }

    public void setAndroid_app_api_link(String android_app_api_link) {
        this.android_app_api_link = android_app_api_link;
    }

    /**
     * These two are also set and read only as raw strings, with no format check.
     */
    String  software_path,android_app_api_link;

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getDb_name() {
        return db_name;
    }
}
