/*
 * One Robolectric test opens the Calender tile and checks that the school's holidays and events
 * reach the calendar view. It checks their colours, the shown month's title and the event list
 * text. Months passed to GregorianCalendar count from 0.
 */
package zenririx.simptionsmartclass.StudentApp.Calender;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;
import java.util.List;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

/** The school calendar tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CalenderTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void theTileShowsTheSchoolsHolidaysAndEvents() {
        Student_Dashboard dashboard = AppRun.student("Green Valley Public School", "1006", "ishita123");
        AppRun.tap(dashboard, "Calender");
        StudentCalender screen = AppRun.next(StudentCalender.class);
        CompactCalendarView calendar = screen.findViewById(R.id.compactcalendar_view);
        // Month 7 is August 2026. Waiting until that month has events means the server's list has
        // been loaded into the calendar.
        AppRun.waitUntil("the events", () -> !calendar.getEventsForMonth(new GregorianCalendar(2026, 7, 1).getTime()).isEmpty());

        calendar.setCurrentDate(new GregorianCalendar(2026, 7, 1).getTime());
        // Moving on from August shows September, and the title and event text change to that
        // month.
        calendar.scrollRight();
        assertEquals("September- 2026", ((TextView) screen.findViewById(R.id.calender_month)).getText().toString());
        // Each event line is written as a two-digit day, the short month, two spaces and the event
        // name.
        assertEquals("05 Sep  Teachers' Day celebration", ((TextView) screen.findViewById(R.id.calender_events)).getText().toString());
        List<Event> holiday = calendar.getEvents(new GregorianCalendar(2026, 7, 15).getTime());
        assertEquals("Independence Day", holiday.get(0).getData());
        // The holiday on 15 August is expected in one colour and the 5 September event in another,
        // so the two kinds can be told apart.
        assertEquals(Color.parseColor("#E53935"), holiday.get(0).getColor());
        assertEquals(Color.parseColor("#1E88E5"),
                calendar.getEvents(new GregorianCalendar(2026, 8, 5).getTime()).get(0).getColor());
    }
}
