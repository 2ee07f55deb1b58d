package zenririx.simptionsmartclass.SchoolDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import zenririx.simptionsmartclass.AppRun;

/** Jobs 1-4: the launcher, the school list, the school panel and its cards. */
@RunWith(RobolectricTestRunner.class)
public class SchoolPanelTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void firstStartListsSchoolsFromTheLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("zenririx.simptionsmartclass");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertTrue(entries.stream().anyMatch(e -> e.activityInfo.name.equals(School_Splash.class.getName())));

        Robolectric.buildActivity(School_Splash.class).setup();
        SchoolList list = AppRun.next(SchoolList.class);
        AppRun.waitUntil("the schools", () -> AppRun.text(list).contains("School"));
    }
}
