package zenririx.simptionsmartclass.TeacherApp.Teacher_Photo;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateTeacherPhoto extends AppCompatActivity {
}
