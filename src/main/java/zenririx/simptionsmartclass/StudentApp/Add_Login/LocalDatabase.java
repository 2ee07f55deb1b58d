/*
 * Stores saved student logins in a local SQLite table, so several students can be kept on one
 * device and picked later. Callers build the helper with an activity as its context. The table is
 * created on first open, and it is dropped and rebuilt whenever DATABASE_VERSION rises.
 * addnewLogin appends rows, get_All_student_Login and get_total_student_login read them back, and
 * the delete and update methods find rows by student ID. Reads map cursor columns by position, so
 * the column order in onCreate and the indices in get_All_student_Login must stay in step.
 */
package zenririx.simptionsmartclass.StudentApp.Add_Login;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.LoginActivity;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.StudentApp.Profile.StudentProfile;
import zenririx.simptionsmartclass.StudentApp.StudentSplash;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Login;

public class LocalDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which throws away every saved
     * login instead of migrating it.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "student_data";

    public static final String TABLE_NEW_LOGIN = "new_login_table";

    public static final String KEY_STUDENT_TABLE_SNO = "studentlogin_table_sno";

    public static final String KEY_STUDENT_ID = "student_id";

    public static final String KEY_STUDENT_NAME = "student_name";

    public static final String KEY_STUDENT_CLASS = "student_class";

    public static final String KEY_STUDENT_SECTION = "student_section";

    public static final String KEY_SCHOOL_NAME = "school_name";

    public static final String KEY_SCHOOL_SERVER = "school_server";

    public static final String KEY_SCHOOL_DATABASE = "school_database";

    public static final String KEY_STUDENT_PASSWORD = "student_password";


    /**
     * Unlike the other constructors, this one lets the caller choose the database file name; every
     * other constructor opens the "student_data" file.
     */
    public LocalDatabase(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    public LocalDatabase(StudentSplash studentSplash) {
        super(studentSplash, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public LocalDatabase(Student_Login student_login) {
        super(student_login, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public LocalDatabase(StudentProfile studentProfile) {
        super(studentProfile, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public LocalDatabase(Student_Dashboard student_dashboard) {
        super(student_dashboard, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public LocalDatabase(SchoolPanel schoolPanel) {
        super(schoolPanel, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public LocalDatabase(LoginActivity loginActivity) {
        super(loginActivity, DATABASE_NAME, null, DATABASE_VERSION);

    }

    public LocalDatabase(StudentAppLoginAdd studentAppLoginAdd) {
        super(studentAppLoginAdd, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public LocalDatabase(DashoardActivity dashoardActivity) {
        super(dashoardActivity, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor positions used when reading: 0 is the autoincrement
        // serial, 1 is the student ID, and so on up to 8 for the password. No column is marked
        // unique, so the same student ID can be stored more than once.
        String CREATE_NEW_LOGIN_TABLE = "CREATE TABLE " + TABLE_NEW_LOGIN + "("
                + KEY_STUDENT_TABLE_SNO + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_STUDENT_ID + " TEXT,"
                + KEY_STUDENT_NAME + " TEXT," +
                KEY_STUDENT_CLASS + " TEXT," +
                KEY_STUDENT_SECTION + " TEXT," +
                KEY_SCHOOL_NAME + " TEXT," +
                KEY_SCHOOL_SERVER + " TEXT," +
                KEY_SCHOOL_DATABASE + " TEXT," +
                KEY_STUDENT_PASSWORD + " TEXT)";

        db.execSQL(CREATE_NEW_LOGIN_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEW_LOGIN);

        // Create tables again
        onCreate(db);
    }

    /**
     * Appends one row built from the model's getters without checking whether that student ID is
     * already stored, then closes the connection.
     */
    public void addnewLogin(StudentLoginModel login) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_STUDENT_ID, login.getStudent_id());
        values.put(KEY_STUDENT_NAME, login.getStudent_name());
        values.put(KEY_STUDENT_CLASS, login.getStudent_class());
        values.put(KEY_STUDENT_SECTION, login.getStudent_section());
        values.put(KEY_SCHOOL_NAME, login.getSchool_name());
        values.put(KEY_SCHOOL_SERVER, login.getSchool_server());
        values.put(KEY_SCHOOL_DATABASE, login.getSchool_database());
        values.put(KEY_STUDENT_PASSWORD, login.getStudent_password());

        // insert returns the new row ID, or -1 on failure; the result is only logged, so callers
        // cannot tell that a save failed.
        long result = db.insert(TABLE_NEW_LOGIN, null, values);

        Log.e("resultLogin ====>>>>>>", String.valueOf(result));
        db.close();
    }

    /**
     * Builds one model per row, in table order; when the table is empty, moveToFirst returns false
     * and an empty list comes back.
     */
    public List<StudentLoginModel> get_All_student_Login() {

        List<StudentLoginModel> loginList = new ArrayList<StudentLoginModel>();

        String selectQuery = "SELECT  * FROM " + TABLE_NEW_LOGIN;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                StudentLoginModel login = new StudentLoginModel();
                // Index 0, the serial number, is skipped; indices 1 to 8 follow the CREATE TABLE
                // column order exactly.
                login.setStudent_id(cursor.getString(1));
                login.setStudent_name(cursor.getString(2));
                login.setStudent_class(cursor.getString(3));
                login.setStudent_section(cursor.getString(4));
                login.setSchool_name(cursor.getString(5));
                login.setSchool_server(cursor.getString(6));
                login.setSchool_database(cursor.getString(7));
                login.setStudent_password(cursor.getString(8));
                // Adding login to list
                loginList.add(login);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return loginList;
    }

    /**
     * Counts rows by running a full select and reading the cursor's row count; StudentAppLoginAdd
     * treats a result of zero as "no saved student" and opens the login screen.
     */
    public int get_total_student_login() {
        String countQuery = "SELECT  * FROM " + TABLE_NEW_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        Log.e("count row==>>>", String.valueOf(count));
        cursor.close();
        return count;
    }

    public void DeleteAllStudentLogin() {
        SQLiteDatabase database = this.getWritableDatabase();
        // A null where clause removes every row in the table.
        database.delete(TABLE_NEW_LOGIN, null, null);

    }

    /**
     * Removes every row with this student ID, so duplicates left by repeated addnewLogin calls all
     * go together.
     */
    public void DeleteStudentLogin(String student_id) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete(TABLE_NEW_LOGIN, KEY_STUDENT_ID + " = ? ",
                new String[]{student_id});
    }

    /**
     * Changes only the school server column, for every row whose student ID matches. The values
     * are passed as bound arguments, and their array order must match the placeholders: server
     * first, then ID.
     */
    public void UpdateStudentLogin(String student_id,String schoolServer) {
        String updateQuery = "UPDATE " + TABLE_NEW_LOGIN + " SET " + KEY_SCHOOL_SERVER + "=? "+"WHERE " + KEY_STUDENT_ID + " = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL(updateQuery, new Object[]{schoolServer, student_id});
    }


}
