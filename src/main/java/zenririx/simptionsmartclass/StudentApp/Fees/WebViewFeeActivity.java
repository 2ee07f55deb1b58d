/*
 * Builds the fee page URL from School_Session and Student_Session and hands it to WebViewActivity
 * as the intent's url extra.
 */
package zenririx.simptionsmartclass.StudentApp.Fees;

import android.os.Bundle;

import java.util.HashMap;

import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.webview.WebViewActivity;

/**
 * The student's fee page (the portal's webview3 page), shown the way WebViewActivity shows a page.
 */
public class WebViewFeeActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HashMap<String, String> school = new School_Session(getApplicationContext()).Get_Student_Data();
        HashMap<String, String> student = new Student_Session(getApplicationContext()).Get_Student_Detail();
        // The extra is set before super.onCreate, so the intent already carries the url when the
        // superclass's onCreate runs. The section value comes from the Key_student_class_section
        // entry of the student map.
        getIntent().putExtra("url", school.get("api_path") + "student_app/webview/webview3/webview3.php?database_name="
                + school.get("dbname") + "&student_id=" + student.get("student_id") + "&student_class="
                + student.get("student_class") + "&student_section=" + student.get("Key_student_class_section"));
        super.onCreate(savedInstanceState);
    }
}
