package zenririx.simptionsmartclass.DashBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.PortalTest;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.UpdateCheck;
import zenririx.simptionsmartclass.homework.HomeworkSubjectList;
import zenririx.simptionsmartclass.important_videos.SubjectList;
import zenririx.simptionsmartclass.live_class.LiveClassActivity;
import zenririx.simptionsmartclass.ncert_book.AllBookActivity;
import zenririx.simptionsmartclass.notification.NotificationActivity;
import zenririx.simptionsmartclass.online_exam.PaperListActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;
import zenririx.simptionsmartclass.video_lecture.VideoLectureSubjectList;
import zenririx.simptionsmartclass.webview.WebViewActivity;

/** The student portal's dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class DashoardTest {
    /**
     * The name tapped in SchoolList when a test logs in.
     */
    static final String GREEN_VALLEY = "Green Valley Public School";
    /**
     * Both placeholders take the same tile number; for example, n = 2 gives webview2/webview2.php.
     * The query carries the logged-in student's database, id, class and section.
     */
    static final String PAGE = "http://schoolapp.example/api/webview/webview%d/webview%d.php"
            + "?database_name=gvps_db&student_id=1006&student_class=10th&student_section=A";

    /**
     * AppRun.server() returns at once if the process is still alive, so the server starts only
     * once per JVM.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    /**
     * Logs in on the portal and waits for the last tile, then forgets the screens started so far (the dashboard
     * also asks for the storage permissions).
     */
    static DashoardActivity tiles(String school, String id, String password, String lastTile) {
        // Removes intents left over from an earlier test, so the login's own waits match screens
        // this login starts.
        AppRun.drain();
        DashoardActivity dashboard = PortalTest.login(school, id, password);
        // Tiles arrive over the network, so the test waits until the last tile the student's
        // rights allow is shown.
        AppRun.waitUntil("the tiles", () -> AppRun.text(dashboard).contains(lastTile));
        AppRun.drain();
        return dashboard;
    }

    @Test
    public void eachTileOpensItsScreen() {
        DashoardActivity dashboard = tiles(GREEN_VALLEY, "1006", "ishita123", "Live Class");
        // Insertion order fixes the tap order and the order in which failures show.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Video Lecture", VideoLectureSubjectList.class);
        screens.put("Home Work", HomeworkSubjectList.class);
        screens.put("Notification", NotificationActivity.class);
        screens.put("Books", AllBookActivity.class);
        screens.put("Videos", SubjectList.class);
        screens.put("Study Material", StudyMaterialSubjectList.class);
        screens.put("Online Exam", PaperListActivity.class);
        screens.put("Live Class", LiveClassActivity.class);
        // the student app's screens list this portal student's own rows
        Map<String, String> rows = Map.of("Home Work", "Social Science", "Notification", "Class 10: pre-board",
                "Study Material", "Class-10th", "Online Exam", "Mathematics Test - Real Numbers",
                "Live Class", "Quadratic equations");
        // started() takes the one intent each tap queued, and the tile name labels a wrong class
        // in the assertion message.
        for (Map.Entry<String, Class<?>> tile : screens.entrySet()) {
            AppRun.tap(dashboard, tile.getKey());
            Intent opened = AppRun.started();
            assertEquals(tile.getKey(), tile.getValue().getName(), opened.getComponent().getClassName());
            // Only tiles with an expected row are opened; the rest are checked by class alone.
            if (rows.containsKey(tile.getKey())) {
                // The map holds Class<?>, so asSubclass narrows it to what buildActivity accepts.
                Activity screen = Robolectric.buildActivity(tile.getValue().asSubclass(Activity.class), opened).setup().get();
                AppRun.waitUntil(tile.getKey(), () -> AppRun.text(screen).contains(rows.get(tile.getKey())));
                // Drops intents the opened screen started itself, so the next tap's intent comes
                // first.
                AppRun.drain();
            }
        }
        // Index n - 1 pairs each label with its page number: My Profile 1, Result 2, Fee Payment
        // 3.
        String[] pages = {"My Profile", "Result", "Fee Payment"};
        for (int n = 1; n <= 3; n++) {
            AppRun.tap(dashboard, pages[n - 1]);
            Intent page = AppRun.started();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(String.format(PAGE, n, n), page.getStringExtra("url"));
            assertEquals("http://schoolapp.example/api/webview/webview" + n + "/",
                    page.getStringExtra("base_url_webview"));
            // Only one page is actually shown, to prove WebViewActivity loads exactly the url
            // extra.
            if (n == 3) {
                WebViewActivity shown = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
                WebView web = shown.findViewById(R.id.webview);
                assertEquals(String.format(PAGE, 3, 3), shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void rightsSetToNoHideTheirTilesAndBooksSkipPreSchool() {
        // Waits for Result, the last tile this student's rights show, before checking that the
        // hidden ones are absent.
        String sunrise = AppRun.text(tiles("Sunrise Convent School", "2005", "priya2005", "Result"));
        assertTrue(sunrise, sunrise.contains("Video Lecture") && sunrise.contains("Study Material")
                && sunrise.contains("My Profile"));
        assertFalse(sunrise, sunrise.contains("Books") || sunrise.contains("Online Exam")
                || sunrise.contains("Fee Payment") || sunrise.contains("Live Class"));

        // A pre-school student still sees Online Exam, so only the Books tile depends on the
        // class.
        String nursery = AppRun.text(tiles(GREEN_VALLEY, "1001", "aarav123", "Live Class"));
        assertTrue(nursery, nursery.contains("Online Exam") && !nursery.contains("Books"));
    }

    @Test
    public void aMenuThatCannotBeLoadedIsToldAndTheSpinnerStops() throws Exception {
        tiles(GREEN_VALLEY, "1006", "ishita123", "Live Class");
        // The static field outlives the dashboard built during login, so it is reset before the
        // fresh dashboard is built.
        DashoardActivity.dashboard_reload = 0; // as in a new app process
        // With the process gone, the menu request fails to connect.
        AppRun.serverDown();
        try {
            DashoardActivity dashboard = Robolectric.buildActivity(DashoardActivity.class).setup().get();
            AppRun.waitUntil("the message", () -> "Could not load the menu, try again".equals(ShadowToast.getTextOfLatestToast()));
            // GONE proves that the failure path also hides the spinner, not just the toast.
            assertEquals(View.GONE, dashboard.findViewById(R.id.progressbar).getVisibility());
        } finally {
            // Restarted even when an assertion fails, so later tests in the JVM still reach the
            // server.
            AppRun.server();
        }
    }

    @Test
    public void theSideMenuOpensTheWebsiteSharesAndLogsOut() {
        DashoardActivity dashboard = tiles(GREEN_VALLEY, "1006", "ishita123", "Live Class");
        // Opens the side menu; tap then waits until "Website" is visible.
        dashboard.findViewById(R.id.left_toggle).performClick();
        AppRun.tap(dashboard, "Website");
        Intent site = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://school-portal.example/m", site.getDataString());
        AppRun.tap(dashboard, "Share");
        Intent share = AppRun.started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(dashboard.getString(R.string.send_to),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Logout must land on the add-login screen and clear the stored logins, the session flag
        // and the student id.
        AppRun.tap(dashboard, "Logout");
        AppRun.next(StudentAppLoginAdd.class);
        assertTrue(new LocalDatabase(dashboard).get_All_student_Login().isEmpty());
        assertFalse(new Session(dashboard).Is_Student_Login());
        assertNull(new Session(dashboard).getStudentData().get("student_id"));
    }

    @Test
    public void aPublishedVersionThatDiffersOpensTheUpdate() {
        tiles(GREEN_VALLEY, "1006", "ishita123", "Live Class");
        // The log line under this tag marks that the version check has answered; with the
        // installed version unchanged, no UpdateCheck dialog may be shown.
        AppRun.waitUntil("the version", () -> !ShadowLog.getLogsForTag("newVersion=>>").isEmpty());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateCheck));

        // Changing the installed versionName makes it differ from the published one for the next
        // dashboard.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        // A new dashboard repeats the check with the changed version.
        Robolectric.buildActivity(DashoardActivity.class).setup();
        Dialog[] update = new Dialog[1];
        AppRun.waitUntil("the update", () -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateCheck).findFirst().orElse(null)) != null);
        // The update button opens a view intent whose data is the send_to string, the same text
        // used in the share intent.
        update[0].findViewById(R.id.update).performClick();
        Intent store = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_to), store.getDataString());
        // Cancel must dismiss the dialog without starting anything checked here.
        update[0].findViewById(R.id.cancel).performClick();
        assertFalse(update[0].isShowing());
    }
}
