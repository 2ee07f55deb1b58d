/*
 * Robolectric tests that walk a student through the important-video screens, from a dashboard
 * login to the player, moving from screen to screen by the labels shown and waiting with waitUntil
 * for text that arrives from the server after a screen opens. The server is started once for the
 * class, and before each test the Picasso provider is registered and the subject list's reload
 * counter is reset to 0. One test takes a tenth-class student through subjects, chapters and
 * videos to the player's timer. Other tests cover a pre-school student who skips chapters, the
 * portal tile and class cards, a chapter load with the server down, an unlisted class label and
 * the placeholder video list.
 */
package zenririx.simptionsmartclass.important_videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.GREEN_VALLEY;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.idle;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.link;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.open;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.Video_List;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.video_lecture.VideoLectureTest;

/** Important videos, by the student's class or a chosen class, down to the player. */
@RunWith(RobolectricTestRunner.class)
public class ImportantVideosTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Before
    public void freshProcess() {
        // Registers Picasso's content provider under the authority string the app uses, so screens
        // that load images through Picasso have a context in the test process.
        Robolectric.setupContentProvider(PicassoProvider.class, "zenririx.simptionsmartclass.com.squareup.picasso");
        // the subject list is kept for the life of the app's process; each test is a new start
        StudentImportantVedio.reload = 0;
    }

    @Test
    public void tenthClassGoesThroughChaptersToThePlayer() throws Exception {
        // Student 1006 is in the tenth class, which the chapter screen confirms below by showing
        // Class-Tenth.
        Student_Dashboard dashboard = AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        StudentImportantVedio subjects = open(dashboard, "Important Video", StudentImportantVedio.class);
        ChapterList chapters = open(subjects, "Science", ChapterList.class);
        assertTrue(AppRun.text(chapters).contains("Class-Tenth"));
        // Chapters arrive after the screen opens, so the test polls for a known chapter name
        // before tapping one.
        AppRun.waitUntil("the chapters", () -> AppRun.text(chapters).contains("Chemical Reactions and Equations"));
        VideoListActivity videos = open(chapters, "Light - Reflection and Refraction", VideoListActivity.class);
        AppRun.waitUntil("the videos", () -> AppRun.text(videos).contains("Refraction Through a Glass Slab"));
        // The video list is filtered by the chosen chapter, so a video from another chapter must
        // not appear.
        assertFalse(AppRun.text(videos).contains("Balancing Chemical Equations"));

        ImportantVideosYoutubePlayerActivity player = open(videos, "Concave Mirror Ray Diagrams",
                ImportantVideosYoutubePlayerActivity.class);
        // The player gets the video's link in the "id" extra, the same value that
        // VideoLectureTest.link gives for the title.
        assertEquals(link("Concave Mirror Ray Diagrams"), player.getIntent().getStringExtra("id"));
        assertTrue(AppRun.text(player).contains("Concave Mirror Ray Diagrams"));
        TextView timer = player.findViewById(R.id.timer);
        // The timer reads elapsed time over total time, and this video is five minutes long.
        AppRun.waitUntil("the video to play", () -> "00:00/05:00".contentEquals(timer.getText()));
        idle(Duration.ofSeconds(20));
        // Twenty seconds of idle main-looper time move playback forward by the same 20 seconds.
        assertEquals("00:20/05:00", timer.getText().toString());
        AppRun.tap(player, "Pause");
        AppRun.tap(player, "Forward");
        // While paused, Forward moves playback from 00:20 to 00:30, a jump of 10 seconds.
        assertEquals("00:30/05:00", timer.getText().toString());
        idle(Duration.ofSeconds(10));
        // While paused, idle time does not move the timer.
        assertEquals("00:30/05:00", timer.getText().toString());
        AppRun.tap(player, "Play");
        // Five more minutes from 00:30 run past the 05:00 end, which must make the player finish
        // its activity.
        idle(Duration.ofMinutes(5));
        assertTrue("the player closes when the video ends", player.isFinishing());
    }

    @Test
    public void preSchoolClassesSkipTheChapters() {
        // Student 1001 is in a pre-school class, so a subject opens the video list directly with
        // an empty chapter_name.
        Student_Dashboard dashboard = AppRun.student(GREEN_VALLEY, "1001", "aarav123");
        StudentImportantVedio subjects = open(dashboard, "Important Video", StudentImportantVedio.class);
        VideoListActivity videos = open(subjects, "Rhymes", VideoListActivity.class);
        assertEquals("", videos.getIntent().getStringExtra("chapter_name"));
        AppRun.waitUntil("the videos", () -> AppRun.text(videos).contains("Johny Johny Yes Papa"));
        // The list is filtered by subject, so Phonics Song A to Z must not be among the Rhymes
        // videos.
        assertFalse(AppRun.text(videos).contains("Phonics Song A to Z"));
    }

    @Test
    public void portalTileAndClassCardsOpenTheSubjectsOfTheirClass() {
        // The student session is set up first, and the portal dashboard is then opened with the
        // same credentials.
        AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        DashoardActivity dashboard = VideoLectureTest.portal(GREEN_VALLEY, "1006", "ishita123");
        SubjectList mine = open(dashboard, "Videos", SubjectList.class);
        assertTrue(AppRun.text(mine).contains("Class-Tenth"));
        ChapterList chapters = open(mine, "Mathematics", ChapterList.class);
        AppRun.waitUntil("the chapters", () -> AppRun.text(chapters).contains("Quadratic Equations"));

        // The class-card screen is built directly, with no login flow in front of it.
        ImportantVideosActivity classes = Robolectric.buildActivity(ImportantVideosActivity.class).setup().get();
        SubjectList eighth = open(classes, "Eighth", SubjectList.class);
        AppRun.waitUntil("the subjects", () -> AppRun.text(eighth).contains("Science"));
        // The Eighth card passes the class label "Eights" on to the chapter list, and the test
        // checks that spelling exactly.
        assertEquals("Eights", open(eighth, "Mathematics", ChapterList.class).getIntent().getStringExtra("class_name"));

        SubjectList first = open(classes, "First", SubjectList.class);
        // The First class's English subject goes straight to the video list, with no chapter step.
        open(first, "English", VideoListActivity.class);
    }

    @Test
    public void chapterListEndsItsLoadingWhenTheServerIsDown() throws Exception {
        AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        // The server is down only for this block, and the finally clause starts it again so later
        // tests can reach it.
        AppRun.serverDown();
        try {
            Robolectric.buildActivity(ChapterList.class, new Intent().putExtra("class_name", "Tenth")
                    .putExtra("subject_name", "Science")).setup();
            AppRun.waitUntil("a message", () -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
            // Once the failure toast is shown, the loading dialog's window must be GONE.
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().getWindow().getDecorView().getVisibility());
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void classLabelOutsideTheListIsSentAsStored() {
        Student_Dashboard dashboard = AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        // Replaces the stored class in the PanelSession preferences with a label the app does not
        // list; commit writes it synchronously, so the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PanelSession", Context.MODE_PRIVATE).edit()
                .putString(Student_Session.Key_student_class, "Class 10").commit();
        StudentImportantVedio subjects = open(dashboard, "Important Video", StudentImportantVedio.class);
        // The unlisted label reaches the chapter list exactly as it was stored.
        assertEquals("Class 10", open(subjects, "Science", ChapterList.class).getIntent().getStringExtra("class_name"));
    }

    @Test
    public void videoListShowsItsTwentyPlaceholderRows() {
        Video_List list = Robolectric.buildActivity(Video_List.class).setup().get();
        // With no data, the video list's adapter still reports 20 rows.
        assertEquals(20, ((RecyclerView) list.findViewById(R.id.imp_video_list)).getAdapter().getItemCount());
    }
}
