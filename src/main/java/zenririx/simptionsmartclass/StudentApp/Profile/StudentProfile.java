/*
 * Shows the logged-in student's profile from values saved in the school and student sessions, and
 * lets the student set a new password. onCreate reads both session maps, fills the text views, and
 * keeps a progress dialog up until Glide finishes or fails loading the photo. Tapping the reset
 * card opens a dialog whose button POSTs the new password. On status "1" it sends a logout GET
 * carrying the stored FCM token, deletes the local login record and returns to the login screen.
 * Session values read in onCreate stay in fields that the reset and logout requests reuse.
 */
package zenririx.simptionsmartclass.StudentApp.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class StudentProfile extends AppCompatActivity {

    TextView profile_student_name,profile_student_section,profile_student_id,profile_student_class,
            student_address,profile_student_roll,profile_father_name,profile_mother_name,profile_father_contact,
            profile_mother_contact;
    CardView reset_password;
    LocalDatabase ldblist;
    Dialog custom_dialog;
    ImageView profile_image;
    School_Session school_session;
    Student_Session student_session;

    /**
     * Filled once in onCreate from the sessions and read later by the reset and logout requests;
     * base_url is the prefix for both endpoint paths.
     */
    String school_name,base_url,database_name,default_session,student_id,student_image;
    String student_name,student_class,student_section,roll,father_name,mother_name,father_contact,mother_contact;
    String address;
    /**
     * One platform dialog reused for every reset attempt; Show_Dialog sets its content again on
     * each open.
     */
    android.app.Dialog dialog;
    SharedPreferences sharedPreferences;
    /**
     * FCM token from shared preferences, or an empty string when none was stored; sent with the
     * logout request.
     */
    String recent_token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);


        profile_student_name =(TextView) findViewById(R.id.profile_student_name);
        profile_student_section =(TextView) findViewById(R.id.profile_student_section);
        profile_student_id = (TextView) findViewById(R.id.profile_student_id);
        profile_student_class =(TextView) findViewById(R.id.profile_student_class);
        profile_father_name = (TextView) findViewById(R.id.profile_student_father_name);
        profile_mother_name = (TextView) findViewById(R.id.profile_student_mother_name);
        profile_father_contact =(TextView) findViewById(R.id.profile_student_father_contact);
        profile_mother_contact = (TextView) findViewById(R.id.profile_student_mother_contact);
        student_address = (TextView) findViewById(R.id.profile_student_address);
        profile_student_roll = (TextView) findViewById(R.id.profile_student_roll);
        reset_password = (CardView) findViewById(R.id.reset_password);
        profile_image = (ImageView) findViewById(R.id.profile_image);

        custom_dialog = new Dialog(StudentProfile.this);

        dialog = new android.app.Dialog(StudentProfile.this);
        // Shown before any loading starts and closed in the Glide callbacks below, or at once when
        // there is no photo URL.
        custom_dialog.Show_Progress_Dialog();

        ldblist = new LocalDatabase(StudentProfile.this);
        sharedPreferences = Sharedpreference.with(StudentProfile.this).getSharedPreferences();
        recent_token = sharedPreferences.getString("fcm_token","");
        Log.e("RecentToken: ",recent_token);
        //Session

        school_session = new School_Session(getApplicationContext());
        // Keys must match what School_Session stored, spelling included (e.g. "default_sesion"); a
        // missing key gives null.
        HashMap<String, String> school_details = school_session.Get_Student_Data();
        school_name = school_details.get("school_name");
        base_url = school_details.get("api_path");
        database_name = school_details.get("dbname");
        default_session = school_details.get("default_sesion");

        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> student_details = student_session.Get_Student_Detail();

        student_id = student_details.get("student_id");
        // Log.e throws on a null message, so each value logged here must be present in the student
        // session or onCreate fails.
        Log.e("student_id: ",student_id);
        student_name = student_details.get("student_name");
        Log.e("student_name: ",student_name);
        student_class = student_details.get("student_class");
        Log.e("student_class: ",student_class);
        student_section = student_details.get("Key_student_class_section");
        Log.e("student_section: ",student_section);
        father_name = student_details.get("student_father_name");
        Log.e("father_name: ",father_name);
        mother_name = student_details.get("student_mother_name");
        Log.e("mother_name: ",mother_name);
        father_contact = student_details.get("student_father_contact_number");
        Log.e("father_contact: ",father_contact);
        mother_contact = student_details.get("student_mother_contact_number");
        Log.e("mother_contact: ",mother_contact);
        address = student_details.get("student_address");

        // The photo URL is read from the "leave_app_panel" key of the student session; an empty
        // value skips Glide entirely.
        student_image = student_details.get("leave_app_panel");

        Log.e("address: ",address);

        profile_student_name.setText(student_name);

        profile_student_id.setText("Student Id: "+student_id);
        profile_student_class.setText("Class: "+student_class);
        profile_student_section.setText("Section: "+student_section);
        profile_father_name.setText("Mr."+father_name);
        profile_mother_name.setText("Mrs."+mother_name);
        profile_father_contact.setText("Call: "+father_contact);
        profile_mother_contact.setText("Call: "+mother_contact);
        student_address.setText("Address: "+address);

        Log.e("onCreate: ",student_image);

        if(!student_image.equalsIgnoreCase("")){
            // Loaded with the application context, so the image request follows the app's
            // lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(student_image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    custom_dialog.Cancel_Progress_Dialog();
                    // Returning false lets Glide continue its default handling, so on success the
                    // drawable is still set into profile_image; the listener only closes the
                    // progress dialog.
                    return  false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    custom_dialog.Cancel_Progress_Dialog();
                    return  false;
                }
            }).into(profile_image);
        } else {
            custom_dialog.Cancel_Progress_Dialog();
        }


        reset_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Show_Dialog();
            }
        });
    }

    private void Show_Dialog() {

        // Content is set on every open, so the views found below are new each time and get a fresh
        // click listener.
        dialog.setContentView(R.layout.reset_password);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes and overrides only size and gravity, so the
        // dialog spans the screen width and is as tall as its content.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);

        TextView forgot_student_id = (TextView) dialog.findViewById(R.id.forgot_student_id);

        final EditText forgotpassword = (EditText) dialog.findViewById(R.id.new_password);

        Button update_password = (Button) dialog.findViewById(R.id.update_password);

        // Only shows which id is being reset; the request sends the student_id field, not this
        // view's text.
        forgot_student_id.setText(student_id);

        update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected; any other text, including spaces, is sent as
                // the new password.
                if(forgotpassword.getText().toString().equalsIgnoreCase("")){

                    forgotpassword.setError("Type New Password");

                } else{

                    custom_dialog.Show_Progress_Dialog();

                    // The endpoint path comes from a string resource appended to the school's
                    // api_path.
                    String url = base_url+getString(R.string.reset_password);

                    Log.e("onClick: ",url);

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.e("ForgotResponse: ",response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // A body that is not JSON, or one without "status", throws
                                // JSONException and ends in the failure toast below.
                                String status_code = jsonObject.getString("status");

                                // Only status "1", compared case-insensitively, counts as success;
                                // any other value shows the failure toast and leaves the reset
                                // dialog open.
                                if(status_code.equalsIgnoreCase("1")){
                                    custom_dialog.Cancel_Progress_Dialog();
                                    Toast.makeText(StudentProfile.this, "Password Updated SuccessFully", Toast.LENGTH_SHORT).show();

                                    // On success the dialog closes, the server logout is queued,
                                    // this student's local login is deleted, and the login screen
                                    // replaces this activity, so Back does not return to the
                                    // profile.
                                    dialog.dismiss();

                                    logout(student_id, database_name);

                                    ldblist.DeleteStudentLogin(student_id);

                                    Intent intent = new Intent(getApplicationContext(), StudentAppLoginAdd.class);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    custom_dialog.Cancel_Progress_Dialog();
                                    Toast.makeText(StudentProfile.this, "Failed Try Again..", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                custom_dialog.Cancel_Progress_Dialog();
                                Toast.makeText(StudentProfile.this, "Failed Try Again..", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP errors leave the reset dialog open so the student
                            // can retry.
                            custom_dialog.Cancel_Progress_Dialog();
                            Toast.makeText(StudentProfile.this, "Failed Try Again..", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            Map<String,String> params = new HashMap<>();

                            params.put("session_value", default_session);
                            params.put("password", forgotpassword.getText().toString());
                            params.put("database_name", database_name);
                            params.put("student_id",student_id);
                            return params;
                        }
                    };

                    // A new queue is built for each request from the application context.
                    RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                    requestQueue.add(stringRequest);

                }

            }
        });

        dialog.show();

    }

    /**
     * Fire-and-forget: builds a GET URL by appending the student id, database name and FCM token
     * to the logout path, and both listeners ignore the result, so a failed logout does not stop
     * the local sign-out.
     */
    public void logout(String student_id, String database_name){
        // With no stored token, fcm_token is sent as an empty value.
        String _url = base_url+getString(R.string.student_logout)+student_id+"&database_name="+database_name+"&fcm_token="+recent_token;
        Log.e("logout : ",_url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, _url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);


    }
}
