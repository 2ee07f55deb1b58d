/*
 * A plain data holder for one leave application. Every field is a String with a matching getter
 * and setter, and nothing is parsed or checked, so the dates and the leave total stay as text.
 */
package zenririx.simptionsmartclass.StudentApp.Leave;

/**
 * One leave application; an empty approved_by means it is pending.
 */
public class Leave_Application_Model {
    /**
     * The fields are package-private, so code in this package can read or write them without the
     * setters. Each one is null until it is set.
     */
    String applicant_name, fromdate, todate, total_leave, approved_by;

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getTotal_leave() {
        return total_leave;
    }

    public void setTotal_leave(String total_leave) {
        this.total_leave = total_leave;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }
}
