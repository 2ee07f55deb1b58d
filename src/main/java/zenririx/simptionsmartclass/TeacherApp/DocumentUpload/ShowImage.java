/*
 * Reads the image_name extra and has Glide load that name from a fixed server folder into the
 * layout's ImageView. Glide loads in the background and ties the request to this activity's
 * lifecycle.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import zenririx.simptionsmartclass.R;

/**
 * Shows an image stored on the school server, by its image name.
 */
public class ShowImage extends AppCompatActivity {
    ImageView show_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        show_image = findViewById(R.id.show_image);
        // Without extras, getExtras returns null and this line throws, so callers must always pass
        // image_name.
        String image_name = getIntent().getExtras().getString("image_name");
        Glide.with(this).load("http://schoolapp.example/files/" + image_name).into(show_image);
    }
}
