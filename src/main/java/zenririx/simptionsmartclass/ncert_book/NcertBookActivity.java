/*
 * Offers twelve class cards for one board and opens the book list for the tapped class. onCreate
 * takes the board from the launching intent and shows it as "<board> Books". It then gives each
 * card a listener that starts BookListActivity with a fixed class_name, a "classN" class_code and
 * that board. Unlike AllBookActivity, which takes the class from the student's session, the class
 * here comes from which card is tapped. Back goes to AllBookActivity and go_to_back opens
 * MainActivity; both finish this screen.
 */
package zenririx.simptionsmartclass.ncert_book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.MainActivity;

public class NcertBookActivity extends AppCompatActivity {
    private CardView Class1, Class2, Class3, Class4, Class5, Class6, Class7, Class8, Class9, Class10, Class11, Class12;
    private TextView text_class1, text_class2, text_class3, text_class4, text_class5, text_class6, text_class7, text_class8, text_class9, text_class10, text_class11, text_class12;
    TextView book_list;
    private Context context;
    /**
     * Set once from the intent in onCreate and read by each card listener when it fires, so all
     * twelve launches carry the same board.
     */
    String board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncert_book_activity);

        // The launching intent must carry extras; without them getExtras() returns null and
        // onCreate fails before any card is wired. A missing "board" key only leaves board null,
        // which the title shows as "null Books".
        Bundle bundle = getIntent().getExtras();
        board = bundle.getString("board");

        book_list = findViewById(R.id.book_list);
        book_list.setText(board+" Books");


        // Class1 to Class12 must exist in ncert_book_activity; findViewById returns null for a
        // missing id, and the setOnClickListener call on that card below would throw.
        Class1 = findViewById(R.id.Class1);
        Class2 = findViewById(R.id.Class2);
        Class3 = findViewById(R.id.Class3);
        Class4 = findViewById(R.id.Class4);
        Class5 = findViewById(R.id.Class5);
        Class6 = findViewById(R.id.Class6);
        Class7 = findViewById(R.id.Class7);
        Class8 = findViewById(R.id.Class8);
        Class9 = findViewById(R.id.Class9);
        Class10 = findViewById(R.id.Class10);
        Class11 = findViewById(R.id.Class11);
        Class12 = findViewById(R.id.Class12);


        text_class1 = findViewById(R.id.text_class1);
        text_class2 = findViewById(R.id.text_class2);
        text_class3 = findViewById(R.id.text_class3);
        text_class4 = findViewById(R.id.text_class4);
        text_class5 = findViewById(R.id.text_class5);
        text_class6 = findViewById(R.id.text_class6);
        text_class7 = findViewById(R.id.text_class7);
        text_class8 = findViewById(R.id.text_class8);
        text_class9 = findViewById(R.id.text_class9);
        text_class10 = findViewById(R.id.text_class10);
        text_class11 = findViewById(R.id.text_class11);
        text_class12 = findViewById(R.id.text_class12);

        ArrayList<NcertBookModel> list = new ArrayList<>();
        list.add(new NcertBookModel("First Class", "http://ncert.nic.in/textbook/pdf/aeen1cc.jpg"));
        list.add(new NcertBookModel("Second Class", "http://ncert.nic.in/textbook/pdf/bemh1cc.jpg"));
        list.add(new NcertBookModel("Third Class", "http://ncert.nic.in/textbook/pdf/chhn1cc.jpg"));
        list.add(new NcertBookModel("Fourth Class", "http://ncert.nic.in/textbook/pdf/demh1cc.jpg"));
        list.add(new NcertBookModel("Fifth Class", "http://ncert.nic.in/textbook/pdf/eemh1cc.jpg"));
        list.add(new NcertBookModel("Sixth Class", "http://ncert.nic.in/textbook/pdf/fhvs1cc.jpg"));
        list.add(new NcertBookModel("Seventh Class", "http://ncert.nic.in/textbook/pdf/ghmh1cc.jpg"));
        list.add(new NcertBookModel("Eighth Class", "http://ncert.nic.in/textbook/pdf/hehd1cc.jpg"));
        list.add(new NcertBookModel("Ninth Class", "http://ncert.nic.in/textbook/pdf/iebe1cc.jpg"));
        list.add(new NcertBookModel("Tenth Class", "http://ncert.nic.in/textbook/pdf/jemh1cc.jpg"));
        list.add(new NcertBookModel("Eleventh Class", "http://ncert.nic.in/textbook/pdf/khsk1cc.jpg"));
        list.add(new NcertBookModel("Twelfth Class", "http://ncert.nic.in/textbook/pdf/leac1cc.jpg"));
        list.add(new NcertBookModel("11th & 12th Class", "http://ncert.nic.in/textbook/pdf/kham1cc.jpg"));



        // class_name only builds BookListActivity's title, for example "First Class <board>
        // Books"; class_code is the value posted to the server, so a wrong code fetches another
        // class's books under a correct-looking title.
        Class1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "First");
                intent.putExtra("class_code", "class1");
                intent.putExtra("board", board);
                // This activity is not finished here, so it stays in the stack under the book
                // list, although BookListActivity's own back leads to StudentLibrary instead.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        // Extras are looked up by key, so putting class_code before class_name here, unlike
        // Class1, changes nothing.
        Class2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_code", "class2");
                intent.putExtra("class_name", "Second");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "Third");
                intent.putExtra("class_code", "class3");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "Fourth");
                intent.putExtra("class_code", "class4");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_code", "class5");
                intent.putExtra("class_name", "Fifth");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_code", "class6");
                intent.putExtra("class_name", "Sixth");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_code", "class7");
                intent.putExtra("class_name", "Seventh");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "Eighth");
                intent.putExtra("class_code", "class8");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // These name and code pairs match the ones AllBookActivity.get_book sends, so both routes
        // reach BookListActivity with identical extras for a given class.
        Class9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "Ninth");
                intent.putExtra("class_code", "class9");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Two-digit classes follow the same pattern, class10 for Tenth, so codes are not
        // zero-padded.
        Class10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_code", "class10");
                intent.putExtra("class_name", "Tenth");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Class11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "Eleventh");
                intent.putExtra("class_code", "class11");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // A new class card needs both a view id in the layout and a listener here with its own
        // class_code; nothing derives the code from the card.
        Class12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NcertBookActivity.this, BookListActivity.class);
                intent.putExtra("class_name", "Twelfth");
                intent.putExtra("class_code", "class12");
                intent.putExtra("board", board);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });




    }

    /**
     * Opens AllBookActivity as a new activity and finishes this one, so back moves up the book
     * screens instead of popping the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NcertBookActivity.this, AllBookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves for the NcrtBooks MainActivity rather than AllBookActivity. The Intent is built with
     * the application context but started from this activity, so it needs no new-task flag.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

}
