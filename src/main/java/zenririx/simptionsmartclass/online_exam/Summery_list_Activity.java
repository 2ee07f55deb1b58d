/*
 * Shows a score summary for one exam paper. onCreate shows a progress dialog, reads paper_code and
 * paper_name from the intent, and loads the server path, database name and student details from
 * the sessions. It then posts them to the paper_summary endpoint. On an "ok" reply it copies the
 * "result_info" fields into seven TextViews and reveals the layout; every reply path and the error
 * path close the dialog. The result analysis button opens ResultAnalysis for the same paper code.
 * Requests go through a single static queue shared by all instances.
 */
package zenririx.simptionsmartclass.online_exam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class Summery_list_Activity extends AppCompatActivity {
    private TextView test_series_name, total_question, total_opened, total_attempt, total_correct, total_wrong, total_marks;
    LinearLayout whole_layout;
    Button result_analysis_btn;
    String paper_code = "", paper_name = "";

    School_Session school_session;
    Student_Session student_session;
    Session session;

    String base_url, database_name, api_url, student_id, student_class, student_section;
    Dialog dialog;
    /**
     * Static, so it outlives any one activity and is reused by every later instance; it is built
     * from the application context.
     */
    private static RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_exam_summery_list);
        session = new Session(Summery_list_Activity.this);

        dialog = new Dialog(Summery_list_Activity.this);
        // Shown before the request is queued; every callback path below cancels it.
        dialog.Show_Progress_Dialog();

        test_series_name = findViewById(R.id.test_series_name);
        total_question = findViewById(R.id.total_question);
        total_opened = findViewById(R.id.total_opened);
        total_attempt = findViewById(R.id.total_attempt);
        total_correct = findViewById(R.id.total_correct);
        total_wrong = findViewById(R.id.total_wrong);
        total_marks = findViewById(R.id.total_marks);
        whole_layout = findViewById(R.id.summary_whole_layout);
        result_analysis_btn = findViewById(R.id.result_analysis_btn);

        Intent intent = getIntent();
        // Both extras are read through getExtras() with no check, so the launching intent must
        // carry an extras bundle.
        paper_code = intent.getExtras().getString("paper_code");
        paper_name = intent.getExtras().getString("paper_name");

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> user = school_session.Get_Student_Data();
        base_url = user.get("api_path");
        database_name = user.get("dbname");


        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> user_student = student_session.Get_Student_Detail();
        student_id = user_student.get("student_id");
        student_class = user_student.get("student_class");
        student_section = user_student.get("Key_student_class_section");

        // Passes only paper_code, the one extra ResultAnalysis reads.
        result_analysis_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ResultAnalysis.class);
                intent.putExtra("paper_code", paper_code);
                startActivity(intent);
            }
        });

        // The endpoint is the session's api_path followed by the paper_summary string resource.
        String api_url = base_url + getString(R.string.paper_summary);
        Log.e("onResponse: ", api_url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");

                    // The check ignores case; any other value only closes the dialog.
                    if (result.equalsIgnoreCase("ok")) {
                        dialog.Cancel_Progress_Dialog();

                        JSONArray jsonArray = jsonObject.getJSONArray("result_info");

                        // Each element writes to the same seven TextViews, so only the last
                        // element's values remain. With two elements, the second one is shown. An
                        // empty array leaves the layout's own text in place.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject getObject = jsonArray.getJSONObject(i);
                            test_series_name.setText(getObject.getString("test_series_name"));
                            total_question.setText(getObject.getString("total_question"));
                            total_opened.setText(getObject.getString("total_opened"));
                            total_attempt.setText(getObject.getString("total_attempt"));
                            total_correct.setText(getObject.getString("total_correct"));
                            total_wrong.setText(getObject.getString("total_wrong"));
                            total_marks.setText(getObject.getString("total_marks"));
                        }

                        // Reached only after the whole loop succeeds. A missing key throws first
                        // and leaves the layout hidden, even though some TextViews may already be
                        // filled.
                        whole_layout.setVisibility(View.VISIBLE);
                    } else {
                        // Non-ok replies close the dialog without showing the summary layout or
                        // any message.
                        dialog.Cancel_Progress_Dialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts close the dialog and leave the summary hidden.
                dialog.Cancel_Progress_Dialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("paper_code", paper_code);
                parameters.put("student_id", student_id);
                parameters.put("student_class", student_class);
                parameters.put("student_section", student_section);
                parameters.put("database_name", database_name);
                return parameters;
            }
        };
        // The first attempt waits up to 150000 ms (150 s). With Volley's default single retry and
        // backoff multiplier of 1, the retry waits 300 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is created lazily on first use and reused afterwards, so later screens add to
        // the same queue.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Back opens the dashboard as a new activity and finishes this one, instead of returning
        // to the previous screen.
        Intent intent = new Intent(getApplicationContext(), OnlineExamDashboard.class);
        startActivity(intent);
        finish();
    }
}
