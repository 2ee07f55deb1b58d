/*
 * Fills the driver splash layout from the school stored in School_Session. The school's name goes
 * into one text view, and Glide loads its logo from the stored value into the image view.
 */
package zenririx.simptionsmartclass.DriverApp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;

/**
 * The driver app's splash screen: the school's name and logo under the driver app's name.
 */
public class DriverSplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_splash);
        // The stored school map is read once, and both views are filled from it in the same pass.
        HashMap<String, String> school = new School_Session(getApplicationContext()).Get_Student_Data();
        ((TextView) findViewById(R.id.driver_school_name)).setText(school.get(School_Session.KEY_SCHOOL_NAME));
        Glide.with(this).load(school.get(School_Session.KEY_SCHOOL_LOGO)).into((ImageView) findViewById(R.id.driver_school_logo));
    }
}
