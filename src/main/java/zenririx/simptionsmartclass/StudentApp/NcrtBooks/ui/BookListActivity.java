/*
 * Shows a fixed list of books as tiles in a two-column grid, built once in onCreate from three
 * parallel arrays. For each code, the part before "=" forms a cover-image URL, and a BookListModel
 * holds the title, subject, full code and URL. The finished list goes to BookListAdapter, and
 * go_to_back opens MainActivity and closes this screen.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.BookListAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.BookListModel;

public class BookListActivity extends AppCompatActivity {

    private RecyclerView bookList_recycler;
    ArrayList<BookListModel> list=new ArrayList<>();

    /**
     * Index k of subject_name, book_code and book_name together describe one book, so the three
     * arrays must keep the same length and order. The loop runs to book_code.length and reads the
     * other two arrays with the same index, so a shorter one throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] subject_name={"English","English","Mathematics","Mathematics","Mathematics","Hindi","Urdu"};
    String[] book_code={"aeen1=10","aerd1=19","aemh1=13","ahmh1=13","auri1=13","ahhn1=23","aulb1=27"};
    String[] book_name={"Marigold","Raindrops","Math-Magic","Ganit Ka Jaadu","Riyazi Ka Jadoo-I(Urdu)","Rimjhim","Ibtedai Urdu-I"};
    int i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        bookList_recycler=findViewById(R.id.bookList_recycler);
        bookList_recycler.setLayoutManager(new GridLayoutManager(BookListActivity.this,2));

        for(i=0;i<book_code.length;i++)
        {
           String[] code_parts=book_code[i].split("=");
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts);
            Log.i("kdjfgdkfrg", "onCreate: "+code_parts[0]);

            // "aeen1=10" gives the prefix "aeen1", so the image name becomes "aeen1cc.jpg" under
            // the fixed path.
            String url="http://ncert.nic.in/textbook/pdf/"+code_parts[0]+"cc.jpg";
            BookListModel booklist=new BookListModel();
            booklist.setBook_code(book_code[i]);
            booklist.setBook_name(book_name[i]);
            booklist.setSubject_name(subject_name[i]);
            booklist.setBook_img(url);

            list.add(booklist);

        }
        BookListAdapter adapter=new BookListAdapter(list,BookListActivity.this);
        bookList_recycler.setAdapter(adapter);

    }


    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // finish() removes this grid from the back stack, so it does not stay below MainActivity.
        finish();
    }
}
