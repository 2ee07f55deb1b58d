/*
 * Opens a screen with a vertical list of ten homework entries, each with the text "Homework",
 * shown through HomeworkAdapter. The entries are built in place, and the list is held in a field
 * of this activity.
 */
package zenririx.simptionsmartclass.StudentApp.HomeWork;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.homework.HomeworkModel;

public class HomeworkList extends AppCompatActivity {
    RecyclerView homework_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<HomeworkModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_list);

        homework_list=findViewById(R.id.homework_list);
        layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
       homework_list.setLayoutManager(layoutManager);
       arrayList=new ArrayList<>();

       // Each pass adds one entry and attaches a new adapter over the same list, so the adapter
       // left in place after the tenth pass sees all ten entries.
       for(int i=0;i<10;i++)
        {
            HomeworkModel model=new HomeworkModel();
            model.setHomework("Homework");
            arrayList.add(model);
            HomeworkAdapter adapter=new HomeworkAdapter(arrayList,getApplicationContext());
            homework_list.setAdapter(adapter);
        }
    }
}
