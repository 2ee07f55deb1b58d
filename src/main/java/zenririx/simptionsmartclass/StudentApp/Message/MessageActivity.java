/*
 * Loads the logged-in student's messages a page at a time and shows them in a list. `onCreate`
 * reads the server path, database name and session from `School_Session`, reads the student's
 * identifiers from `Student_Session`, then calls `GetMessage`. Each call POSTs those fields to the
 * messages URL ending in `limit` and appends the returned message/date pairs to `arrayList`. The
 * server's `next_limit` becomes the next offset and decides whether `load_more` is shown. A
 * progress dialog is shown before each request and cancelled on every response path.
 */
package zenririx.simptionsmartclass.StudentApp.Message;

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
import com.android.volley.RetryPolicy;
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
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class MessageActivity extends AppCompatActivity {
    /**
     * Read once in `onCreate` from `Student_Session` and sent as POST fields on every request.
     */
    String student_id,student_class,student_section,group,stream,medium,board,shift;

    ArrayList<MessageModel> arrayList;
    RecyclerView message_list;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so this value and `message_reload` outlive the activity for the process. They are
     * set to the student's id and 1 after each successful page.
     */
    private static String student_id_get = "";
    private static int message_reload = 0;
    /**
     * Created lazily from the application context and shared by every instance, so it does not
     * hold on to a destroyed activity.
     */
    private static RequestQueue requestQueue;
    School_Session school_session;
    String database_name, current_session, base_url;
    Student_Session student_session;
    LinearLayout load_more;

    /**
     * Page offset appended to the URL. `"0"` fetches the first page, and each response replaces it
     * with `next_limit`.
     */
    String limit = "0";
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        message_list=findViewById(R.id.message_list);
        message_list.setLayoutManager(layoutManager);
        load_more = findViewById(R.id.load_more);
        // Stays hidden until a response reports a non-zero `next_limit`.
        load_more.setVisibility(View.GONE);
        dialog=new Dialog(this);
        // Each request path (ok, not ok, JSON error, network error) cancels this dialog.
        dialog.Show_Progress_Dialog();

        arrayList=new ArrayList<>();
        school_session = new School_Session(getApplicationContext());
        // Keys read here are `api_path`, `dbname` and `default_sesion`; any key not present yields
        // null.
        HashMap<String, String> detail = school_session.Get_Student_Data();
        base_url = detail.get("api_path");
        database_name = detail.get("dbname");
        current_session = detail.get("default_sesion");

        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> student_detail = student_session.Get_Student_Detail();
        student_id =  student_detail.get("student_id");
        student_class = student_detail.get("student_class");
        student_section = student_detail.get("Key_student_class_section");

        group = student_detail.get("student_class_group");
        stream = student_detail.get("student_class_stream");
        medium =  student_detail.get("medium");
        board = student_detail.get("board");
        shift =  student_detail.get("shift");
        // Hides the button before requesting, so it cannot be tapped again while a request is
        // pending. Only `onResponse` can show it again.
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.Show_Progress_Dialog();
                load_more.setVisibility(View.GONE);
                GetMessage();
            }
        });
        GetMessage();
    }

    /**
     * Starts the dashboard and finishes this activity, so going back does not return here.
     * `onBackPressed` does the same.
     */
    public void go_to_back(View view) {
        Intent intent=new Intent(getApplicationContext(),Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
    /**
     * The URL is `base_url`, then the messages string resource, then `limit`. For example, with
     * `limit` `"20"` the URL ends in `20`, and a reply with `next_limit` `"40"` leaves `limit` as
     * `"40"` for the next tap.
     */
    private void GetMessage() {
        String message_url=base_url+getString(R.string.messages)+limit;
        Log.e("url",message_url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, message_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response",response);
                    JSONObject jsonObject=new JSONObject(response);
                    String msg=jsonObject.getString("result");
                    // Read before `result` is checked, so button visibility is updated even for a
                    // non-ok reply. If `next_limit` is missing, the catch block runs and the
                    // button stays hidden.
                    limit=jsonObject.getString("next_limit");
                    if (limit.equalsIgnoreCase("0")) {
                        load_more.setVisibility(View.GONE);
                    } else {
                        load_more.setVisibility(View.VISIBLE);
                    }

                    // The comparison ignores case, so `"OK"` also counts as success.
                    if (msg.equalsIgnoreCase("ok")) {
                        dialog.Cancel_Progress_Dialog();
                        JSONArray jsonArray=jsonObject.getJSONArray("data_info");
                        // Appends rather than replacing, so pages accumulate. If an entry lacks
                        // `message` or `message_date`, the exception stops the loop and the
                        // entries already added stay in `arrayList`.
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject obj=jsonArray.getJSONObject(i);
                            MessageModel model=new MessageModel();
                            model.setMessage(obj.getString("message"));
                            model.setMessage_date(obj.getString("message_date"));
                            arrayList.add(model);
                        }
                        message_reload = 1;
                        student_id_get = student_id;
                        // A new adapter is attached after every page, over the same growing list.
                        MessageAdapter messageAdapter=new MessageAdapter(arrayList,getApplicationContext());
                        message_list.setAdapter(messageAdapter);
                        message_list.setHasFixedSize(true);
                        message_list.setNestedScrollingEnabled(false);
                    } else {
                        dialog.Cancel_Progress_Dialog();
                        Intent i=new Intent(getApplicationContext(),Student_Dashboard.class);
                        startActivity(i);
                        finish();
                        Toast.makeText(MessageActivity.this,"No Message Found...",Toast.LENGTH_SHORT).show();
                        Log.e("date", "no response");
                    }
                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    Toast.makeText(MessageActivity.this,"No Message Found...",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.Cancel_Progress_Dialog();
                Toast.makeText(MessageActivity.this,"No Message Found...",Toast.LENGTH_SHORT).show();
            }
        }) {
            //parameter passing method......
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                Log.e("getParams: ", student_class);
                Log.e("getParams: ", student_id);
                Log.e("getParams: ", student_section);
                Log.e("getParams: ", database_name);
                Log.e("getParams: ",current_session);
                Log.e("getParams: ",current_session);

                map.put("student_id",student_id);
                map.put("student_class", student_class);
                map.put("student_section", student_section);
                map.put("database_name", database_name);
                map.put("session_value", current_session);

                map.put("group", group);
                map.put("stream", stream);
                map.put("medium", medium);
                map.put("board", board);
                map.put("shift", shift);

                return map;
            }
        };
        // 150000 ms, which is 150 seconds per attempt, paired with Volley's default retry count
        // and backoff multiplier.
        int socketTimeout = 150000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // One RequestQueue is kept for the process.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Volley delivers both listeners on the main thread, which is why they can touch views
        // directly.
        requestQueue.add(stringRequest);
    }
}
