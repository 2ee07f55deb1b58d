/*
 * Lists students for marking attendance in a vertical RecyclerView backed by the inner
 * FillAttendanceAdapter. onCreate wires up the views and empty lists, then Show_Student fills
 * arrayList with ten Student_Data_Model rows, each with empty strings, checked taken from flag and
 * attendance preset to P. The row holder looks up image, text, attendance and checkbox views, but
 * binding writes nothing into them. The back button and go_to_dashbord start TeacherDashBoard and
 * finish.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

public class ShowStudent extends AppCompatActivity {
    CheckBox selectall;
    LinearLayout checkboxoption;
    RecyclerView student_fill_list;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Show_Student copies this value into each row's checked state when it builds the list.
     */
    boolean flag = false;
    ArrayList<Student_Data_Model> arrayList;
    ArrayList<AttendanceModel> attendanceModels;
    String newArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_student);
        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        student_fill_list=findViewById(R.id.student_fill_list);
        checkboxoption=findViewById(R.id.checkboxoption);
        selectall=findViewById(R.id.selectall);
        student_fill_list.setLayoutManager(layoutManager);
        student_fill_list.setNestedScrollingEnabled(false);
        arrayList=new ArrayList<>();
        attendanceModels=new ArrayList<>();
        // This call comes after the RecyclerView and its layout manager are set up, because
        // Show_Student sets adapters on student_fill_list.
        Show_Student();
    }
    private void Show_Student() {
        // Clearing first means a repeated call rebuilds exactly ten rows rather than appending ten
        // more.
        arrayList.clear();
        for (int i = 0; i < 10; i++) {
            Student_Data_Model model=new Student_Data_Model();
            model.setStu_roll_no("");
            model.setStu_name("");
            model.setStu_photo("");
            model.setRf_id_no("");
            model.setStu_contact_number("");
            model.setStudent_father_contact_number("");
            model.setChecked(flag);
            // Every row starts with the attendance value P.
            model.setSetattendance("P");
            arrayList.add(model);
            // A fresh adapter over the same list is set on each pass, so after the last pass the
            // displayed adapter covers all ten rows.
            FillAttendanceAdapter fillAttendanceAdapter=new FillAttendanceAdapter(arrayList,getApplicationContext());
            student_fill_list.setAdapter(fillAttendanceAdapter);
        }
    }

    /**
     * As a non-static inner class, each adapter keeps a reference to its ShowStudent instance in
     * addition to the list and context it is given.
     */
    class FillAttendanceAdapter extends RecyclerView.Adapter<FillAttendanceAdapter.ViewHolder> {
        ArrayList<Student_Data_Model> arrayList;
        Context context;
        public FillAttendanceAdapter(ArrayList<Student_Data_Model> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public FillAttendanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.attendance_fill_item, parent, false);
            return new FillAttendanceAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(FillAttendanceAdapter.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * The row's child views are looked up once per inflated row, so later binding can reuse
         * them without repeated findViewById calls.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            ImageView stu_image;
            TextView stu_name,stu_roll_no,stu_father_name,select_attendance;
            CheckBox smsid;
            public ViewHolder(View itemView) {
                super(itemView);
                stu_image=itemView.findViewById(R.id.student_image);
                stu_name=itemView.findViewById(R.id.stu_name);
                stu_roll_no=itemView.findViewById(R.id.stu_roll_no);
                stu_father_name=itemView.findViewById(R.id.stu_father_name);
                select_attendance=itemView.findViewById(R.id.select_attendance);
                smsid=itemView.findViewById(R.id.smsid);
            }
        }
    }
    /**
     * Same as onBackPressed: start TeacherDashBoard and finish this activity.
     */
    public void go_to_dashbord(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
}
