package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import androidx.appcompat.app.AppCompatActivity;

public class DocUpload extends AppCompatActivity {
}
