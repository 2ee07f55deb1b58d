/*
 * Robolectric tests for choosing a school: School_Splash as the launcher entry, SchoolList,
 * SchoolPanel with its app cards, and the UpdateDashboard dialog. Most tests reach a panel through
 * AppRun.school(name) and then wait for text, because the panel fills in from the server's answer.
 * The chosen school persists between starts through School_Session and the "SchoolInformation"
 * preferences, and several tests read or overwrite that state. The two schools differ: Green
 * Valley shows all four cards and offers no update, while Sunrise Convent hides the admin and
 * driver cards and offers the update.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.DriverApp.DriverSplash;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentLoginModel;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Splash;

/** The launcher, the school list, the school panel and its cards. */
@RunWith(RobolectricTestRunner.class)
public class SchoolPanelTest {
    /**
     * Used both to tap the list entry and to look for the name on the panel and on the driver
     * screen.
     */
    static final String GREEN_VALLEY = "Green Valley Public School";

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void firstStartListsSchoolsThenALaterStartOpensThePanel() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("zenririx.simptionsmartclass");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Checks that the manifest gives School_Splash a launcher entry in this package.
        assertTrue(entries.stream().anyMatch(e -> e.activityInfo.name.equals(School_Splash.class.getName())));

        // On a first start no school is stored yet, so the splash leads to the school list.
        Robolectric.buildActivity(School_Splash.class).setup();
        SchoolList list = AppRun.next(SchoolList.class);
        AppRun.tap(list, GREEN_VALLEY);
        SchoolPanel panel = AppRun.next(SchoolPanel.class);
        AppRun.waitUntil("the logo", () -> ((ImageView) panel.findViewById(R.id.current_school_logo)).getDrawable() != null);
        String shown = AppRun.text(panel);
        assertTrue(shown, shown.contains(GREEN_VALLEY) && shown.contains("Student App") && shown.contains("Teacher App")
                && shown.contains("Admin App") && shown.contains("Driver App"));

        // After a school has been picked, a new splash start is expected to go straight to the
        // panel.
        Robolectric.buildActivity(School_Splash.class).setup();
        AppRun.next(SchoolPanel.class);
    }

    @Test
    public void theUpdateFlagIsKept() {
        new School_Session(RuntimeEnvironment.getApplication()).SetUpdateStatus();
        // A fresh School_Session reads the flag back, which shows the flag is stored rather than
        // held in the first object.
        assertTrue(new School_Session(RuntimeEnvironment.getApplication()).IsUpdateStatus());
    }

    @Test
    public void aLaterStartWithNoNetworkIsTold() throws Exception {
        SchoolPanel panel = AppRun.school(GREEN_VALLEY);
        AppRun.waitUntil("the panel", () -> AppRun.text(panel).contains("Student App"));
        // The server goes down only after a school has been stored, so the next start goes the
        // panel's way and then fails on the network.
        AppRun.serverDown();
        try {
            Robolectric.buildActivity(School_Splash.class).setup();
            AppRun.waitUntil("the message", () -> "Could not reach the school server".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the server even if the wait fails, because the other tests share it.
            AppRun.server();
        }
    }

    @Test
    public void flagsSetToNoHideTheirCards() {
        SchoolPanel panel = AppRun.school("Sunrise Convent School");
        AppRun.waitUntil("the panel", () -> AppRun.text(panel).contains("Teacher App"));
        // Sunrise Convent's flags hide exactly these two cards. The wait above makes sure the
        // flags have been applied.
        assertEquals(View.GONE, panel.findViewById(R.id.admin_app).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.driverapp).getVisibility());
    }

    @Test
    public void anUnknownSchoolCodeIsToldAndHidesThePanel() {
        AppRun.school(GREEN_VALLEY);
        // Replaces the school code stored by AppRun.school with one the server does not know. The
        // panel built next reads this code.
        RuntimeEnvironment.getApplication().getSharedPreferences("SchoolInformation", Context.MODE_PRIVATE).edit()
                .putString("school_code", "SCH0000").commit();
        SchoolPanel panel = Robolectric.buildActivity(SchoolPanel.class).setup().get();
        AppRun.waitUntil("the answer", () -> "No Info About This School".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code hides the whole panel layout, not just the cards.
        assertEquals(View.GONE, panel.findViewById(R.id.panel_layout).getVisibility());
    }

    @Test
    public void changingSchoolClearsSessionsAndSavedLogins() {
        SchoolPanel panel = AppRun.school(GREEN_VALLEY);
        LocalDatabase logins = new LocalDatabase(panel);
        logins.addnewLogin(new StudentLoginModel("1006", "Ishita", "10th", "A", "", "", "", "ishita123"));
        AppRun.started();

        panel.findViewById(R.id.apptypetoolbaar).performClick();
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling keeps the chosen school, and the panel is expected again.
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.next(SchoolPanel.class);

        panel.findViewById(R.id.apptypetoolbaar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.next(SchoolList.class);
        // Both School_Session's app status and the LocalDatabase logins are cleared, so the login
        // saved above is gone too.
        assertFalse(new School_Session(panel).IsAppStatus());
        assertEquals(0, logins.get_total_student_login());
    }

    @Test
    public void aPublishedVersionThatDiffersOffersTheUpdate() {
        SchoolPanel sameVersion = AppRun.school(GREEN_VALLEY);
        AppRun.waitUntil("the panel", () -> AppRun.text(sameVersion).contains("Student App"));
        // Searches every shown dialog, not just the latest, so any other dialog cannot hide an
        // update dialog.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDashboard));

        AppRun.school("Sunrise Convent School");
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDashboard)
                .findFirst().orElse(null);
        assertNotNull(update);
        update.findViewById(R.id.update).performClick();
        Intent store = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is read from R.string.send_to, so the test follows that resource if it
        // changes.
        assertEquals(panelString(R.string.send_to), store.getDataString());
    }

    @Test
    public void cardsOpenTheTeacherAndDriverAppsAndTellTheAdminPanel() {
        SchoolPanel panel = AppRun.school(GREEN_VALLEY);
        // The same panel is tapped for each card, which also shows that opening a card leaves the
        // panel able to be tapped again.
        AppRun.tap(panel, "Teacher App");
        AppRun.next(Teacher_Splash.class);
        AppRun.tap(panel, "Driver App");
        DriverSplash driver = AppRun.next(DriverSplash.class);
        assertTrue(AppRun.text(driver).contains(GREEN_VALLEY));
        AppRun.tap(panel, "Admin App");
        // The admin card opens no screen, only a toast.
        assertEquals("Admin Panel", ShadowToast.getTextOfLatestToast());
    }

    private static String panelString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
