/*
 * Handles Firebase token refresh by saving the new registration token under the key fcm_token in
 * the app's shared preferences, written synchronously with commit, and logging it.
 */
package zenririx.simptionsmartclass.firebase_notification;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import zenririx.simptionsmartclass.Sharedpreference;

public class MyFCMInstanceId extends FirebaseMessagingService {

    SharedPreferences sharedPreferences;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        sharedPreferences.edit().putString("fcm_token",s).commit();
        Log.e("CurrentToken: ", s);
        sharedPreferences.getString("s_roll1", "");
    }
}
