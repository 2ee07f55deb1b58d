/*
 * Stores the details of the current live-class meeting in the "SchoolInformation"
 * SharedPreferences file and reads them back. createLiveSession writes the message, platform name,
 * code and password together with a logged-in flag, then commits them. Get_Live_Data returns the
 * four values in a map keyed by the public KEY_ constants, which LiveClassCalling uses to show the
 * message and start the meeting.
 */
package zenririx.simptionsmartclass.live_class;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class LiveClassSession  {

    Context context;
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    int PRIVATE_MODE = 0;

    private static final String UpdateStatus = "Is update_status";

    private static final String Is_Login = "Is Logged In";
    private static final String Is_Login_cat = "Is Logged Cat In";

    public static final String KEY_platform_message= "Is_platform_message";
    public static final String KEY_platform_name= "Is_platform_name";
    public static final String KEY_platform_code= "Is_platform_code";
    public static final String KEY_platform_password= "Is_platform_password";


    public LiveClassSession(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences("SchoolInformation", PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createLiveSession(String platform_message,String platform_name,String platform_code,String platform_password) {
        editor.putBoolean(Is_Login, true);
        editor.putString(KEY_platform_message,platform_message);
        editor.putString(KEY_platform_name,platform_name);
        editor.putString(KEY_platform_code,platform_code);
        editor.putString(KEY_platform_password,platform_password);
        // commit writes synchronously, so a screen opened right after this call reads the new
        // values.
        editor.commit();
    }

    public HashMap<String, String> Get_Live_Data() {
        HashMap<String, String> user = new HashMap<String, String>();
        // A key that was never stored maps to null instead of being left out of the map.
        user.put(KEY_platform_message, pref.getString(KEY_platform_message, null));
        user.put(KEY_platform_name, pref.getString(KEY_platform_name, null));
        user.put(KEY_platform_code, pref.getString(KEY_platform_code, null));
        user.put(KEY_platform_password, pref.getString(KEY_platform_password, null));

        return user;
    }
    public void Clear_Meeting() {
        // clear removes every key in the file, including the logged-in flag, not only the four
        // platform values.
        editor.clear();
        editor.commit();

    }


}
