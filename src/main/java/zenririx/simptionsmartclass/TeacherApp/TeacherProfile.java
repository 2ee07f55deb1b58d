/*
 * Shows the teacher profile layout; both the back click handler and the Back key reopen
 * TeacherDashBoard and finish this screen, removing it from the back stack.
 */
package zenririx.simptionsmartclass.TeacherApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class TeacherProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_profile);
    }

    public void go_to_back(View view) {
        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();

    }
}
