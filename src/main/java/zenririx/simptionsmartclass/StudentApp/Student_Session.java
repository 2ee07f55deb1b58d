/*
 * Keeps the signed-in student's profile and a cached notification list in the "PanelSession"
 * SharedPreferences file. Create_Login_Session writes every profile field and sets the logged-in
 * flag. It then copies the student and school details from School_Session into Session and sets
 * the reload counters of four subject-list screens to zero. Get_Student_Detail and
 * Cheack_Login_Status read the values back, giving null or false for anything not yet saved. The
 * notification list is stored as JSON text under one key, written either as ready-made text or
 * serialized with Gson, and read back with Gson.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;
import zenririx.simptionsmartclass.StudentApp.Notification.NotificationModel;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.StudentVedioLacture;
import zenririx.simptionsmartclass.homework.HomeworkSubjectList;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;

public class Student_Session {

    /**
     * pref and editor are created once per instance, and every write goes through this single
     * editor.
     */
    SharedPreferences pref;

    Context context;

    SharedPreferences.Editor editor;

    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;


    /**
     * This boolean key is separate from Key_login_status, and only this flag is checked by
     * Cheack_Login_Status.
     */
    private static final String Is_Panel_Status = "Is Logged In";

    public static final String Key_student_id = "student_id";

    public static final String Key_student_name = "student_name";

    public static final String Key_student_class = "student_class";

    public static final String Key_student_class_section = "Key_student_class_section";

    public static final String Key_student_class_group = "student_class_group";

    public static final String Key_student_class_stream = "student_class_stream";

    public static final String Key_medium = "medium";

    public static final String Key_board = "board";

    public static final String Key_shift = "shift";

    /**
     * The image URL is stored under the key "leave_app_panel", so any code reading that key
     * directly gets the image URL.
     */
    public static final String Key_student_image_url = "leave_app_panel";

    public static final String Key_student_father_name = "student_father_name";

    public static final String Key_student_mother_name = "student_mother_name";

    public static final String Key_student_father_contact_number = "student_father_contact_number";

    public static final String Key_student_mother_contact_number = "student_mother_contact_number";

    public static final String Key_student_address = "student_address";

    public static final String Key_student_password = "password";

    public static final String Key_login_status = "login_status";

    public static final String Key_noti_array = "noti_array";

    public Student_Session(Context context1) {

        context = context1;
        pref   = context.getSharedPreferences("PanelSession", PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * The parameters are all plain strings, so swapping two still compiles but stores the values
     * under the wrong keys; callers must keep the order shown.
     */
    public void Create_Login_Session(String s_id,String s_name,String class_,String class_sec,String class_group,String class_stream,
                                     String medium,String board,String shift, String image,String father_name,String mother_name,
                                     String father_contact,String mother_contact,String address,String password,String status)
    {

        editor.putBoolean(Is_Panel_Status, true);
        editor.putString(Key_student_id, s_id);
        editor.putString(Key_student_name, s_name);
        editor.putString(Key_student_class, class_);
        editor.putString(Key_student_class_section, class_sec);
        editor.putString(Key_student_class_group, class_group);
        editor.putString(Key_student_class_stream, class_stream);
        editor.putString(Key_medium, medium);
        editor.putString(Key_board, board);
        editor.putString(Key_shift, shift);
        editor.putString(Key_student_image_url, image);
        editor.putString(Key_student_father_name, father_name);
        editor.putString(Key_student_mother_name, mother_name);
        editor.putString(Key_student_father_contact_number, father_contact);
        editor.putString(Key_student_mother_contact_number, mother_contact);
        editor.putString(Key_student_address, address);
        editor.putString(Key_student_password, password);
        editor.putString(Key_login_status, status);
        // commit writes synchronously, so the profile is on disk before the Session copy and the
        // reload reset run.
        editor.commit();
        // The portal's screens (DashoardActivity) read the same student and school from Session
        HashMap<String, String> school = new School_Session(context).Get_Student_Data();
        new Session(context).createLoginSession(s_id, s_name, class_, class_sec, school.get(School_Session.KEY_SCHOOL_NAME),
                school.get(School_Session.KEY_ANDROID_API_PATH), school.get(School_Session.KEY_DBNAME));
        // Subject lists cached for the previous student are fetched again for this one
        HomeworkSubjectList.reload = 0;
        StudyMaterialSubjectList.reload = 0;
        StudentVedioLacture.reload = 0;
        StudentImportantVedio.reload = 0;
    }

    public HashMap<String, String> Get_Student_Detail(){

        HashMap<String, String> user_detail = new HashMap<String, String>();
        // Each missing key maps to null, so callers must handle null values for a student who has
        // not logged in.
        user_detail.put(Key_student_id, pref.getString(Key_student_id, null));
        user_detail.put(Key_student_name, pref.getString(Key_student_name, null));
        user_detail.put(Key_student_class, pref.getString(Key_student_class, null));
        user_detail.put(Key_student_class_section, pref.getString(Key_student_class_section, null));
        user_detail.put(Key_student_class_group, pref.getString(Key_student_class_group, null));
        user_detail.put(Key_student_class_stream, pref.getString(Key_student_class_stream, null));
        user_detail.put(Key_medium, pref.getString(Key_medium, null));
        user_detail.put(Key_board, pref.getString(Key_board, null));
        user_detail.put(Key_shift, pref.getString(Key_shift,null));
        user_detail.put(Key_student_image_url, pref.getString(Key_student_image_url,null));
        user_detail.put(Key_student_father_name, pref.getString(Key_student_father_name,null));
        user_detail.put(Key_student_mother_name, pref.getString(Key_student_mother_name,null));
        user_detail.put(Key_student_father_contact_number, pref.getString(Key_student_father_contact_number,null));
        user_detail.put(Key_student_mother_contact_number, pref.getString(Key_student_mother_contact_number,null));
        user_detail.put(Key_student_address, pref.getString(Key_student_address,null));
        user_detail.put(Key_student_password, pref.getString(Key_student_password,null));
        user_detail.put(Key_login_status, pref.getString(Key_login_status,null));
        return user_detail;
    }

    public boolean Cheack_Login_Status()
    {
        return pref.getBoolean(Is_Panel_Status, false);
    }

    /**
     * Clears every key in this file, including the logged-in flag and the cached notifications;
     * Session and School_Session are not touched here.
     */
    public void Clear_Login_Status()
    {
        editor.clear();
        editor.commit();
    }

    /**
     * Stores the text exactly as given. GetNotiArrayList parses it as a JSON array of
     * NotificationModel, so only text in that form can be read back.
     */
    public void Save_Noti_Array1(String jsonResponse) {
        editor.putString(Key_noti_array,jsonResponse);
        editor.commit();
    }

    public void Save_Noti_Array(ArrayList<NotificationModel> noti_list) {

        Gson gson = new Gson();
        String json = gson.toJson(noti_list);
        editor.putString(Key_noti_array, json);
        // apply writes asynchronously, unlike the commit calls used elsewhere in this class.
        editor.apply();

    }

    /**
     * Returns null when nothing is saved, because Gson parses a null string to null; otherwise it
     * returns a new list built from the stored JSON.
     */
    public ArrayList<NotificationModel> GetNotiArrayList() {

        Gson gson = new Gson();
        String json = pref.getString(Key_noti_array, null);
        Type type = new TypeToken<ArrayList<NotificationModel>>() {}.getType();
        return gson.fromJson(json, type);

    }
}
