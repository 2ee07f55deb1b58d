/*
 * Loads and shows the video lectures for one subject. In onCreate it reads the student's class,
 * section, id, database and server address from the session map, and takes the subject from the
 * launching intent. It then posts these values to the server's video_lecture endpoint through
 * Volley. The response listener runs later on the main thread: it parses the "video_info" array
 * into models, fills the list and attaches a VideoLectureAdapter. Every other outcome hides the
 * progress bar and shows a toast. Pressing back opens the subject list and finishes this screen.
 */
package zenririx.simptionsmartclass.video_lecture;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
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
import zenririx.simptionsmartclass.Session;

/*
 *
 * Showing the video lectures of the selected subject
 *
 *
 * */

public class VideoLectureActivity extends AppCompatActivity {
    private RecyclerView recycler;
    /**
     * Static, but replaced with a new empty list in each onCreate; the adapter is given this same
     * list object, not a copy of its contents.
     */
    private static ArrayList<VideoLectureModel> list;

    Session session;
    ProgressBar progressBar;
    /**
     * These are filled in onCreate before the request is queued, because getParams reads them
     * later when Volley builds the POST body.
     */
    String  student_class,student_section,student_id,database_name,api_url,subject_name;
    private static String student_id_get = "";
    private static int reload_video = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_lecture_activity);
        progressBar = findViewById(R.id.progressbar);
        recycler = findViewById(R.id.recycle);

        session= new Session(this);
        HashMap<String, String> user = session.getStudentData();
        student_class           =   user.get("student_class");
        student_section         =   user.get("student_section");
        student_id           =   user.get("student_id");
        database_name      =   user.get("school_database");
        api_url      =   user.get("school_server");


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setNestedScrollingEnabled(false);
        // Set by VideoLectureSubjectAdapter under the "subject_name" extra when a subject row is
        // tapped.
        subject_name = getIntent().getExtras().getString("subject_name");

        // The list is created before the request is added, so the listener always appends into an
        // empty list for this screen.
        list = new ArrayList<>();

        // The endpoint path is appended directly, so the stored server address must already end
        // with a path separator for the two to join correctly.
        String url = api_url + "video_lecture/video_lecture.php";
        Log.e("url",url);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response",response);
                    JSONObject mainobj = new JSONObject(response);
                    // Only a "result" equal to "ok", in any letter case, counts as success; a
                    // missing "result" key throws JSONException and ends in the catch below.
                    if (mainobj.getString("result").equalsIgnoreCase("ok")) {
                        progressBar.setVisibility(View.GONE);
                        JSONArray array = mainobj.getJSONArray("video_info");

                        // Each entry must carry all four keys; if any is missing, getString
                        // throws, the loop stops and the adapter is never attached, so nothing is
                        // shown.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            VideoLectureModel model = new VideoLectureModel();
                            model.setVideo_title(jsonObject1.getString("video_title"));
                            model.setLink(jsonObject1.getString("video_link"));
                            model.setThumbnail(jsonObject1.getString("thumbnail"));
                            model.setDate(jsonObject1.getString("upload_date"));
                            Log.e("title",jsonObject1.getString("video_title"));
                            list.add(model);
                        }
                        // The adapter is built once, after every entry is parsed. It receives the
                        // application context, which is why its click handler adds NEW_TASK when
                        // starting the player.
                        VideoLectureAdapter adapter = new VideoLectureAdapter(list, getApplicationContext());
                        recycler.setAdapter(adapter);
                        // Tells RecyclerView that changes to the adapter's items do not change the
                        // RecyclerView's own size.
                        recycler.setHasFixedSize(true);

                        reload_video = 1;
                        student_id_get = student_id;
                    }else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(VideoLectureActivity.this,"No Video Lecture Found...",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e)
                {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(VideoLectureActivity.this,"No Video Lecture Found...",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley sends network failures, timeouts and HTTP error statuses here, so the
                // same toast covers all of them.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(VideoLectureActivity.this,"Check your internet connection",Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("student_id", student_id);
                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("database_name", database_name);
                params.put("subject_name", subject_name);
                return params;
            }
        };
        // A new request queue is created each time this screen is created.
        RequestQueue rq = Volley.newRequestQueue(getApplicationContext());
        rq.add(sr);

    }
    @Override
    public void onBackPressed() {
        // Back always starts a fresh subject list instead of returning to an earlier screen on the
        // stack, then finishes this activity.
        startActivity(new Intent(getApplicationContext(),VideoLectureSubjectList.class));
        this.finish();
    }

}
