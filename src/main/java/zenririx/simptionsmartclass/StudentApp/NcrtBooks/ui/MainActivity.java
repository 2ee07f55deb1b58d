/*
 * Serves as the class-by-class textbook menu. onCreate inflates the layout, binds twelve cards and
 * twelve labels by id, and gives each card a listener that starts the book-list activity for that
 * class. go_to_back returns to Student_Dashboard and finishes this screen.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.Model;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

public class MainActivity extends AppCompatActivity {
    /**
     * The card fields stay null until onCreate binds them. Each id must exist in
     * activity_main_ncrt, or the setOnClickListener call on that card throws NullPointerException.
     */
    private CardView Class1, Class2, Class3, Class4, Class5, Class6, Class7, Class8, Class9, Class10, Class11, Class12;
    private TextView text_class1, text_class2, text_class3, text_class4, text_class5, text_class6, text_class7, text_class8, text_class9, text_class10, text_class11, text_class12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below; without it, every findViewById returns
        // null and every listener setup fails.
        setContentView(R.layout.activity_main_ncrt);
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


        ArrayList<Model> list = new ArrayList<>();
        list.add(new Model("First Class", "http://ncert.nic.in/textbook/pdf/aeen1cc.jpg"));
        list.add(new Model("Second Class", "http://ncert.nic.in/textbook/pdf/bemh1cc.jpg"));
        list.add(new Model("Third Class", "http://ncert.nic.in/textbook/pdf/chhn1cc.jpg"));
        list.add(new Model("Fourth Class", "http://ncert.nic.in/textbook/pdf/demh1cc.jpg"));
        list.add(new Model("Fifth Class", "http://ncert.nic.in/textbook/pdf/eemh1cc.jpg"));
        list.add(new Model("Sixth Class", "http://ncert.nic.in/textbook/pdf/fhvs1cc.jpg"));
        list.add(new Model("Seventh Class", "http://ncert.nic.in/textbook/pdf/ghmh1cc.jpg"));
        list.add(new Model("Eighth Class", "http://ncert.nic.in/textbook/pdf/hehd1cc.jpg"));
        list.add(new Model("Ninth Class", "http://ncert.nic.in/textbook/pdf/iebe1cc.jpg"));
        list.add(new Model("Tenth Class", "http://ncert.nic.in/textbook/pdf/jemh1cc.jpg"));
        list.add(new Model("Eleventh Class", "http://ncert.nic.in/textbook/pdf/khsk1cc.jpg"));
        list.add(new Model("Twelfth Class", "http://ncert.nic.in/textbook/pdf/leac1cc.jpg"));
        list.add(new Model("11th & 12th Class", "http://ncert.nic.in/textbook/pdf/kham1cc.jpg"));

        // The class 1 card is the only one whose target has no number in its name: it opens
        // BookListActivity.
        Class1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu does not call finish here, so it stays open underneath the book list it
                // starts.
                startActivity(new Intent(MainActivity.this, BookListActivity.class));
            }
        });

        Class2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class2BookListActivity.class));
            }
        });

        Class3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class3BookListActivity.class));
            }
        });

        Class4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class4BookListActivity.class));
            }
        });

        Class5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class5BookListActivity.class));
            }
        });

        Class6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class6BookListActivity.class));
            }
        });

        Class7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class7BookListActivity.class));
            }
        });


        Class8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class8BookListActivity.class));
            }
        });

        // Class9BookListActivity's own go_to_back starts MainActivity again and finishes itself,
        // so leaving that way shows a newly started menu rather than this instance.
        Class9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class9BookListActivity.class));
            }
        });


        // Each remaining card follows the same rule: one card, one target activity, with nothing
        // passed in the intent, so the target must build its own book data.
        Class10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class10BookListActivity.class));
            }
        });


        Class11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class11BookListActivity.class));
            }
        });

        // Class 12 is the last card wired up. No listener exists for a combined 11th and 12th
        // entry, so any such item in the layout does nothing when clicked.
        Class12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Class12BookListActivity.class));
            }
        });



    }

    /**
     * Public, with a single View parameter, which is the signature a layout click attribute needs.
     * It opens Student_Dashboard and then finishes this menu, so pressing Back on the dashboard
     * does not lead back here.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }
}
