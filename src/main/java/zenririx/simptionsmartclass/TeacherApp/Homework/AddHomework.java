/*
 * Lets a teacher prepare a homework entry by picking a class and then one of its sections from
 * list dialogs, picking a date, and attaching an image from the camera or gallery. The image is
 * shown in a zoomable view. Class and section strings come from the teacher panel session and are
 * split on "|?|" into two parallel lists, so the index of the chosen class selects its section
 * entry. That entry is split again on underscores. Images pass through a chooser dialog, a camera
 * or gallery intent and onActivityResult, which decodes the result into imageBitmap for the
 * preview. Back and the dashboard button both reopen the teacher dashboard and finish this
 * activity.
 */
package zenririx.simptionsmartclass.TeacherApp.Homework;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.chrisbanes.photoview.PhotoView;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Panel_Session;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Photo.UpdateTeacherPhoto;

public class AddHomework extends AppCompatActivity {

    String imageurl,userclass_name,usersection,current_date,selected_class,base_url,database_name,dbname;
    String student_class,student_name,student_id,photo_id,section;
    /**
     * classname and sectionname are parallel lists filled once in onCreate, and getsectionname
     * holds the sections of the class picked last, which back the section dialog.
     */
    ArrayList<String> session_name,classname,sectionname,current_section1,getsectionname;
    private final int IMG_REQUEST = 1;
    Bitmap bitmap;
    TextView todate,fromdate,total_holiday,total_leave,total_sunday;
    EditText reason;
    DatePickerDialog datePickerDialog;
    int mYear;
    int  mMonth;
    int mDay;
    String     mPickedDate;
    ImageView notification_list;
    School_Session school_session;
    String default_session,emp_id;
    //@takephoto
    String mCurrentPhotoPath;
    private static final String IMAGE_DIRECTORY_NAME = "ZENRIRIX";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; camera and
     * gallery must differ so the two kinds of result can be told apart.
     */
    static final int CAPTURE_IMAGE_REQUEST = 1;
    static final int GALLERY_IMAGE_REQUEST = 2;
    Uri imageUri;

    /**
     * Holds the last image decoded from either source, which is what the preview shows.
     */
    Bitmap imageBitmap;
    PhotoView imageView;
    Button button,add_leave_btn;
    Button takephoto;

    //@Alert diaog
    AlertDialog alertDialog;
    Dialog dialog;
    zenririx.simptionsmartclass.StudentApp.Dialog progress_dialog;
    //@spinner
    TextView select_hw_class,select_hw_section;

