/*
 * A plain holder for one student's id and six document image names. Each is a String with its own
 * getter and setter, and none is checked.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

/**
 * One student's document image names; "" means none uploaded.
 */
public class DocumentModel {
    /**
     * A field that was never set stays null, which is not the same as the empty string the class
     * comment treats as none, so a check for a missing document should cover both. The fields are
     * package-private, so code in this package can also write them without the setters.
     */
    String student_id, adhar_card, cast_certificate, dob_certificate, income_certificate, last_passed_marksheet, transfer_certificate;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getAdhar_card() {
        return adhar_card;
    }

    public void setAdhar_card(String adhar_card) {
        this.adhar_card = adhar_card;
    }

    public String getCast_certificate() {
        return cast_certificate;
    }

    public void setCast_certificate(String cast_certificate) {
        this.cast_certificate = cast_certificate;
    }

    public String getDob_certificate() {
        return dob_certificate;
    }

    public void setDob_certificate(String dob_certificate) {
        this.dob_certificate = dob_certificate;
    }

    public String getIncome_certificate() {
        return income_certificate;
    }

    public void setIncome_certificate(String income_certificate) {
        this.income_certificate = income_certificate;
    }

    public String getLast_passed_marksheet() {
        return last_passed_marksheet;
    }

    public void setLast_passed_marksheet(String last_passed_marksheet) {
        this.last_passed_marksheet = last_passed_marksheet;
    }

    public String getTransfer_certificate() {
        return transfer_certificate;
    }

    public void setTransfer_certificate(String transfer_certificate) {
        this.transfer_certificate = transfer_certificate;
    }
}
