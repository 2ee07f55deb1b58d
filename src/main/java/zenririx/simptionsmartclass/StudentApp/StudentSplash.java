/*
 * Splash screen that, after a two-second pause, either re-checks a saved student login with the
 * school server or sends the user to the login form. onCreate gathers what the request needs:
 * server path, database and session from the school session, the stored password from the student
 * session, the push token from shared preferences, and the id and password carried by the
 * launching intent. It then starts a background thread that picks the path. The Volley callbacks
 * in Check_Login choose the next screen: dashboard on success, login form after a rejected check,
 * or the add-login screen on bad JSON or a network failure.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.DashBoardNotiModel;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.SchoolDashboard.UsefulFunctions;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.StudentApp.Notification.NotificationModel;

public class StudentSplash extends AppCompatActivity {
    String base_url, user_id, user_password, database_name;
    School_Session school_session;
    UsefulFunctions usefulFunctions;
    Student_Session student_session;
    ArrayList<DashBoardNotiModel> arrayList;
    ArrayList<NotificationModel> noti_arrayList;
    JSONArray noti_array;
    String session;
    SharedPreferences sharedPreferences;
    String fcm_token;

    Intent getdata;
    String student_id, student_password;
    LocalDatabase ldblist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_splash);

        school_session = new School_Session(getApplicationContext());
        // Base URL, database name and academic session are sent with every request below, so they
        // are taken from the school-level session.
        HashMap<String, String> user_deatail = school_session.Get_Student_Data();
        base_url = user_deatail.get("api_path");
        database_name = user_deatail.get("dbname");
        session = user_deatail.get("default_sesion");

        usefulFunctions = new UsefulFunctions();

        Log.e("onCreate: ", base_url);

        arrayList = new ArrayList<>();
        noti_arrayList=new ArrayList<>();
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> user_deatails = student_session.Get_Student_Detail();
        // This stored password is what gets written back into the session after a successful
        // check; the request itself sends the password from the intent.
        user_id = user_deatails.get("student_id");
        user_password = user_deatails.get("password");

        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // Empty string when no push token has been saved; it is still sent as fcm_token.
        fcm_token = sharedPreferences.getString("fcm_token", "");

        getdata = getIntent();
        // Read once here and used later by both Check_Login and logout to identify the student
        // being checked.
        student_id = getdata.getExtras().getString("student_id");
        student_password = getdata.getExtras().getString("student_password");

        ldblist = new LocalDatabase(this);
        // The wait and the branching run off the main thread, so the splash layout stays on screen
        // during the two seconds.
        MyThread thread = new MyThread();
        thread.start();
    }

    public class MyThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupted sleep only shortens the wait; the login decision below still
                // runs.
                e.printStackTrace();
            }
            // With no saved login there is nothing to verify, so the form opens directly and the
            // splash finishes so Back does not return to it.
            if (student_session.Cheack_Login_Status()) {
                Check_Login();
            } else {
                Intent intent = new Intent(StudentSplash.this, Student_Login.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void Check_Login() {
        // The endpoint path comes from a string resource appended to the school's base URL.
        String url = base_url + getString(R.string.student_login_check);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    Log.e("LoginCheck: ", response);

                    if (obj.getString("result").equalsIgnoreCase("ok")) {

                        // Only the first entry of user_info is read.
                        JSONArray user_array = obj.getJSONArray("user_info");
                        JSONObject user_object = user_array.getJSONObject(0);
                        // Fifteen profile fields are copied in order, followed by the password
                        // already stored in the student session and the literal "check_login" as
                        // the last argument.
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
                                user_password,
                                "check_login");

                        noti_array = obj.getJSONArray("notification_info");
                        // Each notification_info entry becomes one model holding its text and
                        // upload date; an empty array stores an empty list, while a missing key
                        // throws and routes to the add-login screen.
                        for (int i = 0; i < noti_array.length(); i++) {
                            JSONObject noti_object = noti_array.getJSONObject(i);
                            NotificationModel noti_model = new NotificationModel();
                            noti_model.setName(noti_object.getString("notification"));
                            noti_model.setDate(noti_object.getString("upload_date"));
                            noti_arrayList.add(noti_model);
                        }

                        // The list is stored in the student session before the dashboard is
                        // started.
                        student_session.Save_Noti_Array(noti_arrayList);

                        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(StudentSplash.this, "Failed..", Toast.LENGTH_SHORT).show();
                        // A non-ok result undoes this login three ways: a server logout for the
                        // intent's student id, removal of that id from the local login database,
                        // and a return to the login form.
                        logout(student_id, database_name);
                        ldblist.DeleteStudentLogin(student_id);
                        startActivity(new Intent(getApplicationContext(), Student_Login.class));
                        finish();
                    }
                } catch (JSONException exxx) {
                    // Malformed or incomplete JSON, including a missing result key, lands here and
                    // goes to the add-login screen, not the login form.
                    exxx.printStackTrace();
                    startActivity(new Intent(getApplicationContext(), StudentAppLoginAdd.class));
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors, once the retry policy below is used up, also go to the
                // add-login screen.
                Toast.makeText(StudentSplash.this, "Failed Try Again..", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), StudentAppLoginAdd.class));
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Volley calls getParams while building the POST body, so these values are read
                // when the request is sent, not when it is created.
                Log.e("student_id: ", student_id);
                Log.e("session_value: ", session);
                Log.e("database_name: ", database_name);

                params.put("student_id", student_id);
                params.put("student_password",student_password);
                params.put("session_value", session);
                params.put("database_name", database_name);
                params.put("key", usefulFunctions.md5());
                params.put("fcm_token", fcm_token);
                return params;
            }

        };
        // Timeout of 150000 ms, 150 seconds per attempt, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created per check; each onCreate starts at most one check.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    public void logout(String studentid, String database_namee) {
        // The student id is concatenated directly after the logout resource string, then database
        // name and push token follow as query parameters, so id 42 and database db1 give base +
        // resource + "42&database_name=db1&fcm_token=" + token.
        String url = base_url + getString(R.string.student_logout) + studentid + "&database_name=" + database_namee + "&fcm_token=" + fcm_token;
        Log.e("logout : ", url);

        // Both listeners are empty, so the logout is fire-and-forget: neither success nor failure
        // changes which screen opens next.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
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
