package zenririx.simptionsmartclass.StudentApp.Calender;

import androidx.appcompat.app.AppCompatActivity;

public class StudentCalender extends AppCompatActivity {
}
