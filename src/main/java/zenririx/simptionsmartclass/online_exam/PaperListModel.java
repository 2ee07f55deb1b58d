/*
 * Holds one test paper parsed from the paper_info array in PaperListActivity. Every value is kept
 * as the JSON string, including the dates and counts. test_status decides which buttons the row
 * shows, while paper_code, total_time and total_question are passed on as extras when a test is
 * started, resumed or reset. The fields are package-private, so code in this package can also read
 * them directly.
 */
package zenririx.simptionsmartclass.online_exam;

public class PaperListModel {
    String paper_code;
    String paper_name;
    String start_date;
    String end_date;
    String test_status;
    String total_time;
    String total_question;

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getTest_status() {
        return test_status;
    }

    public void setTest_status(String test_status) {
        this.test_status = test_status;
    }

    public String getPaper_code() {
        return paper_code;
    }

    public void setPaper_code(String paper_code) {
        this.paper_code = paper_code;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
