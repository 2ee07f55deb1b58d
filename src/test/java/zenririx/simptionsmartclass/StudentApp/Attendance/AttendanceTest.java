/*
 * One Robolectric test opens the Attendance tile from a logged-in student's dashboard and checks
 * the month totals and the calendar events for March 2026. The tall h1200dp screen lets the
 * dashboard lay its grid out far enough for AppRun.tap to reach the tile.
 */
package zenririx.simptionsmartclass.StudentApp.Attendance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.GregorianCalendar;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

/** The student's attendance tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AttendanceTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void theTileShowsTheMonthsAttendanceOnTheCalendar() {
        Student_Dashboard dashboard = AppRun.student("Green Valley Public School", "1006", "ishita123");
        AppRun.tap(dashboard, "Attendance");
        StudentAttendane screen = AppRun.next(StudentAttendane.class);
        TextView total = screen.findViewById(R.id.attendance_total);
        // Waits for the current month's answer first, so the March answer is not mixed with it.
        AppRun.waitUntil("this month", () -> total.getText().length() > 0);

        CompactCalendarView calendar = screen.findViewById(R.id.compactcalendar_view);
        // GregorianCalendar months count from 0, so month 1 is February, and scrollRight then
        // moves the calendar to March 2026.
        calendar.setCurrentDate(new GregorianCalendar(2026, 1, 1).getTime());
        calendar.scrollRight();
        AppRun.waitUntil("March", () -> total.getText().length() > 0);
        assertEquals("March- 2026", ((TextView) screen.findViewById(R.id.attendance_month)).getText().toString());
        // 24 present, 1 absent and 0 leave make 25 marked days, which matches the 25 events
        // counted below.
        assertEquals("Present: 24   Absent: 1   Leave: 0", total.getText().toString());
        // Month 2 is March, and the single event on the 10th carries "A", the one absent day.
        assertEquals("A", calendar.getEvents(new GregorianCalendar(2026, 2, 10).getTime()).get(0).getData());
        assertEquals(25, calendar.getEventsForMonth(new GregorianCalendar(2026, 2, 1).getTime()).size());
    }
}
