/*
 * Robolectric tests for the student side: Student_Login, the saved logins on StudentAppLoginAdd
 * backed by LocalDatabase, and StudentSplash's check of a saved login. They also cover
 * Student_Dashboard's tiles, drawer and notification pager, and the profile's password reset and
 * logout. Every test shares one server, whose passwords some tests change. Those tests put the
 * password back with resetPassword in a finally block, so later logins with the original passwords
 * still work. The login, confirm and tapTile helpers act only on views and dialogs. Callers wait
 * for the next screen or toast themselves.
 */
package zenririx.simptionsmartclass.StudentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentLoginModel;
import zenririx.simptionsmartclass.StudentApp.Attendance.StudentAttendane;
import zenririx.simptionsmartclass.StudentApp.Calender.StudentCalender;
import zenririx.simptionsmartclass.StudentApp.ClassWork.Classwork_Subject_List;
import zenririx.simptionsmartclass.StudentApp.Complaint.ComplaintDashboard;
import zenririx.simptionsmartclass.StudentApp.Fees.WebViewFeeActivity;
import zenririx.simptionsmartclass.StudentApp.Gallery.StudentGallery;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;
import zenririx.simptionsmartclass.StudentApp.Leave.Leave;
import zenririx.simptionsmartclass.StudentApp.Message.MessageActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.MainActivity;
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.Penalty.Student_Penalty;
import zenririx.simptionsmartclass.StudentApp.Profile.StudentProfile;
import zenririx.simptionsmartclass.StudentApp.Staff.Staff;
import zenririx.simptionsmartclass.StudentApp.TimeTable.Student_Time_Table;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.StudentVedioLacture;
import zenririx.simptionsmartclass.StudentApp.birthday.BirthdayActivity;
import zenririx.simptionsmartclass.homework.HomeworkSubjectList;
import zenririx.simptionsmartclass.live_class.LiveClassActivity;
import zenririx.simptionsmartclass.notification.NotificationActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;

