/*
 * Drives the student app from a logged-in Student_Dashboard, reaching each feature by tapping its
 * dashboard tile through StudentAppTest.tapTile or by firing a navigation-drawer item through
 * menu. The screen that opens is picked up with AppRun.next and its contents are checked. Every
 * test logs in again on its own, so tests share only what server set up once for the class. Lists
 * filled from the server are polled with AppRun.waitUntil before asserting. Date pickers and file
 * choosers are answered through Robolectric's dialog, content-resolver and activity-result
 * shadows.
 */
package zenririx.simptionsmartclass.StudentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Complaint.ComplaintByTeacher;
import zenririx.simptionsmartclass.StudentApp.Complaint.ComplaintDashboard;
import zenririx.simptionsmartclass.StudentApp.Complaint.StaffComplaint;
import zenririx.simptionsmartclass.StudentApp.Complaint.StudentComplaint;
import zenririx.simptionsmartclass.StudentApp.Complaint.TeacherReply;
import zenririx.simptionsmartclass.StudentApp.Leave.Leave;
import zenririx.simptionsmartclass.StudentApp.Leave.Leave_Application_List;
import zenririx.simptionsmartclass.StudentApp.Message.MessageActivity;
import zenririx.simptionsmartclass.StudentApp.Notification.StudentNotification;
import zenririx.simptionsmartclass.StudentApp.Penalty.Student_Penalty;
import zenririx.simptionsmartclass.StudentApp.Staff.Staff;
import zenririx.simptionsmartclass.StudentApp.TimeTable.Student_Time_Table;
import zenririx.simptionsmartclass.StudentApp.birthday.BirthdayActivity;
import zenririx.simptionsmartclass.StudentApp.schoolinfo.ContactInfoemation;
import zenririx.simptionsmartclass.StudentApp.schoolinfo.Support;
import zenririx.simptionsmartclass.notification.NotificationActivity;

