/*
 * Opens one chapter PDF through an ACTION_VIEW intent. onCreate builds the file URL from the url
 * and chaptername extras, launches the viewer, and then closes itself through the superclass back
 * handling.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class DownloadPdfActivity extends AppCompatActivity {
    String i,final_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_pdf);
        Intent intent=getIntent();
        String url=intent.getExtras().getString("url");
        String chapter_name=intent.getExtras().getString("chaptername");
        String[] parts=chapter_name.split("-");
        // The text after the first hyphen must parse as an integer. A name with no hyphen throws
        // ArrayIndexOutOfBoundsException, and a non-numeric one throws NumberFormatException.
        int count=Integer.parseInt(parts[1]);
        // Count 1 maps to the ps suffix, counts 2 to 9 get a leading zero, and larger counts are
        // used as written. For example, Chapter-3 gives url plus 03.pdf and Chapter-12 gives url
        // plus 12.pdf.
        if (count<10){
            if (count==1){
                final_url=url+"ps.pdf";
            }
            else {
                final_url = url + "0" + parts[1] + ".pdf";
            }
        }
        else {
            final_url = url + parts[1] + ".pdf";
        }
        Log.e("onCreate: ",final_url);

        Uri target=Uri.parse(final_url);
        Intent view_intent=new Intent(Intent.ACTION_VIEW,target);
        startActivity(view_intent);
        // Runs the default back handling right after the launch, so this activity finishes instead
        // of staying under the viewer.
        onBackPress();




    }


    public void onBackPress() {
        super.onBackPressed();

    }
}
