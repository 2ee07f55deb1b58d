/*
 * Shows a screen with a button that opens the date-wise report, and returns to the attendance
 * dashboard through either a view handler or the back key. Both exit paths start the dashboard and
 * then finish this activity, so it does not stay on the back stack beneath it.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance.DateWiseReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.AttandanceDashBoard;

public class AttendanceReportDatewise extends AppCompatActivity {
    Button date_wise_report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report_datewise);
        date_wise_report = (Button)findViewById(R.id.date_wise_report);
        date_wise_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),ShowDatewiseReport.class));
            }
        });
    }
    /**
     * Takes a View so it fits the signature Android needs for an onClick handler declared in a
     * layout.
     */
    public void go_to_dashbord(View view){
        startActivity(new Intent(getApplicationContext(),AttandanceDashBoard.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),AttandanceDashBoard.class));
        finish();
    }
}
