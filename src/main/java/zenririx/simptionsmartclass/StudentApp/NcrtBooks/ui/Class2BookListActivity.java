/*
 * Builds the class-2 book grid. Three parallel arrays hold each book's subject, code and title at
 * the same index. onCreate walks them once and turns each index into a SecondClassModel whose
 * cover image URL is derived from the code. The filled list is handed to a SecondClassAdapter on a
 * two-column RecyclerView, and go_to_back leaves for MainActivity.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.SecondClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.SecondClassModel;

public class Class2BookListActivity extends AppCompatActivity {

    private RecyclerView bookList2_recycler;
    ArrayList<SecondClassModel> list = new ArrayList<>();
    /**
     * Loop counter kept as a field, so after onCreate it holds book_code.length (7 here).
     */
    int i;
    /**
     * Read by the same index as book_code and book_name, so all three must keep the same length
     * and order; the loop is bounded by book_code, so a shorter companion array throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] subject_name = {"Mathematics", "Mathematics", "Mathematics", "Hindi", "English", "English", "Urdu"};
    String[] book_code = {"bemh1=15", "bhmh1=15", "buri1=15", "bhhn1=15", "been1=10", "berd1=10", "buib1=20"};
    String[] book_name = {"Math-Magic", "ganit ka Jadu", "Riyazi ka Jadu-II(Urdu)", "Rimjhim", "Marigold", "Raindrops", "Ibtedai Urdu-II"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class2_book_list);
        bookList2_recycler = findViewById(R.id.bookList2_recycler);
        // With two columns, the seven books fill four rows and the last row holds one item.
        bookList2_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            // For "bemh1=15" split gives ["bemh1", "15"]; only index 0 goes into the image URL,
            // while the full code is stored unchanged in the model.
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            SecondClassModel secondClassModel = new SecondClassModel();
            secondClassModel.setBook_code(book_code[i]);
            secondClassModel.setBook_name(book_name[i]);
            secondClassModel.setSubject_name(subject_name[i]);
            secondClassModel.setBook_img(book_img);
            list.add(secondClassModel);
        }
        SecondClassAdapter secondClassAdapter = new SecondClassAdapter(list, this);
        bookList2_recycler.setAdapter(secondClassAdapter);

    }

    /**
     * Starts MainActivity with a new Intent, then finish() removes this screen so Back does not
     * return to it.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
