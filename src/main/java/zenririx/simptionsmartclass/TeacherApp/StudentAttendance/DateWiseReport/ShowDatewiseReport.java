/*
 * Draws a pie chart of attendance categories for the date-wise report, and sends the user back to
 * the date-wise report screen on exit. onCreate binds the chart before calling set_attendance, so
 * the chart reference is set before any slice is added.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance.DateWiseReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import zenririx.simptionsmartclass.R;

public class ShowDatewiseReport extends AppCompatActivity {
    PieChart pieChart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_datewise_report);
        pieChart=(PieChart)findViewById(R.id.piechart);
        set_attendance();
    }
    private void set_attendance() {
        // Every slice below gets this same value, so six slices of 10 sum to 60 and each takes one
        // sixth of the circle.
        Integer total=10;
        pieChart.addPieSlice(
                new PieModel(
                        "Total Student",
                        total,
                        Color.parseColor("#EDDE54")));
        pieChart.addPieSlice(
                new PieModel(
                        "Not Mark",
                        total,
                        Color.parseColor("#00ceb4")));
        pieChart.addPieSlice(
                new PieModel(
                        "absent",
                        total,
                        Color.parseColor("#FFA726")));
        pieChart.addPieSlice(
                new PieModel(
                        "Persent",
                        total,
                        Color.parseColor("#66BB6A")));
        pieChart.addPieSlice(
                new PieModel(
                        "Leave",
                        total,
                        Color.parseColor("#EF5350")));
        pieChart.addPieSlice(
                new PieModel(
                        "Halfday",
                        total,
                        Color.parseColor("#29B6F6")));
        // Runs after all six slices are added, so the animated draw includes each of them.
        pieChart.startAnimation();
    }
    /**
     * Despite the name, both this handler and the back key reopen the date-wise report screen,
     * then finish so this chart screen leaves the back stack.
     */
    public void go_to_dashbord(View view){
        startActivity(new Intent(getApplicationContext(),AttendanceReportDatewise.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),AttendanceReportDatewise.class));
        finish();
    }
}
