/*
 * Lists the chapters of one class and subject for the important-videos section. onCreate takes the
 * class and subject from the intent extras, shows them as headers, and posts them to the
 * chapter-list endpoint. An ok reply is turned into ChapterListModel objects shown through a
 * ChapterListAdapter. The subject is also stored in the static last_subject_name, which the
 * adapter reads when a chapter is tapped. Nothing is cached, so every creation sends a new
 * request.
 */
package zenririx.simptionsmartclass.important_videos;

import android.app.ProgressDialog;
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
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;

public class ChapterList extends AppCompatActivity {
    private RecyclerView chapter_list_recycler;
    String class_name, subject_name, base_url;
    /**
     * Starts empty and holds the subject of the most recent ChapterList creation;
     * ChapterListAdapter reads it when it builds the video intent.
     */
    public static String last_subject_name="";
    TextView subject_name_id, class_name_id;
    /**
     * Created empty in onCreate and filled in place by the reply.
     */
    ArrayList<ChapterListModel> list;
    School_Session school_session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.important_videos_chapter_activity);
        list = new ArrayList<>();
        // Final so the anonymous listeners below can close it. It is not cancelable, so it stays
        // up until one of the four reply paths calls hide.
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(ChapterList.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The starting intent must carry class_name and subject_name; if it carries no extras at
        // all, getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        class_name = extras.getString("class_name");
        subject_name = extras.getString("subject_name");
        // Set here, before the request, so it already holds this subject by the time any chapter
        // row can be tapped.
        last_subject_name=subject_name;
        class_name_id = findViewById(R.id.class_name_id);
        class_name_id.setText("Class-" + class_name);
        subject_name_id = findViewById(R.id.subject_name_id);
        subject_name_id.setText("Subject-" + subject_name);
        chapter_list_recycler = findViewById(R.id.chapter_list_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        chapter_list_recycler.setLayoutManager(linearLayoutManager);
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> school_data = school_session.Get_Student_Data();
        base_url = school_data.get("api_path");
        Log.e("onCreate: ", base_url);

        // The endpoint is the school's base path followed by the imp_chapter_list string resource.
        final String url = base_url + getString(R.string.imp_chapter_list);
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response", response);

                    JSONObject obj = new JSONObject(response);
                    // Compared ignoring case. A missing result or data_info key throws
                    // JSONException and is handled in the catch.
                    if (obj.getString("result").equalsIgnoreCase("ok")) {

                        progressDialog.hide();
                        JSONArray dataitemsArray = obj.getJSONArray("data_info");

                        // An empty data_info gives an empty list and no toast. An entry without
                        // chapter_name stops the loop in the catch, and no adapter is set.
                        for (int j = 0; j < dataitemsArray.length(); j++) {
                            JSONObject chapter_data = dataitemsArray.getJSONObject(j);
                            ChapterListModel model = new ChapterListModel();
                            model.setChapter_name(chapter_data.getString("chapter_name"));
                            list.add(model);
                        }
                        ChapterListAdapter adapter = new ChapterListAdapter(list, getApplicationContext());
                        chapter_list_recycler.setAdapter(adapter);
                        chapter_list_recycler.setHasFixedSize(true);

                    } else {
                        // Any result other than ok closes the spinner and shows a short toast,
                        // leaving the list empty.
                        Log.e("date", "no response");
                        progressDialog.hide();
                        Toast.makeText(ChapterList.this, "No Chapter Here..", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout closes the spinner and shows a connection toast.
                progressDialog.hide();
                Toast.makeText(ChapterList.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Only the class and subject names are posted; no school or student values go with
            // this request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("class_name",class_name);
                params.put("subject_name",subject_name);
                return params;
            }

        };
        // Each creation builds its own request queue on the application context.
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Returns to StudentImportantVedio and finishes, the same as the back key below.
     */
    public void go_to_back(View view) {
        Intent i = new Intent(getApplicationContext(), StudentImportantVedio.class);
        startActivity(i);
        finish();
    }
    /**
     * Starts StudentImportantVedio and finishes this screen rather than popping back to the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), StudentImportantVedio.class);
        startActivity(i);
        finish();
    }
}
