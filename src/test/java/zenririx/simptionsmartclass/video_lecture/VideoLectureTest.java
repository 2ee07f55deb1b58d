/*
 * Tests the video lectures reached from the student dashboard and from the portal, against a
 * server started once per class, with Picasso's provider registered before each test. The open,
 * show and scrollTo helpers find a text by scrolling every RecyclerView on the screen until the
 * text is bound, then tap it and take the screen that opens. link reads the expected video id from
 * the server's JSON data. The timer checks rest on YouTubePlayerView giving every video 5 minutes
 * and on idle moving the main looper's clock. The server-down test restores the server in a
 * finally block, because the class-level setup does not run again.
 */
package zenririx.simptionsmartclass.video_lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.LoginActivity;
import zenririx.simptionsmartclass.PortalTest;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.StudentVedioLacture;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.VideoLacture_Vedio_list;

/** Video lectures, from the student dashboard and from the student portal, played in the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoLectureTest {
    public static final String GREEN_VALLEY = "Green Valley Public School";

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    /** The app process starts the image library's provider before any screen. */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "zenririx.simptionsmartclass.com.squareup.picasso");
    }

    /** Logs in on the portal's LoginActivity, as a user does; returns DashoardActivity. */
    public static DashoardActivity portal(String school, String id, String password) {
        AppRun.drain();
        return PortalTest.login(school, id, password);
    }

    /**
     * Taps the shown text, scrolling the screen's lists to it (a list binds only the rows it shows),
     * and opens the screen the app starts.
     */
    public static <T extends Activity> T open(Activity from, String text, Class<T> screen) {
        // The text must be bound and visible before AppRun.tap can find it, so show runs first.
        AppRun.drain();
        show(from, text);
        AppRun.tap(from, text);
        return AppRun.next(screen);
    }

    /** Waits for the text on the screen, scrolling its lists to it. */
    public static void show(Activity on, String text) {
        // The condition is polled by waitUntil; each poll rescans from the decor view, and the
        // message names the text and screen for a failure.
        AppRun.waitUntil("\"" + text + "\" on " + on.getClass().getSimpleName(), () -> scrollTo(on.getWindow().getDecorView(), text));
    }

    /**
     * Checks the whole root first, so a text already shown anywhere ends the search at once. A
     * RecyclerView is handled before the ViewGroup case, since it is one too. It is scrolled row
     * by row with the looper idled so each row binds, and the row count is reread each time, so
     * rows added meanwhile are covered. Example: with the text in row 4 of 6, rows 0 to 4 are
     * scrolled and true is returned. Other groups are searched depth first.
     */
    private static boolean scrollTo(View view, String text) {
        View root = view.getRootView();
        if (AppRun.find(root, text) != null) {
            return true;
        }
        if (view instanceof RecyclerView) {
            for (int i = 0; i < rows((RecyclerView) view); i++) {
                ((RecyclerView) view).scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if (AppRun.find(root, text) != null) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The video id the server's data gives the titled video. */
    public static String link(String title) throws IOException {
        // Reserialising through Gson drops the file's whitespace, so the pattern's "key":"value"
        // form with no spaces matches; Pattern.quote keeps any regex characters in the title
        // literal.
        String data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/content.json"))).toString();
        Matcher m = Pattern.compile("\"video_title\":\"" + Pattern.quote(title) + "\",\"video_link\":\"([^\"]+)").matcher(data);
        // Returns the first matching video's link, or null when the title is not in the data.
        return m.find() ? m.group(1) : null;
    }

    static int rows(RecyclerView list) {
        // Zero while the screen has no adapter yet, so waits can poll before the list is set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void dashboardTileListsSubjectsPagesVideosAndPlaysOne() throws IOException {
        Student_Dashboard dashboard = AppRun.student(GREEN_VALLEY, "1003", "kabir123");
        StudentVedioLacture subjects = open(dashboard, "Video Lacture", StudentVedioLacture.class);
        VideoLacture_Vedio_list videos = open(subjects, "Mathematics", VideoLacture_Vedio_list.class);
        RecyclerView list = videos.findViewById(R.id.imp_vl_video_list);
        // The first page holds 5 videos; Load more brings the sixth and last, and its button is
        // hidden.
        AppRun.waitUntil("the first page", () -> rows(list) == 5);
        AppRun.tap(videos, "Load more");
        AppRun.waitUntil("the second page", () -> rows(list) == 6);
        assertEquals(View.GONE, videos.findViewById(R.id.load_more).getVisibility());

        YoutubePlayerActivity player = open(videos, "Multiplying Large Numbers", YoutubePlayerActivity.class);
        assertEquals(link("Multiplying Large Numbers"), player.getIntent().getStringExtra("id"));
        TextView timer = player.findViewById(R.id.timer);
        // getText gives a CharSequence, hence contentEquals; 05:00 is the fixed 5-minute length of
        // every cued video.
        AppRun.waitUntil("the video to play", () -> "00:00/05:00".contentEquals(timer.getText()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_control).getVisibility());
        idle(Duration.ofSeconds(30));
        // 30 seconds of looper time move the player's clock by the same amount.
        assertEquals("00:30/05:00", timer.getText().toString());

        AppRun.tap(player, "Pause");
        idle(Duration.ofSeconds(10));
        // Paused for 10 seconds, the position stays at 00:30.
        assertEquals("00:30/05:00", timer.getText().toString());
        AppRun.tap(player, "Play");
        AppRun.tap(player, "Fast forward");
        idle(Duration.ofSeconds(1));
        // 00:30 plus the fast-forward jump plus 1 second of play gives 01:31, so the jump is 60
        // seconds.
        assertEquals("01:31/05:00", timer.getText().toString());

        AppRun.tap(player, "Fullscreen");
        assertEquals(View.GONE, player.findViewById(R.id.video_control).getVisibility());
        player.onBackPressed();
        // In fullscreen, back brings the controls back instead of closing the player.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_control).getVisibility());
        assertFalse(player.isFinishing());
        idle(Duration.ofMinutes(4));
        // From 01:31, four more minutes pass 05:00, so the video ends and the player finishes.
        assertTrue("the player closes when the video ends", player.isFinishing());
    }

    @Test
    public void portalTileListsSubjectsAndPlaysALecture() throws IOException {
        DashoardActivity dashboard = portal(GREEN_VALLEY, "1003", "kabir123");
        VideoLectureSubjectList subjects = open(dashboard, "Video Lecture", VideoLectureSubjectList.class);
        AppRun.waitUntil("the subjects", () -> AppRun.text(subjects).contains("EVS"));
        assertTrue(AppRun.text(subjects).contains("Class-5th"));
        VideoLectureActivity videos = open(subjects, "EVS", VideoLectureActivity.class);
        YoutubePlayerActivity player = open(videos, "The Water Cycle", YoutubePlayerActivity.class);
        assertEquals(link("The Water Cycle"), player.getIntent().getStringExtra("id"));
        TextView timer = player.findViewById(R.id.timer);
        AppRun.waitUntil("the video to play", () -> "00:00/05:00".contentEquals(timer.getText()));
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Back finishes the player without starting another screen, so no started intent is left.
        assertNull("back returns to the lectures below, opening no other list", AppRun.started());
    }

    @Test
    public void portalSubjectListEndsItsLoadingWhenTheServerIsDown() throws Exception {
        DashoardActivity dashboard = portal(GREEN_VALLEY, "1003", "kabir123");
        // The server stays down until the finally block restarts it, so later tests see it
        // running.
        AppRun.serverDown();
        try {
            open(dashboard, "Video Lecture", VideoLectureSubjectList.class);
            AppRun.waitUntil("a message", () -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog's decor view must be GONE by the time the message shows.
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().getWindow().getDecorView().getVisibility());
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void playerControlsWaitForTheVideo() {
        // Only create() runs and the looper is not idled, so the layout is tapped before any video
        // is ready.
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class,
                new Intent().putExtra("id", "abc")).create().get();
        player.findViewById(R.id.my_layout).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.video_control).getVisibility());
    }

    /**
     * Runs main-looper tasks due within the time and moves the clock that the player reads through
     * SystemClock.uptimeMillis.
     */
    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
