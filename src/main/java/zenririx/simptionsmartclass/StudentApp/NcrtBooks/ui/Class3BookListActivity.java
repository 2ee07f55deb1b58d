/*
 * Shows the class-3 books as a two-column grid. onCreate reads three index-aligned arrays of
 * subjects, codes and titles, and builds one ThirdClassModel per index with a cover image URL made
 * from the part of the code before "=". The finished list backs a ThirdClassAdapter. go_to_back
 * switches to MainActivity and ends this activity.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.ThirdClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.ThirdClassModel;

public class Class3BookListActivity extends AppCompatActivity {

    private RecyclerView bookList3_recycler;
    ArrayList<ThirdClassModel> list = new ArrayList<>();
    int i;
    /**
     * Nine entries, matched position by position with book_code and book_name; inserting a book
     * means adding it at the same index in all three arrays, or titles and subjects shift onto the
     * wrong codes.
     */
    String[] subject_name = {"Hindi", "Environmental Studies", "Environmental Studies", "Environmental Studies",
            "English", "Mathematics", "Mathematics", "Mathematics", "Urdu"};
    String[] book_code = {"chhn1=15", "ceap1=24", "chap1=24", "cuap1=24","ceen1=10",
            "cemh1=14","chmh1=14","curi1=14","culb1=20"};
    String[] book_name = {"Rimjhim", "Looking Around", "Aas-Pass", "Aas-Pass(urdu)", "Marigold"
            , "Mathematics","Ganit", "Riyazi Ka Jadoo-III(Urdu)" , "Ibtedai Urdu"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class3_book_list);
        bookList3_recycler = findViewById(R.id.bookList3_recycler);
        // Nine items over two columns give five rows, the last holding a single book.
        bookList3_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        for (i = 0; i < book_code.length; i++) {
            // Index [0] is the text before "="; a code without "=" is used whole.
            String code_parts[]=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);
            // Example: "ceap1=24" yields the fixed prefix + "ceap1" + "cc.jpg"; the text after "="
            // is never part of the URL.
            String book_img = "http://ncert.nic.in/textbook/pdf/" + code_parts[0] + "cc.jpg";
            ThirdClassModel thirdClassModel = new ThirdClassModel();
            thirdClassModel.setBook_code(book_code[i]);
            thirdClassModel.setBook_name(book_name[i]);
            thirdClassModel.setSubject_name(subject_name[i]);
            thirdClassModel.setBook_img(book_img);
            list.add(thirdClassModel);
        }
        // The adapter is created only after the loop, so it is given the complete list of nine
        // models.
        ThirdClassAdapter thirdClassAdapter = new ThirdClassAdapter(list, this);
        bookList3_recycler.setAdapter(thirdClassAdapter);
    }

    /**
     * Has the public void method(View) shape Android needs for a layout onClick handler; it opens
     * MainActivity and then finishes this one.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }
}
