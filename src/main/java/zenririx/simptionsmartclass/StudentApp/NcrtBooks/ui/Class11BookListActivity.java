/*
 * Shows a fixed book catalogue as a two-column grid of tiles, built once in onCreate from three
 * parallel String arrays: subject, bookname and bookcode. For each index, the part of the code
 * before "=" forms a cover-image URL, and an EleventhClassModel gets the title, full code, subject
 * and URL. The finished list goes to EleventhClassAdapter, and go_to_back opens MainActivity and
 * finishes this activity.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.EleventhClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.EleventhClassModel;

public class Class11BookListActivity extends AppCompatActivity {


    /**
     * This grid shows one tile per catalogue entry. It is assigned in onCreate after the layout is
     * inflated.
     */
    private RecyclerView bookList11_recycler;
   /**
    * Holds the subject label for each book. Index k here belongs with bookname[k] and bookcode[k],
    * so adding or removing an entry means editing all three arrays at the same position.
    */
   String[] subject={"Sanskrit",
        "Sanskrit",
        "Accountancy",
        "Accountancy",
        "Accountancy",
        "Accountancy",
        "Accountancy",
        "Accountancy",
        "Business Studies",
        "Business Studies",
        "Business Studies",
        "Chemistry",
        "Chemistry",
        "Chemistry",
        "Chemistry",
        "Chemistry",
        "Chemistry",
        "Mathematics",
        "Mathematics",
        "Mathematics",
        "Statistics",
        "Statistics",
        "Biology",
        "Biology",
        "Biology",
        "Biology",
        "Biology",
        "Biology",
        "Home Science",
        "Home Science",
        "Psychology",
        "Psychology",
        "Psychology",
        "Economics",
        "Economics",
        "Economics",
       "Economics",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Geography",
       "Physics",
       "Physics",
       "Physics",
       "Physics",
       "Physics",
       "Physics",
       "Hindi",
        "Hindi",
        "Hindi",
       "Hindi",
       "Sociology",
       "Sociology",
        "Sociology",
        "Sociology",
        "Sociology",
        "Sociology",
        "English",
        "English",
        "English",
        "Political Science",
        "Political Science",
        "Political Science",
        "Political Science",
        "Political Science",
        "Political Science",
        "Political Science",
        "History",
        "History",
        "History",
        "Heritage Crafts",
        "Heritage Crafts",
        "Graphics design",
        "Computers and Communication Technology",
        "Computers and Communication Technology",
        "Computers and Communication Technology",
       "Computers and Communication Technology",
       "Fine Art",
       "Urdu",
       "Urdu",
       "Creative Writing and Translation"};
   /**
    * Holds the titles shown on the tiles. Repeated titles, such as the two pairs of "Human Ecology
    * and Family Sciences" parts, become separate tiles, because nothing here removes duplicates.
    */
   String[] bookname={"Bhaswati",
        "Shashwati",
        "Financial Accounting-I",
        "Lekhashastra-I",
        "Accountancy-II",
        "Lekhashastra-II",
        "Khatadari-I(Urdu)",
        "Khatadari-II(Urdu)",
        "Business Studies",
        "Vyavsay Adhyanan",
        "Karobari Uloom I",
        "Chemistry Part-I",
        "Rasayan Vigyan bhag-I",
        "Keemiya I",
        "Chemistry Part II",
        "Rasayan Vigyan bhag-II",
        "Keemiya II",
        "Mathematics",
        "Ganit",
        "Riyazi I",
        "Statistics for Economics",
        "Sankhyiki",
        "Biology",
        "Jeev Vigyan",
        "Hayatiyaat I",
        "Hayatiyaat II",
        "Human Ecology and Family Sciences Part I",
        "Human Ecology and Family Sciences Part II",
        "Human Ecology and Family Sciences Part I",
        "Human Ecology and Family Sciences Part II",
        "Introduction to Psychology",
        "Manovigyan",
        "Nafsiyaat",
        "Indian Economic Development",
        "Bhartiya Airthryavstha Ka Vikas",
        "Hindustan Ki Moaashi Tarraqqi(Urdu)",
        "Shumariyaat Bar-e-Mushiyat(Urdu)",
        "Fundamental of Physical Geography",
        "Bhautique Bhugol ke Mool Sidhant",
        "Tabai Gugraphiya ke Mubadiyat",
        "Hindustan Tabiee Mahol (Urdu)",
        "Geographia mein amli kaam (Urdu)",
        "Pratical Work in Geography",
        "Bhugol Main Prayogatmak Karya",
        "India Physical Environment",
        "Bhart Bhautik Paryabaran",
        "Jughrafia Mein Aamli Kam",
        "Physics Part-I",
        "Bhautiki-I",
        "Tabiyaat-I",
        "Physics Part-II",
        "Bhautiki-II",
        "Tabiyaat-II",
        "Antra",
        "Aroh",
        "Vitan",
        "Antral",
        "Introducing Sociology",
        "Samajshastra-I",
        "Samajiyaat Ka Tarf",
        "Understanding Society",
        "Samaj ka Bodh",
        "Mutala-e-Muashira",
        "Woven Words",
        "Hornbill",
        "Snapshots Suppl.Reader English",
        "Political Theory",
        "Raajneeti Sidhant",
        "Hindustani Aain aur Kaam",
        "Indian Economic Development(Urdu)",
        "India Constitution at Work",
        "Bharat ka Samvidhan Sidhant aur Vyavhar",
        "Siyasi Nazaria",
        "Themes in World History",
        "Vishwa Itihas Ke Kuch Vishay",
        "Tareekh-e-Alam per Mabni Mauzuaat Part I",
        "Living Craft Traditions of India",
        "Hindustan me Dastkari Ki Riwayat",
        "The story of graphic design",
        "CCT Part-I",
        "CCT Part-II",
        "Computer aur Sanchar Prodhogiki Part-I",
        "Computer aur Sanchar Prodhogiki Part-II",
        "An Introduction to Indian Art Part-I",
        "Nai Awaz",
        "Dhanak",
        "Srijan"};
   /**
    * Each code has the form "<prefix>=<chapter count>", so "kebo1=22" means 22 chapters. The loop
    * runs to bookcode.length and reads subject[i] and bookname[i] with the same index. If either
    * of those arrays is shorter, it throws ArrayIndexOutOfBoundsException; if one is longer, its
    * extra tail is never read. Repeated codes such as "kehe1=2" produce separate tiles with the
    * same prefix.
    */
   String bookcode[]={"khsk1=10",
        "khsk2=12",
        "keac1=8",
        "khac1=8",
        "keac2=6",
        "khac2=6",
        "kuac1=8",
        "kuac2=7",
        "kebs1=12",
        "khbs1=12",
        "kubs1=12",
        "kech1=7",
        "khch1=7",
        "kuch1=7",
        "kech2=7",
        "khch2=7",
        "kuch2=7",
        "kemh1=16",
        "khmh1=16",
        "kumh1=16",
        "kest1=9",
        "khst1=9",
        "kebo1=22",
        "khbo1=22",
        "kubo1=10",
        "kubo2=12",
        "kehe1=2",
        "kehe2=2",
        "kehe1=2",
        "kehe2=2",
        "kepy1=9",
        "khpy1=9",
        "kupy1=9",
        "keec1=10",
        "khec1=10",
        "kuec1=10",
        "kusc1=9",
        "kegy2=16",
        "khgy2=16",
        "kugy2=17",
        "kugy1=7",
        "kugy1=7",
        "kegy3=8",
        "khgy3=8",
        "kegy1=7",
        "khgy1=7",
        "kugy3=8",
        "keph1=8",
        "khph1=8",
        "kuph1=8",
        "keph2=7",
        "khph2=7",
        "kuph2=7",
        "khat1=19",
        "khar1=20",
        "khvt1=3",
        "khan1=3",
        "kesy1=5",
        "khsy1=5",
        "kusy1=5",
        "kesy2=5",
        "khsy2=5",
        "kusy2=5",
        "keww1=27",
        "kehb1=14",
        "kesp1=8",
        "keps1=10",
        "khps1=10",
        "kups1=10",
        "kuec1=10",
        "keps2=10",
        "khps2=10",
        "kups2=10",
        "kehs1=4",
        "khhs1=11",
        "kuta1=11",
        "kehc1=10",
        "kuhc1=10",
        "kegd1=8",
        "kect1=8",
        "kect2=6",
        "khct1=8",
        "khct2=6",
        "kefa1=8",
        "kuna1=20",
        "kudh1=27",
        "khsr1=4"} ;
    /**
     * This is the shared loop counter. Because it is a field, it equals bookcode.length once
     * onCreate finishes.
     */
    int i;


    /**
     * The list is filled once per activity instance. A recreated activity is a new instance, so
     * the list starts empty again and is not doubled.
     */
    ArrayList<EleventhClassModel> list=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before findViewById, which otherwise returns null.
        setContentView(R.layout.activity_class11_book_list);

        bookList11_recycler=findViewById(R.id.bookList11_recycler);
        // Tiles fill two columns left to right, so an odd number of books leaves one tile alone in
        // the last row.
        bookList11_recycler.setLayoutManager(new GridLayoutManager(Class11BookListActivity.this,2));
        for(i=0;i<bookcode.length;i++)
        {
            // split("=") on "khsk1=10" gives {"khsk1", "10"}. An entry lacking "=" gives a
            // one-element array, which still works here because only code_parts[0] is read.
            String[] code_parts=bookcode[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);

            // The prefix of "kemh1=16" gives the image name "kemh1cc.jpg" under the fixed path.
            // The chapter count plays no part in the image address.
            String url="http://ncert.nic.in/textbook/pdf/"+code_parts[0]+"cc.jpg";
            // A new model is created for every index, so each tile has its own object even when
            // two entries carry identical data.
            EleventhClassModel class11=new EleventhClassModel();
            class11.setBook_name(bookname[i]);
            // The full code is stored, not just the prefix, so the chapter count after "=" stays
            // available. ChaptorsActivity parses that number.
            class11.setBook_code(bookcode[i]);
            class11.setSubject_name(subject[i]);
            class11.setBook_img(url);

            list.add(class11);

        }
        // The adapter is created only after the loop, so the first layout pass already sees every
        // book and no change notification is needed.
        EleventhClassAdapter adapter=new EleventhClassAdapter(list,Class11BookListActivity.this);
        bookList11_recycler.setAdapter(adapter);

    }
    /**
     * Opens MainActivity and calls finish(), so this grid is removed from the back stack instead
     * of staying under the new screen.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
