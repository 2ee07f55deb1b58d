/*
 * Lists the subjects that have video lectures for the student's class. onCreate shows a spinner
 * that cannot be dismissed and reads the class, section, id, database and server address from the
 * session map. It labels the screen with the class and posts those values to the subject_list
 * endpoint. On an "ok" result it builds one model per "data_info" entry and attaches a
 * VideoLectureSubjectAdapter, whose rows open VideoLectureActivity for the chosen subject. Back
 * goes to the dashboard and finishes this screen, while VideoLectureActivity's back returns here.
 */
package zenririx.simptionsmartclass.video_lecture;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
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

import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.Session;

/*
 *Showing the video lecture subject list of the student's class
 *
 *
 * */

public class VideoLectureSubjectList extends AppCompatActivity {

    private RecyclerView subject_list_recycler;
    ArrayList<VideoLectureSubjectModel> list;
    String student_class,student_section,student_id,database_name,api_url,subject_name;
    /**
     * Static and public, so the class last loaded stays readable as
     * VideoLectureSubjectList.class_name even after this activity ends.
     */
    public static String class_name;
    TextView class_name_id;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videos_lecture_subject_activity);

        list = new ArrayList<>();

        // The dialog cannot be cancelled, so the user waits for the response. Every outcome (ok,
        // other result, JSON error, network error) hides it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage("Loading...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);//use a circle progressdialog
        progress.setIndeterminate(true);
        // The spinner is indeterminate, so this progress value has no visible effect.
        progress.setProgress(0);
        progress.show();//displays the progress bar

        session= new Session(this);
        HashMap<String, String> user = session.getStudentData();
        student_class           =   user.get("student_class");
        student_section         =   user.get("student_section");
        student_id           =   user.get("student_id");
        database_name      =   user.get("school_database");
        api_url      =   user.get("school_server");
        class_name  =  student_class;

        subject_list_recycler =  findViewById(R.id.subject_list_recycler);
        class_name_id = findViewById(R.id.class_name_id);
        // For example, a student_class of "5" shows "Class-5".
        class_name_id.setText("Class-"+class_name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        subject_list_recycler.setLayoutManager(layoutManager);

        // The endpoint path is appended directly, so the stored server address must already end
        // with a path separator.
        String url = api_url + "video_lecture/subject_list.php";
        Log.e("url",url);
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response",response);
                    JSONObject mainobj = new JSONObject(response);

                    // Only a "result" equal to "ok", in any letter case, fills the list; a missing
                    // "result" key throws and goes to the catch.
                    if (mainobj.getString("result").equalsIgnoreCase("ok")) {
                        progress.hide();

                        JSONArray array = mainobj.getJSONArray("data_info");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            VideoLectureSubjectModel model = new VideoLectureSubjectModel();
                            model.setSubject_name(jsonObject1.getString("subject_name"));
                            list.add(model);
                        }

                        VideoLectureSubjectAdapter adapter = new VideoLectureSubjectAdapter(list, getApplicationContext());
                        subject_list_recycler.setAdapter(adapter);
                        subject_list_recycler.setHasFixedSize(true);
                    }else {
                        progress.hide();
                        Log.e("date","no response");
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                    progress.hide();
                    Toast.makeText(VideoLectureSubjectList.this, "No Subject....", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley sends network failures, timeouts and HTTP error statuses here.
                progress.hide();
                Toast.makeText(VideoLectureSubjectList.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
                return params;
            }
        };
        // A new request queue is created each time this screen is created.
        RequestQueue rq = Volley.newRequestQueue(getApplicationContext());
        rq.add(sr);
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard anew rather than popping the stack, then finishes this
        // activity.
        startActivity(new Intent(getApplicationContext(), DashoardActivity.class));
        this.finish();
    }
}
