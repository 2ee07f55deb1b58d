/*
 * Lets a student pick one of four book sources and opens the book list for the class stored in the
 * student's session. onCreate reads student_class from Session once and wires each card to
 * get_book with a fixed board label. get_book turns that class string into the class_name and
 * class_code extras that BookListActivity reads, and passes the board label on unchanged. So a
 * session value of "7th" and a tap on the Rajasthan card start BookListActivity with Seventh,
 * class7 and Rajasthan. Back leaves for Student_Dashboard rather than returning down the stack.
 */
package zenririx.simptionsmartclass.ncert_book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.HashMap;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

public class AllBookActivity extends AppCompatActivity {
    Session session;
    /**
     * Read once in onCreate and reused for every later tap; get_book needs it non-null, since it
     * calls equalsIgnoreCase on it.
     */
    String student_class;
    private CardView ncert_english, ncert_hindi, mpboard_books, rajasthan_board;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncertbook_allbook_activity);

        session = new Session(this);
        HashMap<String, String> student_data = session.getStudentData();

        // The key "student_class" has to be present in the session map; a missing key leaves
        // student_class null, and the first card tap then fails inside get_book.
        student_class = student_data.get("student_class");

        mpboard_books = findViewById(R.id.mpboard_books);
        rajasthan_board = findViewById(R.id.rajasthan_board);
        ncert_english = findViewById(R.id.ncert_english);
        ncert_hindi = findViewById(R.id.ncert_hindi);


        // The four cards differ only in the board label they pass; that label becomes the "board"
        // extra, which BookListActivity shows in its title and sends in its server request.
        ncert_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_book("Ncert English");
            }
        });


        ncert_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_book("Ncert Hindi");
            }
        });



        mpboard_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_book("Madhya Pradesh");
            }
        });



        rajasthan_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_book("Rajasthan");
            }
        });

    }



        /**
         * Compares the stored class, ignoring case, against "1st" to "12th". On the first match it
         * launches BookListActivity with a word name for the title and a "classN" code for the
         * server; for example "10TH" matches "10th" and sends Tenth and class10. A class string
         * outside these twelve, such as "LKG" or "3rd " with a trailing space, matches nothing, so
         * the tap starts no activity and shows no message. This activity stays open underneath,
         * since nothing here calls finish().
         */
        public void get_book(String board){


        // The twelve branches build identical intents apart from the two class extras, and their
        // name and code pairs are the same ones NcertBookActivity sends for each class; a new
        // class needs its own branch with both values.
        if (student_class.equalsIgnoreCase("1st")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "First");
            intent.putExtra("class_code", "class1");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("2nd")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Second");
            intent.putExtra("class_code", "class2");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("3rd")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Third");
            intent.putExtra("class_code", "class3");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("4th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Fourth");
            intent.putExtra("class_code", "class4");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("5th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Fifth");
            intent.putExtra("class_code", "class5");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("6th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Sixth");
            intent.putExtra("class_code", "class6");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("7th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Seventh");
            intent.putExtra("class_code", "class7");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("8th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Eighth");
            intent.putExtra("class_code", "class8");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("9th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Ninth");
            intent.putExtra("class_code", "class9");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("10th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Tenth");
            intent.putExtra("class_code", "class10");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("11th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Eleventh");
            intent.putExtra("class_code", "class11");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if (student_class.equalsIgnoreCase("12th")){
            Intent intent = new Intent(AllBookActivity.this, BookListActivity.class);
            intent.putExtra("class_name", "Twelfth");
            intent.putExtra("class_code", "class12");
            intent.putExtra("board", board);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }


    /**
     * Opens Student_Dashboard as a new activity and finishes this one, so back never returns to
     * whatever screen launched this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AllBookActivity.this, Student_Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
