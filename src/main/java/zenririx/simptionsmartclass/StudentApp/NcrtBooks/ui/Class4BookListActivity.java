/*
 * Lists the class-4 NCERT books in a two-column grid. Subject, code and title for each book sit at
 * the same index of three arrays. onCreate pairs them into FourthClassModel objects, each given an
 * image URL built from the code's prefix. It then hands the list to a FourthClassAdapter.
 * go_to_back returns to MainActivity and closes this screen.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.FourthClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.FourthClassModel;

public class Class4BookListActivity extends AppCompatActivity {
    private RecyclerView bookList4_recycler;
    ArrayList<FourthClassModel> list = new ArrayList<>();
    int i;
    String[] subject_name = {"Mathematics", "Mathematics", "Mathematics", "Hindi", "Environmental Studies",
            "Environmental Studies", "Environmental Studies", "English", "Urdu"};
    /**
     * Parallel to subject_name and book_name (nine each); the loop length comes from this array,
     * so the other two must never be shorter.
     */
    String[] book_code = {"demh1=14", "dhmh1=14", "duri1=14", "dhhn1=14","deap1=27","dhap1=27",
            "duap1=27","deen1=10","dulb1=22"};
    String[] book_name = {"Math-Magic", "Ganit Ka Jadu", "Riyazi Ka Jadu(Urdu)", "Rimjhim", "Looking Around(EVS)"
            , "Aas Paas","Aas-Paas(Urdu)", "Marigold" , "Ibtedai Urdu-IV"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class4_book_list);
        bookList4_recycler = findViewById(R.id.bookList4_recycler);
        // Two columns: nine books lay out as four full rows plus one item.
        bookList4_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            // A code such as "deap1=27" splits into ["deap1", "27"]; index 0 names the cover
            // image, and the whole string is still saved as the book code.
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            FourthClassModel fourthClassModel = new FourthClassModel();
            fourthClassModel.setBook_code(book_code[i]);
            fourthClassModel.setBook_name(book_name[i]);
            fourthClassModel.setSubject_name(subject_name[i]);
            fourthClassModel.setBook_img(book_img);
            list.add(fourthClassModel);
        }
        // Built after the loop, so the adapter receives the list with all nine models in array
        // order.
        FourthClassAdapter fourthClassAdapter = new FourthClassAdapter(list, this);
        bookList4_recycler.setAdapter(fourthClassAdapter );
    }

    /**
     * Launches MainActivity, then finish() drops this activity so Back does not return to the
     * list.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
}
