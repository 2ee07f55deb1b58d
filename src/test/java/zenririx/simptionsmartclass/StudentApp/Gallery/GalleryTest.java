/*
 * Robolectric tests for the student dashboard's Gallery tile and for the school flags that remove
 * tiles. Green Valley's gallery is checked for four captions. A Sunrise Convent student's
 * dashboard is checked to show Attendance and Calender but neither Gallery nor Fees.
 */
package zenririx.simptionsmartclass.StudentApp.Gallery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

/** The gallery tile, and the tiles a school's flags turn off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GalleryTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void theTileShowsTheSchoolsGallery() {
        Student_Dashboard dashboard = AppRun.student("Green Valley Public School", "1006", "ishita123");
        AppRun.tap(dashboard, "Gallery");
        StudentGallery screen = AppRun.next(StudentGallery.class);
        // Waits for one caption to be sure the gallery has loaded, then checks the other captions
        // all at once.
        AppRun.waitUntil("the gallery", () -> AppRun.text(screen).contains("Sports Day practice"));
        String shown = AppRun.text(screen);
        assertTrue(shown, shown.contains("Annual Day 2026") && shown.contains("Science Exhibition")
                && shown.contains("Teachers' Day"));
    }

    @Test
    public void galleryAndFeesFlagsSetToNoHideTheirTiles() {
        Student_Dashboard dashboard = AppRun.student("Sunrise Convent School", "2005", "priya2005");
        // The Calender tile appearing shows the flag-filtered tiles have been laid out. Only after
        // that does a missing tile mean a hidden one.
        AppRun.waitUntil("the tiles", () -> AppRun.text(dashboard).contains("Calender"));
        String shown = AppRun.text(dashboard);
        assertTrue(shown, shown.contains("Attendance"));
        assertFalse(shown, shown.contains("Gallery") || shown.contains("Fees"));
    }
}