/** Student login, saved logins, the dashboard, the profile. */
@RunWith(RobolectricTestRunner.class)
public class StudentAppTest {
    private static final String GVPS = "Green Valley Public School";

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before this class's tests. Tests that take the server down call it again in
        // their finally blocks.
        AppRun.server();
    }

    private static void login(Student_Login login, String id, String password) {
        ((EditText) login.findViewById(R.id.student_id)).setText(id);
        ((EditText) login.findViewById(R.id.student_password)).setText(password);
        // Only clicks the button and does not wait. Each caller waits for a toast or for the next
        // screen.
        login.findViewById(R.id.student_login_btn).performClick();
    }

    private static String drawerStudent(Student_Dashboard dashboard) {
        // The drawer header shows the student as name followed by the id in brackets, for example
        // "Ishita Patel(1006)".
        return ((TextView) dashboard.findViewById(R.id.current_student_id)).getText().toString();
    }

    private static void confirm() {
        // Presses the positive button of the latest alert. The settle gives the click time to
        // finish, so a following confirm() finds the next dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(50);
    }

    /** The dashboard's tile labels; taps the one given (the grid only lays out the tiles on screen). */
    static String tapTile(Student_Dashboard dashboard, String label) {
        StringBuilder out = new StringBuilder();
        RecyclerView grid = dashboard.findViewById(R.id.panel_list);
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each position instead of reading the grid's
            // children. That way tiles that were never laid out are still listed and can be
            // clicked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            CharSequence name = ((TextView) holder.itemView.findViewById(R.id.student_panel_name)).getText();
            // Each label ends with a newline, so callers look for "Fees\n" and a label cannot
            // match the start of a longer one.
            out.append(name).append('\n');
            // A null label matches nothing, so tapTile(dashboard, null) only lists the tiles.
            if (name.toString().equals(label)) {
                holder.itemView.findViewById(R.id.card_panel).performClick();
            }
        }
        return out.toString();
    }

    @Test
    public void studentLogsInFromTheSchoolPanel() {
        SchoolPanel panel = AppRun.school(GVPS);
        AppRun.tap(panel, "Student App");
        // With no saved login, the saved-logins screen is expected to move on to Student_Login by
        // itself.
        AppRun.next(StudentAppLoginAdd.class);
        Student_Login login = AppRun.next(Student_Login.class);
        LocalDatabase saved = new LocalDatabase(login);

        login(login, "", "kabir123");
        // An empty id is reported before the password is looked at.
        assertEquals("Enter Roll.No", ((EditText) login.findViewById(R.id.student_id)).getError().toString());
        login(login, "1003", "");
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.student_password)).getError().toString());

        login(login, "1003", "wrong");
        AppRun.waitUntil("the failure", () -> "Failed..".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login neither starts a screen nor saves a row.
        assertNull(AppRun.started());
        assertEquals(0, saved.get_total_student_login());

        login(login, "1003", "kabir123");
        Student_Dashboard dashboard = AppRun.next(Student_Dashboard.class);
        assertEquals("Kabir Singh(1003)", drawerStudent(dashboard));
        List<StudentLoginModel> rows = saved.get_All_student_Login();
        assertEquals(1, rows.size());
        // The saved row keeps the name from the server's answer together with the password that
        // was typed.
        assertEquals("Kabir Singh kabir123", rows.get(0).getStudent_name() + " " + rows.get(0).getStudent_password());
        Map<String, String> session = new Student_Session(login).Get_Student_Detail();
        // Board and shift come from the server's login answer and are kept in Student_Session.
        assertEquals("CBSE Morning", session.get("board") + " " + session.get("shift"));
    }

    @Test
    public void savedLoginsOpenRemoveAndAdd() {
        AppRun.student(GVPS, "1003", "kabir123");
        AppRun.student(GVPS, "1004", "ananya123");
        StudentAppLoginAdd saved = Robolectric.buildActivity(StudentAppLoginAdd.class).setup().get();
        // Saved logins are listed in the order they were added, each as a name line followed by an
        // id line.
        assertTrue(AppRun.text(saved).contains("Kabir Singh\n1003\nAnanya Gupta\n1004"));

        AppRun.tap(saved, "Kabir Singh");
        // Opening a saved login goes through StudentSplash, which checks it before showing the
        // dashboard.
        AppRun.next(StudentSplash.class);
        Student_Dashboard dashboard = AppRun.next(Student_Dashboard.class);
        assertEquals("Kabir Singh(1003)", drawerStudent(dashboard));

        saved = Robolectric.buildActivity(StudentAppLoginAdd.class).setup().get();
        // The row is taken as the parent of the name text, and that row holds its own delete
        // button.
        View row = (View) AppRun.find(saved.getWindow().getDecorView(), "Ananya Gupta").getParent();
        row.findViewById(R.id.delete_student).performClick();
        confirm();
        // Deleting takes two confirmations, one after the other.
        confirm();
        saved = AppRun.next(StudentAppLoginAdd.class);
        // Gives the reopened screen time to reload its list before the text is read.
        AppRun.settle(100);
        assertFalse(AppRun.text(saved).contains("Ananya Gupta"));
        assertTrue(AppRun.text(saved).contains("Kabir Singh"));

        AppRun.tap(saved, "Add more student");
        AppRun.next(Student_Login.class);
    }

    /** A saved login goes back to the saved logins when the check fails, to the login when refused. */
    @Test
    public void savedLoginCheckFailsOrIsRefused() throws Exception {
        AppRun.student(GVPS, "1006", "ishita123");
        StudentAppLoginAdd saved = Robolectric.buildActivity(StudentAppLoginAdd.class).setup().get();
        // With the server down, StudentSplash cannot check the login. It goes back to the saved
        // logins with a toast and keeps the row.
        AppRun.serverDown();
        try {
            AppRun.tap(saved, "Ishita Patel");
            AppRun.next(StudentSplash.class);
            saved = AppRun.next(StudentAppLoginAdd.class);
        } finally {
            AppRun.server();
        }
        assertEquals("Failed Try Again..", ShadowToast.getTextOfLatestToast());
        try {
            // Changing the password on the server makes the saved one wrong. The refusal removes
            // the saved login and opens Student_Login.
            resetPassword("1006", "ishita456");
            AppRun.tap(saved, "Ishita Patel");
            AppRun.next(StudentSplash.class);
            AppRun.next(Student_Login.class);
            assertEquals(0, new LocalDatabase(saved).get_total_student_login());
        } finally {
            // Puts Ishita's password back for the other tests, even if an assertion failed.
            resetPassword("1006", "ishita123");
        }
    }

    /** Subject lists are kept between visits; a student login fetches them again for the new student. */
    @Test
    public void subjectListsFollowTheStudentWhoLoggedIn() {
        List<Class<? extends Activity>> lists = List.of(HomeworkSubjectList.class, StudyMaterialSubjectList.class,
                StudentVedioLacture.class, StudentImportantVedio.class);
        AppRun.student(GVPS, "1006", "ishita123");
        for (Class<? extends Activity> list : lists) {
            Activity shown = Robolectric.buildActivity(list).setup().get();
            AppRun.waitUntil(list.getSimpleName(), () -> AppRun.text(shown).contains("Science"));
        }
        // Kabir's subjects include EVS but not Science. Finding no Science shows each list was
        // fetched again for him rather than kept from Ishita's login.
        AppRun.student(GVPS, "1003", "kabir123");
        for (Class<? extends Activity> list : lists) {
            Activity shown = Robolectric.buildActivity(list).setup().get();
            AppRun.waitUntil(list.getSimpleName(), () -> AppRun.text(shown).contains("EVS"));
            assertFalse(AppRun.text(shown).contains("Science"));
        }
    }

    @Test
    public void dashboardTilesDrawerPagerAndScreens() {
        Student_Dashboard dashboard = AppRun.student(GVPS, "1006", "ishita123");
        assertEquals("Ishita Patel(1006)", drawerStudent(dashboard));
        assertEquals(GVPS, dashboard.<TextView>findViewById(R.id.current_school_name).getText().toString());
        // The dashboard's notification pager shows this notice text.
        assertTrue(AppRun.text(dashboard).contains("Annual Sports Day on 19 December."));

        // Labels and screen classes alternate, so the loop steps by 2 and reads each pair as a
        // label and its class.
        Object[] screens = {"Profile", StudentProfile.class, "Message", MessageActivity.class,
            "HomeWork", HomeworkSubjectList.class, "Class Work", Classwork_Subject_List.class,
            "Attendance", StudentAttendane.class, "Birthday", BirthdayActivity.class, "Fees", WebViewFeeActivity.class,
            "Penalty", Student_Penalty.class, "Complaint", ComplaintDashboard.class, "Gallery", StudentGallery.class,
            "Faculty", Staff.class, "Calender", StudentCalender.class, "Leave", Leave.class,
            "Time Table", Student_Time_Table.class, "Study Material", StudyMaterialSubjectList.class,
            "Video Lacture", StudentVedioLacture.class, "Live Class", LiveClassActivity.class,
            "Online Exam", OnlineExamDashboard.class, "Library", MainActivity.class,
            "Important Video", StudentImportantVedio.class, "Notification", NotificationActivity.class};
        for (int i = 0; i < screens.length; i += 2) {
            tapTile(dashboard, (String) screens[i]);
            AppRun.next((Class<? extends Activity>) screens[i + 1]);
        }
        tapTile(dashboard, "Examination");
        // The Examination tile starts no screen.
        assertNull(AppRun.started());
    }

    @Test
    public void flagsHideTilesAndThePagerTurns() {
        Student_Dashboard dashboard = AppRun.student("Sunrise Convent School", "2002", "arjun2002");
        // Passing null lists the tiles without tapping any.
        String tiles = tapTile(dashboard, null);
        for (String hidden : new String[] {"Fees", "Gallery", "Live Class", "Online Exam", "Penalty", "Complaint"}) {
            // Sunrise Convent's flags remove these six tiles, while Profile and Message stay.
            assertFalse(hidden, tiles.contains(hidden + "\n"));
        }
        assertTrue(tiles.contains("Profile\n"));
        assertTrue(tiles.contains("Message\n"));
        ViewPager pager = dashboard.findViewById(R.id.noti_pager);
        // This school has two notifications. The waits below show the pager moves to the second
        // page and then wraps back to the first.
        assertEquals(2, pager.getAdapter().getCount());
        AppRun.waitUntil("the second notification", () -> pager.getCurrentItem() == 1);
        AppRun.waitUntil("the first again", () -> pager.getCurrentItem() == 0);

        // Builds a second dashboard so that its pager can be watched around destroy.
        ActivityController<Student_Dashboard> shown = Robolectric.buildActivity(Student_Dashboard.class).setup();
        ViewPager turning = shown.get().findViewById(R.id.noti_pager);
        AppRun.waitUntil("a turn", () -> turning.getCurrentItem() == 1);
        shown.destroy();
        AppRun.settle(3500);
        // 3.5 seconds after destroy the page is still 1, so destroying the screen stops the pager
        // from turning.
        assertEquals(1, turning.getCurrentItem());
    }

    @Test
    public void profileResetPasswordAndLogout() throws Exception {
        try {
            Student_Dashboard dashboard = AppRun.student(GVPS, "1005", "rohan123");
            tapTile(dashboard, "Profile");
            StudentProfile profile = AppRun.next(StudentProfile.class);
            // The profile shows name, section, id, class and then the parent's name, each on its
            // own line in that order.
            assertTrue(AppRun.text(profile).contains("Rohan Mehta\nSection: B\nStudent Id: 1005\nClass: 5th\n"
                    + "Mr.Sanjay Mehta\n"));

            AppRun.tap(profile, "Reset password");
            Dialog reset = ShadowDialog.getLatestDialog();
            // Pressing update with an empty field sets an error on the field and sends nothing.
            reset.findViewById(R.id.update_password).performClick();
            EditText password = reset.findViewById(R.id.new_password);
            assertEquals("Type New Password", password.getError().toString());
            password.setText("rohan456");
            AppRun.serverDown();
            reset.findViewById(R.id.update_password).performClick();
            AppRun.waitUntil("the failure", () -> "Failed Try Again..".equals(ShadowToast.getTextOfLatestToast()));
            // A failed reset closes the dialog. Pressing its button again below still works once
            // the server is back.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            AppRun.server();
            reset.findViewById(R.id.update_password).performClick();
            StudentAppLoginAdd saved = AppRun.next(StudentAppLoginAdd.class);
            assertEquals("Password Updated SuccessFully", ShadowToast.getTextOfLatestToast());
            // A successful reset removes every saved login and leads back to the saved-logins
            // screen, which then opens Student_Login.
            assertEquals(0, new LocalDatabase(saved).get_total_student_login());

            Student_Login login = AppRun.next(Student_Login.class);
            login(login, "1005", "rohan123");
            // The old password is refused, showing the change reached the server.
            AppRun.waitUntil("the old password refused", () -> "Failed..".equals(ShadowToast.getTextOfLatestToast()));
            login(login, "1005", "rohan456");
            dashboard = AppRun.next(Student_Dashboard.class);

            NavigationView drawer = dashboard.findViewById(R.id.nav_view);
            // Logging out from the drawer also removes every saved login.
            drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
            saved = AppRun.next(StudentAppLoginAdd.class);
            assertEquals(0, new LocalDatabase(saved).get_total_student_login());
            AppRun.next(Student_Login.class);
        } finally {
            // The server is started again before resetPassword, because that call goes to the
            // server.
            AppRun.server();
            resetPassword("1005", "rohan123");
        }
    }

    /** Puts the shared server's password back for the next tests. */
    private static void resetPassword(String id, String password) throws Exception {
        // The database is fixed as gvps_db, so this only resets Green Valley students. The new
        // password goes into the query as given.
        HttpURLConnection c = (HttpURLConnection) new URL("http://schoolapp.example/api/student_app/"
                + "reset_password.php?database_name=gvps_db&student_id=" + id + "&password=" + password).openConnection();
        // Only the status is checked. Any answer other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
