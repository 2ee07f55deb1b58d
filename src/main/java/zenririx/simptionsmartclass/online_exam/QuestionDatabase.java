/*
 * Stores exam questions in a local SQLite table, one row per question, each with English and Hindi
 * text, four options in each language, the correct answer and columns for the given answer, time
 * spent, difficulty and solving method. onCreate builds the table, and onUpgrade drops and
 * rebuilds it, so a version change erases every stored question. addnewQuestion writes one
 * QuestionAddModel as a new row. get_question reads back the rows for a paper code and question id
 * by column position, so it depends on the column order fixed in onCreate.
 */
package zenririx.simptionsmartclass.online_exam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class QuestionDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = " ";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which deletes the table and all
     * its rows before recreating it.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_QUESTION_TABLE = "paper_question_table";
    /**
     * Autoincrement primary key stored at cursor index 0; get_question skips it and starts reading
     * at index 1.
     */
    public static final String KEY_QUESTION_TABLE_SNO = "question_table_sno";

    public static final String KEY_PAPER_CODE = "paper_code";
    public static final String KEY_PAPER_NAME = "paper_name";
    public static final String KEY_QUESTION_ID = "question_id";
    public static final String KEY_QUESTION_ENGLISH = "question_english";
    public static final String KEY_QUESTION_HINDI = "question_hindi";

    public static final String KEY_OPTION_1_ENGLISH = "option1_english";
    public static final String KEY_OPTION_2_ENGLISH = "option2_english";
    public static final String KEY_OPTION_3_ENGLISH = "option3_english";
    public static final String KEY_OPTION_4_ENGLISH = "option4_english";

    public static final String KEY_OPTION_1_HINDI = "option1_hindi";
    public static final String KEY_OPTION_2_HINDI = "option2_hindi";
    public static final String KEY_OPTION_3_HINDI = "option3_hindi";
    public static final String KEY_OPTION_4_HINDI = "option4_hindi";

    public static final String KEY_QUESTION_ANSWER = "question_answer";
    /**
     * addnewQuestion never puts this column or the three after it, so a freshly inserted row holds
     * NULL in answer_given, time_spent, difficulty_level and solving_method.
     */
    public static final String KEY_ANSWER_GIVEN = "answer_given";
    public static final String KEY_TIME_SPENT = "time_spent";
    public static final String KEY_DIFFICULTY_LEVEL = "difficulty_level";
    public static final String KEY_SOLVING_METHOD = "solving_method";


    /**
     * Opens the database file named by the caller, so each distinct name gives a separate file
     * with its own question table.
     */
    public QuestionDatabase(Context context, String db_name) {
        super(context, db_name, null, DATABASE_VERSION);
    }

    /**
     * Uses the class's fixed DATABASE_NAME constant instead of a caller-chosen file name.
     */
    public QuestionDatabase(OnlineExamQuestionActivity onlineExamQuestionActivity) {
        super(onlineExamQuestionActivity, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here sets the cursor indexes that get_question reads: sno 0, paper_code
        // 1, paper_name 2, question_id 3, the question texts 4 to 5, English options 6 to 9, Hindi
        // options 10 to 13, question_answer 14, then answer_given 15 through solving_method 18.
        // Adding or moving a column means updating those indexes too.
        String CREATE_QUESTION_TABLE = "CREATE TABLE " + TABLE_QUESTION_TABLE + "("
                + KEY_QUESTION_TABLE_SNO + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_PAPER_CODE + " TEXT,"
                + KEY_PAPER_NAME + " TEXT,"
                + KEY_QUESTION_ID + " TEXT,"
                + KEY_QUESTION_ENGLISH + " TEXT,"
                + KEY_QUESTION_HINDI + " TEXT,"
                + KEY_OPTION_1_ENGLISH + " TEXT,"
                + KEY_OPTION_2_ENGLISH + " TEXT,"
                + KEY_OPTION_3_ENGLISH + " TEXT,"
                + KEY_OPTION_4_ENGLISH + " TEXT,"
                + KEY_OPTION_1_HINDI + " TEXT,"
                + KEY_OPTION_2_HINDI + " TEXT,"
                + KEY_OPTION_3_HINDI + " TEXT,"
                + KEY_OPTION_4_HINDI + " TEXT,"
                + KEY_QUESTION_ANSWER + " TEXT,"
                + KEY_ANSWER_GIVEN + " TEXT,"
                + KEY_TIME_SPENT + " TEXT,"
                + KEY_DIFFICULTY_LEVEL + " TEXT,"
                + KEY_SOLVING_METHOD + " TEXT" + ")";
        db.execSQL(CREATE_QUESTION_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done: the old table and its questions are dropped, then onCreate builds
        // an empty one.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION_TABLE);
        onCreate(db);

    }

    /**
     * Copies the paper, question, answer and eight option values from the model into ContentValues
     * and inserts them as a new row. No existing row is checked, so inserting the same paper code
     * and question id twice stores two rows.
     */
    public void addnewQuestion(QuestionAddModel question) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(KEY_PAPER_CODE, question.getPaper_code());
        values.put(KEY_PAPER_NAME, question.getPaper_name());
        values.put(KEY_QUESTION_ID, question.getQuestion_id());
        values.put(KEY_QUESTION_ENGLISH, question.getQuestion_english());
        values.put(KEY_QUESTION_HINDI, question.getQuestion_hindi());
        values.put(KEY_QUESTION_ANSWER, question.getQuestion_answer());


        values.put(KEY_OPTION_1_ENGLISH, question.getQuestion_option_1_english());
        values.put(KEY_OPTION_2_ENGLISH, question.getQuestion_option_2_english());
        values.put(KEY_OPTION_3_ENGLISH, question.getQuestion_option_3_english());
        values.put(KEY_OPTION_4_ENGLISH, question.getQuestion_option_4_english());

        values.put(KEY_OPTION_1_HINDI, question.getQuestion_option_1_hindi());
        values.put(KEY_OPTION_2_HINDI, question.getQuestion_option_2_hindi());
        values.put(KEY_OPTION_3_HINDI, question.getQuestion_option_3_hindi());
        values.put(KEY_OPTION_4_HINDI, question.getQuestion_option_4_hindi());

        // Insert Row
        long rowId = db.insert(TABLE_QUESTION_TABLE, null, values);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed; the log is the
        // only place that result appears.
        Log.e("resultLogin ====>>>>>>", String.valueOf(rowId));
        db.close();

    }

    /**
     * Returns every row whose paper_code and question_id both match, in cursor order. It returns
     * an empty list when nothing matches and more than one entry if duplicates were inserted.
     */
    public List<QuestionAddModel> get_question(String paper_code, String question_id) {

        List<QuestionAddModel> question_get = new ArrayList<QuestionAddModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_QUESTION_TABLE + " WHERE "
                + KEY_PAPER_CODE + " =?" + " AND " + KEY_QUESTION_ID + " =?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The values are bound to the ? placeholders, not concatenated into the SQL.
        // String.valueOf turns a null argument into the text "null", so a null code matches only a
        // stored "null" string.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paper_code), String.valueOf(question_id)});
        // moveToFirst is false for an empty result, which skips the loop and leaves the list
        // empty.
        if (cursor.moveToFirst()) {
            do {
                QuestionAddModel question = new QuestionAddModel();

                // Index 1 because index 0 is question_table_sno. For example, index 14 is
                // question_answer and index 15 is answer_given.
                question.setPaper_code(cursor.getString(1));
                question.setPaper_name(cursor.getString(2));
                question.setQuestion_id(cursor.getString(3));
                question.setQuestion_english(cursor.getString(4));
                question.setQuestion_hindi(cursor.getString(5));
                question.setQuestion_option_1_english(cursor.getString(6));
                question.setQuestion_option_2_english(cursor.getString(7));
                question.setQuestion_option_3_english(cursor.getString(8));
                question.setQuestion_option_4_english(cursor.getString(9));
                question.setQuestion_option_1_hindi(cursor.getString(10));
                question.setQuestion_option_2_hindi(cursor.getString(11));
                question.setQuestion_option_3_hindi(cursor.getString(12));
                question.setQuestion_option_4_hindi(cursor.getString(13));
                question.setQuestion_answer(cursor.getString(14));
                question.setQuestion_answer_given(cursor.getString(15));
                question.setTime_spent(cursor.getString(16));
                question.setDifficulty_level(cursor.getString(17));
                question.setSolving_method(cursor.getString(18));
                question_get.add(question);
            } while (cursor.moveToNext());
        }
        // The models already hold the strings copied out of the cursor, so the returned list stays
        // usable after the cursor is closed.
        cursor.close();
        return question_get;
    }


}
