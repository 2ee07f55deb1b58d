/*
 * Menu screen for attendance: three cards open FillAttendance, AttendanceReportDatewise and
 * AttendanceReportMonthly. Each card starts its screen without finishing this activity, so it
 * stays on the back stack beneath them. Leaving by the back button or go_to_back starts
 * TeacherDashBoard and finishes this activity.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.DateWiseReport.AttendanceReportDatewise;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.MonthlyReport.AttendanceReportMonthly;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

public class AttandanceDashBoard extends AppCompatActivity {
    /**
     * These are the three cards looked up in onCreate, and each gets a click listener there that
     * starts one screen.
     */
    CardView fill_attendance,daily_attendance_report,monthly_attendance_report;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandance_dash_board);
        fill_attendance=findViewById(R.id.fill_attendance);
        daily_attendance_report=findViewById(R.id.daily_attendance_report);
        monthly_attendance_report=findViewById(R.id.monthly_attendance_report);
        // Unlike the back handlers, the card listeners never call finish(), so this dashboard
        // remains below whichever screen it opens.
        fill_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),FillAttendance.class));
            }
        });
        daily_attendance_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AttendanceReportDatewise.class));
            }
        });
        monthly_attendance_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AttendanceReportMonthly.class));
            }
        });
    }
    /**
     * Same action as onBackPressed: start TeacherDashBoard, then finish so this activity leaves
     * the back stack.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
}
