/*
 * Shows the class nine textbooks as a two-column grid. onCreate walks three parallel arrays with
 * one shared index, turns each entry into a NineClassModel whose cover image URL comes from the
 * book code, and hands the finished list to NinethClassAdapter. go_to_back leaves by starting
 * MainActivity and finishing this activity.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.NinethClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.NineClassModel;

public class Class9BookListActivity extends AppCompatActivity {
    int i;
    private RecyclerView bookList9_recycler;
    ArrayList<NineClassModel> list = new ArrayList<>();
    /**
     * The subject, code and name arrays are parallel: entry k of each describes the same book, and
     * each holds 34 entries. The loop is bounded by book_code, so adding a code without a matching
     * subject and name throws ArrayIndexOutOfBoundsException.
     */
    String subject_name[] = {"English", "English", "Hindi", "Hindi", "Hindi", "Hindi", "Sanskrit","Sanskrit", "Mathematics", "Mathematics", "Mathematics", "Science", "Science", "Science", "Urdu", "Urdu", "Urdu", "Urdu", "Urdu", "Urdu",
    "Social Science", "Social Science", "Social Science", "Social Science",
            "Social Science", "Social Science", "Social Science", "Social Science",
            "Social Science", "Social Science", "Social Science", "Social Science",
            "Social Science", "Health and Physical Education"};

    /**
     * Each code is a prefix, an equals sign and a number. Only the prefix feeds the cover URL; the
     * whole string is stored on the model.
     */
    String book_code[] = {
            "iebe1=11", "iemo1=10", "ihks1=17", "ihsp1=16", "ihkr1=5", "ihsa1=6", "ihsh1=12", "jhva1=14",
            "iemh1=15", "ihmh1=15", "iumh1=15", "iesc1=15", "ihsc1=15", "iusc1=14",
            "iugu1=10", "iuna1=23", "iujp1=23", "iudp1=23", "iusr1=23", "iuau1=23",
            "iess4=6", "ihss4=6", "iess1=6", "ihss1=6", "ihss2=4", "iess2=4", "iess3=8",
            "ihss3=8", "iuge1=6", "iuss4=6", "iuhi1=8", "iuss1=6", "iuss2=4", "iehp1=14",
    };
    String book_name[] = {
            "Beehive English Text Book", "Moments Supplimentary Reader", "Kshitij Hindi Text Book", "Sprash", "Kritika", "Sanchayan", "Shemushi Prathmo Bhag",
            "Vyakaranavithi", "Mathematics", "Ganit", "Reyazi (Urdu)", "Science",
            "Vigyan", "Science (Urdu)", "Gulzare-e-urdu", "Nawa-e-urdu", "Jaan Pahechan", "Door Pass", "Sab Rang", "Asnaf-e-Urdu Adab",
            "Democratic Politics", "Loktantrik Rajniti", "Contemporary India", "Samkalin Bharat",
            "Arthashastra", "Economics", "India and the Contempoarary World-I", "Bharat Aur Samkalin Vishwa-I",
            "Geographia(Urdu)", "Jamhuri Syasat(Urdu)", "Hindustan Aur Asri Dunia-I(Urdu)",
            "Aasri Hindustan", "Mashiyat", "Health and Physical Education",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class9_book_list);
        bookList9_recycler=findViewById(R.id.bookList9_recycler);
        // The span count of 2 puts two books side by side in each row.
        bookList9_recycler.setLayoutManager(new GridLayoutManager(this,2));

        for (i = 0; i < book_code.length; i++){
            // Splitting on '=' leaves the prefix at index 0. A code with no '=' still yields
            // itself as index 0, so this step cannot fail on that input.
            String[] code_parts = book_code[i].split("=");
            String code = code_parts[0];

            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);

            Log.i("kdjfgdkfrg", "onCreate: "+code);
            // For example, iebe1=11 gives the prefix iebe1 and an image path ending in
            // iebe1cc.jpg.
            String image_url="http://ncert.nic.in/textbook/pdf/"+code+"cc.jpg";
            NineClassModel nineClassModel = new NineClassModel();
            // The full code, number included, is stored, so the adapter gets it unsplit.
            nineClassModel.setBook_code(book_code[i]);
            nineClassModel.setBook_name(book_name[i]);
            nineClassModel.setSubject_name(subject_name[i]);
            nineClassModel.setBook_img(image_url);
            list.add(nineClassModel);
        }

        // The adapter is created only after every entry has been added, so it starts with all 34
        // books.
        NinethClassAdapter adapter = new NinethClassAdapter(list, this);
        bookList9_recycler.setAdapter(adapter);

    }

    /**
     * Starts MainActivity again instead of just finishing, then calls finish so this screen is
     * removed from the back stack.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