/** Messages, notifications, faculty, contact, support, birthdays, time table, penalty, complaints, leave. */
@RunWith(RobolectricTestRunner.class)
public class StudentFeaturesTest {
    /**
     * Every login in this class goes to this one school; the test data checked below belongs to
     * it.
     */
    private static final String GVPS = "Green Valley Public School";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the first test, so all tests in this class share the same server setup.
        AppRun.server();
    }

    private static void menu(Student_Dashboard dashboard, int item) {
        // performIdentifierAction runs the drawer item's selection handling by its id without
        // opening the drawer, and flag 0 asks for nothing extra.
        dashboard.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void messagesLoadPageByPageUntilTheLast() {
        Student_Dashboard dashboard = AppRun.student(GVPS, "1003", "kabir123");
        StudentAppTest.tapTile(dashboard, "Message");
        MessageActivity messages = AppRun.next(MessageActivity.class);
        View more = messages.findViewById(R.id.load_more);
        // The first page holds five rows. Waiting on the row count rather than asserting at once
        // gives the server reply time to arrive.
        AppRun.waitUntil("the first page", () -> AppRun.rows(messages, R.id.message_list) == 5);
        String shown = AppRun.text(messages);
        // The text dump starts with the back control's label, then gives each message's text
        // followed by its date, with the later date first.
        assertTrue(shown.startsWith("Go to back\nSchool reopens after the winter break on 2 January.\n2026-12-16\n"));
        assertTrue(shown.contains("2026-12-14\nClass 5 A: bring your science project model on Friday."));
        assertFalse(shown.contains("Class 5 B"));
        // Load more stays visible while further pages may follow.
        assertEquals(View.VISIBLE, more.getVisibility());

        AppRun.tap(messages, "Load more");
        AppRun.waitUntil("the second page", () -> AppRun.rows(messages, R.id.message_list) == 10);
        // The second page of five brings the list to ten, and the control is then hidden, marking
        // the last page.
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void notificationsPageAndTheSavedList() {
        Student_Dashboard dashboard = AppRun.student(GVPS, "1006", "ishita123");
        menu(dashboard, R.id.nav_noti);
        NotificationActivity list = AppRun.next(NotificationActivity.class);
        // Five rows on the first page; the second page adds only two, so seven is the full list
        // and Load more disappears after it.
        AppRun.waitUntil("the first page", () -> AppRun.rows(list, R.id.notification_recycler) == 5);
        assertTrue(AppRun.text(list).contains("Class 10: pre-board examination starts 4 January.\n2026-12-07"));
        AppRun.tap(list, "Load more");
        AppRun.waitUntil("the last page", () -> AppRun.rows(list, R.id.notification_recycler) == 7);
        assertEquals(View.GONE, list.findViewById(R.id.load_more).getVisibility());

        // nothing in the app starts StudentNotification
        StudentNotification saved = Robolectric.buildActivity(StudentNotification.class).setup().get();
        // Asserted straight after setup with no wait, so the ten rows are present as soon as the
        // activity is created.
        assertEquals(10, AppRun.rows(saved, R.id.student_notification));
        assertTrue(AppRun.text(saved).contains("Notification content\n20-03-2021"));
    }

    @Test
    public void facultyContactSupportAndBirthdays() throws Exception {
        Student_Dashboard dashboard = AppRun.student(GVPS, "1006", "ishita123");
        StudentAppTest.tapTile(dashboard, "Faculty");
        Staff staff = AppRun.next(Staff.class);
        AppRun.waitUntil("the staff", () -> AppRun.rows(staff, R.id.staff_list) == 4);
        // The row text joins name, email and a Designation: label with no space after the colon.
        AppRun.waitUntil("a teacher", () -> AppRun.text(staff).contains(
                "Rajesh Kumar\nrajesh@gvps.example\nDesignation:Maths Teacher"));

        // Drawer items open their screens over the dashboard, which stays usable for the next menu
        // call.
        menu(dashboard, R.id.nav_contact);
        ContactInfoemation contact = AppRun.next(ContactInfoemation.class);
        AppRun.waitUntil("the school", () -> AppRun.text(contact).contains("12 Park Road, Civil Lines\n"
                + "Madhya Pradesh\nBhopal\n462001\n0755-2550101\noffice@gvps.example"));

        menu(dashboard, R.id.nav_support);
        // Support is only checked to open.
        AppRun.next(Support.class);

        StudentAppTest.tapTile(dashboard, "Birthday");
        BirthdayActivity birthdays = AppRun.next(BirthdayActivity.class);
        // Builds the -MM- fragment for the month of AppRun.TODAY; with TODAY in March it is -03-.
        String month = String.format("-%02d-", AppRun.TODAY.getMonthValue());
        int born = 0;
        // The expected count comes from the server's own data file, the students of its first
        // school, so the test follows the data rather than a fixed number.
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/server/data/school.json")).getAsJsonObject()
                .getAsJsonArray("schools").get(0).getAsJsonObject().getAsJsonArray("students")) {
            // startsWith at offset 4 skips a four-digit year, so a dob written year-month-day
            // counts when its month equals TODAY's month, and a dob in any other layout never
            // counts.
            born += e.getAsJsonObject().get("student_dob").getAsString().startsWith(month, 4) ? 1 : 0;
        }
        // Copied into an effectively final local so the lambdas below can read it.
        int expected = born;
        AppRun.waitUntil("the birthdays", () -> AppRun.rows(birthdays, R.id.birthday_layout) == expected);
        // Lets more time pass and counts again, so a list that keeps growing past the expected
        // count still fails.
        AppRun.settle(200);
        assertEquals(expected, AppRun.rows(birthdays, R.id.birthday_layout));
        // With no birthday this month the list is empty and the month fragment need not appear, so
        // the text check runs only when rows exist.
        if (expected > 0) {
            assertTrue(AppRun.text(birthdays).contains(month));
        }
    }

    @Test
    public void timeTablePenaltyAndComplaints() {
        Student_Dashboard dashboard = AppRun.student(GVPS, "1003", "kabir123");
        StudentAppTest.tapTile(dashboard, "Time Table");
        // Time table and penalty show ten rows straight after opening, with no wait.
        assertEquals(10, AppRun.rows(AppRun.next(Student_Time_Table.class), R.id.timetable));
        StudentAppTest.tapTile(dashboard, "Penalty");
        assertEquals(10, AppRun.rows(AppRun.next(Student_Penalty.class), R.id.student_penalty_list));

        StudentAppTest.tapTile(dashboard, "Complaint");
        ComplaintDashboard complaints = AppRun.next(ComplaintDashboard.class);
        AppRun.tap(complaints, "Student complaint");
        StudentComplaint mine = AppRun.next(StudentComplaint.class);
        // The status button on the student complaint screen opens the teacher replies.
        mine.findViewById(R.id.application_status).performClick();
        assertEquals(10, AppRun.rows(AppRun.next(TeacherReply.class), R.id.teacher_reply_list));
        // The taps still go to the complaint dashboard after two screens have opened on top of it.
        AppRun.tap(complaints, "Staff complaint");
        AppRun.next(StaffComplaint.class);
        AppRun.tap(complaints, "Go to complaint by teacher");
        assertEquals(10, AppRun.rows(AppRun.next(ComplaintByTeacher.class), R.id.teacher_complaint_list));
    }

    @Test
    public void leaveTakesDatesReasonAndImage() throws Exception {
        Student_Dashboard dashboard = AppRun.student(GVPS, "1003", "kabir123");
        StudentAppTest.tapTile(dashboard, "Leave");
        Leave leave = AppRun.next(Leave.class);
        TextView from = leave.findViewById(R.id.fromdate);
        TextView to = leave.findViewById(R.id.todate);
        // Both date fields start at the device's current date in dd-MM-yyyy.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(today, from.getText().toString());
        assertEquals(today, to.getText().toString());

        from.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: index 0 here shows as 01 in the field, and index 10
        // below shows as 11.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the date-set callback time to write the field before it is read.
        AppRun.settle(50);
        assertEquals("05-01-2026", from.getText().toString());
        to.performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(50);
        assertEquals("15-11-2026", to.getText().toString());

        EditText reason = leave.findViewById(R.id.reason);
        // Submitting with an empty reason sets an error on the reason field.
        AppRun.tap(leave, "Add leave");
        assertEquals("Type Reason", reason.getError().toString());
        reason.setText("Fever");

        AppRun.tap(leave, "Choose file");
        // The chooser is an ACTION_GET_CONTENT intent, and the test answers it in place of a
        // picker app.
        Intent pick = AppRun.started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registering the stream lets the app open the returned content URI and read real PNG
        // bytes from the server's data files.
        shadowOf(leave.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(
                Files.readAllBytes(Paths.get("stubs/server/data/files/gvps_db_1003_photo.png"))));
        shadowOf(leave).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // After the result arrives, the file label shows the picked URI as text.
        assertEquals(image.toString(), ((TextView) leave.findViewById(R.id.choose_file)).getText().toString());

        leave.findViewById(R.id.application_status).performClick();
        // No leave was added in this test, and the application list shows zero rows.
        assertEquals(0, AppRun.rows(AppRun.next(Leave_Application_List.class), R.id.leave_application_list));
    }
}
