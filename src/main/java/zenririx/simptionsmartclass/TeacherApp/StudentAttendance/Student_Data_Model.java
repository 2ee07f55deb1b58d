/*
 * Mutable record for one student as used by the attendance list: name, roll number, photo and
 * document references, contact numbers, class, shift, medium, an rf_id value and marks, all as
 * strings, plus a checked flag and an attendance string. There is no constructor, so every string
 * field is null until its setter runs. ShowStudent sets only roll number, name, photo, rf_id, both
 * contact numbers, checked and the attendance value, leaving the rest null.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance;

public class Student_Data_Model {
    /**
     * Photo fields come in pairs, a value and a matching _name field, each with its own accessors;
     * nothing here keeps a pair in step.
     */
    String stu_name, stu_roll_no, stu_photo, stu_parent_photo,stu_photo_name,stu_parent_photo_name,stu_guardian_photo_name,adhardcard_img;
    /**
     * stu_attendence and setattendance are separate fields with separate accessors, so writing one
     * does not change the other.
     */
    String stu_guardian_photo, marks, stu_attendence, stu_father_name, stu_contact_number,student_father_contact_number,student_class,rf_id_no,student_shift,student_medium;
    /**
     * The document fields, from student_last_passed_marksheet to student_dob_certificate, are
     * plain strings; no format is checked here.
     */
    String editTextValue, student_last_passed_marksheet,student_tc,student_income_certificate,student_caste_certificate,student_dob_certificate,setattendance;

    /**
     * The _name accessors read and write only the _name fields, never the matching photo value.
     */
    public String getStu_photo_name() {
        return stu_photo_name;
    }

    public void setStu_photo_name(String stu_photo_name) {
        this.stu_photo_name = stu_photo_name;
    }

    public String getStu_parent_photo_name() {
        return stu_parent_photo_name;
    }

    public void setStu_parent_photo_name(String stu_parent_photo_name) {
        this.stu_parent_photo_name = stu_parent_photo_name;
    }

    public String getStu_guardian_photo_name() {
        return stu_guardian_photo_name;
    }

    public void setStu_guardian_photo_name(String stu_guardian_photo_name) {
        this.stu_guardian_photo_name = stu_guardian_photo_name;
    }

    public String getAdhardcard_img() {
        return adhardcard_img;
    }

    public void setAdhardcard_img(String adhardcard_img) {
        this.adhardcard_img = adhardcard_img;
    }

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public String getRf_id_no() {
        return rf_id_no;
    }

    public void setRf_id_no(String rf_id_no) {
        this.rf_id_no = rf_id_no;
    }

    public String getStudent_shift() {
        return student_shift;
    }

    public void setStudent_shift(String student_shift) {
        this.student_shift = student_shift;
    }

    public String getStudent_medium() {
        return student_medium;
    }

    public void setStudent_medium(String student_medium) {
        this.student_medium = student_medium;
    }

    /**
     * ShowStudent fills this alongside stu_contact_number; the two are separate numbers with their
     * own accessors.
     */
    public String getStudent_father_contact_number() {
        return student_father_contact_number;
    }

    public void setStudent_father_contact_number(String student_father_contact_number) {
        this.student_father_contact_number = student_father_contact_number;
    }

    public String getStu_name() {
        return stu_name;
    }

    /**
     * Returns stu_attendence, not the setattendance value that ShowStudent presets to P.
     */
    public String getStu_attendence() {
        return stu_attendence;
    }

    public void setStu_attendence(String stu_attendence) {
        this.stu_attendence = stu_attendence;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_roll_no() {
        return stu_roll_no;
    }

    public void setStu_roll_no(String stu_roll_no) {
        this.stu_roll_no = stu_roll_no;
    }

    public String getStu_photo() {
        return stu_photo;
    }

    public void setStu_photo(String stu_photo) {
        this.stu_photo = stu_photo;
    }

    public String getStu_parent_photo() {
        return stu_parent_photo;
    }

    public void setStu_parent_photo(String stu_parent_photo) {
        this.stu_parent_photo = stu_parent_photo;
    }

    public String getStu_guardian_photo() {
        return stu_guardian_photo;
    }

    public void setStu_guardian_photo(String stu_guardian_photo) {
        this.stu_guardian_photo = stu_guardian_photo;
    }

    public String getStu_father_name() {
        return stu_father_name;
    }

    public void setStu_father_name(String stu_father_name) {
        this.stu_father_name = stu_father_name;
    }

    public String getStu_contact_number() {
        return stu_contact_number;
    }

    public void setStu_contact_number(String stu_contact_number) {
        this.stu_contact_number = stu_contact_number;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    /**
     * Despite the parameter name, only editTextValue changes; getMarks keeps returning the value
     * set by setMarks.
     */
    public void setEditTextValue(String marks) {
        this.editTextValue = marks;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public String getStudent_last_passed_marksheet() {
        return student_last_passed_marksheet;
    }

    public void setStudent_last_passed_marksheet(String student_last_passed_marksheet) {
        this.student_last_passed_marksheet = student_last_passed_marksheet;
    }

    public String getStudent_tc() {
        return student_tc;
    }

    public void setStudent_tc(String student_tc) {
        this.student_tc = student_tc;
    }

    public String getStudent_income_certificate() {
        return student_income_certificate;
    }

    public void setStudent_income_certificate(String student_income_certificate) {
        this.student_income_certificate = student_income_certificate;
    }

    public String getStudent_caste_certificate() {
        return student_caste_certificate;
    }

    public void setStudent_caste_certificate(String student_caste_certificate) {
        this.student_caste_certificate = student_caste_certificate;
    }

    public String getStudent_dob_certificate() {
        return student_dob_certificate;
    }

    public void setStudent_dob_certificate(String student_dob_certificate) {
        this.student_dob_certificate = student_dob_certificate;
    }

    /**
     * A primitive initialised to false, so a new model starts unchecked; ShowStudent overwrites it
     * with its flag field for each row.
     */
    private boolean checked = false;


    /**
     * IF WE ARE USING CHECKBOX
     */
    public boolean isChecked()
    {
        return checked;
    }
    /**
     * Sets the value that isChecked returns; ShowStudent calls it once per row it builds.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    /**
     * Returns the attendance value, which ShowStudent sets to P for every row while other fields
     * stay null.
     */
    public String getSetattendance() {
        return setattendance;
    }

    /**
     * Accepts any string, null included; nothing here limits it to values such as P.
     */
    public void setSetattendance(String setattendance) {
        this.setattendance = setattendance;
    }


}
