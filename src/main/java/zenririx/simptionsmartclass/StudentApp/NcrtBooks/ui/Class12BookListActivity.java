/*
 * Shows another fixed book catalogue as a two-column grid, built in onCreate from the parallel
 * arrays subject, bookname and bookcode. Each index becomes a TwelthClassModel holding the title,
 * subject, full code and a cover-image URL made from the part of the code before "=". The whole
 * list is passed to TwelthClassAdapter, and go_to_back opens MainActivity and closes this screen.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.TwelthClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.TwelthClassModel;

public class Class12BookListActivity extends AppCompatActivity {
    /**
     * The grid is located after setContentView and stays null until onCreate runs.
     */
    private RecyclerView bookList12_recycler;
    /**
     * The model list is built once per instance in onCreate, so a recreated activity starts with a
     * new, empty list.
     */
    ArrayList<TwelthClassModel> list=new ArrayList<>();
/**
 * Holds the subject for each book, aligned by index with bookname and bookcode. The loop indexes
 * this array with the bookcode counter, so it must have at least as many entries as bookcode.
 */
String subject[]={"Accountancy",
        "Accountancy",
        "Accountancy",
        "Accountancy",
        "Accountancy",
        "Mathematics",
        "Mathematics",
        "Mathematics",
        "Mathematics",
        "Physics",
        "Physics",
        "Physics",
        "Physics",
        "Hindi",
        "Hindi",
        "Hindi",
        "Hindi",
        "English",
        "English",
        "English",
        "Biology",
        "Biology",
        "Biology",
        "History",
        "History",
        "History",
        "History",
        "History",
        "History",
        "Geography",
        "Geography",
        "Geography",
        "Geography",
        "Geography",
        "Geography",
        "Psychology",
        "Psychology",
        "Sociology",
        "Sociology",
        "Sociology",
        "Sociology",
        "Chemistry",
        "Chemistry",
        "Chemistry",
        "Chemistry",
        "Sanskrit",
        "Sanskrit",
        "Political Science",
        "Political Science",
        "Political Science",
        "Political Science",
        "Home Science",
        "Home Science",
        "Economics",
        "Economics",
        "Economics",
        "Economics",
        "Business Studies",
        "Business Studies",
        "Business Studies",
        "Business Studies",
        "Urdu",
        "Urdu",
        "Urdu",
        "Urdu",
        "Heritage Crafts",
        "Heritage Crafts",
        "New Age Graphics Design"};
    /**
     * Holds the tile titles in the same order as the codes. "Human Ecology and Family Sciences
     * Part I" appears at two indices, and each copy becomes its own tile.
     */
    String bookname[]={"Accountancy-I",
            "Accountancy Part-II",
            "Lekhashastra Part-I",
            "Lekhashastra Part-II",
            "Computerised Accounting System",
            "Mathematics Part-I",
            "Mathematics Part-II",
            "Ganit-I",
            "Ganit-II",
            "Physics Part-I",
            "Physics Part-II",
            "Bhautiki-I",
            "Bhautiki-II",
            "Antra",
            "Aroh",
            "Vitan",
            "Antral Bhag 2",
            "Kaliedoscope",
            "Flamingo",
            "Vistas",
            "Biology",
            "Jeev Vigyan",
            "Human Ecology and Family Sciences Part I",
            "Themes in Indian History-I",
            "Bharatiya Itihas ke kuchh Vishay-I",
            "Themes in Indian History-II",
            "Bharatiya Itihas ke kuchh Vishay-II",
            "Themes in Indian History-III",
            "Bharatiya Itihas ke kuchh Vishay-III",
            "Fundamentals of Human Geography",
            "Practical Work in Geography Part II",
            "Manav Bhugol Ke Mool Sidhant",
            "Bhogol main peryojnatmak karye",
            "India -People And Economy",
            "Bharat log aur arthvyasastha(Bhugol)",
            "Psychology",
            "Manovigyan",
            "Indian Society",
            "Bhartiya Samaj",
            "Social Change and Development in India",
            "Bharat main Samajik Parivartan aur Vikas",
            "Chemistry-I",
            "Chemistry-II",
            "Rasayan vigyan bhag I",
            "Rasayan vigyan bhag II",
            "Bhaswati",
            "Shaswati",
            "Contemporary World Politics",
            "Samkalin Vishwa Rajniti",
            "Political Science-II",
            "Swatantra Bharat Mein Rajniti-II",
            "Human Ecology and Family Sciences Part I",
            "Human Ecology and Family Sciences Part II",
            "Introductory Microeconomics",
            "Introductory Macroeconomics",
            "Vyashthi Arthshasrta",
            "Samashty Arthshastra Ek Parichay",
            "Bussiness Studies-I",
            "Vyavasai Adhyan-I",
            "Bussiness Studies-II",
            "Vyavasai Adhyan-II",
            "Gulistan-e- Adab",
            "Khayaban-e-Urdu",
            "Nai Awaz",
            "Dhanak",
            "Craft Tradition of India",
            "Bharatiya Hastkla Ki Paramparayen",
            "New Age Graphics Design"};
   /**
    * Each entry has the form "<prefix>=<chapter count>". "lemh1=6" splits into "lemh1", which is
    * used for the image and the chapter items, and "6", the number of chapters listed later. Codes
    * need not be unique: "lehe1=10" occurs twice and yields two tiles.
    */
   String bookcode[]={"leac1=5",
            "leac2=6",
            "lhac1=5",
            "lhac2=6",
            "leca1=6",
            "lemh1=6",
            "lemh2=6",
            "lhmh1=6",
            "lhmh2=7",
            "leph1=8",
            "leph2=7",
            "lhph1=8",
            "lhph2=7",
            "lhat1=21",
            "lhar1=18",
            "lhvt1=4",
            "lhan1=4",
            "lekl1=21",
            "lefl1=14",
            "levt1=8",
            "lebo1=16",
            "lhbo1=16",
            "lehe1=10",
            "lehs1=4",
            "lhhs1=4",
            "lehs2=5",
            "lhhs2=5",
            "lehs3=6",
            "lhhs3=6",
            "legy1=10",
            "legy3=6",
            "lhgy1=10",
            "lhgy3=6",
            "legy2=12",
            "lhgy2=12",
            "lepy1=9",
            "lhpy1=9",
            "lesy1=7",
            "lhsy1=7",
            "lesy2=8",
            "lhsy2=8",
            "lech1=9",
            "lech2=7",
            "lhch1=9",
            "lhch2=7",
            "lhsk1=10",
            "lhsk2=12",
            "leps1=9",
            "lhps1=9",
            "leps2=9",
            "lhps2=9",
            "lehe1=10",
            "lehe2=15",
            "leec2=6",
            "leec1=6",
            "lhec2=6",
            "lhec1=6",
            "lebs1=8",
            "lhbs1=8",
            "lebs2=5",
            "lhbs2=4",
            "luga1=17",
            "luku1=6",
            "luna1=16",
            "ludh1=11",
            "lehc1=9",
            "lhhc1=9",
            "legd1=12"};

    /**
     * The loop index is held in a field and equals bookcode.length once onCreate returns.
     */
    int i;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because findViewById on the next line searches this
        // layout.
        setContentView(R.layout.activity_class12_book_list);
        bookList12_recycler=findViewById(R.id.bookList12_recycler);
        // With two columns, entries k and k+1 share a row for every even k.
        bookList12_recycler.setLayoutManager(new GridLayoutManager(Class12BookListActivity.this,2));


        for(i=0;i<bookcode.length;i++)
        {
            // "leac1=5" splits into {"leac1", "5"}. Only code_parts[0] is needed here, so a code
            // without "=" still shows a tile but fails on the chapter screen.
            String[] code_parts=bookcode[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);

            // "leac1=5" gives the image name "leac1cc.jpg", because only the prefix shapes the
            // address.
            String url="http://ncert.nic.in/textbook/pdf/"+code_parts[0]+"cc.jpg";
            // A fresh model is made for each index, even when two entries hold identical values.
            TwelthClassModel class12=new TwelthClassModel();
            // The code is stored with its count so the chapter total can still be read later.
            // ChaptorsActivity splits it at "=" again.
            class12.setBook_code(bookcode[i]);
            class12.setBook_name(bookname[i]);
            class12.setSubject_name(subject[i]);
            class12.setBook_img(url);

            // Items are added in array order, so the grid shows the books in the same order as the
            // arrays.
            list.add(class12);

        }
        // The adapter is built after the loop, so it starts with the complete list and needs no
        // update call.
        TwelthClassAdapter adapter=new TwelthClassAdapter(list,Class12BookListActivity.this);
        bookList12_recycler.setAdapter(adapter);

    }


        /**
         * Opens MainActivity and finishes this activity, removing the grid from the back stack.
         */
        public void go_to_back(View view) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
}
