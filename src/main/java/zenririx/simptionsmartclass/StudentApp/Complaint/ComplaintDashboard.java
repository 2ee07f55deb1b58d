/*
 * Acts as a menu that opens one of three complaint screens. Each public method takes the tapped
 * View and starts its target activity from the application context.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class ComplaintDashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_dashboard);
    }

    /**
     * The public void method taking a View is the form an XML android:onClick attribute calls; the
     * other two handlers below follow the same form.
     */
    public void go_to_complaint_by_teacher(View view) {
        startActivity(new Intent(getApplicationContext(),ComplaintByTeacher.class));
    }

    public void staff_complaint(android.view.View view) {
        startActivity(new Intent(getApplicationContext(),StaffComplaint.class));
    }

    public void student_complaint(android.view.View view) {
        startActivity(new Intent(getApplicationContext(),StudentComplaint.class));
    }
}
