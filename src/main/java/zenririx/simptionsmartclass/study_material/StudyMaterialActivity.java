/*
 * Fetches one subject's study material from the server, one page at a time, and shows it in a
 * vertical list. onCreate reads the school profile, the student profile and the "subject_name"
 * extra, then calls Get_StudyMaterial. The load-more button calls it again for each later page.
 * Each call POSTs the profile fields to a URL that ends in the current limit. An "ok" reply stores
 * next_limit as the new limit, appends the entries to the static list and puts a new adapter over
 * it. Back and the dashboard button both open StudyMaterialSubjectList and finish this activity.
 */
package zenririx.simptionsmartclass.study_material;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

import java.io.File;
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
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class StudyMaterialActivity extends AppCompatActivity {

    private RecyclerView study_material_recycler;
    /**
     * Static, so it outlives any one activity instance, but onCreate gives it a new empty list.
     * Pages therefore pile up only within one visit. StudyMaterialAdapter holds this same list
     * object.
     */
    private static ArrayList<StudyMaterialModel> list;
    /**
     * Created once and kept for later instances, so every page request goes through one queue
     * built on the application context.
     */
    private static RequestQueue requestQueue;

    LinearLayout load_more;

    String api_url,database_name,student_id,student_class,student_section,subject_name,current_session;

    String group,stream,medium,board,shift;
    School_Session school_session;
    Student_Session student_session;
    Session session;
    Dialog dialog;
    String base_url;
    /**
     * Set in onCreate and read by StudyMaterialAdapter to build every local file path. The adapter
     * therefore depends on this activity having been created first.
     */
    public static File rootDir;
    /**
     * After each fully parsed page this is set to 1 and student_id_get is set to the current
     * student id.
     */
    private static int study_meterial_reload = 0;
    private static String student_id_get = "";
    /**
     * Page marker appended to the request URL. It is "0" for the first page, and each "ok" reply
     * replaces it with next_limit. A returned "0" means no pages remain.
     */
    String limit = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_material_activity);
        study_material_recycler = findViewById(R.id.study_material_recycler);

        load_more = findViewById(R.id.load_more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        study_material_recycler.setLayoutManager(linearLayoutManager);
        study_material_recycler.setNestedScrollingEnabled(false);

        rootDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        dialog = new Dialog(this);

        // Every reply path, whether "ok", not ok, a JSON error or a network error, cancels this
        // dialog.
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

        Bundle extra = getIntent().getExtras();
        // Needs the "subject_name" extra, which StudyMaterialSubjectAdapter supplies. Without any
        // extras, getExtras returns null and this line throws.
        subject_name = extra.getString("subject_name");

        list = new ArrayList<>();

        Get_StudyMaterial();

        // The button starts hidden, and only a reply with a non-zero next_limit makes it visible.
        load_more = findViewById(R.id.load_more);
        load_more.setVisibility(View.GONE);

        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.Show_Progress_Dialog();
                // Hidden while a page is in flight, so it cannot queue a second request for the
                // same limit.
                load_more.setVisibility(View.GONE);
                Get_StudyMaterial();
            }
        });
    }

    private void Get_StudyMaterial() {

        // The limit is joined as text. With limit "10", the URL is base_url, then the string
        // resource, then "10".
        String url = base_url+getString(R.string.study_material)+limit;

        Log.e("url", url);
        Log.e("student_id: ", student_id);
        Log.e("student_class: ", student_class);
        Log.e("database_name: ", database_name);
        Log.e("subject_name: ", subject_name);
        Log.e("current_session: ", current_session);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");

                    if(result.equalsIgnoreCase("ok"))
                    {

                    // limit and the button are updated before data_info is read. A reply without
                    // data_info still moves the page marker but adds no rows.
                    limit = jsonObject.getString("next_limit");

                    if (limit.equalsIgnoreCase("0")) {
                        load_more.setVisibility(View.GONE);
                    }else{
                        load_more.setVisibility(View.VISIBLE);
                    }


                        dialog.Cancel_Progress_Dialog();

                        // getString throws if an entry lacks any of the five fields. Entries added
                        // before the bad one stay in the list, but no new adapter is set for that
                        // page.
                        JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                StudyMaterialModel studyMaterialModel = new StudyMaterialModel();
                                studyMaterialModel.setFile_name(json.getString("file_name"));
                                studyMaterialModel.setFile_link(json.getString("file_link"));
                                studyMaterialModel.setSubject(json.getString("subject"));
                                studyMaterialModel.setUpload_date(json.getString("upload_date"));
                                studyMaterialModel.setFile_type(json.getString("file_type"));

                                Log.e("date", json.getString("upload_date"));

                                // Appended in server order after earlier pages, so the list grows
                                // to hold every page loaded so far.
                                list.add(studyMaterialModel);

                            }
                            // A new adapter is built over the whole list on every page. Each one
                            // registers a download receiver in its constructor and unregisters it
                            // when it is replaced.
                            StudyMaterialAdapter studyMaterialAdapter = new StudyMaterialAdapter(list, getApplicationContext());
                            study_material_recycler.setAdapter(studyMaterialAdapter);
                            study_material_recycler.setHasFixedSize(true);
                            study_meterial_reload = 1;
                            student_id_get = student_id;
                    }
                    else {
                        // A reply that is not "ok" leaves limit unchanged and the button hidden,
                        // since the click hid it before the request.
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(StudyMaterialActivity.this, "No Study Material Found...", Toast.LENGTH_SHORT).show();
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
                // A network failure shows no message, and the load-more button stays hidden.
                dialog.Cancel_Progress_Dialog();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("student_id",student_id);
                params.put("student_class",student_class);
                params.put("student_section",student_section);
                params.put("database_name",database_name);
                params.put("subject_name",subject_name);
                params.put("session_value",current_session);
                params.put("group",group);
                params.put("stream",stream);
                params.put("medium",medium);
                params.put("board",board);
                params.put("shift",shift);
                return params;
            }
        };

        // 150 s timeout with one retry. A backoff multiplier of 1 doubles the retry's timeout to
        // 300 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Built lazily on first use and then reused by later pages and later visits.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), StudyMaterialSubjectList.class);
        startActivity(intent);
        finish();
    }

    /**
     * Does the same thing as back, opening StudyMaterialSubjectList and finishing this activity.
     */
    public void go_to_dashbord(View view) {

        Intent intent = new Intent(getApplicationContext(), StudyMaterialSubjectList.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter unregisters its download receiver when it leaves the list
        study_material_recycler.setAdapter(null);
    }
}
