/*
 * Entry screen for ProfileUpdate. GoToProfileUpdate launches it with fixed literal filter values,
 * not with anything read from the five text views it looks up. Back and the dashboard button open
 * DocumentDashBoard and finish this screen.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class ProfileUpdateDashBoard extends AppCompatActivity {

    TextView session, select_student_class, select_student_section, select_student_group, select_student_stream;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update_dash_board);

        session = findViewById(R.id.session);
        select_student_class = findViewById(R.id.select_student_class);
        select_student_section = findViewById(R.id.select_student_section);
        select_student_group = findViewById(R.id.select_student_group);
        select_student_stream = findViewById(R.id.select_student_stream);


    }

    /**
     * The extra keys must match those ProfileUpdate reads. Group and stream are sent as empty
     * strings, so the request carries them empty rather than null.
     */
    public void GoToProfileUpdate(View view) {
        Intent i = new Intent(getApplicationContext(),ProfileUpdate.class);

        i.putExtra("class", "Nursery");
        i.putExtra("section","A");
        i.putExtra("session", "2020_21");
        i.putExtra("group","");
        i.putExtra("stream","");

        startActivity(i);
    }

    public void go_to_dashbord(View view) {
        Intent i = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(i);
        finish();
    }
}
