/*
 * Shows the student's complaint screen and opens the teacher reply list when the status image is
 * tapped.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class StudentComplaint extends AppCompatActivity {
    ImageView application_status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_complaint);
        application_status=(ImageView) findViewById(R.id.application_status);
        // The listener is set only after setContentView, since findViewById returns null before
        // the layout is inflated and this call would then throw.
        application_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),TeacherReply.class));
            }
        });
    }

    public void go_to_dashbord(View view) {
        
    }
}
