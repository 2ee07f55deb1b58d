/*
 * Lets the user pick one picture from the camera or the gallery, preview it, and post it as Base64
 * to the school server before reopening a list screen. onCreate reads the student and list extras,
 * plus the school's api path and database name. The chooser dialog then starts the camera or the
 * gallery, onActivityResult decodes the picture into imageBitmap, and the upload button sends it
 * through Upload_Image. A subclass such as ProfileUpload can override List_Screen, Upload_Path,
 * Put_Params and Uploaded to change the return screen, the server call or the parameters.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;

/**
 * Uploads one image of one student (the column named by photo_id) from the camera or the gallery,
 * then goes back to the student list it came from.
 */
public class DocUpload extends AppCompatActivity {
    /**
     * These request codes tell onActivityResult which picker returned. They must differ, because
     * the result handler picks its decode path by the code alone.
     */
    static final int CAPTURE_IMAGE_REQUEST = 1;
    static final int GALLERY_IMAGE_REQUEST = 2;
    TextView choose_file;
    ImageView upload_image;
    Button upload_btn;
    /**
     * The chosen picture stays null until a camera or gallery result decodes, and the upload
     * button refuses to send while it is null. A later cancelled pick leaves the previous picture
     * in place.
     */
    Bitmap imageBitmap;
    /**
     * The temp file the camera writes into. onActivityResult reads it back by its path, so it must
     * still be set when the camera returns.
     */
    File photoFile;
    Dialog dialog;
    String photo_id, student_id, student_class, student_section, student_session, student_group, student_stream;
    String base_url, database_name;
    School_Session school_session;
    /**
     * Fully qualified because android.app.Dialog is imported under the same simple name for the
     * picker dialog.
     */
    zenririx.simptionsmartclass.StudentApp.Dialog progress_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_photo);
        choose_file = findViewById(R.id.choose_file);
        upload_image = findViewById(R.id.upload_image);
        upload_btn = findViewById(R.id.upload_btn);

        Intent getdata = getIntent();
        photo_id = getdata.getStringExtra("photo_id");
        student_id = getdata.getStringExtra("student_id");
        student_class = getdata.getStringExtra("class");
        student_section = getdata.getStringExtra("section");
        student_session = getdata.getStringExtra("session");
        student_group = getdata.getStringExtra("group");
        student_stream = getdata.getStringExtra("stream");

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> school_data = school_session.Get_Student_Data();
        base_url = school_data.get("api_path");
        database_name = school_data.get("dbname");
        progress_dialog = new zenririx.simptionsmartclass.StudentApp.Dialog(DocUpload.this);

        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_Image_Dialog();
            }
        });
        upload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageBitmap == null) {
                    Toast.makeText(DocUpload.this, "Choose a photo first", Toast.LENGTH_SHORT).show();
                } else {
                    Upload_Image();
                }
            }
        });
    }

    /** The list this screen returns to after an upload. */
    Class<?> List_Screen() {
        // ProfileUpload overrides this to return to ProfileUpdate. Uploaded passes the result
        // straight into the Intent.
        return Student_Document_Upload.class;
    }

    /** The upload call, after the school's api path. */
    protected String Upload_Path() {
        // Upload_Image appends this to api_path with no separator, so the string resource must
        // carry any slash the joined url needs.
        return getString(R.string.upload_student_image);
    }

    /** Who and what the image is for. */
    protected void Put_Params(Map<String, String> params) {
        // Called from getParams after database_name is put and before image. An override can
        // therefore replace database_name, but any image key it sets is overwritten.
        params.put("student_id", student_id);
        params.put("photo_id", photo_id);
    }

    /** After a good upload: back to the student list it came from. */
    protected void Uploaded() {
        Toast.makeText(DocUpload.this, "Uploaded", Toast.LENGTH_SHORT).show();
        // The list screen is rebuilt from the carried class, section, session, group and stream
        // extras, so it shows the same students again. finish then drops this screen from the back
        // stack.
        Intent intent = new Intent(getApplicationContext(), List_Screen());
        intent.putExtra("class", student_class);
        intent.putExtra("section", student_section);
        intent.putExtra("session", student_session);
        intent.putExtra("group", student_group);
        intent.putExtra("stream", student_stream);
        startActivity(intent);
        finish();
    }

    private void Show_Image_Dialog() {
        // The dialog is built once and reused. setContentView inflates the layout afresh each
        // time, so the listeners below bind to new views on every open.
        if (dialog == null) {
            dialog = new Dialog(DocUpload.this);
        }
        dialog.setContentView(R.layout.select_image_dialog);
        LinearLayout camera = dialog.findViewById(R.id.camera);
        LinearLayout gallery = dialog.findViewById(R.id.gallery);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get_Image_From_Camera();
                dialog.dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gallery = new Intent(Intent.ACTION_PICK);
                gallery.setType("image/*");
                startActivityForResult(gallery, GALLERY_IMAGE_REQUEST);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void Get_Image_From_Camera() {
        // Without camera permission, the request goes out with code 0, and
        // onRequestPermissionsResult calls back here once the permission is granted. A denial
        // leaves the screen waiting for another tap.
        if (ContextCompat.checkSelfPermission(DocUpload.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(DocUpload.this, new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            try {
                // The empty file goes in the app's own pictures folder. The camera gets a
                // FileProvider content Uri for it, because a plain file Uri cannot be shared with
                // another app.
                photoFile = File.createTempFile("JPEG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, "zenririx.simptionsmartclass.fileprovider", photoFile));
                startActivityForResult(takePictureIntent, CAPTURE_IMAGE_REQUEST);
            } catch (Exception e) {
                Toast.makeText(DocUpload.this, "Camera is not available.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Get_Image_From_Camera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == CAPTURE_IMAGE_REQUEST && resultCode == RESULT_OK) {
                // The camera returns nothing in data because it wrote to photoFile. SiliCompressor
                // reads that path and returns a compressed bitmap.
                imageBitmap = SiliCompressor.with(getApplicationContext()).getCompressBitmap(photoFile.getAbsolutePath());
                upload_image.setImageBitmap(imageBitmap);
            } else if (requestCode == GALLERY_IMAGE_REQUEST && resultCode == RESULT_OK) {
                // A gallery pick arrives as a content Uri and is read through the ContentResolver.
                // If the stream is missing, FileNotFoundException is caught below. If the image
                // can't be decoded, imageBitmap becomes null and the upload button refuses to
                // send.
                imageBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                upload_image.setImageBitmap(imageBitmap);
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    private String imageToString(Bitmap bitmaps) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes the picture as JPEG at quality 100, then as Base64 DEFAULT, which wraps lines
        // with newlines. The text is about four thirds the size of the JPEG, so a 600 KB photo
        // becomes about 800 KB in the request.
        bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    private void Upload_Image() {
        progress_dialog.Show_Progress_Dialog();
        // Encoded once here, before the request, and held as final, so getParams sends this exact
        // string even if a new picture is chosen in the meantime.
        final String image = imageToString(imageBitmap);
        String url = base_url + Upload_Path();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                progress_dialog.Cancel_Progress_Dialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs a JSON object whose result is ok in any letter case. Any other
                    // value gives the failure toast, while a body that isn't JSON or has no result
                    // key is only logged.
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        Uploaded();
                    } else {
                        Toast.makeText(DocUpload.this, "Failed Try Again....", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_dialog.Cancel_Progress_Dialog();
                Toast.makeText(DocUpload.this, "Failed Try Again....", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("database_name", database_name);
                Put_Params(params);
                params.put("image", image);
                return params;
            }
        };
        // Each attempt gets a 150000 ms (150 second) timeout, with Volley's default retry count
        // and backoff, which gives a slow image post time to finish. Every retry posts the whole
        // image again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
