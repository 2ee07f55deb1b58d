/*
 * First step of filling attendance: a button opens ShowStudent and finishes this activity, so this
 * screen is removed from the back stack once the student list opens. The back button and
 * go_to_dashbord both start TeacherDashBoard and finish.
 */
package zenririx.simptionsmartclass.TeacherApp.StudentAttendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

public class FillAttendance extends AppCompatActivity {
    Button fiil_show_student;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_attendance);
        fiil_show_student=findViewById(R.id.fiil_show_student);
        fiil_show_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cards in AttandanceDashBoard, this listener calls finish() right
                // after starting the next screen.
                startActivity(new Intent(getApplicationContext(),ShowStudent.class));
                finish();
            }
        });
    }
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
