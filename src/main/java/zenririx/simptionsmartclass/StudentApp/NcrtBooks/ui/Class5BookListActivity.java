/*
 * Fills a two-column grid with the class-5 books. Three arrays give each book's subject, code and
 * title at a shared index. onCreate maps each index to a FifthClassModel carrying a cover image
 * URL taken from the code's part before "=". It binds the resulting list through a
 * FifthClassAdapter. go_to_back moves to MainActivity and finishes this activity.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.FifthClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.FifthClassModel;

public class Class5BookListActivity extends AppCompatActivity {
    private RecyclerView bookList5_recycler;
    ArrayList<FifthClassModel> list = new ArrayList<>();
    int i;
    String[] subject_name = {"Mathematics", "Mathematics", "Mathematics", "Hindi", "English", "Environmental Studies",
            "Environmental Studies", "Environmental Studies", "Urdu","Urdu","Urdu"};
    /**
     * Eleven codes aligned with the eleven subjects and titles; "euma1=14" sits at indexes 2 and 9
     * and "euev1=22" at 7 and 10, so each pair yields two grid items with different titles but the
     * same image URL.
     */
    String[] book_code = {"eemh1=14","ehmh1=14","euma1=14","ehhn1=18","eeen1=10","ehap1=22",
            "eeap1=22","euev1=22","eulb1=22","euma1=14","euev1=22"};
    String[] book_name = {"Math-Magic", "Ganit", "Riyazi Ka Jadoo(Urdu)", "Rimjhim", "Marigold"
            , "Aas-Pass","Looking Around", "Ass Pass(Urdu)", "Ibtedai Urdu Class-V","math-magic-V",
            "EVS-V (Urdu)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class5_book_list);
        bookList5_recycler = findViewById(R.id.bookList5_recycler);
        // Eleven books in two columns make six rows, the last with one item.
        bookList5_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            // For "eeen1=10" this builds the prefix + "eeen1" + "cc.jpg"; the "=10" part never
            // reaches the URL.
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            FifthClassModel fifthClassModel = new FifthClassModel();
            fifthClassModel.setBook_code(book_code[i]);
            fifthClassModel.setBook_name(book_name[i]);
            fifthClassModel.setSubject_name(subject_name[i]);
            fifthClassModel.setBook_img(book_img);
            list.add(fifthClassModel);
        }
        // Created once the loop ends, so all eleven models, duplicates included, are shown in
        // array order.
        FifthClassAdapter fifthClassAdapter = new FifthClassAdapter(list, this);
        bookList5_recycler.setAdapter(fifthClassAdapter);
    }

    /**
     * Opens MainActivity and finishes this activity, so this list leaves the back stack.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
}
