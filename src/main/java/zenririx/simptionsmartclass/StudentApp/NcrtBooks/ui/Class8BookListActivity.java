/*
 * Builds the class-8 book grid from three index-aligned arrays of subjects, codes and titles
 * holding 28 books. onCreate turns each index into an EightClass model with a cover image URL
 * derived from the code. It collects the models in order and then sets an EighthClassAdapter over
 * them on a two-column RecyclerView. go_to_back switches to MainActivity and finishes this
 * activity.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.EighthClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.EightClass;

public class Class8BookListActivity extends AppCompatActivity {
    private RecyclerView bookList8_recycler;
    /**
     * A new list is created with each activity instance, so when the activity is recreated
     * onCreate fills a fresh list instead of appending to the old one.
     */
    ArrayList<EightClass> list = new ArrayList<>();
    int i;
    /**
     * Twenty-eight subjects, matched position for position with the 28 codes and 28 titles; the
     * twelve "Social Science" entries occupy indexes 12 to 23, so new books must be inserted at
     * the same index in all three arrays.
     */
    String[] subject_name = {"English", "English", "Mathematics", "Mathematics", "Mathematics", "Sanskrit",
            "Hindi", "Hindi", "Hindi", "Science","Science","Science","Social Science","Social Science",
            "Social Science","Social Science","Social Science","Social Science","Social Science","Social Science",
            "Social Science","Social Science","Social Science","Social Science","Urdu", "Urdu", "Urdu", "Urdu"};
    /**
     * Each code is "prefix=number"; the prefix, such as "hess4", names the cover image, and the
     * whole string is stored as the book code.
     */
    String[] book_code = {"hehd1=10","heih1=10","hemh1=16","hhmh1=16","huhi1=16","hhsk1=15","hhvs1=18",
            "hhdv1=19","hhbk1=9","hesc1=18", "hhsc1=18", "huse1=18","hess4=6", "hhss4=6", "hess3=10",
            "hhss3=10", "hess1=6", "hhss1=6", "hess2=6", "hhss2=6", "hugy1=6", "huss1=10", "huhm1=6",
            "huhm2=6","huaz1=22", "huug1=9", "hudp1=20", "hujp1=26"
    };
    String[] book_name = {"Honeydew", "It So Happend", "Mathematics", "Ganit", "Riyazi(Urdu)",
            "Ruchira","Vasant","Durva","Bharat Ki Khoj","Science","Vigyan","Science(Urdu)","Resource And Development(Geography)",
            "Sansadhan Avam Vikas(Bhugol)","Social And Political Life","Samajik Avam Rajnatik Jeevan"
            ,"Our-Pasts-III (Part-I)", "Hamare Atit-III (Itihas)", "Our-Pasts-III (Part-II)","Hamare Atit-III (Bhag-II)",
            "Geography(Urdu)", "Samaji Aur Siyasi Zindagi(Urdu)", "Hamare Maazi Part-I (Urdu)",
            "Hamare Maazi Part-II(Urdu)","Apni Zaban", "Urdu Guldasta (Supl)", "Door-Pass", "Jaan Pahechan"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class8_book_list);
        bookList8_recycler = findViewById(R.id.bookList8_recycler);
        // Twenty-eight books over two columns make fourteen full rows.
        bookList8_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            // "hehd1=10" splits into ["hehd1", "10"]; the loop reads only index 0 of the result.
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            // With "hujp1=26" this gives the prefix + "hujp1" + "cc.jpg"; no other part of the
            // code reaches the URL.
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            EightClass eightClass = new EightClass();
            eightClass.setBook_code(book_code[i]);
            eightClass.setBook_name(book_name[i]);
            eightClass.setSubject_name(subject_name[i]);
            eightClass.setBook_img(book_img);
            list.add(eightClass);
        }
        // The adapter is created only once the loop is done, so its list already contains all 28
        // EightClass models.
        EighthClassAdapter eighthClassAdapter = new EighthClassAdapter(list, this);
        bookList8_recycler.setAdapter(eighthClassAdapter);
    }

    /**
     * Opens MainActivity with a new Intent, then finish() ends this activity so Back does not come
     * back to the class-8 list.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
