/*
 * Lets a teacher pick a class-work date in the notification_date view of activity_add_class_work
 * and return to the teacher dashboard. onCreate attaches one listener that opens a
 * DatePickerDialog via get_to_date. Its callback writes zero-padded day-month-year text to the
 * view and an unpadded copy to mPickedDate. Both go_to_dashbord and Back start TeacherDashBoard
 * and finish this activity.
 */
package zenririx.simptionsmartclass.TeacherApp.ClassWork;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

public class AddClassWork extends AppCompatActivity
{
    TextView fromdate, todate, total_holiday, total_sunday, total_leave, choose_file;
    EditText reason;
    ImageView notification_list;
    Button add_leave_btn;
    DatePickerDialog datePickerDialog;
    String student_id, student_name, current_date;
    /**
     * Current year, zero-based month and day, refreshed on every get_to_date call as the picker's
     * start selection.
     */
    int mYear, mMonth, mDay;
    /**
     * Unpadded day-month-year of the last pick; null before any pick.
     */
    String mPickedDate;
    Bitmap bitmap;
    private final int IMG_REQUEST = 1;
    String section, student_class, dbname;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class_work);

        todate = findViewById(R.id.notification_date);

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_to_date();
            }
        });
    }

    private void get_to_date()
    {
        final Calendar calendar = Calendar.getInstance();
        // Reading today's date on each call makes the dialog open on the current day rather than
        // on a previous choice.
        mYear = calendar.get(calendar.YEAR);
        mMonth = calendar.get(calendar.MONTH);
        mDay = calendar.get(calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                Log.e("onDateSet: ", String.valueOf(month));

                // months October to December already have two digits
                if (String.valueOf(month).equalsIgnoreCase("9")|| String.valueOf(month).equalsIgnoreCase("10") || String.valueOf(month).equalsIgnoreCase("11"))
                {

                    // A day of 9 or less is prefixed with 0, giving a two-digit day.
                    if (dayOfMonth <= 9)
                    {
                        // month + 1 turns the zero-based picker month into the calendar month, so
                        // index 11 prints as 12.
                        todate.setText("0" +dayOfMonth + "-" + (month + 1) + "-" + year);
                        todate.setError(null);
                    }
                    else
                    {
                        todate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                        todate.setError(null);
                    }

                }
                else
                {
                    Log.e("onDateSet: ", String.valueOf(dayOfMonth));

                    if (dayOfMonth <= 9)
                    {
                        // A zero is put before months 1 to 9: day 7 with month index 0 gives
                        // 07-01-<year>.
                        todate.setText("0" +dayOfMonth + "-0" + (month + 1) + "-" + year);
                        todate.setError(null);
                    }
                    else
                    {
                        todate.setText(dayOfMonth + "-0" + (month + 1) + "-" + year);
                        todate.setError(null);
                    }

                }

                // Kept unpadded, so for day 7 and month index 0 it holds 7-1-<year> while the view
                // shows 07-01-<year>.
                mPickedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onBackPressed()
    {
        // Back launches the dashboard instead of popping the stack; finish() removes this screen.
        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();
    }

    /**
     * The View parameter matches what android:onClick in the layout needs; it opens the dashboard
     * and finishes this activity.
     */
    public void go_to_dashbord(View view) {

        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
        finish();

    }
}
