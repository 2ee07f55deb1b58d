package zenririx.simptionsmartclass.StudentApp.Fees;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewFeeActivity extends AppCompatActivity {
}
