package zenririx.simptionsmartclass.StudentApp.Fees;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

/**
 * The student's fee page (the portal's webview3 page) in a WebView.
 */
public class WebViewFeeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        HashMap<String, String> school = new School_Session(getApplicationContext()).Get_Student_Data();
        HashMap<String, String> student = new Student_Session(getApplicationContext()).Get_Student_Detail();
        String url = school.get("api_path") + "student_app/webview/webview3/webview3.php?database_name=" + school.get("dbname")
                + "&student_id=" + student.get("student_id") + "&student_class=" + student.get("student_class")
                + "&student_section=" + student.get("Key_student_class_section");
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
