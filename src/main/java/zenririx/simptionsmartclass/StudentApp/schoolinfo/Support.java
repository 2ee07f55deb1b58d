/*
 * Shows a static support screen; its only behaviour is returning to Student_Dashboard with a slide
 * animation, from either the Back key or a view click handler.
 */
package zenririx.simptionsmartclass.StudentApp.schoolinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

public class Support extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
    }

    @Override
    public void onBackPressed() {
        // Without super.onBackPressed this activity is not finished, so it remains on the back
        // stack under the dashboard.
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    public void go_to_dashboard(View view) {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

    }

}
