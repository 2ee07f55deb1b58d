/*
 * Decodes one file from the app's download folder into a bitmap and shows it in a zoomable
 * PhotoView, with the file name as the caption.
 */
package zenririx.simptionsmartclass.download_manager;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;

import zenririx.simptionsmartclass.R;

/**
 * Shows a downloaded image. The "file_path" extra is the file name inside the app's
 * Documents/Zenririx Smart Class folder.
 */
public class ImageViwer extends AppCompatActivity {

    PhotoView image_view;
    TextView image_name;
    String file_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viwer);

        image_view=(PhotoView)findViewById(R.id.image_view);
        image_name=(TextView)findViewById(R.id.image_name);

        Bundle extra=getIntent().getExtras();
        file_path=extra.getString("file_path");
        image_name.setText(file_path);

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // a null bitmap leaves the view empty with no message. The image is decoded at its full
        // size.
        image_view.setImageBitmap(BitmapFactory.decodeFile(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)+"/Zenririx Smart Class/"+file_path));
    }
}
