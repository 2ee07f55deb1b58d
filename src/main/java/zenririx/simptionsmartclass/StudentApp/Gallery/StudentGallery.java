package zenririx.simptionsmartclass.StudentApp.Gallery;

import androidx.appcompat.app.AppCompatActivity;

public class StudentGallery extends AppCompatActivity {
}
