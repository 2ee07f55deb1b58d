/*
 * Stores the logged-in student's identity and school connection, plus five dashboard web-view
 * status/name pairs, in the private "SchoolInformation" preferences. LoginActivity writes the
 * student through createLoginSession, which also copies the API path and database under
 * School_Session's keys in the same file. Readers get the values back as maps keyed by this
 * class's constants. logoutstudent wipes the file and opens the student login screen.
 */
package zenririx.simptionsmartclass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;

public class Session {
    /**
     * One editor is made in the constructor and reused by every write method; each write ends with
     * commit, which writes synchronously before returning.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    public static final String KEY_STUDENT_LOGIN = "studentlogin";
    public static final String KEY_WEBVIEW_SESSION = "webview_session";
    public static final String KEY_STUDENT_ID = "student_id";
    public static final String KEY_STUDENT_NAME = "student_name";
    public static final String KEY_STUDENT_CLASS = "student_class";
    public static final String KEY_STUDENT_SECTION = "student_section";
    public static final String KEY_SCHOOL_SERVER = "school_server";
    public static final String KEY_SCHOOL_NAME = "school_name";
    public static final String KEY_SCHOOL_DATABASE = "school_database";
    public static final String KEY_STUDENT_PASSWORD = "student_password";
    public static final String KEY_WEBVIEW1_STATUS = "webview1_status";
    public static final String KEY_WEBVIEW2_STATUS = "webview2_status";
    public static final String KEY_WEBVIEW3_STATUS = "webview3_status";
    public static final String KEY_WEBVIEW4_STATUS = "webview4_status";
    public static final String KEY_WEBVIEW5_STATUS = "webview5_status";

    public static final String KEY_WEBVIEW1_NAME = "webview1_name";
    public static final String KEY_WEBVIEW2_NAME = "webview2_name";
    public static final String KEY_WEBVIEW3_NAME = "webview3_name";
    public static final String KEY_WEBVIEW4_NAME = "webview4_name";
    public static final String KEY_WEBVIEW5_NAME = "webview5_name";


    public Session(Context context){
        this.context = context;
        pref = context.getSharedPreferences("SchoolInformation", PRIVATE_MODE);
        editor = pref.edit();
    }
    /**
     * False until createLoginSession has run, and false again after logoutstudent clears the file.
     */
    public boolean Is_Student_Login(){
        return pref.getBoolean(KEY_STUDENT_LOGIN,false);
    }
    public boolean Is_Webview_set(){
        return pref.getBoolean(KEY_WEBVIEW_SESSION,false);
    }
    public void createLoginSession(String student_id, String student_name, String student_class, String student_section, String school_name, String school_server, String school_database){
        editor.putBoolean(KEY_STUDENT_LOGIN,true);
        editor.putString(KEY_STUDENT_ID,student_id);
        editor.putString(KEY_STUDENT_NAME,student_name);
        editor.putString(KEY_STUDENT_CLASS,student_class);
        editor.putString(KEY_STUDENT_SECTION,student_section);
        editor.putString(KEY_SCHOOL_NAME,school_name);
        editor.putString(KEY_SCHOOL_SERVER,school_server);
        editor.putString(KEY_SCHOOL_DATABASE,school_database);
        // The student app's screens read the same school under School_Session's names (same file)
        editor.putString(School_Session.KEY_ANDROID_API_PATH,school_server);
        editor.putString(School_Session.KEY_DBNAME,school_database);
        // Rewrites the default session with its current value, or an empty string if none is
        // stored, so the key exists after login without an existing value changing.
        editor.putString(School_Session.KEY_default_sesion,pref.getString(School_Session.KEY_default_sesion,""));
        editor.commit();
    }
    /**
     * Keys absent from the file come back mapped to null; for example, before any login all seven
     * values are null.
     */
    public HashMap<String, String> getStudentData(){
        HashMap<String,String> user= new HashMap<>();
        user.put(KEY_STUDENT_ID,pref.getString(KEY_STUDENT_ID,null));
        user.put(KEY_STUDENT_NAME,pref.getString(KEY_STUDENT_NAME,null));
        user.put(KEY_STUDENT_CLASS,pref.getString(KEY_STUDENT_CLASS,null));
        user.put(KEY_STUDENT_SECTION,pref.getString(KEY_STUDENT_SECTION,null));
        user.put(KEY_SCHOOL_NAME,pref.getString(KEY_SCHOOL_NAME,null));
        user.put(KEY_SCHOOL_SERVER,pref.getString(KEY_SCHOOL_SERVER,null));
        user.put(KEY_SCHOOL_DATABASE,pref.getString(KEY_SCHOOL_DATABASE,null));
        return user;
    }
    /**
     * Arguments come in status/name pairs for slots 1 to 5; the flag that Is_Webview_set reads is
     * set in the same commit.
     */
    public void createDashboardSession(String webview1_status, String webview1_name, String webview2_status, String webview2_name,
                                       String webview3_status,String webview3_name, String webview4_status, String webview4_name,
                                       String webview5_status, String webview5_name){
        editor.putBoolean(KEY_WEBVIEW_SESSION,true);
        editor.putString(KEY_WEBVIEW1_STATUS,webview1_status);
        editor.putString(KEY_WEBVIEW2_STATUS,webview2_status);
        editor.putString(KEY_WEBVIEW3_STATUS,webview3_status);
        editor.putString(KEY_WEBVIEW4_STATUS,webview4_status);
        editor.putString(KEY_WEBVIEW5_STATUS,webview5_status);
        editor.putString(KEY_WEBVIEW1_NAME,webview1_name);
        editor.putString(KEY_WEBVIEW2_NAME,webview2_name);
        editor.putString(KEY_WEBVIEW3_NAME,webview3_name);
        editor.putString(KEY_WEBVIEW4_NAME,webview4_name);
        editor.putString(KEY_WEBVIEW5_NAME,webview5_name);
        editor.commit();
    }
    /**
     * Returns the ten stored status and name values, each null if it was never written.
     */
    public HashMap<String, String> getWebviewData(){
        HashMap<String,String> user= new HashMap<>();
        user.put(KEY_WEBVIEW1_STATUS,pref.getString(KEY_WEBVIEW1_STATUS,null));
        user.put(KEY_WEBVIEW2_STATUS,pref.getString(KEY_WEBVIEW2_STATUS,null));
        user.put(KEY_WEBVIEW3_STATUS,pref.getString(KEY_WEBVIEW3_STATUS,null));
        user.put(KEY_WEBVIEW4_STATUS,pref.getString(KEY_WEBVIEW4_STATUS,null));
        user.put(KEY_WEBVIEW5_STATUS,pref.getString(KEY_WEBVIEW5_STATUS,null));
        user.put(KEY_WEBVIEW1_NAME,pref.getString(KEY_WEBVIEW1_NAME,null));
        user.put(KEY_WEBVIEW2_NAME,pref.getString(KEY_WEBVIEW2_NAME,null));
        user.put(KEY_WEBVIEW3_NAME,pref.getString(KEY_WEBVIEW3_NAME,null));
        user.put(KEY_WEBVIEW4_NAME,pref.getString(KEY_WEBVIEW4_NAME,null));
        user.put(KEY_WEBVIEW5_NAME,pref.getString(KEY_WEBVIEW5_NAME,null));
        return user;
    }
    public void logoutstudent(){
        // clear removes every key in the file, including the web-view data and the School_Session
        // keys written at login, not just the student fields.
        editor.clear();
        editor.commit();
        Intent intent=new Intent(context, StudentAppLoginAdd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the flags added on the line above with the same single flag, so the
        // intent carries only FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
