/*
 * Presents the class-6 books in a two-column grid. Subject, code and title for each of 24 books
 * share an index across three arrays. onCreate walks the arrays and wraps each index in a
 * SixthClassModel with a cover image URL built from the code before "=". The full list is then
 * given to a SixthClassAdapter. go_to_back returns to MainActivity and closes this screen.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.SixthClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.SixthClassModel;

public class Class6BookListActivity extends AppCompatActivity {
    private RecyclerView bookList6_recycler;
    ArrayList<SixthClassModel> list = new ArrayList<>();
    int i;
    /**
     * Twenty-four entries, one per book, in the same order as book_code and book_name; the twelve
     * "Social Studies" slots must line up with the social-studies codes, so reordering one array
     * alone mislabels books.
     */
    String[] subject_name = {"Hindi", "Hindi", "Hindi", "English", "English", "Mathematics", "Mathematics",
            "Mathematics", "Mathematics", "Social Studies", "Social Studies", "Social Studies"
            , "Social Studies", "Social Studies", "Social Studies", "Social Studies", "Social Studies",
        "Social Studies", "Sanskrit", "Science", "Science", "Science", "Urdu", "Urdu"};
    /**
     * Codes keep the same "prefix=number" shape even with one digit after "=", as in "fess2=8", so
     * split still leaves the image prefix at index 0.
     */
    String[] book_code = {"fhvs1=17", "fhdv1=28", "fhbr1=12", "fehl1=10", "fepw1=10",
            "femh1=14", "fhmh1=14", "furi1=14", "feep1=9"
            ,"fess1=12","fess2=8","fhss1=12","fess3=9","fhss3=9","fhss2=8", "fuhm1=12", "fuzm1=8", "fuss1=9",
            "fhsk1=15", "fhsc1=16","fesc1=16", "fuse1=16", "fuug1=10", "fujp1=32"};

    String[] book_name = {"Vasant", "Durva", "Bal Ram Katha", "Honeysuckle", "A Pact With The Sun", "Mathematics", "Ganit",
            "Hisab(Urdu)", "Exemplar Problem(English)", "History - Our Past", "The Earth Our Habitat",
            "Hamare Ateet", "Social And Political Life", "Samajik Evem Rajnitik Jeevan", "Prithavi Hamara Avas (Bhugol)",
            "Hamare Maazi(Urdu)", "Zameen Hamara Maskan(Urdu)", "Samazi Aur Siyasi Zindagi(Urdu)",
            "Ruchira", "Vigyan", "Science","science-VI(Urdu)", "Urdu Guldasta", "Jaan Pahechan"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class6_book_list);
        bookList6_recycler = findViewById(R.id.bookList6_recycler);
        // Twenty-four books in two columns give exactly twelve full rows.
        bookList6_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            // "fhvs1=17" splits into ["fhvs1", "17"]; only "fhvs1" is used for the cover image,
            // while the model keeps the whole code.
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            SixthClassModel sixthClassModel = new SixthClassModel();
            sixthClassModel.setBook_code(book_code[i]);
            sixthClassModel.setBook_name(book_name[i]);
            sixthClassModel.setSubject_name(subject_name[i]);
            sixthClassModel.setBook_img(book_img);
            // Items are added in array order, so the grid shows books in the same order as these
            // arrays.
            list.add(sixthClassModel);
        }
        // The adapter is built after the loop and gets every one of the 24 models.
        SixthClassAdapter sixthClassAdapter = new SixthClassAdapter(list, this);
        bookList6_recycler.setAdapter(sixthClassAdapter);
    }

    /**
     * Starts MainActivity, then finish() removes this activity so Back does not reopen the list.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
}
