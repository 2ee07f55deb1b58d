/*
 * Lets a student fill in a leave request: two date labels start as today's date in dd-MM-yyyy
 * form, plus a reason field, an image picked through the system content chooser, and a submit
 * button that checks the inputs. Tapping either date label opens a DatePickerDialog, and its
 * callback rewrites that label with a zero-padded day and month. The picked image comes back
 * through onActivityResult and is kept as a Bitmap in a field, which imageToString can turn into
 * JPEG Base64 text. Other controls open Leave_Application_List or return to Student_Dashboard.
 */
package zenririx.simptionsmartclass.StudentApp.Leave;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

public class Leave extends AppCompatActivity {
    /**
     * Decoded in onActivityResult from the picked content URI; it stays null until a pick succeeds
     * and is replaced by each later successful pick.
     */
    Bitmap bitmap;
    /**
     * Shared by both date pickers; each time a picker opens, this reference is replaced by the new
     * dialog.
     */
    DatePickerDialog datePickerDialog;
    TextView fromdate,todate,total_leave,total_holiday,total_sunday,choose_file;
    Button add_leave_btn;
    ImageView application_status;
    /**
     * Seed values for the date dialog, reread from the current Calendar every time a picker opens,
     * so the dialog always starts at today rather than at the last chosen date; mMonth is
     * zero-based like Calendar.MONTH.
     */
    int mYear, mMonth, mDay;
    /**
     * Last date picked in either dialog, in unpadded d-M-yyyy form; for example, day 5 of
     * monthOfYear 2 gives "5-3-" plus the year. Both pickers write it, so it holds whichever was
     * set last.
     */
    String mPickedDate;
    String student_id,dbname,current_date,student_class,section,student_name;
    EditText reason;
    /**
     * Request code that onActivityResult checks to recognise the image-picker result.
     */
    private final int IMG_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        fromdate = findViewById(R.id.fromdate);
        todate = findViewById(R.id.todate);
        total_leave = findViewById(R.id.total_leave);
        total_holiday = findViewById(R.id.total_holiday);
        total_sunday = findViewById(R.id.total_sunday);
        choose_file = findViewById(R.id.choose_file);
        reason = findViewById(R.id.reason);
        add_leave_btn = findViewById(R.id.add_leave_btn);
        application_status = findViewById(R.id.application_status);
        // Gives the full month name, a hyphen, a space and the four-digit year, formatted in the
        // device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
        Date date = new Date();
        current_date = simpleDateFormat.format(date);
        //get current date
        Calendar cdate = Calendar.getInstance();
        Date cudate = cdate.getTime();
        // Both labels start as today's date, so the form passes the date checks without opening a
        // picker; the pickers' own output keeps the same day-month-year order.
        String currentDateTime = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(cudate);
        fromdate.setText(currentDateTime);
        todate.setText(currentDateTime);

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_from_date();
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_to_date();
            }
        });
        choose_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent,IMG_REQUEST);
            }
        });
        application_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Leave_Application_List.class);
                startActivity(intent);
            }
        });
        add_leave_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first empty field, putting the error on
                // that view only; because both date labels are prefilled, only the reason check
                // normally fires unless a label's text has been emptied.
                if(fromdate.getText().toString().equalsIgnoreCase("")){
                    fromdate.setError("Select Date");
                }else if(todate.getText().toString().equalsIgnoreCase("")){
                    todate.setError("Select Date");
                }else if(reason.getText().toString().equalsIgnoreCase("")){
                    reason.setError("Type Reason");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are needed: a cancelled pick returns a non-OK result, and a
        // different request code would belong to some other launch.
        if(requestCode==IMG_REQUEST && resultCode==RESULT_OK && data!=null){
            Uri path = data.getData();
            try {
                // getBitmap decodes the whole image through the content resolver; if it throws
                // IOException, the label below is not updated and any earlier bitmap is kept.
                bitmap= MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),path);
                // Shows the raw content URI string as the chosen file's label.
                choose_file.setText(String.valueOf(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

     /**
      * Public with a single View parameter, which is the form an XML android:onClick handler
      * needs; finish() removes this form from the back stack, so Back from the dashboard does not
      * return here.
      */
     public void go_to_dashbord(View v) {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
    /**
     * Needs a non-null bitmap, which means a successful pick first; Base64.DEFAULT inserts line
     * breaks, so whatever reads the text must accept wrapped output.
     */
    private String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //compress given image in 100% quality
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        //get image into array
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        //convert array value into string
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }


    /**
     * Opens a date dialog seeded with today and writes the chosen date into fromdate as
     * dd-MM-yyyy, clearing any error set by the submit check.
     */
    private void get_from_date(){

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(Leave.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Log.e("onDateSet: ",String.valueOf(monthOfYear));
                        // monthOfYear is zero-based, so 9, 10 and 11 are the two-digit months 10
                        // to 12 and get no leading zero, while every other month gets "0" after
                        // the hyphen. For example, day 5 with monthOfYear 2 takes the else branch
                        // and yields "05-03-" plus the year; day 12 with monthOfYear 10 yields
                        // "12-11-" plus the year.
                        if (String.valueOf(monthOfYear).equalsIgnoreCase("9") || String.valueOf(monthOfYear).equalsIgnoreCase("10") || String.valueOf(monthOfYear).equalsIgnoreCase("11")){
                            // Days 1 to 9 get a leading zero, so the day is always two digits.
                            if (dayOfMonth <= 9) {
                                fromdate.setText("0"+dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                fromdate.setError(null);
                            } else {
                                fromdate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                fromdate.setError(null);
                            }
                        }else{
                            Log.e("onDateSet: ",String.valueOf(dayOfMonth));
                            if (dayOfMonth <= 9) {
                                fromdate.setText("0"+dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                                fromdate.setError(null);
                            } else {
                                fromdate.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                                fromdate.setError(null);
                            }

                        }
                        // Unlike the label, mPickedDate keeps the day and month unpadded.
                        mPickedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Works like get_from_date but writes todate; it shares datePickerDialog, the seed fields and
     * mPickedDate with the from-date picker.
     */
    private void get_to_date(){

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(Leave.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Log.e("onDateSet: ",String.valueOf(monthOfYear));
                        // Uses the same month test as the from-date picker: only zero-based months
                        // 9 to 11 skip the "0" before the month.
                        if (String.valueOf(monthOfYear).equalsIgnoreCase("9") || String.valueOf(monthOfYear).equalsIgnoreCase("10") || String.valueOf(monthOfYear).equalsIgnoreCase("11")){
                            if (dayOfMonth <= 9) {
                                todate.setText("0"+dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            } else {
                                todate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            }
                        }else{
                            Log.e("onDateSet: ",String.valueOf(dayOfMonth));
                            if (dayOfMonth <= 9) {
                                todate.setText("0"+dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            } else {
                                todate.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                                todate.setError(null);
                            }

                        }
                        mPickedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
}
