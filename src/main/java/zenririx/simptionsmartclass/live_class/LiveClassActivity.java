/*
 * Shows the student's live classes page by page, using a cursor the server returns. onCreate reads
 * the API path, database and session from the school session. It reads the student's id, class,
 * section, group, stream, medium, board and shift from the student session, then requests the
 * first page. Each reply appends its "data_info" items to a shared list, stores "next_limit" as
 * the next cursor, and shows the load-more button only while that cursor is not "0". Every page
 * sends the same ten form fields and rebinds LiveClassAdapter to the whole list.
 */
package zenririx.simptionsmartclass.live_class;

import android.content.Intent;
import android.os.Bundle;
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

public class LiveClassActivity extends AppCompatActivity {
    /**
     * Starts hidden. Only a successful reply with a non-"0" next_limit shows it. A tap hides it
     * again while the next page loads.
     */
    LinearLayout load_more;

    String student_id,student_class,student_section,base_url,api_url;
    String database_name,current_session;
    String board,medium,group,stream,shift;
    /**
     * Paging cursor, appended as text to the request URL. It starts at "0" for the first page and
     * is replaced by each successful reply's "next_limit".
     */
    String limit="0";

    Student_Session student_session;
    School_Session school_session;
    Session session;
    private RecyclerView liveclass_recycler;
    /**
     * Static, so it is shared by every instance in the process. onCreate replaces it with an empty
     * list, so each visit starts from an empty list.
     */
    private static ArrayList<LiveClassModel> list;
    Dialog dialog;
    private static RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_class_activity);

        liveclass_recycler = findViewById(R.id.liveclass_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        liveclass_recycler.setLayoutManager(layoutManager);
        // Turned off so the list scrolls smoothly when it sits inside another scrolling container
        // in the layout.
        liveclass_recycler.setNestedScrollingEnabled(false);

        dialog = new Dialog(this);
        dialog.Show_Progress_Dialog();
        list = new ArrayList<>();

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> StudentData = school_session.Get_Student_Data();
        base_url = StudentData.get("api_path");
        database_name = StudentData.get("dbname");
        current_session = StudentData.get("default_sesion");

        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> studentDetail = student_session.Get_Student_Detail();

        student_id = studentDetail.get("student_id");
        student_class = studentDetail.get("student_class");
        // The section is stored under the key "Key_student_class_section", not under a "student_"
        // key like the other values.
        student_section = studentDetail.get("Key_student_class_section");
        group = studentDetail.get("student_class_group");
        stream = studentDetail.get("student_class_stream");
        medium = studentDetail.get("medium");
        board = studentDetail.get("board");
        shift = studentDetail.get("shift");

        load_more = findViewById(R.id.load_more);
        load_more.setVisibility(View.GONE);


        // Called after the list, session values and load_more are ready, because the request and
        // its reply use all of them.
        Get_Live_Class_List();
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown and the button hidden before the request, so a second tap
                // cannot start the same page twice.
                dialog.Show_Progress_Dialog();
                load_more.setVisibility(View.GONE);
                Get_Live_Class_List();
            }
        });
    }

    private void Get_Live_Class_List() {
        // The cursor is added to the end of the URL. With limit "0" the URL ends in "0". After a
        // reply with next_limit "10", the next call ends in "10".
        String url = base_url + getString(R.string.live_class_list)+limit;
        Log.e("url", url);
        StringRequest sr = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response",response);
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getString("result").equalsIgnoreCase("ok")){
                        // The cursor is updated before the items are parsed, so a parse error
                        // later in this reply still moves the next request forward.
                        limit = jobj.getString("next_limit");
                        // The string "0", in any case, means no further page, so the button is
                        // hidden.
                        if (limit.equalsIgnoreCase("0")){
                            load_more.setVisibility(View.GONE);
                        }else {
                            load_more.setVisibility(View.VISIBLE);
                        }
                        dialog.Cancel_Progress_Dialog();
                        JSONArray jsonArray = jobj.getJSONArray("data_info");

                        // New items are appended after the earlier pages. Any missing key in an
                        // item throws and ends the loop, and items added before it stay in the
                        // list.
                        for (int r =0;r<jsonArray.length();r++) {
                            JSONObject json = jsonArray.getJSONObject(r);
                            LiveClassModel liveClassModel = new LiveClassModel();
                            liveClassModel.setClass_title(json.getString("liveclass_title"));
                            liveClassModel.setClass_teacher(json.getString("liveclass_teacher"));
                            liveClassModel.setClass_subject(json.getString("subject_name"));
                            liveClassModel.setClass_date(json.getString("liveclass_date"));
                            liveClassModel.setClass_duration(json.getString("liveclass_duration"));
                            liveClassModel.setClass_description(json.getString("liveclass_description"));
                            liveClassModel.setClass_time(json.getString("liveclass_time"));
                            liveClassModel.setClass_platform(json.getString("liveclass_platform"));
                            liveClassModel.setClass_platform_code(json.getString("liveclass_code"));
                            liveClassModel.setClass_platform_password(json.getString("liveclass_password"));
                            liveClassModel.setMeeting_start(json.getString("meeting_start"));
                            list.add(liveClassModel);
                        }
                        // A new adapter is built over the full list after every page, so earlier
                        // pages stay visible together with the new items.
                        LiveClassAdapter adapter = new LiveClassAdapter(list,getApplicationContext());
                        liveclass_recycler.setAdapter(adapter);
                        liveclass_recycler.setHasFixedSize(true);
                    }else{
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(LiveClassActivity.this, "No Live Class Found...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // No toast is shown here, unlike the non-"ok" branch. Only the dialog is
                    // hidden.
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only hides the dialog. load_more was hidden before the request
                // and stays hidden.
                dialog.Cancel_Progress_Dialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("student_id", student_id);
                params.put("student_class", student_class);
                params.put("student_section",student_section);
                params.put("database_name",database_name);
                params.put("session_value", current_session);
                params.put("group",group);
                params.put("stream",stream);
                params.put("medium",medium);
                params.put("board",board);
                params.put("shift",shift);

                return params;
            }
        };
        // Same policy as elsewhere: a 150 s timeout and one retry, whose timeout the backoff
        // multiplier of 1 doubles to 300 s.
        sr.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(sr);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    public void go_to_dashbord(View view) {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
}