    Teacher_Panel_Session teacher_panel_session;
    Button upload;
    TextView choose_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homework);

        todate=findViewById(R.id.homework_date);
        choose_file=findViewById(R.id.choose_file);
        select_hw_class=findViewById(R.id.select_hw_class);
        select_hw_section=findViewById(R.id.select_hw_section);
        imageView=findViewById(R.id.homework_image);


        session_name = new ArrayList<String>();
        classname = new ArrayList<String>();
        sectionname = new ArrayList<String>();
        getsectionname = new ArrayList<String>();
        current_section1 = new ArrayList<String>();

        teacher_panel_session =new Teacher_Panel_Session(getApplicationContext());
        // Both class and section values pack several entries in one string, separated by "|?|".
        HashMap<String, String> user = teacher_panel_session.Get_Teacher_Panel_Deatail();
        userclass_name= user.get("class");
        usersection= user.get("section");

        Log.e("onCreate: ",usersection );


        // The pipe and the question mark are regex metacharacters, so they are escaped; "5|?|6"
        // splits into "5" and "6". Section entry i belongs to class entry i, since splitSection
        // reads sectionname by the class index.
        String  set_section_name[] = usersection.split("\\|\\?\\|");
        String  set_class_name[] = userclass_name.split("\\|\\?\\|");

        for (int i=0;i<set_class_name.length;i++)
        {
            classname.add(set_class_name[i]);

        }
        for (int i=0;i<set_section_name.length;i++)
        {
            sectionname.add(set_section_name[i]);

        }



        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_to_date();
            }
        });


        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //@taking photo

                Show_Image_Dialog();

            }
        });




        //@select_hw_class
        select_hw_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                current_section1.clear();


                // Only ACTION_DOWN opens the dialog, and returning true for every event consumes
                // the touch, so the TextView does no click or focus handling of its own.
                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // The dialog items are a snapshot of classname, so the tapped index which is
                    // also the class's position in classname.
                    final CharSequence[] charSequence = classname.toArray(new CharSequence[classname.size()]);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddHomework.this);
                    //@set layout header_title
                    View view=getLayoutInflater().inflate(R.layout.select_section,null);
                    alertDialogBuilder.setCustomTitle(view);
                    alertDialogBuilder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            select_hw_class.setText(charSequence[which]);
                            selected_class=String.valueOf(charSequence[which]);

                            Log.e("value=>>",""+which);
                            Log.e("value=>>",selected_class);

                            //@split section with respect to class
                            splitSection(String.valueOf(which));



                        }
                    });
                    // alertDialog is shared by both pickers, and each touch replaces it with a
                    // newly built dialog.
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
                return true;
            }
        });


        //@select_hw_section: shows the sections of the chosen class

        select_hw_section.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // If no class has been picked yet, getsectionname is empty and the dialog
                    // shows only its title.
                    final CharSequence[] charSequence1 = getsectionname.toArray(new CharSequence[getsectionname.size()]);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddHomework.this);
                    //@set layout header_title
                    View view=getLayoutInflater().inflate(R.layout.select_section,null);
                    alertDialogBuilder.setCustomTitle(view);
                    alertDialogBuilder.setItems(charSequence1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_hw_section.setText(charSequence1[which]);
                            section=String.valueOf(charSequence1[which]);

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
                return true;
            }
        });




    }
    public void go_to_dashbord(View view) {

        // Starts the dashboard and finishes this activity so Back does not return here; it takes a
        // View so it can serve as a click handler.
        startActivity(new Intent(getApplicationContext(),TeacherDashBoard.class));
        finish();


    }
    /**
     * Opens a date picker preset to today and writes the chosen date into todate as dd-MM-yyyy
     * with zero padding, while mPickedDate keeps an unpadded form.
     */
    private void get_to_date() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);



        datePickerDialog = new DatePickerDialog(this,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Log.e("onDateSet: ",String.valueOf(monthOfYear));
                        // monthOfYear is zero-based, so 9, 10 and 11 are October to December,
                        // whose numbers already have two digits; every other month gets a "0"
                        // before monthOfYear+1. For example day 5 with monthOfYear 2 shows as
                        // 05-03-year.
                        if (String.valueOf(monthOfYear).equalsIgnoreCase("9")
                                || String.valueOf(monthOfYear).equalsIgnoreCase("10")
                                || String.valueOf(monthOfYear).equalsIgnoreCase("11")) {
                            if(dayOfMonth<=9){
                                todate.setText("0"+dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                                // Clears any error mark left on the date field by earlier
                                // validation.
                                todate.setError(null);
                            }else{
                                todate.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            }


                        }else{
                            Log.e("onDateSet: ",String.valueOf(dayOfMonth));
                            if(dayOfMonth<=9){
                                todate.setText("0"+dayOfMonth + "-"
                                        + "0"+(monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            }else{
                                todate.setText(dayOfMonth + "-"
                                        + "0"+(monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            }


                        }

                        // Unpadded, so the same pick gives 5-3-year here.
                        mPickedDate=dayOfMonth+ "-"
                                + (monthOfYear + 1) + "-" + year;


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    @Override
    public void onBackPressed() {
        // Back always opens the dashboard as a new screen and finishes this one, rather than
        // popping to whatever launched it.
        startActivity(new Intent(getApplicationContext(),TeacherDashBoard.class));
        finish();
    }

    // @taking photo

    // Bitmap for reading from an external file(SD CARD).
    Bitmap myBitmap = null;

    // File to hold the captured image.
    File photoFile = null;

    int PICTURE_RESULT = 1;

    // Here activity reloading is done legacy style:
    private void captureImageLegacy(){
        // Used below API 21: the photo goes to a public Pictures subfolder and a file Uri is
        // handed straight to the camera app. If createPublicImageFile returns null, no camera is
        // started.
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoFile = createPublicImageFile();
            if (photoFile != null) {

                // Line for testing.
                displayMessage(getBaseContext(), photoFile.getAbsolutePath());
                Log.i("Sunday",photoFile.getAbsolutePath());
                // Passes file uri to image capture activity.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));

                startActivityForResult(takePictureIntent, CAPTURE_IMAGE_REQUEST);
            }
        }
        catch (Exception e){
            displayMessage(getBaseContext(), "Camera is not available."+e.toString());
        }
    }

    // Here activity reloading is done using new FileProvider:
    private void captureImage() {
        // Without camera permission it asks for camera and storage together under request code 0,
        // and onRequestPermissionsResult calls back here once both are granted, so the camera
        // starts on that second pass.
        if (ContextCompat.checkSelfPermission(AddHomework.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AddHomework.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {


            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity is null when no installed app handles the capture intent, which
            // leads to the toast below.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                photoFile = createImageFile();
                    // @testing
                    displayMessage(getBaseContext(), photoFile.getAbsolutePath());
                    Log.i("Robin",photoFile.getAbsolutePath());
                    if (photoFile != null) {
                        // A content Uri from FileProvider is handed to the camera; the authority
                        // string must match the provider the app declares.
                        Uri photoUri = FileProvider.getUriForFile(this, "zenririx.simptionsmartclass.fileprovider",photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // Passes file uri to image capture activity.
                        startActivityForResult(takePictureIntent, CAPTURE_IMAGE_REQUEST); // Starts the activity for the result.
                    }

                } catch (Exception e1) {
                    displayMessage(getBaseContext(), e1.getMessage().toString());
                }


            }else {
                displayMessage(getBaseContext(), "Nullll");
            }
        }
    }

    // Once activity returns to activity class then this method is executed.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result carries no image in data because the picture was written to photoFile
        // through EXTRA_OUTPUT, so the file path is read back. SiliCompressor returns a compressed
        // bitmap from that path for the preview, while myBitmap keeps the full-size decode.
        if (requestCode == CAPTURE_IMAGE_REQUEST && resultCode == RESULT_OK) {
            myBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            try {
                imageBitmap=SiliCompressor.with(getApplicationContext()).getCompressBitmap(photoFile.getAbsolutePath());
                Log.e("onActivityResult: ",String.valueOf(imageBitmap));
                imageView.setImageBitmap(imageBitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        else if (requestCode == GALLERY_IMAGE_REQUEST && resultCode == RESULT_OK){
            //react to selected gallery choice
            try {

                // A gallery result carries the picked image's content Uri, which is opened through
                // the ContentResolver and decoded at full size.
                Uri imageuri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageuri);
                imageBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                imageView.setImageBitmap(imageBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }

        }
        else {
            // A cancelled result from either source, or any other request code, ends here.
            displayMessage(getBaseContext(), "Request cancelled or something went wrong.");
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 100 and returns the bytes as Base64 text;
     * Base64.DEFAULT breaks the output into lines of 76 characters.
     */
    private String imageToString(Bitmap bitmaps) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] imagebyteArray = stream.toByteArray();
        String imageEncoded = Base64.encodeToString(imagebyteArray, Base64.DEFAULT);
        return imageEncoded;
    }
    /**
     * Builds IMG_<yyyyMMdd_HHmmss>.jpg inside the public Pictures/ZENRIRIX folder, creating the
     * folder first, and returns null if the folder cannot be made.
     */
    private File createPublicImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        File mediaFile;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist.
        if ( !mediaStorageDir.exists() ) {
            if ( !mediaStorageDir.mkdirs() ) {
                displayMessage(getBaseContext(), "Unable to create directory.");
                return null;
            }
        }

        mediaFile = new File(mediaStorageDir.getPath() + File.separator + imageFileName);

        return mediaFile;
    }

    /**
     * This method is used to create image file using new FileProvider.
     * @return saved image file.
     * @throws IOException used if image file unable to create.
     */
    private File createImageFile() throws IOException {
        // createTempFile creates an empty file in app-specific external Pictures storage and puts
        // a unique number between the prefix and ".jpg"; its path is kept in mCurrentPhotoPath.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,".jpg",storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // For displaying alerts.
    private void displayMessage(Context context, String message){
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    // Starts the camera once both requested permissions are granted.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 is the one captureImage uses, and both entries, camera then storage, must
        // be granted before capture is retried.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            captureImage();
        }
    }

    /**
     * Opens the teacher photo screen and finishes this activity.
     */
    public void go_to_back(View view) {
        startActivity(new Intent(getApplicationContext(),UpdateTeacherPhoto.class));
        finish();
    }

    // to show Picture selection Dilaog with Camera and Gallery option
    private void Show_Image_Dialog() {

        // The dialog is created once and reused, while its content view and both listeners are set
        // again on each call and replace the earlier ones.
        if (dialog == null) {
            dialog = new Dialog(AddHomework.this);
        }
        dialog.setContentView(R.layout.select_image_dialog);

        // The window attributes are copied and then widened to full width and centred, so the
        // chooser spans the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        final LinearLayout camera = (LinearLayout) dialog.findViewById(R.id.camera);
        final LinearLayout gallery = (LinearLayout) dialog.findViewById(R.id.gallery);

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
                Toast.makeText(AddHomework.this, "Gallery", Toast.LENGTH_SHORT).show();
                Get_Image_From_Gallery();
                dialog.dismiss();
            }
        });

        // Dialog.create exists only from API 21 on, hence the version check; on older versions
        // show builds the dialog itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            dialog.create();

        }
        dialog.show();
    }

    // To get Image From Gallery
    private void Get_Image_From_Gallery() {

        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setType("image/*");
        startActivityForResult(gallery, GALLERY_IMAGE_REQUEST);

    }

    // TO get Image From Camera
    private void Get_Image_From_Camera() {

        // API 21 and above take the FileProvider path with its runtime permission check, and older
        // versions take the file Uri path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            captureImage();
        }
        else {
            captureImageLegacy();
        }

    }
    /**
     * classid is the chosen class's position as text and selects the matching entry of
     * sectionname, which is split on "_" into that class's sections; "A_B_C" gives A, B and C. An
     * index past the end of sectionname throws IndexOutOfBoundsException.
     */
    public void splitSection(String classid){

        String class_sections = sectionname.get(Integer.parseInt(classid));
        // Clearing first keeps the sections of a previously chosen class out of the list.
        getsectionname.clear();
        String[] separated = class_sections.split("_");
        for (int i=0;i<separated.length;i++)
        {
            getsectionname.add(separated[i]);

        }
    }
}
