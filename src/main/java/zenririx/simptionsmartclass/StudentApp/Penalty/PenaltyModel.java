/*
 * Plain data holder for one penalty entry (amount, reason, date and student name), all kept as
 * strings and set or read through the accessors below.
 */
package zenririx.simptionsmartclass.StudentApp.Penalty;

public class PenaltyModel {

    /**
     * Package-private, so classes in this package can reach these directly; the amount is text
     * such as "100", not a number.
     */
    String penalty_amount,penalty_reason,penalty_date,student_name;

    public String getPenalty_amount() {
        return penalty_amount;
    }

    public void setPenalty_amount(String penalty_amount) {
        this.penalty_amount = penalty_amount;
    }

    public String getPenalty_reason() {
        return penalty_reason;
    }

    public void setPenalty_reason(String penalty_reason) {
        this.penalty_reason = penalty_reason;
    }

    public String getPenalty_date() {
        return penalty_date;
    }

    public void setPenalty_date(String penalty_date) {
        this.penalty_date = penalty_date;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }
}
