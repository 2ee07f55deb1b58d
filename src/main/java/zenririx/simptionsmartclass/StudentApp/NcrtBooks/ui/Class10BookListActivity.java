/*
 * Shows a fixed set of 26 books as tiles in a two-column grid, with one TenthClassModel per index
 * of three parallel arrays. onCreate turns the part of each code before "=" into a cover-image URL
 * and keeps the full code so the chapter count stays with it. The finished list goes to
 * TenthClassAdapter, and go_to_back opens MainActivity and closes this screen.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.TenthClassAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.TenthClassModel;

public class Class10BookListActivity extends AppCompatActivity {

    private RecyclerView bookList10_recycler;
    ArrayList<TenthClassModel> list=new ArrayList<>();

    /**
     * subject_name, book_code and book_name each hold 26 entries and must stay aligned by index.
     * The loop runs to book_code.length and indexes the other two arrays with the same counter.
     */
    String[] subject_name={"Mathematics","Mathematics","Science","Science","Hindi","Hindi","Hindi","Hindi","English","English","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Social Science","Sanskrit","Sanskrit","Urdu","Urdu","Urdu","Urdu","Urdu","Urdu"};
    /**
     * Each code has the form "<prefix>=<chapters>". ChaptorsActivity reads the number after "=" as
     * the chapter count, so "jemh1=15" lists 15 chapters there.
     */
    String[] book_code={"jemh1=15","jhmh1=15","jesc1=16","jhsc1=16","jhks1=17","jhsp1=17","jhsy1=3","jhkr1=5","jeff1=11","jefp1=10","jess1=7","jhss1=7","jess2=5","jhss2=5","jess3=8","jhss3=8","jess4=8","jhss4=8","jhsk1=12","jhva1=14","juge1=12","june1=11","juuq1=22","jujp1=22","judp1=19","jusr1=9"};
    String[] book_name={"Mathematics","Ganit","Science","Vigyan","Kshitij-2","Sparsh","Sanchayan Bhag-2","Kritika","First Flight","Foot Prints Without feet Supp. Reader","Contemporary India","Samkalin Bharat","Understanding Economic Development","Arthik Vikas ki Samajh","India and the Contemporary World-II","Bharat Aur Samakalin Vishav-2","Democratic Politics","Loktantrik Rajniti","Shemushi","Vyakaranavithi","Gulzar-e-Urdu","Nawa-e-Urdu","Urdu Qwaid aur Insha","Jaan Pahechan","Door-Paas","Sab Rang"};
    /**
     * The loop counter is kept as a field, so it equals book_code.length once onCreate finishes.
     */
    int i;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, which otherwise finds no view.
        setContentView(R.layout.activity_class10_book_list);
        bookList10_recycler=findViewById(R.id.bookList10_recycler);
        // With two columns, the 26 tiles fill 13 rows.
        bookList10_recycler.setLayoutManager(new GridLayoutManager(Class10BookListActivity.this,2));


        for(i=0;i<book_code.length;i++)
        {
            // Only code_parts[0] is used here, so an entry without "=" still shows a tile. It fails
            // only when its chapters are opened.
            String[] code_parts=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);

            // "jemh1=15" contributes only "jemh1", giving the image name "jemh1cc.jpg".
            String url="http://ncert.nic.in/textbook/pdf/"+code_parts[0]+"cc.jpg";
            TenthClassModel class10=new TenthClassModel();
            class10.setBook_code(book_code[i]);
            class10.setBook_name(book_name[i]);
            class10.setSubject_name(subject_name[i]);
            class10.setBook_img(url);

            list.add(class10);

        }
        // The list is complete before the adapter is built, so it sees every book without an
        // update call.
        TenthClassAdapter adapter=new TenthClassAdapter(list,Class10BookListActivity.this);
        bookList10_recycler.setAdapter(adapter);

    }


    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
