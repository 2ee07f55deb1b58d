/*
 * Shows the logged-in student's attendance one month at a time. onCreate reads the API path and
 * database name from School_Session and the student id from Student_Session, then asks
 * Get_Attendance for the calendar's current month; each month scroll asks again for the new month.
 * Get_Attendance posts the database name, student id and month, clears that month's events, adds
 * one coloured event per returned day and writes the counts. The shared Dialog shows progress
 * while a request is pending.
 */
package zenririx.simptionsmartclass.StudentApp.Attendance;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

/**
 * The logged-in student's attendance for the month shown on the calendar: one coloured day per mark
 * (present green, absent red, leave orange) and the month's totals.
 */
public class StudentAttendane extends AppCompatActivity {
    TextView month, total;
    CompactCalendarView compactCalendarView;
    String base_url, getdbname, roll;
    Dialog dialog;
    /**
     * The heading format is the month name, a hyphen and a space, then the four-digit year, in the
     * device locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    /**
     * Used for the month parameter: a four-digit year and two-digit month joined by a hyphen.
     * Locale.ENGLISH keeps the output in ASCII digits whatever the device locale.
     */
    private SimpleDateFormat monthParam = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    /**
     * Parses each attendance date. The value must be year-month-day with hyphens, or parse throws
     * ParseException.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendane);
        HashMap<String, String> map = new School_Session(getApplicationContext()).Get_Student_Data();
        base_url = map.get("api_path");
        getdbname = map.get("dbname");
        // The student_id from Student_Session is later sent as the student_id request parameter.
        roll = new Student_Session(getApplicationContext()).Get_Student_Detail().get("student_id");
        dialog = new Dialog(StudentAttendane.this);

        month = findViewById(R.id.attendance_month);
        total = findViewById(R.id.attendance_total);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setEventIndicatorStyle(CompactCalendarView.FILL_LARGE_INDICATOR);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                Get_Attendance(firstDayOfNewMonth);
            }
        });
        // Loads the month shown on first open; later months are loaded from onMonthScroll.
        Get_Attendance(compactCalendarView.getFirstDayOfCurrentMonth());
    }

    /**
     * Fetches and draws one month. The heading and the blank total are set at once, before the
     * response, so they match the month being fetched while it loads.
     */
    private void Get_Attendance(final Date firstDay) {
        month.setText(dateFormatForMonth.format(firstDay));
        total.setText("");
        dialog.Show_Progress_Dialog();
        String url = base_url + "student_app/attendance.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.Cancel_Progress_Dialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("onResponse: ", response);
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        int present = 0, absent = 0, leave = 0;
                        // Clears only this month's events, and only on an ok response. Scrolling
                        // back to a month therefore redraws it instead of stacking a second set of
                        // marks.
                        compactCalendarView.removeEvents(new ArrayList<>(compactCalendarView.getEventsForMonth(firstDay)));
                        JSONArray jsonArray = jsonObject.getJSONArray("attendance");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String status = object.getString("status");
                            int color;
                            // Status is matched ignoring case: P counts as present, A as absent,
                            // and any other value, empty included, as leave. For example, statuses
                            // P, A, L, P give Present: 2, Absent: 1, Leave: 1.
                            if (status.equalsIgnoreCase("P")) {
                                present++;
                                color = Color.parseColor("#43A047");
                            } else if (status.equalsIgnoreCase("A")) {
                                absent++;
                                color = Color.parseColor("#E53935");
                            } else {
                                leave++;
                                color = Color.parseColor("#FB8C00");
                            }
                            Date day = dayFormat.parse(object.getString("date"));
                            // The status letter is kept as the event's data. Passing false skips a
                            // redraw per event, and the single invalidate after the loop redraws
                            // once.
                            compactCalendarView.addEvent(new Event(color, day.getTime(), status), false);
                        }
                        compactCalendarView.invalidate();
                        total.setText("Present: " + present + "   Absent: " + absent + "   Leave: " + leave);
                    }
                } catch (JSONException | ParseException e) {
                    // A bad date or a missing key stops the loop at that entry. Events added so
                    // far stay on the calendar, but the total stays blank.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog closes. The calendar keeps its earlier marks
                // and the total stays blank.
                dialog.Cancel_Progress_Dialog();
            }
        }) {
            // firstDay is captured as final, so the month parameter is the month that started this
            // request, even if the user scrolls on before it is sent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("database_name", getdbname);
                params.put("student_id", roll);
                params.put("month", monthParam.format(firstDay));
                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
