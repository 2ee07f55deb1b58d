/*
 * A plain holder for one staff member's name, designation, email, image and contact. Each is a
 * String with its own getter and setter, and none is validated.
 */
package zenririx.simptionsmartclass.StudentApp.Staff;

/**
 * One member of the school staff.
 */
public class StaffModel {
    /**
     * staff_image and staff_contact are plain text as well, so nothing here checks that a contact
     * is a number or that an image value is well formed. Each field is null until it is set.
     */
    String staff_name, staff_designation, staff_email, staff_image, staff_contact;

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStaff_designation() {
        return staff_designation;
    }

    public void setStaff_designation(String staff_designation) {
        this.staff_designation = staff_designation;
    }

    public String getStaff_email() {
        return staff_email;
    }

    public void setStaff_email(String staff_email) {
        this.staff_email = staff_email;
    }

    public String getStaff_image() {
        return staff_image;
    }

    public void setStaff_image(String staff_image) {
        this.staff_image = staff_image;
    }

    public String getStaff_contact() {
        return staff_contact;
    }

    public void setStaff_contact(String staff_contact) {
        this.staff_contact = staff_contact;
    }
}
