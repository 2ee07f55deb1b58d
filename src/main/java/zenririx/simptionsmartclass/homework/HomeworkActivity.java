/*
 * Shows a student's homework for one subject and loads it from a server one page at a time.
 * onCreate reads server settings and student details from the two session stores and the subject
 * from the launching intent, then calls Get_Homework_List. That method posts those values to a URL
 * that ends with the current limit. Each successful response stores the server's next limit, shows
 * or hides the load-more row, and appends rows to the shared list before binding it to a new
 * HomeworkAdapter. rootDir is set here before any adapter is built, because the adapter looks up
 * downloaded files against it.
 */
package zenririx.simptionsmartclass.homework;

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

public class HomeworkActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from the two session stores and later sent as POST parameters by
     * getParams.
     */
    String student_id,student_class,student_section,medium,board;
    String base_url,database_name,current_session,shift;

    String subject_name,group,stream;

    private RecyclerView homework_recycler;
    /**
     * Static, so it outlives one activity instance; onCreate replaces it with an empty list, and
     * the rows of every later page are appended to it.
     */
    private static ArrayList<HomeworkModel> list;

    /**
     * After each parsed row, student_id_get takes the current student_id and homework_reload
     * becomes 1.
     */
    private static String student_id_get="";
    private static int homework_reload;

    School_Session school_session;
    Student_Session student_session;

    Dialog dialog;
    /**
     * Public and static so HomeworkAdapter can build file paths without a reference to this
     * activity; it holds the app-specific external Documents directory, which getExternalFilesDir
     * can return as null when shared storage is unavailable.
     */
    public static File rootDir;

    String api_url;
    Session session;

    LinearLayout load_more;
    /**
     * Paging value appended to the request URL: "0" asks for the first page, and after each "ok"
     * response it holds the server's next_limit.
     */
    String limit="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_activity);

        dialog=new Dialog(this);
        // The dialog stays up until the response or error handler of the first request closes it.
        dialog.Show_Progress_Dialog();

        // Set before Get_Homework_List runs, since the adapters built from its response read
        // rootDir when they are created and bound.
        rootDir = this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        homework_recycler=(RecyclerView)findViewById(R.id.homework_recycler);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        homework_recycler.setLayoutManager(linearLayoutManager);

        homework_recycler.setNestedScrollingEnabled(false);

        school_session=new School_Session(getApplicationContext());
        HashMap<String,String> map=school_session.Get_Student_Data();
        base_url=map.get("api_path");
        database_name=map.get("dbname");
        current_session=map.get("default_sesion");

        student_session=new Student_Session(getApplicationContext());
        HashMap<String,String> map1=student_session.Get_Student_Detail();
        student_id=map1.get("student_id");
        student_class=map1.get("student_class");
        student_section=map1.get("Key_student_class_section");
        group=map1.get("student_class_group");
        stream=map1.get("student_class_stream");
        medium=map1.get("medium");
        board=map1.get("board");
        shift=map1.get("shift");

        // The launching intent must carry extras with a subject_name; with no extras, getExtras
        // returns null and this line throws.
        Bundle bundle=getIntent().getExtras();
        subject_name=bundle.getString("subject_name");

        // A fresh list for each new activity, so rows held by the static field from an earlier
        // instance are dropped.
        list=new ArrayList<>();

        load_more=(LinearLayout)findViewById(R.id.load_more);
        // Stays hidden until a response reports a next_limit other than "0".
        load_more.setVisibility(View.GONE);

        Get_Homework_List();

        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is hidden while the page loads; the response decides whether it comes
                // back.
                dialog.Show_Progress_Dialog();
                load_more.setVisibility(View.GONE);

                Get_Homework_List();
            }
        });
    }

    private void Get_Homework_List() {

        // Example: with limit "10" the URL is base_url, then the homework_list string resource,
        // then "10".
        String url=base_url+getString(R.string.homework_list)+limit;

        Log.e("url",url);

        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response",response);

                    JSONObject object=new JSONObject(response);
                    // Any result other than "ok", in any letter case, counts as no homework and
                    // leads to the else branch.
                    if(object.getString("result").equalsIgnoreCase("ok")){

                        // Example: next_limit "20" is stored and shows the button, so the next tap
                        // requests with "20"; "0" marks the last page and hides it.
                        limit=object.getString("next_limit");

                        if(limit.equalsIgnoreCase("0")){
                            load_more.setVisibility(View.GONE);
                        }
                        else{
                            load_more.setVisibility(View.VISIBLE);
                        }

                        dialog.Cancel_Progress_Dialog();

                        // Each element of data_info must hold all seven keys read below, or
                        // getString throws and parsing stops at that row.
                        JSONArray array=object.getJSONArray("data_info");
                        for(int i=0;i<array.length();i++){
                            JSONObject object1=array.getJSONObject(i);

                            HomeworkModel model=new HomeworkModel();
                            model.setHomework(object1.getString("homework"));
                            model.setHomework_file(object1.getString("homework_file"));
                            model.setHomework_link(object1.getString("homework_link"));
                            model.setSubject(object1.getString("subject"));
                            model.setUpload_date(object1.getString("upload_date"));
                            model.setHomework_submitted(object1.getString("homework_submitted"));
                            model.setHomework_id(object1.getString("homework_id"));

                            Log.e("date",object1.getString("upload_date"));


                            list.add(model);

                            // A new adapter over the same list is set after each row, so the
                            // adapter set last shows every row appended so far, including those
                            // from earlier pages.
                            HomeworkAdapter adapter=new HomeworkAdapter(list,getApplicationContext());
                            homework_recycler.setAdapter(adapter);
                            homework_recycler.setHasFixedSize(true);

                            homework_reload=1;
                            student_id_get=student_id;
                        }
                    }
                    else{
                        // Leaves for the subject list and finishes this activity, also when a
                        // later page comes back without "ok".
                        Log.e("onResponsenodta: ","nodata");

                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(HomeworkActivity.this, "No Homework Found...", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(getApplicationContext(),HomeworkSubjectList.class);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (JSONException e) {
                    // Rows appended before the failing one stay in the list and on screen; limit
                    // may already hold the new value.
                    Log.e("exceotion: ",e.toString());

                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures only close the dialog; limit keeps its old value, and
                // the load-more row stays hidden if a tap hid it.
                Log.e("error: ",error.toString());

                dialog.Cancel_Progress_Dialog();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the POST body, so the field values are sent as
                // they are at that moment, form-encoded.
                Map<String,String> map=new HashMap<>();

                Log.e("student_id: ",student_id);
                Log.e("student_class: ",student_class);
                Log.e("student_section: ",student_section);
                Log.e("database_name: ",database_name);
                Log.e("subject_name: ",subject_name);

                map.put("student_id",student_id);
                map.put("student_class",student_class);
                map.put("student_section",student_section);
                map.put("database_name",database_name);
                map.put("subject_name",subject_name);
                map.put("session_value",current_session);

                map.put("group",group);
                map.put("stream",stream);
                map.put("medium",medium);
                map.put("board",board);
                map.put("shift",shift);

                return map;
            }
        };

        // 150 s for the first attempt. With Volley's default of one retry and a backoff multiplier
        // of 1, the retry waits 300 s, so about 450 s in the worst case.
        int MY_SOCKET_TIMEOUT_MS = 150000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created on each call, including each load-more tap.
        RequestQueue requestQueue=Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back always starts HomeworkSubjectList and finishes this activity, instead of returning
        // to whatever screen was below.
        Intent intent=new Intent(getApplicationContext(),HomeworkSubjectList.class);
        startActivity(intent);
        finish();
    }

    /**
     * Public and takes a View, so a layout click can call it; it navigates the same way as
     * onBackPressed.
     */
    public void go_to_back(View view) {
        Intent intent=new Intent(getApplicationContext(),HomeworkSubjectList.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter unregisters its download receiver when it leaves the list
        homework_recycler.setAdapter(null);
    }
}
