/*
 * Shows the staff complaint screen from its layout; onCreate looks up no views and loads no data.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class StaffComplaint extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_complaint);
    }

    public void go_to_dashbord(View view) {
        
    }
}
