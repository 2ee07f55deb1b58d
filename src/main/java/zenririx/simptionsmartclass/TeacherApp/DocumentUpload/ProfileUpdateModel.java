/*
 * Holds one student's id and name plus three image names (student, father and mother) as Strings,
 * each with a getter and setter. Nothing is parsed or checked.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

/**
 * One student's photo image names.
 */
public class ProfileUpdateModel {
    /**
     * Every field stays null until its setter runs. The fields are package-private, so code in
     * this package can also set them without the setters.
     */
    String student_id, student_name, student_image, father_image, mother_image;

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

    public String getStudent_image() {
        return student_image;
    }

    public void setStudent_image(String student_image) {
        this.student_image = student_image;
    }

    public String getFather_image() {
        return father_image;
    }

    public void setFather_image(String father_image) {
        this.father_image = father_image;
    }

    public String getMother_image() {
        return mother_image;
    }

    public void setMother_image(String mother_image) {
        this.mother_image = mother_image;
    }
}
