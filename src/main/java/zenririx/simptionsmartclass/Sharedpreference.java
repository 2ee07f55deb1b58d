/*
 * Holds one process-wide handle to the private "Inform" preferences, built from the application
 * context the first time with() is called.
 */
package zenririx.simptionsmartclass;

import android.content.Context;
import android.content.SharedPreferences;

public class Sharedpreference {

    private static final String PREFS_NAME = "Inform";
    public static final String IS_LOGIN = "islogin";
    private final SharedPreferences sharedPreferences;
    private static Sharedpreference instance;
    String sessionname;
    public Sharedpreference(Context context) {
        this.sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Every construction resets the islogin flag to false, so through with() the flag is reset
        // once per process, on first use.
        sharedPreferences.edit().putBoolean(IS_LOGIN, false).apply();
    }

    public static Sharedpreference with(Context context) {
        if (instance == null) {
            instance = new Sharedpreference(context);
        }
        return instance;
    }

    /**
     * sessionname is only recorded; the same preferences are returned whatever name is passed.
     */
    public SharedPreferences getSharedPreferences(String sessionname) {
        this.sessionname=sessionname;
        return sharedPreferences;
    }
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
