/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is saved to shared preferences,
 * and each incoming message is routed by its notification click-action string to one builder that
 * posts a system notification opening a matching screen. Titles "Class Start" and "live class"
 * skip routing, so they post nothing here. Each builder fetches and caches the
 * NotificationManager, then on API 26 and later creates channel "0" once per service instance and
 * posts with id 0, otherwise posts a compat notification with id 1251. The fields notifManager,
 * mChannel and intent are shared by all builders.
 */
package zenririx.simptionsmartclass.firebase_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.StudentVedioLacture;
import zenririx.simptionsmartclass.homework.HomeworkActivity;
import zenririx.simptionsmartclass.live_class.LiveClassCalling;
import zenririx.simptionsmartclass.live_class.LiveClassSession;
import zenririx.simptionsmartclass.notification.NotificationActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;

/**
 * Fields below are instance state, so values set in one callback stay visible to later callbacks
 * only while this same service instance is alive.
 */
public class MyFCMMessageService extends FirebaseMessagingService {
    /**
     * Body of the latest received message, handed to whichever builder the click action selects.
     */
    String message;
    /**
     * Preferences store from Sharedpreference, assigned when a new token arrives.
     */
    SharedPreferences sharedPreferences;
    /**
     * Replaced by a fresh LiveClassSession on every received message.
     */
    LiveClassSession liveClassSession;
    /**
     * Looked up by the first builder that runs and reused by every later builder.
     */
    private NotificationManager notifManager;
    /**
     * Channel with id "0", created at most once per service instance; its name and description
     * come from the first message that reaches an API 26+ builder.
     */
    private NotificationChannel mChannel;
    /**
     * Scratch intent shared by all builders; each builder reassigns it before creating its
     * PendingIntent, so its value between calls means nothing.
     */
    Intent intent;
    /**
     * Message parts read by index 0 to 3 in the live-class builder.
     */
    String[] fields;
    /**
     * Click action of the latest message; it is the key that picks the builder.
     */
    String classname = "";
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // commit writes synchronously, so the token is stored before the method returns; the key
        // fcm_token matches the one MyFCMInstanceId writes.
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        sharedPreferences.edit().putString("fcm_token",s).commit();
        Log.e("CurrentToken: ", s);

