package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import androidx.appcompat.app.AppCompatActivity;

public class DocumentDashBoard extends AppCompatActivity {
}
