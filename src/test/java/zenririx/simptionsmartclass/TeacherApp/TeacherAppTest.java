/*
 * Exercises the teacher app along the path a user takes: from the school panel's teacher card,
 * through splash and login, to TeacherDashBoard and then into each tile's screens. Other test
 * classes reuse its helpers: dashboard logs in, tapTile scrolls the two-column tile grid before
 * tapping, and tapInDialog and pickFromGallery answer the app's image-source dialog and gallery
 * intent with an image file from the server's data. The class and section selectors on AddHomework
 * are driven by touch, and their item dialogs by pickItem. After clicks that post work, the main
 * looper is idled so results can be read before asserting.
 */
package zenririx.simptionsmartclass.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.TeacherApp.AddNotification.AddStudentNotification;
import zenririx.simptionsmartclass.TeacherApp.AddNotification.NotificationList;
import zenririx.simptionsmartclass.TeacherApp.ClassWork.AddClassWork;
import zenririx.simptionsmartclass.TeacherApp.Complaint.ComplaintDashBoard;
import zenririx.simptionsmartclass.TeacherApp.Homework.AddHomework;
import zenririx.simptionsmartclass.TeacherApp.LeaveResponse.Student_Leave_Response;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.AttandanceDashBoard;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.FillAttendance;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.ShowStudent;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.DateWiseReport.AttendanceReportDatewise;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.DateWiseReport.ShowDatewiseReport;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.MonthlyReport.AttendanceReportMonthly;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.MonthlyReport.ShowMonthlyStudent;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.MonthlyReport.ShowStudentAttendance_Monthly;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Photo.UpdateTeacherPhoto;

