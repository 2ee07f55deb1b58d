/*
 * Shows four book-source cards and opens BookListActivity for the student's class. onCreate reads
 * the class string from Student_Session once, and each card's listener passes a fixed board label
 * to get_book. get_book maps the class, "1st" to "12th", to a spelled-out class_name and a
 * class_code, and sends all three as intent extras. If the class matches none of the twelve
 * strings, tapping a card does nothing.
 */
package zenririx.simptionsmartclass.StudentApp.Library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.HashMap;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.ncert_book.BookListActivity;

public class StudentLibrary extends AppCompatActivity {
    /**
     * The four cards, each bound to one board label in onCreate.
     */
    CardView mp_board_book,rajasthan_board_book,ncert_hindi_book,ncert_book_english;
    /**
     * Read once in onCreate; get_book needs it to be non-null because it calls equalsIgnoreCase on
     * it.
     */
    String student_class;
    Student_Session student_session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_library);
        mp_board_book=findViewById(R.id.mpboard_card);
        rajasthan_board_book=findViewById(R.id.rajashthan_card);
        ncert_hindi_book=findViewById(R.id.ncert_hindi_card);
        ncert_book_english=findViewById(R.id.ncert_english_card);
        // The student detail is read into a map and only the student_class key is kept; a missing
        // key leaves student_class null.
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> stringStringHashMap = student_session.Get_Student_Detail();
        student_class=stringStringHashMap.get("student_class");
        // The board strings passed below are sent unchanged as the board extra, so
        // BookListActivity receives exactly these labels.
        mp_board_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_book("Madhya Pradesh");
            }
        });
        ncert_book_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_book("Ncert English");
            }
        });
        rajasthan_board_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_book("Rajasthan");
            }
        });
        ncert_hindi_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_book("Ncert Hindi");
            }
        });
    }

    /**
     * Compares student_class case-insensitively against whole strings, so "10TH" matches "10th"
     * and "1st" never matches "11th"; each match builds the same intent with a different
     * class_name and class_code. For example, "3rd" with the English card yields class_name
     * "Third", class_code "class3" and board "Ncert English".
     */
    public void get_book(String board){
        if (student_class.equalsIgnoreCase("1st")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "First");
            intent.putExtra("class_code", "class1");
            intent.putExtra("board",board);
            // With FLAG_ACTIVITY_NEW_TASK the launch looks for a task matching BookListActivity's
            // affinity; if that affinity is this app's own, the activity lands in the current
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("2nd")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Second");
            intent.putExtra("class_code", "class2");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("3rd")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Third");
            intent.putExtra("class_code", "class3");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("4th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Fourth");
            intent.putExtra("class_code", "class4");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("5th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Fifth");
            intent.putExtra("class_code", "class5");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("6th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Sixth");
            intent.putExtra("class_code", "class6");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("7th")) {
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Seventh");
            intent.putExtra("class_code", "class7");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("8th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Eighth");
            intent.putExtra("class_code", "class8");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("9th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Ninth");
            intent.putExtra("class_code", "class9");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("10th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Tenth");
            intent.putExtra("class_code", "class10");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("11th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Eleventh");
            intent.putExtra("class_code", "class11");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("12th")){
            Intent intent = new Intent(this, BookListActivity.class);
            intent.putExtra("class_name", "Twelfth");
            intent.putExtra("class_code", "class12");
            intent.putExtra("board",board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Starts Student_Dashboard without calling super.onBackPressed() or finish(), so this library
     * screen stays in the back stack under the new dashboard and Back from there can return here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
    }
}
