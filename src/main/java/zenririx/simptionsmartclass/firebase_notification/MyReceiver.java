/*
 * Launches a live class from a broadcast: it wraps the intent extras in a RemoteMessage and, when
 * the title is "Class Start" or "live class" in any case, stores the four body fields through
 * LiveClassSession.createLiveSession and starts LiveClassCalling. Other titles do nothing.
 */
package zenririx.simptionsmartclass.firebase_notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import zenririx.simptionsmartclass.live_class.LiveClassCalling;
import zenririx.simptionsmartclass.live_class.LiveClassSession;

public class MyReceiver extends BroadcastReceiver {

    String message = "";
    String[] fields;
    LiveClassSession liveClassSession;
    @Override
    public void onReceive(Context context, Intent intent) {


        Bundle extras = intent.getExtras();
        liveClassSession = new LiveClassSession(context);



        RemoteMessage message = new RemoteMessage(extras);
        Log.e( "onReceive: ",message.getNotification().getTitle() );

        if (message.getNotification().getTitle().equalsIgnoreCase("Class Start") || message.getNotification().getTitle().equalsIgnoreCase("live class")){
            Intent intent1 = new Intent(context, LiveClassCalling.class);
            this.message = message.getNotification().getBody();
            Log.e("onReceivemsg: ", this.message);

            // body carries four whitespace-separated session fields
            fields = this.message.split("\\s");

            // split on single whitespace: "join meet 123 abc" gives join, meet, 123, abc. Double
            // spaces create empty parts, and fewer than four parts throws here.
            String platform_message = fields[0];
            String platform_name = fields[1];
            String platform_code = fields[2];
            String platform_password = fields[3];

            Log.e("onMessageReceived: ", fields[0]);
            Log.e("onMessageReceived1: ", fields[1]);
            Log.e("onMessageReceived2: ", fields[2]);
            Log.e("onMessageReceived3: ", fields[3]);

            liveClassSession.createLiveSession(platform_message,platform_name,platform_code,platform_password);


            // NEW_TASK is needed because a receiver's Context is not an Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }


}
