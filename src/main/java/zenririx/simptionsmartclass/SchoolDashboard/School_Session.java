/*
 * Stores one school's settings in the "SchoolInformation" shared preferences file and reads them
 * back. createLoginSession writes a login flag plus every school, app and feature string under the
 * KEY_ constants in one commit. Get_Student_Data returns all of those strings in a map, and
 * IsAppStatus and IsUpdateStatus read the two boolean flags. Every instance opens the same file by
 * name, so a value committed through one instance is seen by any other. Logout_From_App wipes the
 * whole file and returns to the school list, so afterwards IsAppStatus reports false again.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class School_Session {

    /**
     * pref is the file every getter reads; editor is taken once in the constructor and reused by
     * every write method, so puts from different calls gather in the same editor until a commit.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    int PRIVATE_MODE = 0;

    private static final String Is_Login_cat = "Is Logged Cat In";
    /**
     * Is_Login is set by createLoginSession and read by IsAppStatus; UpdateStatus is set by
     * SetUpdateStatus and read by IsUpdateStatus.
     */
    private static final String Is_Login = "Is Logged In";
    private static final String UpdateStatus = "Is update_status";

    /**
     * The public KEY_ constants serve twice: as preference keys and as the keys of the map from
     * Get_Student_Data, so callers read a value with map.get(School_Session.KEY_...), as
     * School_Splash does with KEY_SCHOOL_CODE.
     */
    public static final String KEY_SCHOOL_LOGO = "schoologo";
    public static final String KEY_SOFTWARE_PATH = "software_path";
    public static final String KEY_SCHOOL_NAME = "school_name";
    public static final String KEY_SCHOOL_CODE = "school_code";
    public static final String KEY_DBNAME = "dbname";

    public static final String KEY_STUDENT_APP = "student_app";
    public static final String KEY_TEACHER_APP = "teacher_app";
    public static final String KEY_ADMIN_APP = "admin_app";
    public static final String KEY_DRIVER_APP = "driver_app";

    /**
     * The stored strings drop the "student_" part of the constant names, and the online exam key
     * is "online_exam" without "app_". Changing any string here orphans values already saved under
     * the old key, which then read back as null.
     */
    public static final String KEY_student_app_profile = "app_profile";
    public static final String KEY_student_app_notification = "app_notification";
    public static final String KEY_student_app_faculty_info = "app_faculty_info";
    public static final String KEY_student_app_birthday = "app_birthday";
    public static final String KEY_student_app_fees = "app_fees";
    public static final String KEY_student_app_attendance = "app_attendance";
    public static final String KEY_student_app_school_calender = "app_school_calender";
    public static final String KEY_student_app_time_table = "app_time_table";
    public static final String KEY_student_app_books = "app_books";
    public static final String KEY_student_app_gallery = "app_gallery";
    public static final String KEY_student_app_homework = "app_homework";
    public static final String KEY_student_app_classwork = "app_classwork";
    public static final String KEY_student_app_important_video = "app_important_video";
    public static final String KEY_student_app_video_lecture = "app_video_lecture";
    public static final String KEY_student_app_e_library = "app_e_library";
    public static final String KEY_student_app_examination = "app_examination";
    public static final String KEY_student_app_study_material = "app_study_material";
    public static final String KEY_student_app_live_class = "app_live_class";
    public static final String KEY_student_app_leave = "app_leave";
    public static final String KEY_student_app_complaint = "app_complaint";
    public static final String KEY_student_app_penalty = "app_penalty";
    public static final String KEY_student_app_e_cart = "app_e_cart";
    public static final String KEY_student_app_daily_quotes = "app_daily_quotes";
    public static final String KEY_student_app_alert = "app_alert";
    public static final String KEY_student_app_online_exam = "online_exam";
    public static final String KEY_default_sesion = "default_sesion";
    public static final String KEY_ANDROID_API_PATH = "api_path";
    public static final String KEY_app_version = "app_version";
    public static final String KEY_Indivisual_app_version = "indivisual_app_version";

    /**
     * Each new instance gets its own editor, but all instances share the one named file.
     */
    public School_Session(Context context){
        this.context = context;
        pref = context.getSharedPreferences("SchoolInformation", PRIVATE_MODE);
        editor = pref.edit();
    }
    /**
     * Sets the flag and commits at once; the only path in this class that turns it back to false
     * is the clear in Logout_From_App.
     */
    public void SetUpdateStatus(){
        editor.putBoolean(UpdateStatus, true);
        editor.commit();
    }
    /**
     * Every parameter is a String taken by position, so a caller that swaps two arguments still
     * compiles but stores values under the wrong keys. A null argument acts as a removal of that
     * key, so Get_Student_Data later returns null for it.
     */
    public void createLoginSession(String dbname, String school_name, String student_app, String teacher_app, String admin_app, String driver_app,
                                   String school_code, String software_path, String android_api_path, String schoologo,
                                   String app_profile, String app_notification, String app_faculty_info, String app_birthday, String app_fees,
                                   String app_attendance, String app_school_calender, String app_time_table, String app_books, String app_gallery,
                                   String app_homework, String app_classwork, String app_important_video, String app_video_lecture,
                                   String app_e_library, String app_examination, String app_study_material, String app_live_class,
                                   String app_leave, String app_complaint, String app_penalty, String app_e_cart, String app_daily_quotes,
                                   String app_alert, String online_exam, String default_sesion, String app_version, String indivisual_app_version) {
        // The login flag is written in the same commit as the data below, so the flag and the
        // values reach the file together.
        editor.putBoolean(Is_Login, true);

        editor.putString(KEY_DBNAME, dbname);

        editor.putString(KEY_SCHOOL_NAME, school_name);

        editor.putString(KEY_STUDENT_APP, student_app);

        editor.putString(KEY_ADMIN_APP, admin_app);

        editor.putString(KEY_TEACHER_APP, teacher_app);

        editor.putString(KEY_DRIVER_APP, driver_app);

        editor.putString(KEY_SCHOOL_CODE, school_code);

        editor.putString(KEY_SOFTWARE_PATH, software_path);

        editor.putString(KEY_ANDROID_API_PATH, android_api_path);

        editor.putString(KEY_SCHOOL_LOGO, schoologo);

        editor.putString(KEY_student_app_profile, app_profile);

        editor.putString(KEY_student_app_notification, app_notification);

        editor.putString(KEY_student_app_faculty_info, app_faculty_info);

        editor.putString(KEY_student_app_birthday, app_birthday);

        editor.putString(KEY_student_app_fees, app_fees);

        editor.putString(KEY_student_app_attendance, app_attendance);

        editor.putString(KEY_student_app_school_calender, app_school_calender);

        editor.putString(KEY_student_app_time_table, app_time_table);

        editor.putString(KEY_student_app_books, app_books);

        editor.putString(KEY_student_app_gallery, app_gallery);

        editor.putString(KEY_student_app_homework, app_homework);

        editor.putString(KEY_student_app_classwork, app_classwork);

        editor.putString(KEY_student_app_important_video, app_important_video);

        editor.putString(KEY_student_app_video_lecture, app_video_lecture);

        editor.putString(KEY_student_app_e_library, app_e_library);

        editor.putString(KEY_student_app_examination, app_examination);

        editor.putString(KEY_student_app_study_material, app_study_material);

        editor.putString(KEY_student_app_live_class, app_live_class);

        editor.putString(KEY_student_app_leave, app_leave);

        editor.putString(KEY_student_app_complaint, app_complaint);

        editor.putString(KEY_student_app_penalty, app_penalty);

        editor.putString(KEY_student_app_daily_quotes, app_daily_quotes);

        editor.putString(KEY_student_app_e_cart, app_e_cart);

        editor.putString(KEY_student_app_alert, app_alert);

        editor.putString(KEY_student_app_online_exam, online_exam);

        editor.putString(KEY_default_sesion, default_sesion);

        editor.putString(KEY_app_version, app_version);

        editor.putString(KEY_Indivisual_app_version, indivisual_app_version);

        // commit writes the whole batch synchronously before returning, so a screen started right
        // after this call reads the new values.
        editor.commit();

    }
    /**
     * Builds a new map on each call with every KEY_ constant present; an entry never written, or
     * removed by a logout, maps to null, so callers must check values for null. Changing the map
     * does not change the stored preferences.
     */
    public HashMap<String, String> Get_Student_Data() {
        HashMap<String, String> user = new HashMap<String, String>();

        user.put(KEY_DBNAME, pref.getString(KEY_DBNAME, null));

        user.put(KEY_SCHOOL_NAME, pref.getString(KEY_SCHOOL_NAME, null));

        user.put(KEY_STUDENT_APP, pref.getString(KEY_STUDENT_APP, null));

        user.put(KEY_ADMIN_APP, pref.getString(KEY_ADMIN_APP, null));

        user.put( KEY_TEACHER_APP, pref.getString(KEY_TEACHER_APP, null));

        user.put(KEY_DRIVER_APP, pref.getString(KEY_DRIVER_APP, null));

        user.put(KEY_SCHOOL_CODE, pref.getString(KEY_SCHOOL_CODE, null));

        user.put(KEY_SOFTWARE_PATH, pref.getString(KEY_SOFTWARE_PATH, null));

        user.put(KEY_ANDROID_API_PATH, pref.getString(KEY_ANDROID_API_PATH, null));

        user.put(KEY_SCHOOL_LOGO, pref.getString(KEY_SCHOOL_LOGO, null));

        user.put( KEY_student_app_profile, pref.getString(KEY_student_app_profile, null));
        user.put( KEY_student_app_notification, pref.getString(KEY_student_app_notification, null));
        user.put( KEY_student_app_faculty_info, pref.getString(KEY_student_app_faculty_info, null));
        user.put( KEY_student_app_birthday, pref.getString(KEY_student_app_birthday, null));
        user.put( KEY_student_app_fees, pref.getString(KEY_student_app_fees, null));
        user.put( KEY_student_app_attendance, pref.getString(KEY_student_app_attendance, null));
        user.put( KEY_student_app_school_calender, pref.getString(KEY_student_app_school_calender, null));
        user.put( KEY_student_app_time_table, pref.getString(KEY_student_app_time_table, null));
        user.put( KEY_student_app_books, pref.getString(KEY_student_app_books, null));
        user.put( KEY_student_app_gallery, pref.getString(KEY_student_app_gallery, null));
        user.put( KEY_student_app_homework, pref.getString(KEY_student_app_homework, null));
        user.put( KEY_student_app_classwork, pref.getString(KEY_student_app_classwork, null));
        user.put( KEY_student_app_important_video, pref.getString(KEY_student_app_important_video, null));
        user.put( KEY_student_app_video_lecture, pref.getString(KEY_student_app_video_lecture, null));
        user.put( KEY_student_app_e_library, pref.getString(KEY_student_app_e_library, null));
        user.put( KEY_student_app_examination, pref.getString(KEY_student_app_examination, null));
        user.put( KEY_student_app_study_material, pref.getString(KEY_student_app_study_material, null));
        user.put( KEY_student_app_live_class, pref.getString(KEY_student_app_live_class, null));
        user.put( KEY_student_app_leave, pref.getString(KEY_student_app_leave, null));
        user.put( KEY_student_app_complaint, pref.getString(KEY_student_app_complaint, null));
        user.put( KEY_student_app_penalty, pref.getString(KEY_student_app_penalty, null));
        user.put( KEY_student_app_e_cart, pref.getString(KEY_student_app_e_cart, null));
        user.put( KEY_student_app_daily_quotes, pref.getString(KEY_student_app_daily_quotes, null));
        user.put( KEY_student_app_alert, pref.getString(KEY_student_app_alert, null));
        user.put( KEY_student_app_online_exam, pref.getString(KEY_student_app_online_exam, null));
        user.put( KEY_default_sesion, pref.getString(KEY_default_sesion, null));
        user.put( KEY_app_version, pref.getString(KEY_app_version, null));
        user.put( KEY_Indivisual_app_version, pref.getString(KEY_Indivisual_app_version, null));


        return user;
    }
    /**
     * True only after createLoginSession has committed and before Logout_From_App clears the file;
     * false when the key is absent.
     */
    public boolean IsAppStatus(){
        return pref.getBoolean(Is_Login, false);
    }
    public boolean IsUpdateStatus(){
        return pref.getBoolean(UpdateStatus, false);
    }
    /**
     * clear removes every key of this file, including both flags. With Android's editor the clear
     * is applied before any puts in the same commit, so a put left pending on the shared editor
     * would survive this logout.
     */
    public void Logout_From_App(){
        editor.clear();
        editor.commit();
        // CLEAR_TOP brings an existing SchoolList in the back stack forward and finishes the
        // activities above it. NEW_TASK is needed because context may be the application context,
        // as School_Splash passes, and starting an activity from a non-Activity context requires
        // that flag.
        Intent i = new Intent(context, SchoolList.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the flags from the line above with the same CLEAR_TOP value, and the
        // next addFlags adds NEW_TASK, so the intent carries both.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
