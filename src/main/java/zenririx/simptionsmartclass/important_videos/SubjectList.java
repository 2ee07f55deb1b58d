package zenririx.simptionsmartclass.important_videos;

import androidx.appcompat.app.AppCompatActivity;

public class SubjectList extends AppCompatActivity {
}
