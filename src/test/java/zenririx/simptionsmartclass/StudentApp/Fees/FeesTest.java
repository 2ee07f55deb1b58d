/*
 * One Robolectric test checks that the Fees tile opens a WebView on the school server's fee page.
 * The query names the logged-in student: gvps_db, 1006, 10th and A.
 */
package zenririx.simptionsmartclass.StudentApp.Fees;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

/** The fees tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FeesTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void theTileShowsTheStudentsFeePage() {
        Student_Dashboard dashboard = AppRun.student("Green Valley Public School", "1006", "ishita123");
        AppRun.tap(dashboard, "Fees");
        WebViewFeeActivity screen = AppRun.next(WebViewFeeActivity.class);
        // The address is the school server from the login answer plus a fixed page path. Its
        // parameters appear in the order database_name, student_id, student_class,
        // student_section.
        assertEquals("http://schoolapp.example/api/student_app/webview/webview3/webview3.php"
                + "?database_name=gvps_db&student_id=1006&student_class=10th&student_section=A",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