        sharedPreferences.getString("s_roll1", "");
    }

    /**
     * Routes first by title, then by click action, and every comparison ignores case, so "LIVE
     * CLASS" also skips routing. Example: title "Homework" with click action
     * zenririx.home.com.gnynew_TARGET_NOTIFICATION reaches the homework builder; a click action
     * matching none of the six strings posts nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.e("onMessageReceived: ", remoteMessage.toString());
        // A new session object is built for every message, whatever its title or click action.
        liveClassSession = new LiveClassSession(this);

        // Title and body are read from the notification payload, not from the data map.
        String title = remoteMessage.getNotification().getTitle();
        message = remoteMessage.getNotification().getBody();

         // The click action is the routing key compared in the else branch below.
         classname = remoteMessage.getNotification().getClickAction();

        Log.e("click",title);
        Log.e("click event",classname);

        classname = remoteMessage.getNotification().getClickAction();
        // live class messages are handled by MyReceiver
        if (title.equalsIgnoreCase("Class Start") || title.equalsIgnoreCase("live class")) {



        }else  {
            // Each branch maps one whole click-action string to one builder; only the first match
            // runs.
            if (classname.equalsIgnoreCase("zenririx.noti.com.gnynew_TARGET_NOTIFICATION")) {

                displayCustomNotificationForOrdersNotification(title, message);

            } else if(classname.equalsIgnoreCase("zenririx.online_exam.com.gnynew_TARGET_NOTIFICATION")){
                displayCustomNotificationForOrdersOnlineExam(title, message);

            } else	if(classname.equalsIgnoreCase("zenririx.home.com.gnynew_TARGET_NOTIFICATION")){
                displayCustomNotificationForOrdersHomework(title, message);

            } else	if(classname.equalsIgnoreCase("zenririx.imp_video.com.gnynew_TARGET_NOTIFICATION")){

                displayCustomNotificationForOrderImportantVideo(title, message);

            } else	if(classname.equalsIgnoreCase("zenririx.video.com.gnynew_TARGET_NOTIFICATION")){
                displayCustomNotificationForOrdersVideoLecture(title, message);

            } else	if(classname.equalsIgnoreCase("zenririx.study_material.com.gnynew_TARGET_NOTIFICATION")) {
                displayCustomNotificationForOrdersStudyMaterial(title, message);
            }
            }
        }



    /**
     * Posts a notification whose tap opens StudyMaterialSubjectList on API 26 and later and
     * StudyMaterialActivity before that.
     */
    private void displayCustomNotificationForOrdersStudyMaterial(String title,String msg) {

        // Every builder uses this same channel id, so on API 26+ all notifications from this
        // service fall into one channel and share its settings.
        String CHANNEL_ID = "0";// The id of the channel.

        // Cached in the field so later builders skip the system-service lookup.
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        // NotificationChannel exists only from API 26, so the channel path is taken only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(getApplicationContext(), StudyMaterialSubjectList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Created once per service instance; later calls reuse mChannel even with a different
            // title, so the channel keeps the first title as its visible name. IMPORTANCE_HIGH
            // allows heads-up display.
            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            // Replaces the intent built above; this one is what the tap launches. With SINGLE_TOP
            // and CLEAR_TOP, a running instance of the target is brought forward and activities
            // above it are cleared.
            intent = new Intent(getApplicationContext(), StudyMaterialSubjectList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1251 is shared by every builder; FLAG_ONE_SHOT lets this PendingIntent
            // fire only once.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            // On API 26 and later the platform takes sound and vibration from the channel rather
            // than from these builder calls. setAutoCancel removes the notification once tapped.
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            // Fixed id 0, so this notification replaces any earlier id-0 notification from any
            // builder in this class.
            notifManager.notify(0, notification);
        } else {

            // Pre-26 path: no channel exists, and the tap target is StudyMaterialActivity rather
            // than the subject list.
            intent = new Intent(getApplicationContext(), StudyMaterialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The one-argument Builder needs no channel; color, sound and BigTextStyle are set on
            // the notification itself, and BigTextStyle shows the full message when expanded.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


           // Fixed id 1251 on this path, so each pre-26 notification from any builder replaces the
           // previous one.
           NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Same steps as the study-material builder; before API 26 the tap opens OnlineExamDashboard.
     */
    private void displayCustomNotificationForOrdersOnlineExam(String title,String msg) {

        String CHANNEL_ID = "0";// The id of the channel.

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(getApplicationContext(), OnlineExamDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            // This assignment replaces the OnlineExamDashboard intent above, so on API 26+ the tap
            // opens DashoardActivity.
            intent = new Intent(getApplicationContext(), DashoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Same request code and one-shot flag as every other builder.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            // Shares id 0 with the other API 26+ builders, replacing whichever notification this
            // service posted last.
            notifManager.notify(0, notification);
        } else {

            // Pre-26 target is OnlineExamDashboard, unlike the API 26+ path above.
            intent = new Intent(getApplicationContext(), OnlineExamDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


            NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Id 1251, the same as every other pre-26 builder.
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Same steps as the study-material builder; before API 26 the tap opens StudentImportantVedio.
     */
    private void displayCustomNotificationForOrderImportantVideo(String title,String msg) {

        String CHANNEL_ID = "0";// The id of the channel.

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(getApplicationContext(), StudentImportantVedio.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Skipped when any earlier builder in this instance already created the channel.
            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            // Overwrites the StudentImportantVedio intent, so on API 26+ the tap opens
            // DashoardActivity.
            intent = new Intent(getApplicationContext(), DashoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            // Id 0 again: a new important-video notification replaces the previous notification
            // from this service.
            notifManager.notify(0, notification);
        } else {

            // Pre-26 target is StudentImportantVedio, unlike the API 26+ path above.
            intent = new Intent(getApplicationContext(), StudentImportantVedio.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


            NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Same steps as the study-material builder; both API paths open StudentVedioLacture.
     */
    private void displayCustomNotificationForOrdersVideoLecture(String title,String msg) {

        String CHANNEL_ID = "0";// The id of the channel.

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(getApplicationContext(), StudentVedioLacture.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Only the first builder to reach this check in an instance names the channel.
            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            // Rebuilt with SINGLE_TOP and CLEAR_TOP, still targeting StudentVedioLacture.
            intent = new Intent(getApplicationContext(), StudentVedioLacture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            // Replaces any earlier id-0 notification, whichever builder posted it.
            notifManager.notify(0, notification);
        } else {

            // Pre-26 path keeps the same target but uses only CLEAR_TOP.
            intent = new Intent(getApplicationContext(), StudentVedioLacture.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


            NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Posted with id 1251, replacing any earlier pre-26 notification from this service.
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Same steps as the study-material builder; before API 26 the tap opens HomeworkActivity.
     */
    private void displayCustomNotificationForOrdersHomework(String title,String msg) {

        String CHANNEL_ID = "0";// The id of the channel.

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(getApplicationContext(), HomeworkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Channel name and description come from this message only when no earlier builder
            // created the channel.
            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            // Overwrites the HomeworkActivity intent, so on API 26+ the tap opens
            // DashoardActivity.
            intent = new Intent(getApplicationContext(), DashoardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            // Id 0, shared with the other API 26+ builders.
            notifManager.notify(0, notification);
        } else {

            // Pre-26 target is HomeworkActivity, unlike the API 26+ path above.
            intent = new Intent(getApplicationContext(), HomeworkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


            NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Same flow as the study-material method, for click action zenririx.noti. A tap opens
     * NotificationActivity on every API level.
     */
    private void displayCustomNotificationForOrdersNotification(String title,String msg) {

        // Same channel id as the other builders, so this notification shares their channel
        // settings.
        String CHANNEL_ID = "0";// The id of the channel.

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent = new Intent(getApplicationContext(), NotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Channel is created here only if this is the first builder to run in the current
            // instance.
            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            // Final tap target on API 26+, opened with SINGLE_TOP and CLEAR_TOP.
            intent = new Intent(getApplicationContext(), NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            // Id 0 replaces the previous API 26+ notification from this service.
            notifManager.notify(0, notification);
        } else {

            intent = new Intent(getApplicationContext(), NotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


            // Id 1251, matching the other pre-26 builders.
            NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Live-class variant that also gives the channel an explicit notification sound. It reads four
     * entries from fields, which must hold at least four elements before this runs.
     */
    private void displayCustomNotificationForOrdersLiveClassNotification(String title,String msg) {

        // With fewer than four entries in fields, this throws ArrayIndexOutOfBoundsException
        // before anything is posted.
        String platform_message = fields[0];
        String platform_name = fields[1];
        String platform_code = fields[2];
        String platform_password = fields[3];

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // AudioAttributes exists from API 21, so below that attribute stays null; it is read only
        // inside the API 26+ branch, where the check below has always built it.
        AudioAttributes attribute = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            attribute = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
        }


        String CHANNEL_ID = "0";// The id of the channel.

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        // The sound settings above are applied differently by API level: on the channel for API
        // 26+, on the notification itself below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

              intent = new Intent(getApplicationContext(), LiveClassCalling.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            if (mChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(msg);
                mChannel.enableVibration(true);
                // The channel sound is set only when this call creates mChannel; if another
                // builder created the channel first in this instance, this line is skipped and the
                // channel keeps its default sound.
                mChannel.setSound(alarmSound, attribute);
                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(this,CHANNEL_ID);


            intent = new Intent(getApplicationContext(),LiveClassCalling.class);
            Log.e("displayCustom1 ", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 1251 and one-shot, as in the other builders.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(contentIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            Notification notification = mBuilder.build();

            notifManager.notify(0, notification);
        } else {
  Log.e("displayCustom2 ", title);
              intent = new Intent(getApplicationContext(), LiveClassCalling.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent contentIntent = PendingIntent.getActivity(this, 1251, intent, PendingIntent.FLAG_ONE_SHOT);

            // No channel exists below API 26, so alarmSound is set directly on the notification.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true)

                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(alarmSound)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(msg));


            NotificationManager noti = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Id 1251, so it replaces any earlier pre-26 notification from this service.
            noti.notify(1251, mBuilder.build());

        }


    }

    /**
     * Returns R.mipmap.ic_launcher on every API level; the version check holds no statements.
     */
    private int getNotificationIcon() {

        Log.e("getNotificationIcon: ","icon");
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        }
        return R.mipmap.ic_launcher;
    }

}
