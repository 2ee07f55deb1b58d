/*
 * Lists the subjects that have study material for the logged-in student. onCreate reads the school
 * and student profiles, shows the class name, and then either POSTs for the subjects or, once
 * reload is 1, rebuilds the adapter from the static list without any request. An "ok" reply fills
 * a new list, sets reload to 1 and shows the list. Tapping a subject opens StudyMaterialActivity
 * through StudyMaterialSubjectAdapter. Back and the dashboard button both open Student_Dashboard
 * and finish this activity.
 */
package zenririx.simptionsmartclass.study_material;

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

public class StudyMaterialSubjectList extends AppCompatActivity {

    private RecyclerView subject_list_recycler;
    /**
     * Static cache that survives activity instances. It is shown directly when reload is 1.
     */
    private static ArrayList<StudyMaterialSubjectModel> list;
    /**
     * Stays 0 until the first "ok" response. After that, onCreate shows the cached list without a
     * request until a student login (Student_Session) sets it back to 0.
     */
    public static int reload = 0;
    TextView class_name_id;
    /**
     * Public and static, and overwritten with student_class on every onCreate.
     */
    public static String class_name;
    String api_url,database_name,student_id,student_class,student_section,current_session,subject_name;
    String group,stream,medium,board,shift;
    School_Session school_session;
    Student_Session student_session;
    Session session;
    Dialog dialog;
    String base_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_material_subject_activity);

        dialog = new Dialog(this);

        // Shown on every entry. The cache branch cancels it at once, and each reply path of the
        // fetch cancels it otherwise.
        dialog.Show_Progress_Dialog();

        //get data from school session
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> profille_school = school_session.Get_Student_Data();
        base_url = profille_school.get("api_path");
        database_name = profille_school.get("dbname");
        current_session = profille_school.get("default_sesion");

        //get information of student
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> profile = student_session.Get_Student_Detail();
        student_id = profile.get("student_id");
        student_class = profile.get("student_class");
        student_section = profile.get("Key_student_class_section");
        group = profile.get("student_class_group");
        stream = profile.get("student_class_stream");

        medium = profile.get("medium");
        board = profile.get("board");
        shift = profile.get("shift");
        class_name = student_class;

        subject_list_recycler = findViewById(R.id.subject_list_recycler);

        class_name_id = findViewById(R.id.class_name_id);
        // Example: a student_class of "10" shows "Class-10".
        class_name_id.setText("Class-"+class_name);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        subject_list_recycler.setLayoutManager(linearLayoutManager);

        // 0 means no successful fetch yet, so this fetches. Any other value reuses the cached
        // list.
        if (reload==0){
            Get_StudyMaterial_Subject();
        }
        else{
            dialog.Cancel_Progress_Dialog();

            // Relies on list still holding the last successful fetch, because reload becomes 1
            // only after a full parse.
            StudyMaterialSubjectAdapter subjectListAdapter = new StudyMaterialSubjectAdapter(list,getApplicationContext());
            subject_list_recycler.setAdapter(subjectListAdapter);
            subject_list_recycler.setHasFixedSize(true);
        }

    }

    private void Get_StudyMaterial_Subject() {

        // Cleared when the fetch starts, so if the reply fails, the static list is left empty with
        // reload still 0.
        list = new ArrayList<>();

        // No page marker is appended, so all subjects come back in one reply.
        String url = base_url+getString(R.string.study_material_subject);

        Log.e("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");

                    if (result.equalsIgnoreCase("ok"))
                    {
                        dialog.Cancel_Progress_Dialog();

                        // Each reply fills a list of its own, so two fetches (a turn of the screen
                        // while loading) do not add up. reload is set after parsing, so a
                        // JSONException in the loop leaves it at 0 and the next visit fetches again.
                        list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);

                            StudyMaterialSubjectModel studyMaterialSubjectModel = new StudyMaterialSubjectModel();
                            studyMaterialSubjectModel.setSubject_name(json.getString("subject_name"));

                            list.add(studyMaterialSubjectModel);
                        }
                        reload = 1;
                        StudyMaterialSubjectAdapter subjectListAdapter = new StudyMaterialSubjectAdapter(list, getApplicationContext());
                        subject_list_recycler.setAdapter(subjectListAdapter);
                        subject_list_recycler.setHasFixedSize(true);
                    }
                    else {
                        // A reply that is not "ok" keeps reload at 0, so the next visit asks
                        // again.
                        dialog.Cancel_Progress_Dialog();
                        Log.e("date", "no response");
                        Toast.makeText(StudyMaterialSubjectList.this, "No Subject Added By Teacher..", Toast.LENGTH_SHORT).show();

                    }

                }
                catch(JSONException e)
                {
                    dialog.Cancel_Progress_Dialog();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network failure shows no message. reload stays 0, so reopening the screen
                // retries.
                dialog.Cancel_Progress_Dialog();

            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,String>();
                params.put("student_id",student_id);
                params.put("student_class",student_class);
                params.put("student_section",student_section);
                params.put("database_name",database_name);
                params.put("session_value",current_session);
                params.put("group",group);
                params.put("stream",stream);
                params.put("medium",medium);
                params.put("board",board);
                params.put("shift",shift);
                return params;
            }
        };

        // 150 s timeout, with one retry at double that timeout (300 s).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built on every fetch, whereas StudyMaterialActivity keeps one static
        // queue.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {

        Intent dashboard = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(dashboard);
        finish();
    }

    /**
     * Does the same thing as back.
     */
    public void go_to_dashbord(View view) {

        Intent dashboard = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(dashboard);
        finish();
    }
}
