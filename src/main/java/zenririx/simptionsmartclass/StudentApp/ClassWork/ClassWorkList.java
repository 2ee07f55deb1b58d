/*
 * Shows a vertical scrolling list of class work entries built in memory. onCreate fills a list
 * with ten models that each carry the same label and hands it to ClassworkAdapter, which inflates
 * one row per entry; nothing is loaded from storage or the network.
 */
package zenririx.simptionsmartclass.StudentApp.ClassWork;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.homework.HomeworkModel;

public class ClassWorkList extends AppCompatActivity {
    RecyclerView classwork_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<HomeworkModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_work_list);
        classwork_list =(RecyclerView) findViewById(R.id.classwork_list);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        classwork_list.setLayoutManager(layoutManager);
        arrayList=new ArrayList<>();
        // Each pass adds one model and attaches a new adapter over the same growing list, so after
        // the tenth pass the attached adapter reports ten rows.
        for (int i=0;i<10;i++)
        {
            HomeworkModel homeworkModel=new HomeworkModel();
            homeworkModel.setHomework("ClassWork");
            arrayList.add(homeworkModel);
            ClassworkAdapter classworkAdapter=new ClassworkAdapter(arrayList,getApplicationContext());
            classwork_list.setAdapter(classworkAdapter);
        }
    }
}
