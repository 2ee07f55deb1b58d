/*
 * Stores the teacher's login flag and 26 string values in the TeacherPanelSession preferences
 * file, and reads them back as one map. Create_Teacher_Panel_Session writes everything in a single
 * commit, Get_Teacher_Panel_Deatail returns every key in KEYS, and IsTeacherLogin reads only the
 * flag.
 */
package zenririx.simptionsmartclass.TeacherApp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The logged-in teacher: the dashboard rights and the teacher's details, kept in SharedPreferences.
 * "class" and "section" are "|?|"-separated lists of the teacher's classes and sections.
 */
public class Teacher_Panel_Session {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;

    private static final String Is_Teacher_Login = "Is Teacher Logged In";
    /**
     * Keys are paired with values by position, so this order must match the values array in
     * Create_Teacher_Panel_Session. Moving one entry stores values under the wrong keys.
     */
    private static final String[] KEYS = {"teacher_profile", "add_classwork", "add_homework", "add_attendance",
            "show_attendance", "examination", "complaint", "leave_response", "staff_notification", "add_notification",
            "teacher_timetable", "add_document", "complaint_reply", "teacher_photo", "emp_name", "emp_email",
            "emp_photo", "emp_mobile", "emp_gender", "emp_dob", "emp_designation", "emp_address", "emp_qualification",
            "emp_experience", "section", "class"};

    public Teacher_Panel_Session(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("TeacherPanelSession", PRIVATE_MODE);
        editor = pref.edit();
    }

    public void Create_Teacher_Panel_Session(String teacher_profile, String add_classwork, String add_homework,
            String add_attendance, String show_attendance, String examination, String complaint, String leave_response,
            String staff_notification, String add_notification, String teacher_timetable, String add_document,
            String complaint_reply, String teacher_photo, String emp_name, String emp_email, String emp_photo,
            String emp_mobile, String emp_gender, String emp_dob, String emp_designation, String emp_address,
            String emp_qualification, String emp_experience, String section, String teacher_class) {
        // The last two parameters follow the order of KEYS: section is stored under section, and
        // teacher_class under class.
        String[] values = {teacher_profile, add_classwork, add_homework, add_attendance, show_attendance, examination,
                complaint, leave_response, staff_notification, add_notification, teacher_timetable, add_document,
                complaint_reply, teacher_photo, emp_name, emp_email, emp_photo, emp_mobile, emp_gender, emp_dob,
                emp_designation, emp_address, emp_qualification, emp_experience, section, teacher_class};
        editor.putBoolean(Is_Teacher_Login, true);
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        // commit writes to disk before it returns. Its success flag is not read here.
        editor.commit();
    }

    public HashMap<String, String> Get_Teacher_Panel_Deatail() {
        HashMap<String, String> map = new HashMap<>();
        for (String key : KEYS) {
            // A key that was never written comes back as null, so before any login every value in
            // the map is null.
            map.put(key, pref.getString(key, null));
        }
        return map;
    }

    public boolean IsTeacherLogin() {
        return pref.getBoolean(Is_Teacher_Login, false);
    }
}
