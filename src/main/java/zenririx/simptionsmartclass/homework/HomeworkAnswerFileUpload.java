package zenririx.simptionsmartclass.homework;

import androidx.appcompat.app.AppCompatActivity;

public class HomeworkAnswerFileUpload extends AppCompatActivity {
}
