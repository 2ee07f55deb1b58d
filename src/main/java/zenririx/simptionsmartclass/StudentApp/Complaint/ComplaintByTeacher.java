/*
 * Shows a vertical list of complaint rows. onCreate fills a list with ten ComplaintTeacherModel
 * entries whose complaint and date are empty strings, and the inner adapter inflates one row per
 * entry from the complaint list layout. The view holder keeps no child views and binding sets
 * nothing, so each row shows only what its layout holds by default.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class ComplaintByTeacher extends AppCompatActivity {
    RecyclerView teacher_complaint_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<ComplaintTeacherModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_by_teacher);
        teacher_complaint_list=(RecyclerView) findViewById(R.id.teacher_complaint_list);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        teacher_complaint_list.setLayoutManager(layoutManager);
        arrayList=new ArrayList<>();
        // Ten passes, each adding one entry and attaching a fresh adapter over the same list; the
        // final adapter reports ten rows.
        for (int i=0;i<10;i++)
        {
            ComplaintTeacherModel complaintTeacherModel=new ComplaintTeacherModel();
            complaintTeacherModel.setComplaint("");
            complaintTeacherModel.setDate("");
            arrayList.add(complaintTeacherModel);
            StudentComplaintByTeacher studentComplaintByTeacher=new StudentComplaintByTeacher(arrayList,getApplicationContext());
            teacher_complaint_list.setAdapter(studentComplaintByTeacher);
        }
    }
    /**
     * Declared as an inner class, so each instance also holds a reference to the enclosing
     * activity.
     */
    class StudentComplaintByTeacher extends RecyclerView.Adapter<StudentComplaintByTeacher.Viewholder>
    {
        /**
         * Points at the list the activity passed in, so that list's size is the row count.
         */
        ArrayList<ComplaintTeacherModel> arrayList;
        Context context;
        public StudentComplaintByTeacher(ArrayList<ComplaintTeacherModel> arrayList, Context context) {
            this.arrayList=arrayList;
            this.context=context;
        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so the row's layout params resolve against it.
            View v= LayoutInflater.from(context).inflate(R.layout.complaint_by_teacher_list,parent,false);
            return new Viewholder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {

            public Viewholder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
