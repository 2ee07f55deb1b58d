/*
 * Shows a splash layout, waits three seconds on a background thread, then picks the next screen
 * from the stored login flag. Without a stored school it opens SchoolList. With one it reads the
 * saved school code and POSTs it, with the date-based key from UsefulFunctions, to the school
 * detail endpoint. A successful reply rewrites the stored session through createLoginSession and
 * opens SchoolPanel; a negative reply or a network error shows a toast and no new screen is
 * started.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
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
import zenririx.simptionsmartclass.StudentApp.Dialog;

public class School_Splash extends AppCompatActivity {
    Dialog dialog;
    School_Session school_session;
    String school_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school__splash);
        school_session = new School_Session(getApplicationContext());
        dialog = new Dialog(this);


        // The wait runs on its own thread so the UI thread stays free to draw the splash layout.
        Thread th = new MyThread();
        th.start();
    }

    // Waits on the splash screen, then refreshes the stored school or opens the school list.
    public class MyThread extends Thread {
        @Override
        public void run() {
            try {
                // An interrupt only cuts the wait short; the routing below still runs.
                Thread.sleep(3000);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A true flag means createLoginSession ran earlier, so the stored school code is
            // refreshed from the server instead of sending the user to pick a school again.
            if(school_session.IsAppStatus()) {
                school_session  = new School_Session(getApplicationContext());
                final HashMap<String, String> student_data = school_session.Get_Student_Data();
                // The field gets the stored code; inside Get_School_Info the parameter of the same
                // name shadows this field.
                school_code = student_data.get(school_session.KEY_SCHOOL_CODE);
                Get_School_Info(school_code);
            }else {

                Intent i = new Intent(School_Splash.this, SchoolList.class);
                startActivity(i);
            }

        }
    }

    /**
     * Called from MyThread's background thread. Volley runs the request on its own threads and
     * delivers onResponse and onErrorResponse on the main thread, which is why the toasts and
     * startActivity calls there need no handoff.
     */
    private void Get_School_Info(final String school_code){

        Log.e( "Get_School_Info: ", school_code );
        StringRequest stringRequest = new StringRequest( Request.Method.POST,
                "https://schoolapp.example/system/api/android_app/get_school_detail.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e( "school_info: ",response );

                try {
                    JSONObject obj = new JSONObject(response);

                    // getString throws JSONException when "result" is missing; that lands in the
                    // catch below, which only logs, so the user stays on the splash with no
                    // message.
                    if (obj.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray schoolinfo = obj.getJSONArray("school_info");


                        // Each entry of school_info overwrites the stored session and starts
                        // SchoolPanel, so one entry opens it once; an empty array starts nothing
                        // and shows no toast.
                        for (int i = 0; i < schoolinfo.length(); i++) {
                            JSONObject object = schoolinfo.getJSONObject(i);
                            school_session= new School_Session(School_Splash.this.getApplicationContext());
                            // Argument order must match createLoginSession's parameters:
                            // "busdriver_app" feeds driver_app, "api_url" feeds android_api_path,
                            // "default_session_value" feeds default_sesion, and "version" is
                            // passed for both version parameters, so the two stored values are
                            // equal. All arguments are evaluated before the call, so a missing
                            // field throws before anything is written.
                            school_session.createLoginSession(object.getString( "database_name" ), object.getString( "school_name" ),
                                    object.getString( "student_app" ), object.getString( "teacher_app" ), object.getString( "admin_app" ),
                                    object.getString( "busdriver_app" ), object.getString( "school_code" ), object.getString( "software_path" ),
                                    object.getString( "api_url" ), object.getString( "school_logo" ), object.getString( "student_app_profile" ),
                                    object.getString( "student_app_notification" ), object.getString( "student_app_faculty_info" ),
                                    object.getString( "student_app_birthday" ), object.getString( "student_app_fees" ),
                                    object.getString( "student_app_attendance" ), object.getString( "student_app_school_calender" ),
                                    object.getString( "student_app_time_table" ), object.getString( "student_app_books" ),
                                    object.getString( "student_app_gallery" ), object.getString( "student_app_homework" ),
                                    object.getString( "student_app_classwork" ), object.getString( "student_app_important_video" ),
                                    object.getString( "student_app_video_lecture" ), object.getString( "student_app_e_library" ),
                                    object.getString( "student_app_examination" ), object.getString( "student_app_study_material" ),
                                    object.getString( "student_app_live_class" ), object.getString( "student_app_leave" ),
                                    object.getString( "student_app_complaint" ), object.getString( "student_app_penalty" ),
                                    object.getString( "student_app_e_cart" ), object.getString( "student_app_daily_quotes" ),
                                    object.getString( "student_app_alert" ), object.getString( "student_app_online_exam" ),
                                    object.getString( "default_session_value" ), object.getString( "version" ), object.getString( "version" ));
                            Log.e( "CurrentSchoolLogo: ",object.getString( "school_logo" ) );
                            Intent intent = new Intent(School_Splash.this, SchoolPanel.class);
                            School_Splash.this.startActivity(intent);
                        }

                    } else {

                        Toast.makeText( School_Splash.this.getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT ).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText( School_Splash.this.getApplicationContext(), "Could not reach the school server", Toast.LENGTH_SHORT ).show();
            }


        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                UsefulFunctions usefulFunctions = new UsefulFunctions();
                params.put( "key",usefulFunctions.md5() );
                params.put( "school_code", school_code);

                return params;
            }
        };


        // A new RequestQueue, with its own worker threads, is built on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(School_Splash.this.getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