/** The teacher app from the school panel's teacher card. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAppTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    /** School panel -> teacher card -> splash -> login screen; types and taps login. */
    static Teacher_Login loginScreen() {
        // The login screen is reached through the school panel, so every call also passes through
        // the splash screen.
        SchoolPanel panel = AppRun.school("Green Valley Public School");
        AppRun.tap(panel, "Teacher App");
        AppRun.next(Teacher_Splash.class);
        return AppRun.next(Teacher_Login.class);
    }

    static void type(Activity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.teacher_email)).setText(email);
        ((EditText) screen.findViewById(R.id.teacher_password)).setText(password);
        // Clicks login even with empty fields, leaving the validation to the login screen.
        screen.findViewById(R.id.teacherloginbtn).performClick();
    }

    /** A logged-in TeacherDashBoard, reached as a user does. */
    public static TeacherDashBoard dashboard(String email, String password) {
        Teacher_Login login = loginScreen();
        type(login, email, password);
        // Callers pass credentials the server accepts, and AppRun.next hands back the dashboard
        // that opened.
        return AppRun.next(TeacherDashBoard.class);
    }

    /** Taps a dashboard tile, scrolling the grid to it first. */
    public static void tapTile(TeacherDashBoard dash, String label) {
        RecyclerView grid = dash.findViewById(R.id.teacher_panel_list);
        // Tile positions follow dash.arrayList, so a label's index there is its grid position, and
        // label must be one of the tiles. Scrolling creates the tile's view, and the settle lets
        // layout run before the tap searches for the label's text.
        grid.scrollToPosition(dash.arrayList.indexOf(label));
        AppRun.settle(50);
        AppRun.tap(dash, label);
    }

    @Test
    public void loginOpensTheDashboardWithTilesAndChart() {
        TeacherDashBoard dash = dashboard("rajesh@gvps.example", "rajesh123");
        // This order is also the grid order that tapTile relies on.
        assertEquals("[Profile, ClassWork, Homework, Attendance, Teach Att., Examination, Complaint, Leave Response,"
                + " Notification, Add Notification, Time Table, Document, Comp.Reply, Teacher Photo]",
                dash.arrayList.toString());
        RecyclerView grid = dash.findViewById(R.id.teacher_panel_list);
        // Two columns of fourteen tiles make seven rows.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(14, grid.getAdapter().getItemCount());
        assertTrue(AppRun.text(dash).contains("Profile"));
        DrawerLayout drawer = dash.findViewById(R.id.teacher_drawer_layout);
        Toolbar toolbar = dash.findViewById(R.id.teach_toolbar);
        // Clicks every ImageButton in the toolbar, including the navigation button that opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        for (int frame = 0; frame < 60; frame++) { // the frames Robolectric does not draw
            // Sixty steps of 16 ms cover about a second, and each computeScroll call advances the
            // drawer's slide until it is fully open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The pie chart's values are read through its content description text.
        assertEquals("absent: 10.0, Persent: 10.0, Leave: 10.0, Halfday: 10.0",
                dash.findViewById(R.id.piechart).getContentDescription().toString());
        // A new session over the dashboard reads what login stored. Classes and sections each come
        // back as one string with |?| between the entries.
        Teacher_Panel_Session session = new Teacher_Panel_Session(dash);
        assertEquals("5th|?|10th", session.Get_Teacher_Panel_Deatail().get("class"));
        assertEquals("A_B|?|A", session.Get_Teacher_Panel_Deatail().get("section"));
    }

    @Test
    public void loginChecksItsFields() {
        Teacher_Login login = loginScreen();
        // Each call retypes both fields and clicks again, so the error moves from email to
        // password as the fields are filled in turn.
        type(login, "", "");
        assertNotNull(((EditText) login.findViewById(R.id.teacher_email)).getError());
        type(login, "anita@gvps.example", "");
        assertNotNull(((EditText) login.findViewById(R.id.teacher_password)).getError());
        type(login, "anita@gvps.example", "wrong");
        // A rejected password shows a failure toast, and no other activity starts.
        AppRun.waitUntil("the failure toast", () -> "Failed Try Again....".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppRun.started());
    }

    /** Taps the shown text in the latest dialog (or its clickable parent). */
    public static void tapInDialog(String text) {
        // The matched view may be a label inside a row; walking up the parents reaches the view
        // that takes the click. The text must be present and have a clickable ancestor.
        View v = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs whatever the click posted, such as starting an intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a server image in the gallery the screen opened with ACTION_PICK. */
    public static void pickFromGallery(Activity screen) throws Exception {
        // The screen must already show its image-source dialog with a Gallery choice.
        tapInDialog("Gallery");
        Intent pick = AppRun.started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // This stream is what the app reads when it opens the returned URI, so the picked image is
        // a real PNG from the server's files.
        shadowOf(screen.getContentResolver()).registerInputStream(uri,
                new FileInputStream("stubs/server/data/files/gvps_db_1001_photo.png"));
        // Delivers the gallery's answer as if the picker had returned that URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void profileAndTeacherPhoto() throws Exception {
        TeacherDashBoard dash = dashboard("rajesh@gvps.example", "rajesh123");
        tapTile(dash, "Profile");
        AppRun.next(TeacherProfile.class);
        tapTile(dash, "Teacher Photo");
        UpdateTeacherPhoto photo = AppRun.next(UpdateTeacherPhoto.class);
        AppRun.tap(photo, "Upload");
        // Uploading before a photo is chosen is refused with a toast.
        assertEquals("Choose a photo first", ShadowToast.getTextOfLatestToast());
        AppRun.tap(photo, "Choose Photo");
        pickFromGallery(photo);
        // A drawable shows that the picked image was decoded and shown before upload.
        assertNotNull(((ImageView) photo.findViewById(R.id.upload_image)).getDrawable());
        AppRun.tap(photo, "Upload");
        AppRun.waitUntil("the upload", () -> "Photo Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // the server keeps it: the teacher's login now names the uploaded photo
        HttpURLConnection http = (HttpURLConnection) new URL("http://schoolapp.example/api/teacher_app/login.php")
                .openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write("database_name=gvps_db&emp_email=rajesh%40gvps.example&emp_password=rajesh123"
                .getBytes(StandardCharsets.UTF_8));
        String reply = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply is the assertion message, so a failure shows what the server sent. The photo
        // name must be the teacher_ prefix, digits and .jpg.
        assertTrue(reply, reply.matches(".*\"emp_photo\":\"gvps_db_teacher_\\d+\\.jpg\".*"));
    }

    @Test
    public void classWorkAndHomework() throws Exception {
        TeacherDashBoard dash = dashboard("rajesh@gvps.example", "rajesh123");
        tapTile(dash, "ClassWork");
        AddClassWork classWork = AppRun.next(AddClassWork.class);
        TextView date = classWork.findViewById(R.id.notification_date);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is the third month, shown as 03 in dd-MM-yyyy.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05-03-2026", date.getText().toString());

        tapTile(dash, "Homework");
        AddHomework homework = AppRun.next(AddHomework.class);
        homework.findViewById(R.id.homework_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 12);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12-11-2026", ((TextView) homework.findViewById(R.id.homework_date)).getText().toString());
        touch(homework.findViewById(R.id.select_hw_section));
        // Before any class is chosen, the section dialog offers nothing.
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        // Closed before the class selector opens its own dialog.
        ShadowDialog.getLatestDialog().dismiss();
        touch(homework.findViewById(R.id.select_hw_class));
        pickItem("10th");
        assertEquals("10th", ((TextView) homework.findViewById(R.id.select_hw_class)).getText().toString());
        // Choosing a second class replaces the first, and with 5th chosen the section dialog then
        // offers two entries.
        touch(homework.findViewById(R.id.select_hw_class));
        pickItem("5th");
        touch(homework.findViewById(R.id.select_hw_section));
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        pickItem("B");
        assertEquals("B", ((TextView) homework.findViewById(R.id.select_hw_section)).getText().toString());
        AppRun.tap(homework, "Choose file");
        pickFromGallery(homework);
        assertNotNull(((ImageView) homework.findViewById(R.id.homework_image)).getDrawable());
    }

    static void touch(View view) {
        // The selectors are opened by a touch rather than performClick, and a single ACTION_DOWN
        // at 0,0 is enough for them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickItem(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Compares each offered item's toString with the wanted text and clicks the first match.
        // It then idles so the choice reaches the field; an item not offered fails the test.
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    @Test
    public void attendance() {
        TeacherDashBoard dash = dashboard("anita@gvps.example", "anita123");
        tapTile(dash, "Attendance");
        AttandanceDashBoard hub = AppRun.next(AttandanceDashBoard.class);
        // Each report button is on the attendance hub, which stays open under the screens it
        // launches, so the hub is tapped again for the next report.
        AppRun.tap(hub, "Fill attendance");
        FillAttendance fill = AppRun.next(FillAttendance.class);
        AppRun.tap(fill, "Fiil show student");
        ShowStudent students = AppRun.next(ShowStudent.class);
        assertEquals(10, ((RecyclerView) students.findViewById(R.id.student_fill_list)).getAdapter().getItemCount());
        AppRun.tap(hub, "Daily attendance report");
        AttendanceReportDatewise daily = AppRun.next(AttendanceReportDatewise.class);
        AppRun.tap(daily, "Date wise report");
        ShowDatewiseReport report = AppRun.next(ShowDatewiseReport.class);
        // The report chart's description begins with the class total of ten students.
        assertTrue(report.findViewById(R.id.piechart).getContentDescription().toString().startsWith("Total Student: 10.0"));
        AppRun.tap(hub, "Monthly attendance report");
        AttendanceReportMonthly monthly = AppRun.next(AttendanceReportMonthly.class);
        AppRun.tap(monthly, "Monthly report");
        ShowMonthlyStudent list = AppRun.next(ShowMonthlyStudent.class);
        AppRun.tap(list, "Show monthly");
        ShowStudentAttendance_Monthly month = AppRun.next(ShowStudentAttendance_Monthly.class);
        // The month header uses the pattern MMMM- yyyy with the default locale and the current
        // date, so the expected text is built the same way.
        assertEquals(new SimpleDateFormat("MMMM- yyyy", Locale.getDefault()).format(new Date()),
                ((TextView) month.findViewById(R.id.txtview1)).getText().toString());
        assertNotNull(month.findViewById(R.id.compactcalendar_view));
    }

    @Test
    public void leaveComplaintAndNotification() {
        TeacherDashBoard dash = dashboard("anita@gvps.example", "anita123");
        tapTile(dash, "Leave Response");
        Student_Leave_Response leave = AppRun.next(Student_Leave_Response.class);
        // The leave response list shows ten requests as soon as it opens.
        assertEquals(10, ((RecyclerView) leave.findViewById(R.id.leave_student_list)).getAdapter().getItemCount());
        tapTile(dash, "Complaint");
        ComplaintDashBoard complaint = AppRun.next(ComplaintDashBoard.class);
        AppRun.tap(complaint, "Add complaint");
        // Add complaint opens a dialog rather than a screen, and finding its submit label shows
        // that the dialog is up.
        assertNotNull(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Submit complaint"));
        tapTile(dash, "Add Notification");
        AddStudentNotification add = AppRun.next(AddStudentNotification.class);
        // The list button on the add screen opens NotificationList, which holds ten entries.
        add.findViewById(R.id.notification_list).performClick();
        NotificationList list = AppRun.next(NotificationList.class);
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.notificationlist)).getAdapter().getItemCount());
    }
}
