/*
 * Signs a teacher in against the school's web API and, on success, fills Teacher_Panel_Session and
 * opens TeacherDashBoard. onCreate reads the API base path and database name from School_Session.
 * The button handler checks that email and password are non-empty before calling GotoLogin.
 * GotoLogin sends a form POST with email, password and database name through a Volley queue shared
 * by the whole class. The progress dialog stays up until a failure path cancels it or the activity
 * finishes on success.
 */
package zenririx.simptionsmartclass.TeacherApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;

public class Teacher_Login extends AppCompatActivity {
    Button teacherloginbtn;
    EditText Email, Password;
    School_Session school_session;
    String base_url, database_name, default_session;
    Dialog progress_dialog;
    Teacher_Panel_Session teacher_panel_session;
    /**
     * Static, so all instances share one queue, created on first use with the application context.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher__login);
        teacher_panel_session = new Teacher_Panel_Session(Teacher_Login.this);
        teacherloginbtn = findViewById(R.id.teacherloginbtn);
        Email = findViewById(R.id.teacher_email);
        Password = findViewById(R.id.teacher_password);
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> session_data = school_session.Get_Student_Data();
        base_url = session_data.get("api_path");
        database_name = session_data.get("dbname");
        default_session = session_data.get("default_sesion");
        progress_dialog = new Dialog(Teacher_Login.this);
        teacherloginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing with "" through equalsIgnoreCase is an emptiness test, so
                // whitespace-only input passes; email is checked first, so each tap sets at most
                // one field error.
                if (Email.getText().toString().equalsIgnoreCase("")) {
                    Email.setError("Type Email..");
                } else if (Password.getText().toString().equalsIgnoreCase("")) {
                    Password.setError("Type Password");
                } else {
                    GotoLogin();
                }
            }
        });


    }

    private void GotoLogin() {
        progress_dialog.Show_Progress_Dialog();
        // The database name is not in this URL; it travels in the POST body built by getParams.
        String Url = base_url + getString(R.string.teacher_login);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString returns the value as text, so both a JSON number 1 and the string
                    // "1" count as success; any other value leads to the failure toast.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Only the first record is used; an empty array throws JSONException, and
                        // the catch cancels the dialog.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        // Fourteen leading "yes" values come first, then employee fields from the
                        // record, with empty strings in the positions not taken from it; the
                        // meaning of each position is set by Create_Teacher_Panel_Session.
                        teacher_panel_session.Create_Teacher_Panel_Session("yes", "yes", "yes", "yes"
                                , "yes", "yes", "yes", "yes", "yes", "yes", "yes"
                                , "yes", "yes", "yes", jsonObject1.getString("emp_name"), jsonObject1.getString("emp_email")
                                , "", jsonObject1.getString("emp_mobile"), jsonObject1.getString("emp_gender"), jsonObject1.getString("emp_dob")
                                , jsonObject1.getString("emp_designation"), "", "", "", jsonObject1.getString("section"), jsonObject1.getString("class"));
                        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
                        startActivity(intent);
                        // finish removes the login screen from the back stack.
                        finish();

                    } else {
                        progress_dialog.Cancel_Progress_Dialog();
                        Toast.makeText(Teacher_Login.this, "Failed Try Again....", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed body, a missing key or a missing record all end here, with the
                    // dialog closed and no message shown.
                    progress_dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HTTP errors and timeouts, including after the retry, only close the dialog.
                progress_dialog.Cancel_Progress_Dialog();
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("emp_email", Email.getText().toString());
                params.put("database_name", database_name);
                params.put("emp_password", Password.getText().toString());
                return params;
            }
        };
        // Allows 150000 ms (150 s) for the first attempt. With Volley's default of one retry and a
        // backoff multiplier of 1, the retry gets 150000 + 150000 × 1 = 300000 ms (300 s). A
        // retry sends the login POST again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Opens SchoolPanel and finishes this screen; super is not called, so this finish is what
        // removes it.
        Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(intent);
        finish();
    }
}
