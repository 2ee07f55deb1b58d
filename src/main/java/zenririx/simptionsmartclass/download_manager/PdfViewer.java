package zenririx.simptionsmartclass.download_manager;

import androidx.appcompat.app.AppCompatActivity;

public class PdfViewer extends AppCompatActivity {
}
