/*
 * Loads the important videos for one subject and chapter and lists them. onCreate reads the
 * subject and chapter from the launching intent and the class from the student session. It reads
 * the API path, session and database name from the school session, fills three header labels, and
 * sends one form-encoded POST. The response's "data_info" array becomes VideoListModel rows, which
 * VideoListAdapter shows. A progress dialog stays up from the start until the response or error
 * arrives. Back and the dashboard button both return to StudentImportantVedio and finish this
 * screen.
 */
package zenririx.simptionsmartclass.important_videos;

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
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class VideoListActivity extends AppCompatActivity {
    Student_Session student_session;
    School_Session school_session;

    ArrayList<VideoListModel> list;
    private RecyclerView recycler;
    /**
     * Static, so each onCreate overwrites them from the new intent. getParams reads them later,
     * when Volley builds the request body.
     */
    public static String subject_name = "",chapter_name="";
    String board,medium,class_name,group;
    String stream,shift;
    /**
     * Filled from the school session in onCreate, then used for the URL and for the posted session
     * and database fields.
     */
    String base_url,current_session,database_name;
    Dialog dialog;
    TextView subject_name_id,chapter_name_id,class_name_id;
    /**
     * Static, so it outlives this activity. It is built from the application context so that it
     * holds no reference to a finished screen.
     */
    private static RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.important_videos_list_activity);
        list = new ArrayList<>();
        recycler = findViewById(R.id.recycle);
        // Each outcome cancels this dialog: an "ok" result, any other result, a JSON parse error,
        // and a network error.
        dialog = new Dialog(this); dialog.Show_Progress_Dialog();
        Intent intent = getIntent();
        // Both extras are read without a default. chapter_name must be non-null, because
        // equalsIgnoreCase is called on it below.
        subject_name = intent.getExtras().getString("subject_name");
        chapter_name = intent.getExtras().getString("chapter_name");

        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> studentDetail = student_session.Get_Student_Detail();
        class_name = studentDetail.get("student_class");

        class_name_id = findViewById(R.id.class_name_id);
        class_name_id.setText("Class-"+class_name);

        subject_name_id = findViewById(R.id.subject_name_id);
        subject_name_id.setText("Subject-"+subject_name);

        chapter_name_id = findViewById(R.id.chapter_name_id);
        // An empty chapter leaves the chapter label as the layout defines it, so a subject-wide
        // list shows no "Chapter-" prefix.
        if (!chapter_name.equalsIgnoreCase("")) {
            chapter_name_id.setText("Chapter-"+chapter_name);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> StudentData = school_session.Get_Student_Data();

        base_url = StudentData.get("api_path");
        current_session = StudentData.get("default_sesion");
        database_name = StudentData.get("dbname");

        Log.e("onCreate: ",base_url );

        // The endpoint is the school's API path followed by the path stored in the imp_video_list
        // string resource.
        String url = base_url+ getString(R.string.imp_video_list);
        Log.e("url", url);
        // Volley calls both listeners on the main thread, so they can touch views and show toasts
        // directly.
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jobj = new JSONObject(response);
                    // Only a "result" of "ok", in any case, counts as success. Any other value
                    // shows the toast. A missing "result" key goes to the catch block instead,
                    // which shows the same toast.
                    if (jobj.getString("result").equalsIgnoreCase("ok")){
                        dialog.Cancel_Progress_Dialog();
                        // Each object in "data_info" must carry video_title, video_link, thumbnail
                        // and upload_date as strings.
                        JSONArray jsonArray = jobj.getJSONArray("data_info");

                        // A missing key in any item throws JSONException and jumps to the catch
                        // block before the adapter is set. Rows already parsed are then not shown,
                        // and the "No Video Available" toast appears instead.
                        for (int r =0;r<jsonArray.length();r++){
                            JSONObject json = jsonArray.getJSONObject(r);
                            VideoListModel videoListModel = new VideoListModel();
                            Log.e("title", json.getString("video_title"));
                            videoListModel.setVideo_title(json.getString("video_title"));
                            videoListModel.setLink(json.getString("video_link"));
                            videoListModel.setThumbnail(json.getString("thumbnail"));
                            videoListModel.setDate(json.getString("upload_date"));
                            list.add(videoListModel);
                        }

                        // The adapter gets the application context, not this activity. That
                        // context is why VideoListAdapter adds FLAG_ACTIVITY_NEW_TASK when it
                        // opens the player.
                        VideoListAdapter adapter = new VideoListAdapter(list,getApplicationContext());
                        recycler.setAdapter(adapter);
                        recycler.setHasFixedSize(true);
                    }else{
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(VideoListActivity.this, "No Video Available...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("Exception: ", e.toString());
                    dialog.Cancel_Progress_Dialog();
                    Toast.makeText(VideoListActivity.this, "No Video Available...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Exception: ", error.toString());
                dialog.Cancel_Progress_Dialog();

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                Log.e("class_name: ",class_name );
                Log.e("subject_name: ",subject_name );
                Log.e("chapter_name: ",chapter_name );
                Log.e("session_value: ", current_session);

                params.put("class_name", class_name);
                params.put("subject_name", subject_name);
                params.put("chapter_name", chapter_name);
                params.put("session_value", current_session);
                params.put("database_name",database_name);

                return params;
            }
        };

        // The timeout is 150000 ms, with 1 retry and a backoff multiplier of 1.0. The retry
        // therefore waits 150 s + 150 s = 300 s, so the error listener can fire up to about 450 s
        // after sending.
        sr.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One queue serves every request of this screen in this process.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(sr);
    }

    /**
     * Does the same as onBackPressed. It opens the important-video screen again and finishes this
     * one, so this screen does not stay on the back stack.
     */
    public void go_to_dashboard(View view) {
        Intent intent = new Intent(getApplicationContext(), StudentImportantVedio.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), StudentImportantVedio.class);
        startActivity(intent);
        finish();
    }


}
