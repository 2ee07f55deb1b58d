/*
 * Lets the student get one image, either from the camera through a FileProvider URI or from the
 * gallery picker, and previews it. On Upload it sends the image as a Base64 JPEG in a Volley form
 * POST, together with the database name, student id, homework id and slot. The connection data
 * comes from School_Session and the student id from Student_Session, both read once in onCreate.
 * imageBitmap is the shared state: both result paths set it, and Upload refuses to send while it
 * is null. A camera permission request re-enters captureImage once the permission is granted.
 */
package zenririx.simptionsmartclass.homework;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.github.chrisbanes.photoview.PhotoView;
import com.iceteck.silicompressorr.SiliCompressor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

/**
 * Takes one answer file (a photo from the camera or the gallery) for the homework in the
 * "homework_id" extra and uploads it into the slot named by "photo_type" (file1 to file6). After
 * the upload the answer screen is opened again, so it shows the file attached.
 */
public class HomeworkAnswerFileUpload extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result. They
     * only need to differ from each other.
     */
    static final int CAPTURE_IMAGE_REQUEST = 1;
    static final int GALLERY_IMAGE_REQUEST = 2;

    String photo_type,homework_id;
    String base_url,database_name,student_id;
    School_Session school_session;
    Student_Session student_session;
    Dialog dialog;

    PhotoView imageView;
    TextView photo_type_text;
    Button camera,gallery,upload_button;

    /**
     * Keeps the file the camera was told to write to. With EXTRA_OUTPUT the camera result carries
     * no image, so onActivityResult must read the photo back from this path.
     */
    File photoFile = null;
    /**
     * Set by either result path and read by the Upload button. A later pick replaces the earlier
     * one.
     */
    Bitmap imageBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_answer_file_upload);

        Bundle extra=getIntent().getExtras();
        photo_type=extra.getString("photo_type");
        homework_id=extra.getString("homework_id");

        school_session=new School_Session(getApplicationContext());
        HashMap<String,String> school=school_session.Get_Student_Data();
        base_url=school.get("api_path");
        database_name=school.get("dbname");

        student_session=new Student_Session(getApplicationContext());
        HashMap<String,String> student=student_session.Get_Student_Detail();
        student_id=student.get("student_id");

        dialog=new Dialog(HomeworkAnswerFileUpload.this);

        imageView=(PhotoView)findViewById(R.id.imageView);
        photo_type_text=(TextView)findViewById(R.id.photo_type);
        camera=(Button)findViewById(R.id.camera);
        gallery=(Button)findViewById(R.id.gallery);
        upload_button=(Button)findViewById(R.id.upload_button);

        // Shows the slot name exactly as received, for example "Upload file3".
        photo_type_text.setText("Upload "+photo_type);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gallery = new Intent(Intent.ACTION_PICK);
                gallery.setType("image/*");
                startActivityForResult(gallery, GALLERY_IMAGE_REQUEST);
            }
        });
        upload_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked image there is nothing to encode, so no request is sent.
                if(imageBitmap==null){
                    Toast.makeText(HomeworkAnswerFileUpload.this,"Select Image First",Toast.LENGTH_SHORT).show();
                }
                else {
                    Upload_File();
                }
            }
        });
    }

    private void captureImage() {
        // Request code 0 is matched in onRequestPermissionsResult. Without the permission, no
        // camera intent is started at all.
        if (ContextCompat.checkSelfPermission(HomeworkAnswerFileUpload.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomeworkAnswerFileUpload.this, new String[]{Manifest.permission.CAMERA}, 0);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // The file must exist before the camera starts, because the URI below points to
                // it. Any failure here or in starting the intent, such as having no camera app,
                // ends with the toast below.
                photoFile = createImageFile();
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws and the toast is shown.
                Uri photoUri = FileProvider.getUriForFile(this, "zenririx.simptionsmartclass.fileprovider",photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, CAPTURE_IMAGE_REQUEST);
            } catch (Exception e1) {
                Toast.makeText(this,"Camera is not available.",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant retries the capture. A denial leaves the screen unchanged, and Camera can
        // be tapped again.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE_REQUEST && resultCode == RESULT_OK) {
            try {
                // The camera photo is read back from its file and compressed by SiliCompressor
                // before the preview shows it.
                imageBitmap=SiliCompressor.with(getApplicationContext()).getCompressBitmap(photoFile.getAbsolutePath());
                imageView.setImageBitmap(imageBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == GALLERY_IMAGE_REQUEST && resultCode == RESULT_OK){
            try {
                // The gallery image is decoded at full size from the content URI the picker
                // returns, without the compression that the camera path applies.
                Uri imageuri = data.getData();
                imageBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageuri));
                imageView.setImageBitmap(imageBitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void Upload_File() {
        // The dialog stays up until one of the two listeners cancels it.
        dialog.Show_Progress_Dialog();
        // The image is encoded before the request is built, because getParams reads this final
        // local only when Volley sends the request.
        final String image=imageToString(imageBitmap);
        String url=base_url+getString(R.string.homework_file_upload);
        Log.e("url",url);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response",response);
                dialog.Cancel_Progress_Dialog();
                try {
                    JSONObject object=new JSONObject(response);
                    // Only a "result" of "ok", in any letter case, counts as success. Any other
                    // value shows the failure toast and keeps the screen open for another try.
                    if(object.getString("result").equalsIgnoreCase("ok")){
                        Toast.makeText(HomeworkAnswerFileUpload.this,"File Uploaded Successfully",Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(getApplicationContext(),HomeworkAnswerActivity.class);
                        intent.putExtra("homework_id",homework_id);
                        // The answer screen below is replaced, so the new one loads the file list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Toast.makeText(HomeworkAnswerFileUpload.this,"Failed Try again",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks "result", ends here with the dialog
                    // already closed and no message shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.Cancel_Progress_Dialog();
                Toast.makeText(HomeworkAnswerFileUpload.this,"Failed Try again",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> params=new HashMap<>();
                params.put("database_name",database_name);
                params.put("student_id",student_id);
                params.put("homework_id",homework_id);
                params.put("photo_type",photo_type);
                params.put("image",image);
                return params;
            }
        };
        // Allows 150 seconds per attempt, since a full-quality Base64 image makes a large request,
        // with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each upload.
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private String imageToString(Bitmap bitmaps) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail and gives the largest JPEG. Base64.DEFAULT then
        // inserts line breaks into the encoded text.
        bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] imagebyteArray = stream.toByteArray();
        return Base64.encodeToString(imagebyteArray, Base64.DEFAULT);
    }

    private File createImageFile() throws IOException {
        // The pattern gives a name prefix of the form "JPEG_yyyyMMdd_HHmmss_", using the device's
        // clock.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random digits between the prefix and the suffix, so two captures
        // within the same second still get different files. The folder is the app's own external
        // pictures directory.
        return File.createTempFile(imageFileName,".jpg",storageDir);
    }

    public void go_to_back(View view) {
        // Closes the screen without uploading, so a picked but unsent image is dropped.
        finish();
    }
}
