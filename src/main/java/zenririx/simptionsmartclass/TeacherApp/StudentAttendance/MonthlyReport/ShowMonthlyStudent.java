/*
 * Lists students for the monthly report in a vertical RecyclerView, and each row carries a button
 * that opens the monthly attendance calendar screen. onCreate fills an ArrayList of
 * Student_Data_Model with ten entries and hands it to the inner adapter, which inflates one row
 * layout per item and wires its button. The adapter keeps a reference to the activity's list
 * rather than building its own. Because the adapter is an inner class, it calls the activity's
 * startActivity directly. Leaving the screen returns to the monthly report screen.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance.MonthlyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.Student_Data_Model;

public class ShowMonthlyStudent extends AppCompatActivity {
    RecyclerView monthly_student_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<Student_Data_Model> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_monthly_student);
        monthly_student_list = (RecyclerView)findViewById(R.id.monthly_student_list);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        monthly_student_list.setLayoutManager(layoutManager);
        // Turns off nested scrolling so this list does not take part in coordinated scrolling with
        // a scrolling parent.
        monthly_student_list.setNestedScrollingEnabled(false);
        arrayList = new ArrayList<>();
        // Each pass adds one model with the same fixed strings, so the list ends with ten
        // identical entries.
        for(int i=0;i<10;i++)
        {
            Student_Data_Model student_data_model = new Student_Data_Model();
            student_data_model.setStu_roll_no("student_roll_no");
            student_data_model.setStu_name("student_name");
            student_data_model.setStu_photo("student_photo");
            student_data_model.setStu_father_name("student_father_name");
            student_data_model.setRf_id_no("student_rf_id_number");
            student_data_model.setStu_contact_number("student_contact_number");
            student_data_model.setStudent_father_contact_number("student_father_contact_number");
            arrayList.add(student_data_model);
            // A new adapter is built and set on each pass, and only the one set on the tenth pass
            // remains. Since it shares arrayList, getItemCount then reports 10.
            MonthlyListAdapter student_adapter = new MonthlyListAdapter(arrayList,getApplicationContext());
            monthly_student_list.setAdapter(student_adapter);
        }
    }
    public void go_to_dashbord(View view){
        startActivity(new Intent(getApplicationContext(),AttendanceReportMonthly.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),AttendanceReportMonthly.class));
        finish();
    }
    class MonthlyListAdapter extends RecyclerView.Adapter<MonthlyListAdapter.ViewHolder>{
        Context context;
        ArrayList<Student_Data_Model> arrayList;
        public MonthlyListAdapter(ArrayList<Student_Data_Model> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }
        @NonNull
        @Override
        public MonthlyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false because RecyclerView adds the row to the parent itself. The
            // parent is still passed so that the row's layout params are resolved.
            View view = inflater.inflate(R.layout.monthly_attendance_item,parent,false);
            MonthlyListAdapter.ViewHolder vh = new MonthlyListAdapter.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull MonthlyListAdapter.ViewHolder holder, int position) {
            // Position is not read, so every row's button opens the same screen with no student
            // data in the intent.
            holder.show_monthly_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),ShowStudentAttendance_Monthly.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
        class ViewHolder extends RecyclerView.ViewHolder{
            Button show_monthly_btn;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                show_monthly_btn = itemView.findViewById(R.id.show_monthly_btn);
            }
        }
    }
}
