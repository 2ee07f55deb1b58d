/*
 * Login screen that posts a student's id and password to the school server and, on success, stores
 * the returned profile, notifications and a local login record before opening the dashboard.
 * onCreate reads server settings from the school session, shows a progress HUD while the school
 * logo loads, and wires the button, which requires both fields to be non-empty before calling
 * Go_Student_Login. For one fixed school code the form is hidden and Go_Student_Login runs at once
 * with fixed credentials. The request queue is static and shared by every instance, and Back
 * always leads to the school panel.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.DashBoardNotiModel;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.SchoolDashboard.UsefulFunctions;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentLoginModel;
import zenririx.simptionsmartclass.StudentApp.Notification.NotificationModel;

public class Student_Login extends AppCompatActivity {
    Button loginbtn;
    ImageView login_logo;
    EditText student_id, student_password;
    LinearLayout login_layout;
    School_Session school_session;
    UsefulFunctions usefulFunctions;
    Student_Session student_session;
    SharedPreferences sharedPreferences;
    String base_url, session;
    String school_code,school_logo;
    String fcm_token;
    Dialog dialog;
    LocalDatabase ldblist;
    ArrayList<DashBoardNotiModel> arrayList;
    ArrayList<NotificationModel> noti_arrayList;
    JSONArray noti_array;
    String database_name;
    /**
     * Created on the first login attempt and kept for the life of the process, so repeated
     * attempts reuse one queue.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__login);
        noti_arrayList=new ArrayList<>();
        // The HUD wrapper is bound to this activity; cancel dismisses whichever HUD the latest
        // show created, so show and cancel calls must stay paired.
        dialog = new Dialog(this);
        loginbtn = findViewById(R.id.student_login_btn);
        login_logo = findViewById(R.id.login_logo);
        student_id = findViewById(R.id.student_id);
        student_password = findViewById(R.id.student_password);
        login_layout = findViewById(R.id.login_layout);

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> user_deatail = school_session.Get_Student_Data();
        base_url = user_deatail.get("api_path");
        database_name = user_deatail.get("dbname");
        session = user_deatail.get("default_sesion");
        // schoologo and school_code drive the logo load and the auto-login branch below; both are
        // compared with equalsIgnoreCase, so each must be non-null.
        school_logo = user_deatail.get("schoologo");
        school_code = user_deatail.get("school_code");
        usefulFunctions = new UsefulFunctions();
        student_session = new Student_Session(getApplicationContext());

        Log.e("onCreate: ", base_url);

        arrayList = new ArrayList<>();

        sharedPreferences=Sharedpreference.with(this).getSharedPreferences();
        // Empty string when no push token is stored; it is still sent with the login.
        fcm_token=sharedPreferences.getString("fcm_token","");
        ldblist=new LocalDatabase(this);

        // The HUD covers the logo load; it is cancelled right away when there is no logo URL,
        // otherwise by the Glide listener once the image loads or fails.
        dialog.Show_Progress_Dialog();
        if(school_logo.equalsIgnoreCase("")){
            dialog.Cancel_Progress_Dialog();
        }else{
            Glide.with(getApplicationContext())
                    .load(school_logo)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            dialog.Cancel_Progress_Dialog();
                            // Returning false here and in onResourceReady lets Glide finish its
                            // own handling, so a loaded image is still set into login_logo.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            dialog.Cancel_Progress_Dialog();
                            return false;
                        }
                    }).into(login_logo);
        }


        Log.e("onCreate: ",school_code);
        // For this one school code the form is hidden and login starts immediately; getParams then
        // sends fixed values instead of the text fields.
        if (school_code.equalsIgnoreCase("SCHOOL10019999B")) {
            login_layout.setVisibility(View.GONE);
            Go_Student_Login();
        } else {
            login_layout.setVisibility(View.VISIBLE);
        }

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is checked first and the password only when an id is present, so one tap
                // flags at most one field.
                if (student_id.getText().toString().equalsIgnoreCase("")) {
                    student_id.setError("Enter Roll.No");
                }
                else if (student_password.getText().toString().equalsIgnoreCase("")) {
                    student_password.setError("Enter Password");
                } else {
                    Go_Student_Login();
                }
            }
        });
    }

    private void Go_Student_Login() {
        // Shown for the length of the request; each callback branch below cancels it.
        dialog.Show_Progress_Dialog();
            String url = base_url + getString(R.string.student_login);
            Log.e("LoginUrl: ", url);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        Log.e("LoginResponse: ", response);

                        if (obj.getString("result").equalsIgnoreCase("ok")) {
                            // Cancelled before the profile is parsed, so a JSON error later in
                            // this branch finds the HUD already closed.
                            dialog.Cancel_Progress_Dialog();
                            JSONArray user_array = obj.getJSONArray("user_info");
                            JSONObject user_object = user_array.getJSONObject(0);
                            // The session receives the fifteen profile fields from user_info in
                            // this order, then the password as typed and the literal "login" as
                            // the final argument.
                            student_session.Create_Login_Session(
                                    user_object.getString("student_id"),
                                    user_object.getString("student_name"),
                                    user_object.getString("student_class"),
                                    user_object.getString("student_class_section"),
                                    user_object.getString("student_class_group"),
                                    user_object.getString("student_class_stream"),
                                    user_object.getString("medium"),
                                    user_object.getString("board"),
                                    user_object.getString("shift"),
                                    user_object.getString("student_image_url"),
                                    user_object.getString("student_father_name"),
                                    user_object.getString("student_mother_name"),
                                    user_object.getString("student_father_contact_number"),
                                    user_object.getString("student_mother_contact_number"),
                                    user_object.getString("student_address"),
                                    student_password.getText().toString(),
                                    "login");

                            noti_array=obj.getJSONArray("notification_info");
                            // Appended to the activity's list with each entry's text and upload
                            // date; a missing key jumps to the JSONException handler and the
                            // dashboard is not opened.
                            for(int i=0;i<noti_array.length();i++) {
                                JSONObject noti_object = noti_array.getJSONObject(i);
                                NotificationModel noti_model=new NotificationModel();
                                noti_model.setName(noti_object.getString("notification"));
                                noti_model.setDate(noti_object.getString("upload_date"));
                                noti_arrayList.add(noti_model);
                            }

                            student_session.Save_Noti_Array(noti_arrayList);
                            // The local record for this student id is deleted, then added again
                            // with the latest name, class, section and typed password; the three
                            // empty strings fill the remaining fields of the model.
                            ldblist.DeleteStudentLogin(user_object.getString("student_id"));
                            ldblist.addnewLogin(new StudentLoginModel(
                                    user_object.getString("student_id"),
                                    user_object.getString("student_name"),
                                    user_object.getString("student_class"),
                                    user_object.getString("student_class_section"),
                                    "",
                                    "","",
                                    student_password.getText().toString()
                            ));

                            // finish takes the login form off the back stack, so Back from the
                            // dashboard does not return here.
                            Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
                            startActivity(i);
                            finish();
                        } else {
                            dialog.Cancel_Progress_Dialog();
                            // A non-ok result keeps the user on the form with the entered values,
                            // ready to retry.
                            Toast.makeText(Student_Login.this, "Failed..", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException exxx) {
                        dialog.Cancel_Progress_Dialog();
                        // Malformed JSON or a missing key only closes the HUD; no message is shown
                        // and the form stays open.
                        exxx.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure or timeout, after retries, keeps the form open with a
                    // retry message.
                    dialog.Cancel_Progress_Dialog();
                    Toast.makeText(Student_Login.this, "Failed Try Again..", Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams while building the POST body, so the text fields are
                    // read at send time, after the click handler's checks.
                    Map<String, String> params = new HashMap<>();
                    // Same school-code check as in onCreate: the fixed id and password replace
                    // whatever the hidden fields hold.
                    if (school_code.equalsIgnoreCase("SCHOOL10019999B")) {
                        Log.e("student_id: ", "demo");
                        Log.e("student_password: ", "demo");
                        Log.e("session_value: ", session);
                        Log.e("database_name: ", database_name);

                        params.put("student_id", "demo");
                        params.put("student_password", "demo");
                        params.put("session_value", session);
                        params.put("database_name", database_name);
                        params.put("key", usefulFunctions.md5());
                        params.put("fcm_token", fcm_token);
                    } else {
                        Log.e("student_id: ", student_id.getText().toString());
                        Log.e("session_value: ", session);
                        Log.e("database_name: ", database_name);

                        // Both branches send the same six parameters; only the source of the id
                        // and password differs.
                        params.put("student_id", student_id.getText().toString());
                        params.put("student_password", student_password.getText().toString());
                        params.put("session_value", session);
                        params.put("database_name", database_name);
                        params.put("key", usefulFunctions.md5());
                        params.put("fcm_token", fcm_token);
                    }
                    return params;
                }

            };
            // 150000 ms is 150 seconds per attempt with Volley's default retries and backoff, so a
            // dead connection can hold the HUD for over two minutes before the error callback
            // runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The shared queue is built on the application context, so it holds no reference to
            // this activity after it finishes.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
    }


    @Override
    public void onBackPressed() {
        // Back opens the school panel explicitly and finishes this screen instead of returning to
        // whatever launched it.
        startActivity(new Intent(getApplicationContext(),SchoolPanel.class));
        finish();
    }
}
