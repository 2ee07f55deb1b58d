/*
 * Tests that Firebase pushes become the student app's notifications and that live-class calls
 * ring. Most pushes are handed straight to MyFCMMessageService.onMessageReceived as RemoteMessage
 * bundles built by push(). The tests then read the shadow NotificationManager for each
 * notification's title, text, channel and tap intent. Live-class pushes instead go out as a system
 * broadcast through ring(), which returns the LiveClassCalling screen it opens. Ringing is seen
 * through RINGING, which the media-player create listener fills and which is reset before each
 * test. joinStatus asks the server's live-class list what it recorded after Join or Reject, and
 * the last test checks that both services store a new token under the same key.
 */
package zenririx.simptionsmartclass.firebase_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.StudentVedioLacture;
import zenririx.simptionsmartclass.live_class.LiveClassCalling;
import zenririx.simptionsmartclass.notification.NotificationActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;

/** Pushes become notifications that open their screens; a live-class call rings; tokens are kept. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    /**
     * Holds the shadow of every MediaPlayer created, in creation order, so RINGING.get(0) is the
     * first player a test made. It is static and is cleared in ringtone(), so one test's players
     * never reach the next.
     */
    static final List<ShadowMediaPlayer> RINGING = new ArrayList<>();

    @Before
    public void ringtone() {
        RINGING.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> RINGING.add(shadow));
    }

    @Test
    public void eachCategoryPostsANotificationThatOpensItsScreen() {
        // Each row pairs a push's click_action with the activity its notification's tap must open.
        Object[][] categories = {
            {"zenririx.noti.com.gnynew_TARGET_NOTIFICATION", NotificationActivity.class},
            {"zenririx.online_exam.com.gnynew_TARGET_NOTIFICATION", DashoardActivity.class},
            {"zenririx.home.com.gnynew_TARGET_NOTIFICATION", DashoardActivity.class},
            {"zenririx.imp_video.com.gnynew_TARGET_NOTIFICATION", DashoardActivity.class},
            {"zenririx.video.com.gnynew_TARGET_NOTIFICATION", StudentVedioLacture.class},
            {"zenririx.study_material.com.gnynew_TARGET_NOTIFICATION", StudyMaterialSubjectList.class},
        };
        AppRun.student("Green Valley Public School", "1006", "ishita123");
        AppRun.drain();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFCMMessageService service = Robolectric.buildService(MyFCMMessageService.class).create().get();
        for (Object[] category : categories) {
            // The title is the second dot-separated part of the action, so each push gets its own
            // title. For example, "zenririx.study_material.com.gnynew_TARGET_NOTIFICATION" gives
            // "New study_material".
            String title = "New " + category[0].toString().split("\\.")[1];
            service.onMessageReceived(new RemoteMessage(push(title, "Open the app", (String) category[0])));
            // Reading id 0 after each push, and matching it against that push's own title, shows
            // that each category posts under id 0 and replaces the one before.
            Notification shown = shadowOf(manager).getNotification(0);
            assertEquals(title + "/Open the app", shadowOf(shown).getContentTitle() + "/" + shadowOf(shown).getContentText());
            assertEquals("0", shown.getChannelId());
            // The saved intent is the Intent wrapped by the notification's PendingIntent, that is,
            // what a tap would start.
            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) category[1]).getName(), tap.getComponent().getClassName());
            // Dashboard targets are also launched with the tap intent, to check that the screen
            // loads its tiles for the logged-in student.
            if (category[1] == DashoardActivity.class) {
                // the student app's login is the portal dashboard's too: it shows the school's rights
                DashoardActivity dashboard = Robolectric.buildActivity(DashoardActivity.class, tap).setup().get();
                AppRun.waitUntil("the tiles", () -> AppRun.text(dashboard).contains("Video Lecture"));
            }
        }

        // Clears the notifications above so the size check below counts only what the next two
        // pushes post.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(push("Holiday", "School closed", "unknown.action")));
        // A push titled "live class" goes to the call path, not to a notification, even with a
        // known click action.
        service.onMessageReceived(new RemoteMessage(push("live class", "Maths google_meet abc none",
                "zenririx.noti.com.gnynew_TARGET_NOTIFICATION")));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aLiveClassCallRingsAndJoinOrRejectReachesTheServer() throws Exception {
        AppRun.student("Green Valley Public School", "1006", "ishita123");
        // The body is space-separated: a subject, a platform, a meeting code and one more field.
        // The code is what joinStatus later matches on.
        LiveClassCalling call = ring("Quadratics google_meet gvp-quad-101 none");
        String shown = AppRun.text(call);
        assertTrue(shown, shown.contains("Quadratics") && shown.contains("Green Valley Public School"));
        // The first player created in this test must be playing when the call screen shows.
        assertEquals(ShadowMediaPlayer.State.STARTED, RINGING.get(0).getState());
        AppRun.tap(call, "Join");
        Intent store = AppRun.started();
        assertEquals("market://details?id=com.google.android.apps.meetings", store.getDataString());
        // Polls because the join report reaches the server asynchronously. joinStatus returns null
        // until the row exists, and the equals check on null simply keeps waiting.
        AppRun.waitUntil("the join report", () -> "Joined".equals(joinStatus("1006", "10th", "gvp-quad-101")));

        call = ring("Light zoom 81234561021 light102");
        AppRun.tap(call, "Reject");
        assertTrue(call.isFinishing());
        // Reject starts no other screen; it only finishes the call.
        assertNull(AppRun.started());
        AppRun.waitUntil("the reject report", () -> "Rejected".equals(joinStatus("1006", "10th", "81234561021")));
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // no usable ringtone
        // With no playable ringtone, Reject must still finish the screen.
        call = ring("Light zoom 81234561021 light102");
        AppRun.tap(call, "Reject");
        assertTrue(call.isFinishing());
    }

    @Test
    public void aNewTokenIsKeptWhereTheLoginsReadIt() {
        // Both the instance-id service and the message service must write the token under
        // "fcm_token", and the second write replaces the first.
        MyFCMInstanceId id = Robolectric.buildService(MyFCMInstanceId.class).create().get();
        id.onNewToken("token-one");
        Sharedpreference prefs = Sharedpreference.with(RuntimeEnvironment.getApplication());
        assertEquals("token-one", prefs.getSharedPreferences().getString("fcm_token", ""));
        Robolectric.buildService(MyFCMMessageService.class).create().get().onNewToken("token-two");
        assertEquals("token-two", prefs.getSharedPreferences().getString("fcm_token", ""));
    }

    /** The data of a push with a notification part, as Firebase hands it over. */
    static Bundle push(String title, String body, String clickAction) {
        // The gcm.n.* keys are the notification fields RemoteMessage reads: "gcm.n.e" set to "1"
        // marks the bundle as carrying a notification, and title, body and click_action fill it.
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", body);
        b.putString("gcm.n.click_action", clickAction);
        return b;
    }

    /** Delivers a live-class push as Google Play services broadcasts it and opens the call screen. */
    static LiveClassCalling ring(String body) {
        // RECEIVE is the action the platform uses to deliver a Firebase message. Setting the
        // package keeps the broadcast within this app.
        Intent broadcast = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage("zenririx.simptionsmartclass")
                .putExtras(push("live class", body, ""));
        // Play services, the sender, holds the permission the receiver asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.c2dm.permission.SEND");
        // The broadcast is delivered to the app's receiver, and AppRun.next then returns the
        // LiveClassCalling screen it opened.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        return AppRun.next(LiveClassCalling.class);
    }

    /** Installs a meeting app with a screen that opens links of the scheme. */
    public static void install(String pkg, String scheme) {
        // Registers a package whose activity pkg + ".Join" answers ACTION_VIEW links of the given
        // scheme. A startActivity for such a link then resolves to it instead of falling back to
        // the store.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ComponentName join = new ComponentName(pkg, pkg + ".Join");
        pm.addActivityIfNotPresent(join);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity only match filters that list CATEGORY_DEFAULT.
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme(scheme);
        pm.addIntentFilterForActivity(join, links);
    }

    /** The join status the server keeps for the student and class (as its live-class list reports it). */
    public static String joinStatus(String student, String cls, String code) {
        try {
            // Posts the same form fields the app sends for the list, with a fixed database name
            // and section A.
            HttpURLConnection c = (HttpURLConnection) new URL("http://schoolapp.example/api/student_app/liveclass/"
                    + "live_class_list.php").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("database_name=gvps_db&student_class=" + cls + "&student_section=A&student_id=" + student)
                        .getBytes(StandardCharsets.UTF_8));
            }
            // The reply holds its rows in data_info, and the first row whose liveclass_code equals
            // the code decides the result. null means no row matched.
            JSONArray rows = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("data_info");
            for (int i = 0; i < rows.length(); i++) {
                if (rows.getJSONObject(i).getString("liveclass_code").equals(code)) {
                    return rows.getJSONObject(i).getString("join_status");
                }
            }
            return null;
        } catch (Exception e) {
            // Any network or JSON failure becomes an AssertionError, so a broken reply fails the
            // test instead of reading as "not yet".
            throw new AssertionError(e);
        }
    }
}
