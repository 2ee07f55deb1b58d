/*
 * Shows the teacher a vertical list of leave rows, and returns to TeacherDashBoard from either the
 * back button or go_to_back. onCreate builds ten LeaveStudentModel entries, with empty strings for
 * leave status, class, name and roll, and hands them to a LeaveAdapter.
 */
package zenririx.simptionsmartclass.TeacherApp.LeaveResponse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

public class Student_Leave_Response extends AppCompatActivity {
    RecyclerView leave_student_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<LeaveStudentModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__leave__response);
        leave_student_list=findViewById(R.id.leave_student_list);
        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        leave_student_list.setLayoutManager(layoutManager);
        // With nested scrolling turned off, the list does not join nested scrolling with an
        // enclosing scrolling view.
        leave_student_list.setNestedScrollingEnabled(false);
        arrayList=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            LeaveStudentModel leaveStudentModel=new LeaveStudentModel();
            leaveStudentModel.setLeave_status("");
            leaveStudentModel.setStudent_class("");
            leaveStudentModel.setStudent_name("");
            leaveStudentModel.setStudent_roll("");
            arrayList.add(leaveStudentModel);
            // A new adapter is built and set on every pass, each wrapping the same growing list,
            // so after the tenth pass the displayed adapter covers all ten rows.
            LeaveAdapter leaveAdapter=new LeaveAdapter(arrayList,getApplicationContext());
            leave_student_list.setAdapter(leaveAdapter);
        }
    }
    /**
     * Does the same as onBackPressed: it starts TeacherDashBoard, then finishes this activity so
     * the leave screen leaves the back stack.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TeacherDashBoard.class));
        finish();
    }
}
