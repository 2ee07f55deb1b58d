package zenririx.simptionsmartclass.download_manager;

import androidx.appcompat.app.AppCompatActivity;

public class Download_Manager extends AppCompatActivity {
}
