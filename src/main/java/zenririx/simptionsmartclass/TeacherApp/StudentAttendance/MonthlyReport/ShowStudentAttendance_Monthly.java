/*
 * Shows a month calendar for one student's attendance, with a header naming the month on display.
 * onCreate writes the current month into the header, then registers a listener. On each month
 * swipe, the listener rewrites the header and records the two-digit month number in getmonth.
 * Exiting returns to the monthly report screen.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance.MonthlyReport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zenririx.simptionsmartclass.R;

public class ShowStudentAttendance_Monthly extends AppCompatActivity {
    TextView h, le, ab, p, month;
    TextView total_day, total_absent, total_persent, total_leave, totalholidaytext, total_holiday, holidaytext, todaypresenttxt;
    int absent, present, leave;
    CardView monthly_card, current_month_cardview, totalcard_view, year_attendance_card;
    Toolbar toolbar;
    CompactCalendarView compactCalendarView;
    TextView date, txtView;
    ImageView img;
    String attendence, getsessionname, getservername, getdbname, roll_no, class1, section, monthget, sysdate, month1;
    SharedPreferences sharedpreference;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    static String totalday, todaydate, todaypresent;

    /**
     * Gives the full month name, a hyphen, a space and the four-digit year. It matches the pattern
     * used for the first header, so the swiped text and the starting text look alike.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    /**
     * Yields the month as two digits, so the ninth month becomes "09".
     */
    private SimpleDateFormat dateFormatForMonthNumber = new SimpleDateFormat("MM", Locale.getDefault());
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Stays null until the first month scroll sets it.
     */
    Date shownMonthStart;
    String date1, thisMonthText, getmonth, total_notmark_day;
    static String currentmonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_student_attendance__monthly);
        // getmonth stays empty until the user swipes to another month, so it does not hold the
        // current month at start.
        getmonth = "";
        date = (TextView) findViewById(R.id.txtview1);
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
        thisMonthText = sdf.format(new Date());
        date.setText(thisMonthText);

        // Binds the same view as date above, so the listener's text replaces the header written in
        // onCreate.
        txtView = (TextView) findViewById(R.id.txtview1);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setEventIndicatorStyle(CompactCalendarView.FILL_LARGE_INDICATOR);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                shownMonthStart = firstDayOfNewMonth;
                txtView.setText(dateFormatForMonth.format(shownMonthStart));
                getmonth = dateFormatForMonthNumber.format(shownMonthStart);

            }
        });
    }

    /**
     * Both this handler and the back key start the monthly report screen and finish this one.
     */
    public void go_to_dashboard(View view){
        startActivity(new Intent(getApplicationContext(),AttendanceReportMonthly.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),AttendanceReportMonthly.class));
        finish();
    }
}
