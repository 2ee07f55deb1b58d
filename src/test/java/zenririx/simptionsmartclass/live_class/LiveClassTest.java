/*
 * Robolectric tests of the live-class list opened from the student dashboard tile, of joining a
 * class, of the three meeting start screens and of the incoming-call screen. openLiveClasses logs
 * in as student 1003 and waits for a first page of 5 classes, and Load More brings the list to 7.
 * Join opens the store page when the meeting app is missing, opens the meeting link when an app
 * for its scheme is installed, and reports the join to the server, where
 * PushNotificationTest.joinStatus reads it back. A media info provider is set before each test so
 * the call screen's ringtone can be prepared.
 */
package zenririx.simptionsmartclass.live_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.LiveClass.StudentLiveClass;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.firebase_notification.PushNotificationTest;
import zenririx.simptionsmartclass.online_exam.OnlineExamTest;

/** The live-class list, joining a class, and the meeting start screens. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Before
    public void ringtone() {
        // Without media info for a data source, Robolectric's media player cannot prepare it, so
        // every source gets empty info here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void theClassesAreListedAndJoiningOpensTheStoreAndReachesTheServer() {
        LiveClassActivity classes = openLiveClasses();
        RecyclerView list = classes.findViewById(R.id.liveclass_recycler);
        AppRun.tap(classes, "Load More");
        // The first page of 5 plus a second page of 2 gives the 7 rows.
        AppRun.waitUntil("the next page", () -> list.getAdapter().getItemCount() == 7);
        // After the last page there is nothing more to load, so Load More is hidden.
        assertEquals(View.GONE, classes.findViewById(R.id.load_more).getVisibility());
        // a row view that showed a class not started yet (Poem recitation), used again for a started one
        LiveClassAdapter adapter = (LiveClassAdapter) list.getAdapter();
        LiveClassAdapter.LiveClassViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        // Join must be visible again after the holder was bound to the not-started class, so
        // binding has to set visibility both ways rather than only hide the button.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.liveclass_join).getVisibility());
        View fractions = OnlineExamTest.row(list, "Fractions - doubt session");
        String shown = AppRun.text(classes);
        // A row reads title, subject, teacher, date, start time with its length in minutes, the
        // note and then Join, in that order.
        assertTrue(shown, shown.contains("Fractions - doubt session\nMathematics\nRajesh Kumar\n2026-12-17\n"
                + "10:00 (40 MIN)\nBring your fractions worksheet.\nJoin"));

        fractions.findViewById(R.id.liveclass_join).performClick();
        // No meeting app is installed in this test, so Join opens the app's store page.
        assertEquals("market://details?id=com.google.android.apps.meetings", AppRun.started().getDataString());
        // The join is recorded on the server for student 1003, class 5th and the meeting code
        // gvp-frac-501.
        AppRun.waitUntil("the join report",
                () -> "Joined".equals(PushNotificationTest.joinStatus("1003", "5th", "gvp-frac-501")));
    }

    @Test
    public void anInstalledAppOpensTheClassAndTheStartScreensDoWhatTheySay() {
        // Installing a package for each scheme lets the meeting links resolve to an app instead of
        // the store.
        PushNotificationTest.install("com.google.android.apps.meetings", "https");
        PushNotificationTest.install("us.zoom.videomeetings", "zoomus");
        LiveClassActivity classes = openLiveClasses();
        RecyclerView list = classes.findViewById(R.id.liveclass_recycler);
        AppRun.tap(classes, "Load More");
        AppRun.waitUntil("the next page", () -> list.getAdapter().getItemCount() == 7);
        // Poem recitation has not started yet, so its Join stays hidden.
        assertEquals(View.GONE, OnlineExamTest.row(list, "Poem recitation").findViewById(R.id.liveclass_join)
                .getVisibility());
        OnlineExamTest.row(list, "Fractions - doubt session").findViewById(R.id.liveclass_join).performClick();
        // The Meet link is the meet.google.com address followed by the class's meeting code.
        assertEquals("https://meet.google.com/gvp-frac-501", AppRun.started().getDataString());
        OnlineExamTest.row(list, "The water cycle").findViewById(R.id.liveclass_join).performClick();
        // The Zoom link carries the meeting number, the password and the student's name as uname.
        assertTrue(AppRun.started().getDataString().startsWith(
                "zoomus://zoom.us/join?confno=81234565021&pwd=evs502&zc=0&browser=chrome&uname=Kabir"));

        // Each start screen starts its intent as soon as it is set up, with the values written in
        // its own code.
        Robolectric.buildActivity(GoogleMeetStartActivity.class).setup();
        assertEquals("https://meet.google.com/MEETING_CODE", AppRun.started().getDataString());
        Robolectric.buildActivity(ZoomStartActivity.class).setup();
        assertTrue(AppRun.started().getDataString().startsWith("zoomus://zoom.us/join?confno=YOUR_MEETING_ID"));
        Robolectric.buildActivity(MicrosoftTeamStartActivity.class).setup();
        assertEquals("market://details?id=com.microsoft.teams", AppRun.started().getDataString());

        // A call for Microsoft Teams with code t-1, an empty password and the subject English
        // shown as msg.
        Intent call = new Intent().putExtra("platform_name_get", "microsoft_team").putExtra("platform_code_get", "t-1")
                .putExtra("platform_password_get", "").putExtra("msg", "English");
        LiveclassTesting testing = Robolectric.buildActivity(LiveclassTesting.class, call).setup().get();
        assertTrue(AppRun.text(testing).contains("English"));
        AppRun.tap(testing, "Join");
        assertEquals("market://details?id=com.microsoft.teams", AppRun.started().getDataString());
        // The Join tap started only the store intent and nothing else.
        assertNull(AppRun.started());
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // no usable ringtone
        LiveclassTesting silent = Robolectric.buildActivity(LiveclassTesting.class, call).setup().get();
        AppRun.tap(silent, "Reject");
        // Reject finishes the screen even when the ringtone could not be prepared.
        assertTrue(silent.isFinishing());

        StudentLiveClass empty = Robolectric.buildActivity(StudentLiveClass.class).setup().get();
        // With no data, the live-class list's adapter still reports 20 rows.
        assertEquals(20, ((RecyclerView) empty.findViewById(R.id.live_class_list)).getAdapter().getItemCount());
    }

    static LiveClassActivity openLiveClasses() {
        Student_Dashboard dashboard = AppRun.student("Green Valley Public School", "1003", "kabir123");
        OnlineExamTest.tapTile(dashboard, "Live Class");
        LiveClassActivity classes = AppRun.next(LiveClassActivity.class);
        RecyclerView list = classes.findViewById(R.id.liveclass_recycler);
        // The adapter is null until the first response arrives, so it is checked before its row
        // count.
        AppRun.waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        return classes;
    }
}
