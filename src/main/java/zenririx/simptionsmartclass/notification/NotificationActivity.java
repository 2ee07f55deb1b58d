/*
 * Shows the logged-in student's notifications a page at a time, with a load-more button for
 * further pages. onCreate reads the API base path, database name and session from School_Session
 * and the student's class details from Student_Session, then fetches the first page. Each fetch
 * posts those details to the notification endpoint with the current limit appended to the URL. The
 * reply's next_limit replaces limit and decides whether load_more is shown, and its entries are
 * appended to the shared list. A progress dialog is shown before every fetch and closed on each
 * response, parse error or network error.
 */
package zenririx.simptionsmartclass.notification;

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

public class NotificationActivity extends AppCompatActivity {
    private RecyclerView notification_recycler;
    String api_url;
    LinearLayout load_more;
    School_Session school_session;
    Student_Session student_session;
    String base_url, database_name, current_session;
    String student_id, student_class, student_section, group, stream, medium, board, shift;
    /**
     * Offset of the next page as text, appended to the URL. It starts at 0 and is replaced by the
     * server's next_limit after each reply.
     */
    String limit = "0";
    /**
     * Static, so it outlives an activity instance. onCreate replaces it with a new list, and each
     * page then adds to it.
     */
    private static ArrayList<NotificationModel> list;
    /**
     * Set to 1 after every successful page, while student_id_get is set to the current student id
     * at the same time.
     */
    private static int notification_reload = 0;
    private static String student_id_get = "";
    Dialog dialog;
    private static RequestQueue requestQueue;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);

        load_more = (LinearLayout) findViewById(R.id.load_more);
        load_more.setVisibility(View.GONE);

        dialog = new Dialog(NotificationActivity.this);
        // Dialog here is the app's own StudentApp.Dialog class. Its Show_Progress_Dialog is paired
        // with Cancel_Progress_Dialog in every callback.
        dialog.Show_Progress_Dialog();

        list = new ArrayList<>();
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> pref = school_session.Get_Student_Data();
        base_url = pref.get("api_path");
        database_name = pref.get("dbname");
        current_session = pref.get("default_sesion");
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> pref1 = student_session.Get_Student_Detail();
        student_id = pref1.get("student_id");
        student_class = pref1.get("student_class");
        student_section = pref1.get("Key_student_class_section");
        group = pref1.get("student_class_group");
        stream = pref1.get("student_class_stream");
        medium = pref1.get("medium");
        board = pref1.get("board");
        shift = pref1.get("shift");
        notification_recycler = (RecyclerView) findViewById(R.id.notification_recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        notification_recycler.setLayoutManager(layoutManager);
        // Hides the button before fetching so it cannot be tapped twice for the same page. The
        // response shows it again only if next_limit is not 0.
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.Show_Progress_Dialog();
                load_more.setVisibility(View.GONE);
                Get_Notification_List();
            }
        });
        Get_Notification_List();

    }

    // Fetches the next page of notifications starting at the current limit
    private void Get_Notification_List() {
        String url = base_url + getString(R.string.notification) + limit;
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // Read before result is checked, so a non-ok reply still updates the
                            // offset. If next_limit is absent, getString throws and no entries are
                            // added.
                            limit = jsonObject.getString("next_limit");
                            if (result.equalsIgnoreCase("ok")) {


                                // A next_limit of 0 means the server has no further page, so the
                                // button stays hidden. For example, a reply with next_limit 20
                                // shows the button, and the next tap appends 20 to the URL.
                                if (limit.equalsIgnoreCase("0")) {
                                    load_more.setVisibility(View.GONE);
                                } else {
                                    load_more.setVisibility(View.VISIBLE);
                                }
                                dialog.Cancel_Progress_Dialog();
                                JSONArray jsonArray = jsonObject.getJSONArray("data_info");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    NotificationModel model = new NotificationModel();
                                    model.setNotification(jsonObject1.getString("notification"));
                                    model.setUpload_date(jsonObject1.getString("upload_date"));


                                    // Entries are appended, so earlier pages stay in the list
                                    // above the new ones.
                                    list.add(model);


                                }
                                notification_reload = 1;
                                student_id_get = student_id;
                                // A new adapter is created over the whole accumulated list after
                                // each page, rather than notifying the existing one.
                                NotificationAdapter recyclerViewAdapter = new NotificationAdapter(list, getApplicationContext());
                                notification_recycler.setAdapter(recyclerViewAdapter);
                                notification_recycler.setHasFixedSize(true);
                                notification_recycler.setNestedScrollingEnabled(false);

                            } else {
                                dialog.Cancel_Progress_Dialog();
                                Toast.makeText(NotificationActivity.this, "No Notification Found...", Toast.LENGTH_SHORT).show();
                                Log.e("date", "no response");
                            }
                        } catch (JSONException e) {
                            dialog.Cancel_Progress_Dialog();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.Cancel_Progress_Dialog();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                params.put("student_id", student_id);
                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("database_name", database_name);
                params.put("session_value", current_session);
                params.put("group", group);
                params.put("stream", stream);
                params.put("medium", medium);
                params.put("board", board);
                params.put("shift", shift);
                return params;
            }
        };
        // The first attempt waits up to 150000 ms (150 s); the backoff multiplier of 1 doubles
        // that to 300 s for the single retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Always starts Student_Dashboard anew and finishes this screen instead of using the back
        // stack.
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }

    /**
     * Same navigation as the back button. Its public void (View) signature is the one a layout
     * onClick attribute needs.
     */
    public void go_to_dashboard(View view) {
        Intent i = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(i);
        finish();
    }


}
