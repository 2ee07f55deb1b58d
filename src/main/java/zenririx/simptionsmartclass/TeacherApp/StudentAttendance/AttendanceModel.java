/*
 * Plain holder for one student's attendance entry: roll number, remark, contact numbers, name, an
 * rf_id value and an SMS status, all kept as strings with getters and setters. The constructor
 * fills every field except mobilenumber, which stays null until setMobilenumber is called.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance;

public class AttendanceModel {
    String roll_no,remark,mobilenumber,father_contact_no,student_name,student_rf_id;

    public String getSmsstatus() {
        return smsstatus;
    }

    public void setSmsstatus(String smsstatus) {
        this.smsstatus = smsstatus;
    }
/**
 * This field sits between its own accessors; like the other fields it is package-private, so code
 * in this package can read it directly.
 */
String smsstatus;
    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_rf_id() {
        return student_rf_id;
    }

    public void setStudent_rf_id(String student_rf_id) {
        this.student_rf_id = student_rf_id;
    }

    /**
     * The argument order puts remark before roll_no, which differs from the field declaration, so
     * callers must pass values in this order. Swapped string arguments compile without error.
     */
    public AttendanceModel(String remark, String roll_no, String father_contact_no, String student_name, String student_rf_id,String smsstatus) {
        this.remark = remark;
        this.roll_no = roll_no;
        this.father_contact_no = father_contact_no;
        this.student_name = student_name;
        this.student_rf_id = student_rf_id;
        this.smsstatus=smsstatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getFather_contact_no() {
        return father_contact_no;
    }

    public void setFather_contact_no(String father_contact_no) {
        this.father_contact_no = father_contact_no;
    }
}
