/*
 * Renders the class-7 book grid. Three parallel arrays of 24 subjects, codes and titles are
 * combined index by index in onCreate into SeventhClassModel objects. Each object gets a cover
 * image URL formed from the code's text before "=". The completed list is attached through a
 * SeventhClassAdapter to a two-column RecyclerView.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.SeventhClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.SeventhClassModel;

public class Class7BookListActivity extends AppCompatActivity {
    private RecyclerView bookList7_recycler;
    ArrayList<SeventhClassModel> list = new ArrayList<>();
    /**
     * Loop index held as a field rather than a local; it ends at book_code.length, which is 24.
     */
    int i;
    /**
     * Aligned by index with book_code and book_name, all 24 long; the loop trusts book_code's
     * length, so removing an entry from only one array either throws or shifts labels.
     */
    String[] subject_name = {"Mathematics", "Mathematics", "Mathematics", "Science", "Science", "Science",
            "English", "English", "Sanskrit", "Social Science", "Social Science", "Social Science",
        "Social Science", "Social Science", "Social Science", "Social Science", "Social Science",
        "Social Science","Hindi", "Hindi", "Hindi", "Urdu", "Urdu", "Urdu"};
    /**
     * Every code has the "prefix=number" form, including "ghmb1=1", so split always yields at
     * least one part and index 0 is the image prefix.
     */
    String[] book_code = {"ghmh1=15","gemh1=15","guma1=15","gesc1=19","ghsc1=18","guse1=18","gehc1=10",
            "geah1=10","ghsk1=15","gess3=10","ghss3=10","guss3=10","gess1=10","ghss1=10","gess2=10",
            "ghss2=10","guhm1=10","guha1=5","ghvs1=20","ghdv1=18","ghmb1=1","guaz1=21","gugu1=15","gudp1=26"};
    String[] book_name = {"Ganit", "Mathmatics", "Hisab(Urdu)","Science","Vigyan","Science(Urdu)",
            "Honeycomb", "An alien Hand Supplementry Reader","Ruchira","Social and Political Life",
            "Samajik aur Rajniti Jeevan", "Samajik Aur Siyasi Zindagi", "Our Pasts-II",
            "Hamare Ateet-II","Our Environment","Hamara Paryavaran","Hamare Maazi(Urdu)",
            "Hamare Mahol(Urdu)","Vasant","Durva","Mahabharat","Apni Zaban","Urdu Guldasta-Suppl","Door - Pass"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class7_book_list);
        bookList7_recycler = findViewById(R.id.bookList7_recycler);
        // Two columns over 24 books give twelve complete rows.
        bookList7_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            // For "gesc1=19" the URL becomes the fixed prefix + "gesc1" + "cc.jpg"; the number
            // after "=" is kept only in the stored book code.
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            SeventhClassModel seventhClassModel = new SeventhClassModel();
            seventhClassModel.setBook_code(book_code[i]);
            seventhClassModel.setBook_name(book_name[i]);
            seventhClassModel.setSubject_name(subject_name[i]);
            seventhClassModel.setBook_img(book_img);
            // Models are appended in array order, which sets the order of the grid.
            list.add(seventhClassModel);
        }
        // Created after the loop finishes, so the adapter starts with all 24 models.
        SeventhClassAdapter seventhClassAdapter = new SeventhClassAdapter(list, this);
        bookList7_recycler.setAdapter(seventhClassAdapter);
    }
}
