/*
 * Lists the chapters of one book vertically. It reads the book code and title from the launching
 * Intent and shows the title. It then splits the code at "=" into a prefix and a chapter count,
 * makes one ChaptorModel per chapter carrying that prefix, and passes the full list to
 * ChaptorAdapter.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter.ChaptorAdapter;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.ChaptorModel;

public class ChaptorsActivity extends AppCompatActivity {

    RecyclerView cahptor_recycler;
    TextView bookname;
    int total_chapter=0;
    ArrayList<String> arrayList=new ArrayList<String>();
    ArrayList<ChaptorModel> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaptors);
        cahptor_recycler=findViewById(R.id.cahptor_recycler);
        bookname=findViewById(R.id.bookname);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ChaptorsActivity.this);
        cahptor_recycler.setLayoutManager(linearLayoutManager);

        Intent i=getIntent();
        // Both extras are expected. getStringExtra returns null when one is absent, and for
        // book_code the split below then throws NullPointerException.
        String bookcode=i.getStringExtra("book_code");
        String name=i.getStringExtra("book_name");

        bookname.setText(name);

        // book code has the form "<code>=<number of chapters>"
        String[] code_parts=bookcode.split("=");
        Log.e("onCreate: ",code_parts[1]);
        Log.e("onCreate: ",code_parts[0]);
        // The text after "=" must be a decimal integer. With no "=", code_parts[1] throws
        // ArrayIndexOutOfBoundsException, and other text throws NumberFormatException. A count of
        // 0 leaves the list empty.
        total_chapter=Integer.parseInt(code_parts[1]);
        // Numbering starts at 1 and includes total_chapter, so "aeen1=10" yields chapter-1 through
        // chapter-10, each tagged with the prefix "aeen1".
        for(int chapter_number=1;chapter_number<=total_chapter;chapter_number++){
            Log.e("onCreate: ",String.valueOf(chapter_number));

            ChaptorModel chaptor=new ChaptorModel();
               chaptor.setChaptor_name("chapter-"+String.valueOf(chapter_number));
               chaptor.setBook_code(code_parts[0]);

            list.add(chaptor);
        }
        // The adapter is attached only after the loop, so the first display already has every
        // chapter and no change notification is needed.
        ChaptorAdapter chaptorAdapter=new ChaptorAdapter(list,ChaptorsActivity.this);
        cahptor_recycler.setAdapter(chaptorAdapter);

    }


}
