/*
 * Drives the student app's study material flow under Robolectric against a server started once per
 * class. The one test logs in, picks a subject, downloads an image and a PDF into the app's
 * external documents folder and opens each in its viewer, follows a video link, loads the last
 * page, then revisits the subject to see the downloads kept. It ends by checking that a directly
 * built material screen unregisters its download-complete receivers when destroyed. The helpers
 * material, row and download are package-level, and each waits on the screen state it needs before
 * returning.
 */
package zenririx.simptionsmartclass.study_material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.download_manager.Download_Manager;
import zenririx.simptionsmartclass.download_manager.ImageViwer;
import zenririx.simptionsmartclass.download_manager.PdfViewer;
import zenririx.simptionsmartclass.homework.HomeworkTest;

/** Study material, its downloads and viewers, and direct links. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialTest {

    /**
     * Runs once, before every test in the class, so all tests share whatever server state it sets
     * up.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Before
    public void freshSubjectList() throws Exception {
        // the subject list is kept for the life of the process; each test starts as a new app would
        Field reload = StudyMaterialSubjectList.class.getDeclaredField("reload");
        // getDeclaredField finds the field whatever its access, and setAccessible lets the write
        // below go through; setInt with a null target only works on a static field, and an
        // instance field would throw here and fail the setup.
        reload.setAccessible(true);
        reload.setInt(null, 0);
    }

    /**
     * Repeats the taps the test makes by hand at its start, from the dashboard's panel list to the
     * subject's material screen, for a later visit.
     */
    static StudyMaterialActivity material(Student_Dashboard dash, String subject) {
        HomeworkTest.tapInList(dash, R.id.panel_list, "Study Material");
        StudyMaterialSubjectList subjects = AppRun.next(StudyMaterialSubjectList.class);
        AppRun.tap(subjects, subject);
        return AppRun.next(StudyMaterialActivity.class);
    }

    /**
     * A RecyclerView binds only the rows it shows, so the position is scrolled into view and the
     * main looper idled 100 ms to let layout run; findViewHolderForAdapterPosition gives null
     * until the row is bound, hence the wait before it is read.
     */
    static View row(StudyMaterialActivity screen, int position) {
        RecyclerView recycler = screen.findViewById(R.id.study_material_recycler);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.waitUntil("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The Download_Manager screen is expected next, and the file is checked only once that screen
     * is finishing; File.length() gives 0 for a missing file, so the assertion fails both when the
     * file is absent and when it is empty.
     */
    static void download(String file) {
        Download_Manager download = AppRun.next(Download_Manager.class);
        AppRun.waitUntil("the download", download::isFinishing);
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Zenririx Smart Class/" + file).length() > 0);
    }

    @Test
    public void materialIsDownloadedAndViewedAndALinkOpens() {
        Student_Dashboard dash = AppRun.student("Green Valley Public School", "1003", "kabir123");
        HomeworkTest.tapInList(dash, R.id.panel_list, "Study Material");
        StudyMaterialSubjectList subjects = AppRun.next(StudyMaterialSubjectList.class);
        // only the subjects with material for 5th A
        AppRun.waitUntil("the subjects", () -> AppRun.text(subjects).contains("English"));
        // Hindi's absence means something only after the wait above has shown the list loaded.
        assertFalse(AppRun.text(subjects).contains("Hindi"));
        AppRun.tap(subjects, "EVS");
        StudyMaterialActivity list = AppRun.next(StudyMaterialActivity.class);
        // "Load more" shows both that the first page has arrived and that more rows remain.
        AppRun.waitUntil("the first page", () -> AppRun.text(list).contains("Load more"));
        assertTrue(AppRun.text(list).contains("Water cycle diagram"));

        // an image: download, then view
        View image = row(list, 0);
        // Row 0 is taken to be the image; before a download its download button shows.
        assertEquals(View.VISIBLE, image.findViewById(R.id.download_study_material).getVisibility());
        AppRun.tap(list, "Water cycle diagram");
        download("water_cycle_diagram.png");
        assertEquals(View.VISIBLE, image.findViewById(R.id.show_study_material).getVisibility());
        // The same title tapped again opens the viewer, not a second download, once the show
        // button is visible.
        AppRun.tap(list, "Water cycle diagram");
        ImageViwer viewer = AppRun.next(ImageViwer.class);
        // A non-null drawable shows that the viewer decoded the downloaded file.
        assertNotNull(((ImageView) viewer.findViewById(R.id.image_view)).getDrawable());

        // a PDF: download, then the PDF viewer
        HomeworkTest.tapInList(list, R.id.study_material_recycler, "Plants and animals - notes");
        download("plants_animals_notes.pdf");
        HomeworkTest.tapInList(list, R.id.study_material_recycler, "Plants and animals - notes");
        PdfViewer pdf = AppRun.next(PdfViewer.class);
        assertTrue(AppRun.text(pdf).contains("plants_animals_notes.pdf"));

        // a direct link opens as it is
        HomeworkTest.tapInList(list, R.id.study_material_recycler, "Save water - video");
        Intent link = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The data string is passed as the failure message, so a wrong link is printed if the
        // check fails.
        assertTrue(link.getDataString(), link.getDataString().startsWith("https://www.youtube.com/watch?v="));

        AppRun.tap(list, "Load more");
        // After the second page the list holds 6 rows, and the missing button at 117 marks it as
        // the last page.
        AppRun.waitUntil("the last page", () -> AppRun.rows(list, R.id.study_material_recycler) == 6);
        assertFalse(AppRun.text(list).contains("Load more"));

        // a later visit finds the files already downloaded
        StudyMaterialActivity again = material(dash, "EVS");
        View stored = row(again, 0);
        assertEquals(View.GONE, stored.findViewById(R.id.download_study_material).getVisibility());
        assertEquals(View.VISIBLE, stored.findViewById(R.id.show_study_material).getVisibility());
        // Row 3 is expected to hold an item not downloaded above, so its download button still
        // shows.
        assertEquals(View.VISIBLE, row(again, 3).findViewById(R.id.download_study_material).getVisibility());
        HomeworkTest.tapInList(again, R.id.study_material_recycler, "Plants and animals - notes");
        // One tap now opens the PDF viewer, as the file is already on disk.
        AppRun.next(PdfViewer.class);

        // the download receivers of a screen's lists go with the screen
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The count is taken after the earlier screens, so only what the new screen adds is
        // compared.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size();
        // setup() runs the screen through create, start and resume, with the subject passed as the
        // extra the subject list would send.
        ActivityController<StudyMaterialActivity> evs = Robolectric.buildActivity(StudyMaterialActivity.class,
                new Intent().putExtra("subject_name", "EVS")).setup();
        // Loading the second page makes the screen hold more than one page of rows before it is
        // destroyed.
        AppRun.tap(evs.get(), "Load more");
        AppRun.waitUntil("the last page", () -> AppRun.rows(evs.get(), R.id.study_material_recycler) == 6);
        evs.destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
    }
}
