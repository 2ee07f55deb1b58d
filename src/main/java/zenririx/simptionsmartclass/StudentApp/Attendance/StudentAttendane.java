package zenririx.simptionsmartclass.StudentApp.Attendance;

import androidx.appcompat.app.AppCompatActivity;

public class StudentAttendane extends AppCompatActivity {
}
