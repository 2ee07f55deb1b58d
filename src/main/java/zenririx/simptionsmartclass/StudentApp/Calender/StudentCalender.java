/*
 * Shows the school's holidays and events on a month calendar, with a text list for the shown
 * month. onCreate fetches all events once, sending only the database name. Each returned event is
 * added to the calendar in its colour, with its title as the event data. Show_Month reads events
 * back from the calendar itself, so any month's list reflects what was loaded. It runs on each
 * scroll and again once the response arrives.
 */
package zenririx.simptionsmartclass.StudentApp.Calender;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;

/**
 * The school's calendar: holidays (red) and events (blue) on the calendar, and the shown month's
 * list below it.
 */
public class StudentCalender extends AppCompatActivity {
    TextView month, events;
    CompactCalendarView compactCalendarView;
    String base_url, getdbname;
    Dialog dialog;
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Formats each list line's day as a two-digit day and short month name in the device locale.
     */
    private SimpleDateFormat showDay = new SimpleDateFormat("dd MMM", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_calender);
        HashMap<String, String> map = new School_Session(getApplicationContext()).Get_Student_Data();
        base_url = map.get("api_path");
        getdbname = map.get("dbname");

        month = findViewById(R.id.calender_month);
        events = findViewById(R.id.calender_events);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                Show_Month(firstDayOfNewMonth);
            }
        });
        // Runs before any events exist, so the heading appears at once and the list stays empty
        // until the response calls Show_Month again.
        Show_Month(compactCalendarView.getFirstDayOfCurrentMonth());
        // The dialog must exist before Get_Events, because both response callbacks close it.
        dialog = new Dialog(StudentCalender.this);
        dialog.Show_Progress_Dialog();
        Get_Events();
    }

    /**
     * Builds one line per event in the month: the day, two spaces, then the title. trim drops the
     * final newline, and a month with no events gives empty text.
     */
    private void Show_Month(Date firstDay) {
        month.setText(dateFormatForMonth.format(firstDay));
        StringBuilder list = new StringBuilder();
        for (Event event : compactCalendarView.getEventsForMonth(firstDay)) {
            list.append(showDay.format(new Date(event.getTimeInMillis()))).append("  ").append(event.getData()).append("\n");
        }
        events.setText(list.toString().trim());
    }

    private void Get_Events() {
        String url = base_url + "student_app/calendar.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.Cancel_Progress_Dialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("onResponse: ", response);
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("events");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Only type holiday, compared ignoring case, is red; every other type
                            // is blue.
                            int color = object.getString("type").equalsIgnoreCase("holiday")
                                    ? Color.parseColor("#E53935") : Color.parseColor("#1E88E5");
                            Date day = dayFormat.parse(object.getString("date"));
                            // Passing false skips a redraw per event; the single invalidate after
                            // the loop redraws once.
                            compactCalendarView.addEvent(new Event(color, day.getTime(), object.getString("title")), false);
                        }
                        compactCalendarView.invalidate();
                        // Refreshes the list for the month shown now, which may differ from the
                        // first month if the user scrolled while loading.
                        Show_Month(compactCalendarView.getFirstDayOfCurrentMonth());
                    }
                } catch (JSONException | ParseException e) {
                    // A bad date or a missing key stops the loop at that entry, and events already
                    // added stay on the calendar.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog closes, so the calendar and list stay empty.
                dialog.Cancel_Progress_Dialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("database_name", getdbname);
                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
