/*
 * Lists subjects for class work in a vertical RecyclerView. onCreate builds ten SubjectModel
 * entries that all carry the same subject name and shows them through ClassworkSubjectAdapter,
 * whose cards open ClassWorkList.
 */
package zenririx.simptionsmartclass.StudentApp.ClassWork;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.HomeWork.SubjectModel;

public class Classwork_Subject_List extends AppCompatActivity {
    RecyclerView classwork_subject_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<SubjectModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classwork__subject__list);
        classwork_subject_list=(RecyclerView)findViewById(R.id.classwork_subject_list);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        classwork_subject_list.setLayoutManager(layoutManager);
        arrayList=new ArrayList<>();
        // The adapter is rebuilt and reattached on each of the ten passes over the same list, so
        // the last one attached shows all ten entries.
        for (int i=0;i<10;i++)
        {
            SubjectModel subjectModel=new SubjectModel();
            subjectModel.setSubject_name("Hindi");
            arrayList.add(subjectModel);
            // The application context given here is why the adapter must add the new-task flag
            // when it starts ClassWorkList.
            ClassworkSubjectAdapter subjectAdapter=new ClassworkSubjectAdapter(arrayList,getApplicationContext());
            classwork_subject_list.setAdapter(subjectAdapter);
        }
    }
}
