/*
 * Persists a set of per-module string values in the "PanelSession" shared preferences file and
 * reads them back as a map. Create_Panel_Session writes every value plus a true status flag in one
 * committed batch. Get_Panel_Deatail returns a map keyed by the public Key_ constants.
 * Cheack_Panel_Status reports whether a write has happened since the last clear. Instances built
 * on the same context share one preferences file, so a write through one instance is seen by the
 * others.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class Panel_Session {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the preferences file is private to this app.
     */
    int PRIVATE_MODE = 0;

    /**
     * Key of the boolean flag set by Create_Panel_Session and read by Cheack_Panel_Status; it is
     * private, so callers reach the flag only through those two methods.
     */
    private static final String Is_Panel_Status = "Is Logged In";

    public Panel_Session(Context context){
        this.context=context;
        pref = context.getSharedPreferences("PanelSession", PRIVATE_MODE);
        // One editor is kept for the object's lifetime and reused by every write and clear.
        editor = pref.edit();
    }

    /**
     * These constants are both the storage keys and the lookup keys for the map Get_Panel_Deatail
     * returns; changing one orphans any value saved under the old text.
     */
    public static final String Key_profile_app_panel="student_profile_panel";
    public static final String Key_homework_app_panel="homework_app_panel";
    public static final String Key_atte_app_panel="attendance_panel";
    public static final String Key_fees_app_panel="fees_app_panel";
    public static final String Key_faculty_app_panel="faculty_app_panel";
    public static final String Key_class_work="class_work";
    public static final String Key_penalty_app_panel="penalty_app_panel";
    public static final String Key_examination_app_panel="examination_app_panel";
    public static final String Key_compalint_app_panel="compalint_app_panel";
    public static final String Key_gallery_app_panel="gallery_app_panel";
    public static final String Key_bus_tracking_app_panel="bus_tracking_app_panel";
    public static final String Key_school_calender_app_panel="school_calender_app_panel";
    public static final String Key_library_app_panel="library_app_panel";
    public static final String Key_leave_app_panel="leave_app_panel";
    public static final String Key_time_table="time_table";
    public static final String Key_video_lacture="video_lacture";
    public static final String Key_important_video="imp_video";
    public static final String Key_live_class="live_class";
    public static final String Key_online_exam="online_exam";

    /**
     * Each argument is matched to its key by the put calls below, not by parameter position, so
     * check the puts when adding or reordering a module.
     */
    public void Create_Panel_Session(String student_profile_app, String homework_app, String attendance_app, String fees_app, String faculty_app, String class_work, String penalty_app, String examination_app, String compalint_app, String gallery_app, String bus_route_tracking, String library_app, String Resource_app, String leave_app, String time_table_app, String video_lecter, String imp_video, String live_class, String online_exam){
        editor.putBoolean(Is_Panel_Status, true);
        editor.putString(Key_profile_app_panel,student_profile_app);
        editor.putString(Key_homework_app_panel,homework_app);
        editor.putString(Key_atte_app_panel,attendance_app);
        editor.putString(Key_fees_app_panel,fees_app);
        editor.putString(Key_faculty_app_panel,faculty_app);
        editor.putString(Key_class_work,class_work);
        editor.putString(Key_penalty_app_panel,penalty_app);
        editor.putString(Key_examination_app_panel,examination_app);
        editor.putString(Key_compalint_app_panel,compalint_app);
        editor.putString(Key_gallery_app_panel,gallery_app);
        editor.putString(Key_bus_tracking_app_panel,bus_route_tracking);
        editor.putString(Key_school_calender_app_panel,Resource_app);
        editor.putString(Key_library_app_panel,library_app);
        editor.putString(Key_leave_app_panel,leave_app);
        editor.putString(Key_time_table,time_table_app);
        editor.putString(Key_video_lacture,video_lecter);
        editor.putString(Key_important_video,imp_video);
        editor.putString(Key_live_class,live_class);
        editor.putString(Key_online_exam,online_exam);
        // commit writes synchronously, so the flag and all values are on disk together before the
        // method returns.
        editor.commit();
    }

    /**
     * Builds a fresh map on every call; a key never written, or removed by a clear, is still
     * present with a null value, so callers must null-check values rather than rely on
     * containsKey.
     */
    public HashMap<String,String> Get_Panel_Deatail(){
        HashMap<String,String> map = new HashMap<>();
        map.put(Key_profile_app_panel,pref.getString(Key_profile_app_panel,null));
        map.put(Key_homework_app_panel,pref.getString(Key_homework_app_panel,null));
        map.put(Key_atte_app_panel,pref.getString(Key_atte_app_panel,null));
        map.put(Key_fees_app_panel,pref.getString(Key_fees_app_panel,null));
        map.put(Key_faculty_app_panel,pref.getString(Key_faculty_app_panel,null));
        map.put(Key_class_work,pref.getString(Key_class_work,null));
        map.put(Key_penalty_app_panel,pref.getString(Key_penalty_app_panel,null));
        map.put(Key_examination_app_panel,pref.getString(Key_examination_app_panel,null));
        map.put(Key_compalint_app_panel,pref.getString(Key_compalint_app_panel,null));
        map.put(Key_gallery_app_panel,pref.getString(Key_gallery_app_panel,null));
        map.put(Key_bus_tracking_app_panel,pref.getString(Key_bus_tracking_app_panel,null));
        map.put(Key_school_calender_app_panel,pref.getString(Key_school_calender_app_panel,null));
        map.put(Key_library_app_panel,pref.getString(Key_library_app_panel,null));
        map.put(Key_leave_app_panel,pref.getString(Key_leave_app_panel,null));
        map.put(Key_time_table,pref.getString(Key_time_table,null));
        map.put(Key_video_lacture,pref.getString(Key_video_lacture,null));
        map.put(Key_important_video,pref.getString(Key_important_video,null));
        map.put(Key_live_class,pref.getString(Key_live_class,null));
        map.put(Key_online_exam,pref.getString(Key_online_exam,null));
        return map;
    }

    public boolean Cheack_Panel_Status(){
        // Defaults to false, so a fresh install or a cleared file reports no stored panel data.
        return pref.getBoolean(Is_Panel_Status,false);
    }

    public void Clear_Panel_Status(){
        // clear empties the whole PanelSession file, the status flag and every module value, after
        // which Get_Panel_Deatail returns nulls throughout.
        editor.clear();
        editor.commit();
    }
}
