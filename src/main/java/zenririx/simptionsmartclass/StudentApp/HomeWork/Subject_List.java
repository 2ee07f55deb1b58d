/*
 * Shows a vertical list of ten subject rows through SubjectAdapter, with every entry named
 * "Hindi"; tapping a row opens HomeworkList. The adapter is given the application context, which
 * is why SubjectAdapter adds FLAG_ACTIVITY_NEW_TASK when it starts the next screen.
 */
package zenririx.simptionsmartclass.StudentApp.HomeWork;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class Subject_List extends AppCompatActivity {
    RecyclerView subject_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<SubjectModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject__list);
        subject_list=findViewById(R.id.subject_list);
        layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        subject_list.setLayoutManager(layoutManager);
        arrayList=new ArrayList<>();

        // Each pass adds an entry and sets a fresh adapter over the same list; after the last pass
        // the attached adapter covers all ten.
        for(int i=0;i<10;i++)
        {
            SubjectModel model=new SubjectModel();
            model.setSubject_name("Hindi");
            arrayList.add(model);
            SubjectAdapter adapter=new SubjectAdapter(arrayList,getApplicationContext());
            subject_list.setAdapter(adapter);
        }
    }
}
