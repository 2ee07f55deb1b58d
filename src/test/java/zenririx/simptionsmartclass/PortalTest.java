/*
 * Robolectric tests drive the portal's LoginActivity and SplashActivity through their real views.
 * fill builds the login screen, waits for the school list and types the credentials, and login
 * then presses the button and returns the dashboard that AppRun.next reports. The tests check what
 * a login leaves behind: Session fields, a LocalDatabase row, a queued logo download, and the
 * logged answer to the token. They also check the toasts and field errors for bad input, and that
 * the form comes back when the server cannot be reached. The splash test writes a logo file at the
 * same path the login downloads to, so the two tests agree on that location.
 */
package zenririx.simptionsmartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.squareup.picasso.PicassoProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;

import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentLoginModel;

/** The student portal's login and splash. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before this class's tests. The no-network test calls it again in its finally
        // block so that later tests still reach the server.
        AppRun.server();
    }

    /** Opens the portal login with the schools listed, picks the school and types id and password. */
    public static LoginActivity fill(String school, String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spinner spinner = login.findViewById(R.id.school_spinner);
        // Picking a school before the list arrives would find no match, so this waits until the
        // spinner holds more than two entries.
        AppRun.waitUntil("the schools", () -> spinner.getCount() > 2);
        // The loop does not stop at a match, so with duplicate names the last one is selected. A
        // name that is not listed leaves the current selection as it is.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(school)) {
                spinner.setSelection(i);
            }
        }
        ((EditText) login.findViewById(R.id.email)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    /** Logs in on the portal and returns its dashboard. */
    public static DashoardActivity login(String school, String id, String password) {
        // Returns whatever AppRun.next reports as the next started screen, expected to be the
        // dashboard.
        fill(school, id, password).findViewById(R.id.loginbtn).performClick();
        return AppRun.next(DashoardActivity.class);
    }

    @Test
    public void aGoodLoginSavesTheStudentFetchesTheLogoSendsTheTokenAndOpensTheDashboard() {
        Sharedpreference.with(RuntimeEnvironment.getApplication()).getSharedPreferences().edit()
                .putString("fcm_token", "token-1006").commit();
        LoginActivity login = fill("Green Valley Public School", "1006", "ishita123");
        login.findViewById(R.id.loginbtn).performClick();
        // Waiting for the dashboard makes sure the login has finished before its session and
        // database row are read.
        AppRun.next(DashoardActivity.class);

        HashMap<String, String> session = new Session(login).getStudentData();
        assertEquals("Ishita Patel", session.get("student_name"));
        assertEquals("10th", session.get("student_class"));
        assertEquals("gvps_db", session.get("school_database"));
        assertEquals("http://schoolapp.example/api/", session.get("school_server"));
        // get(0) takes the first saved row, which is expected to be this student's.
        StudentLoginModel saved = new LocalDatabase(login).get_All_student_Login().get(0);
        assertEquals("1006", saved.getStudent_id());
        assertEquals("ishita123", saved.getStudent_password());
        assertEquals("gvps_db", saved.getSchool_database());

        DownloadManager downloads = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request means the logo is queued once per login.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request logo = shadowOf(downloads).getRequest(0);
        // The file name carries the school database, so gvps_db gives logo_gvps_db.png.
        assertEquals("http://schoolapp.example/files/logo_gvps_db.png", shadowOf(logo).getUri().toString());
        // The destination is the Documents folder plus "Student Portal/school_logo.jpg", the same
        // file the splash test writes and expects to see shown.
        assertEquals(new File(login.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Student Portal/school_logo.jpg"),
                new File(shadowOf(logo).getDestination().getPath()));

        // The answer to the token can only be seen through the log tag "onResponse12: ", so the
        // test polls the log until an entry appears.
        AppRun.waitUntil("the token's answer", () -> !ShadowLog.getLogsForTag("onResponse12: ").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("onResponse12: ").get(0).msg.contains("\"result\":\"ok\""));
    }

    @Test
    public void noSchoolEmptyFieldsAndAWrongPasswordAreTold() {
        // Selecting the "Select School Name" entry makes the login refuse the form with a toast of
        // that same text.
        LoginActivity login = fill("Select School Name", "1006", "ishita123");
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals("Select School Name", ShadowToast.getTextOfLatestToast());

        // Each case builds a fresh login screen, so the error or toast from an earlier case cannot
        // satisfy a later one.
        login = fill("Green Valley Public School", "", "ishita123");
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals("Enter Your Student ID", ((EditText) login.findViewById(R.id.email)).getError().toString());

        login = fill("Green Valley Public School", "1006", "");
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals("Enter Your Password", ((EditText) login.findViewById(R.id.password)).getError().toString());

        login = fill("Green Valley Public School", "1006", "wrong");
        login.findViewById(R.id.loginbtn).performClick();
        // Only the server can reject the password, so this waits for the toast instead of checking
        // it straight away.
        AppRun.waitUntil("the answer", () -> "Enter Correct Login ID and Password....".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen.
        assertNull(AppRun.started());
    }

    @Test
    public void aLoginWithNoNetworkIsToldAndTheFormComesBack() throws Exception {
        LoginActivity login = fill("Green Valley Public School", "1006", "ishita123");
        // The server goes down only after fill, because fill needs the server's school list.
        AppRun.serverDown();
        try {
            login.findViewById(R.id.loginbtn).performClick();
            AppRun.waitUntil("the message", () -> "Could not reach the server, try again....".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the form layout is visible again and the progress bar is gone.
            assertEquals(View.VISIBLE, login.findViewById(R.id.wholelayout_login).getVisibility());
            assertEquals(View.GONE, login.findViewById(R.id.progressbar).getVisibility());
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void theSplashShowsTheSavedLogoThenOpensTheSavedLogins() throws Exception {
        // This is the path the login test expects the logo download to be written to.
        File logo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Student Portal/school_logo.jpg");
        // Creates the "Student Portal" folder, which does not yet exist in a fresh test file
        // system.
        logo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // Writes an 8 by 8 bitmap as a JPEG at quality 90, giving a small image file that
            // decodes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the app process starts the library's provider before any screen (Robolectric does it on first use)
        Robolectric.setupContentProvider(PicassoProvider.class, "zenririx.simptionsmartclass.com.squareup.picasso");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView shown = splash.findViewById(R.id.school_logo);
        // Picasso hands its results on in batches after a short delay: let the clock run
        AppRun.waitUntil("the logo", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getDrawable() != null;
        });
        // Once the logo is shown, the splash is expected to open the saved-logins screen next.
        assertNotNull(AppRun.next(StudentAppLoginAdd.class));
    }
}
