/*
 * Shows the logged-in student's subjects as a list for the homework section. onCreate reads the
 * school and student session maps. It then either posts those values to the subject-list endpoint
 * through Get_Subject or, once an earlier reply has succeeded, reuses the subject list kept in a
 * static field. An ok reply is parsed into HomeworkSubjectModel objects that a
 * HomeworkSubjectAdapter shows in the RecyclerView. A progress dialog opened at the start is
 * closed on every branch, and both the back key and the back button return to Student_Dashboard.
 */
package zenririx.simptionsmartclass.homework;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class HomeworkSubjectList extends AppCompatActivity {
    private RecyclerView subject_list_recycler;

    /**
     * Values copied out of the two session maps in onCreate; Get_Subject sends each of them as a
     * POST field.
     */
    String student_class, student_section, student_id, database_name, base_url,api_url;
    /**
     * Set from the student's class on each onCreate and shown in the header as Class- followed by
     * that class.
     */
    public static String class_name;
    /**
     * Static, so it outlives this activity instance: a later onCreate with reload at 1 hands this
     * same list to a new adapter without sending any request.
     */
    private static ArrayList<HomeworkSubjectModel> list;
    /**
     * Starts at 0 and becomes 1 after the first response whose result is "ok". A student login
     * (Student_Session) sets it back to 0.
     */
    public static int reload;
    /**
     * Further class and school values from the session maps, all sent with the subject request.
     */
    String group, stream, shift, medium, board,current_session;
    School_Session school_session;
    Student_Session student_session;
    Session session;
TextView class_name_id;
    Dialog dialog;
String subject_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_subject_activity);


        // The dialog opened here is closed on each path: the cached branch below, an ok reply, a
        // reply that is not ok, a JSON parse failure and a network error.
        dialog=new Dialog(HomeworkSubjectList.this);
        dialog.Show_Progress_Dialog();
        school_session=new School_Session(getApplicationContext());
        // The base server path, database name and current session come from the school session
        // map.
        HashMap<String, String> school_data=school_session.Get_Student_Data();
        base_url=school_data.get("api_path");
        database_name=school_data.get("dbname");
        current_session=school_data.get("default_sesion");
        student_session=new Student_Session(getApplicationContext());
        // The student id, class, section and class attributes come from the student session map.
        HashMap<String, String> data=student_session.Get_Student_Detail();
        student_id=data.get("student_id");
        student_class=data.get("student_class");
        student_section=data.get("Key_student_class_section");
        group=data.get("student_class_group");
        stream=data.get("student_class_stream");
        medium=data.get("medium");
        board=data.get("board");
        shift=data.get("shift");
        class_name=student_class;
        subject_list_recycler=findViewById(R.id.subject_list_recycler);
        class_name_id=findViewById(R.id.class_name_id);
        class_name_id.setText("Class-"+class_name);
        LinearLayoutManager  linearLayoutManager=new LinearLayoutManager(this);

        subject_list_recycler.setLayoutManager(linearLayoutManager);

        // Fetches only while reload is 0. For example, the first open posts the request and an ok
        // reply sets reload to 1; the next open takes the else branch and builds an adapter over
        // the static list, with no network call.
        if (reload==0){
            Log.e("onCreate: ","reload  0" );
            Get_Subject();

        }
        else {
            dialog.Cancel_Progress_Dialog();
            Log.e("onCreate: ","reload  1" );
            // Logs how many subjects the cached list holds.
            Log.e("onCreate: ",String.valueOf(list.size()) );
            HomeworkSubjectAdapter adapter = new HomeworkSubjectAdapter(list,getApplicationContext());
            subject_list_recycler.setAdapter(adapter);
            subject_list_recycler.setHasFixedSize(true);
        }
    }





    //get subject list
    private void Get_Subject() {
        list=new ArrayList<>();
        // The endpoint is the school's base path followed by the subject_list string resource.
        final String url = base_url + getString(R.string.subject_list);
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response", response);

                    JSONObject obj = new JSONObject(response);
                    // Compared ignoring case, so ok and OK both count. A reply with no result key
                    // throws JSONException and lands in the catch below.
                    if (obj.getString("result").equalsIgnoreCase("ok")) {
                        dialog.Cancel_Progress_Dialog();
                        // A missing data_info key also throws and goes to the catch, leaving
                        // reload at 0.
                        JSONArray dataitemsArray = obj.getJSONArray("data_info");

                        // An empty data_info gives an empty list, and no toast is shown. Each
                        // reply fills a list of its own, so two fetches (a turn of the screen while
                        // loading) do not add up.
                        list=new ArrayList<>();
                        for (int j = 0; j < dataitemsArray.length(); j++) {
                            JSONObject subject_data = dataitemsArray.getJSONObject(j);
                         HomeworkSubjectModel model=new HomeworkSubjectModel();
                            // Each entry must carry subject_name. If one lacks it, the catch stops
                            // parsing, no adapter is set and reload stays 0, so the next open
                            // fetches again.
                            model.setSubject_name(subject_data.getString("subject_name"));
                            list.add(model);
                        }
                          // Set even when data_info was empty, so later opens show that empty list
                          // without asking the server again.
                          reload=1;
                        HomeworkSubjectAdapter adapter = new HomeworkSubjectAdapter(list,getApplicationContext());
                        subject_list_recycler.setAdapter(adapter);
                        // Tells the RecyclerView that changes to its items do not change its own
                        // size.
                        subject_list_recycler.setHasFixedSize(true);

                    } else{
                        dialog.Cancel_Progress_Dialog();
                         Log.e("date","no response");
                      // Any result other than ok leaves reload at 0, so the next open retries the
                      // request.
                      Toast.makeText(HomeworkSubjectList.this,"No Subject...",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            // A network failure or timeout only closes the dialog; no message is shown and reload
            // stays 0.
            dialog.Cancel_Progress_Dialog();

            }
        }) {
            // Volley calls this while building the POST body and form-encodes the returned map.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                Log.e("student_id: ",student_id);
                Log.e("student_class: ",student_class);
                Log.e("student_section: ",student_section);
                Log.e("database_name: ",database_name);
                params.put("student_id",student_id);
                params.put("student_class", student_class);
                params.put("student_section",student_section);
                params.put("database_name",database_name);
                params.put("session_value", current_session);
                params.put("group", group);
                params.put("stream", stream);
                params.put("medium", medium);
                params.put("board", board);
                params.put("shift", shift);

                return params;
            }

        };
        // Allows 150000 ms (150 s) for the first attempt, with Volley's default retry count and
        // backoff multiplier (the one retry gets 300 s).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call builds its own request queue on the application context.
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Starts Student_Dashboard and finishes this activity instead of popping back to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }
    /**
     * Does the same as the back key; it takes a View so it can serve as a click handler.
     */
    public void go_to_back(View view) {
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }
}
