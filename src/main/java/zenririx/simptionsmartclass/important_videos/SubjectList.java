/*
 * Resolves the class name from the launching extra or from the student session and shows it as the
 * header. onCreate then posts the class, the session value and the database name from
 * School_Session to the subject endpoint with Volley. A reply whose "result" is "ok" fills the
 * list with one SubjectListModel per "data_info" entry and attaches the inner SubjectAdapter. Any
 * other reply, a parse error or a network error only hides the spinner. The adapter reads the
 * activity's class_name at tap time to choose the next screen, and it passes the subject name
 * along.
 */
package zenririx.simptionsmartclass.important_videos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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

/**
 * Lists the important-video subjects of one class: the "class_name" extra (ImportantVideosActivity),
 * or with no extras (DashoardActivity "Videos") the logged-in student's class, mapped as
 * StudentImportantVedio maps it. A subject opens VideoListActivity for PreSchool, First and Second,
 * and ChapterList for the other classes.
 */
public class SubjectList extends AppCompatActivity {
    RecyclerView subject_list_recycler;
    /**
     * Filled only once, in the response listener. The adapter holds this same list.
     */
    ArrayList<SubjectListModel> list;
    String class_name, student_class, base_url, current_session, database_name;
    TextView class_name_id;
    School_Session school_session;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.important_videos_subject_activity);
        list = new ArrayList<>();

        // Not cancelable, so the screen stays blocked until one of the response paths hides it.
        final ProgressDialog progressDialog = new ProgressDialog(SubjectList.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        Bundle bundle = getIntent().getExtras();
        // A non-null "class_name" extra takes priority. Otherwise the class comes from the student
        // session, so both kinds of launch use this one screen.
        if (bundle != null && bundle.getString("class_name") != null) {
            class_name = bundle.getString("class_name");
        } else {
            // This Session is separate from School_Session. It supplies the student's stored
            // class, such as "LKG" or "7TH".
            session = new Session(getApplicationContext());
            student_class = session.getStudentData().get("student_class");
            // Matching ignores case. NURSERY, LKG and UKG all map to "PreSchool", and the numbered
            // classes map to word names, with "8TH" sent as "Eights". A class not listed here
            // leaves class_name null, so the header reads "Class-null".
            if (student_class.equalsIgnoreCase("NURSERY") || student_class.equalsIgnoreCase("LKG") || student_class.equalsIgnoreCase("UKG")) {
                class_name = "PreSchool";
            } else if (student_class.equalsIgnoreCase("1ST")) {
                class_name = "First";
            } else if (student_class.equalsIgnoreCase("2ND")) {
                class_name = "Second";
            } else if (student_class.equalsIgnoreCase("3RD")) {
                class_name = "Third";
            } else if (student_class.equalsIgnoreCase("4TH")) {
                class_name = "Fourth";
            } else if (student_class.equalsIgnoreCase("5TH")) {
                class_name = "Fifth";
            } else if (student_class.equalsIgnoreCase("6TH")) {
                class_name = "Sixth";
            } else if (student_class.equalsIgnoreCase("7TH")) {
                class_name = "Seventh";
            } else if (student_class.equalsIgnoreCase("8TH")) {
                class_name = "Eights";
            } else if (student_class.equalsIgnoreCase("9TH")) {
                class_name = "Ninth";
            } else if (student_class.equalsIgnoreCase("10TH")) {
                class_name = "Tenth";
            } else if (student_class.equalsIgnoreCase("11TH")) {
                class_name = "Eleventh";
            } else if (student_class.equalsIgnoreCase("12TH")) {
                class_name = "Twelfth";
            }
        }

        class_name_id = findViewById(R.id.class_name_id);
        class_name_id.setText("Class-" + class_name);
        subject_list_recycler = findViewById(R.id.subject_list_recycler);
        subject_list_recycler.setLayoutManager(new LinearLayoutManager(this));

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> school_data = school_session.Get_Student_Data();
        base_url = school_data.get("api_path");
        database_name = school_data.get("dbname");
        // Reads the key "default_sesion" exactly as spelled; its value is sent as session_value.
        current_session = school_data.get("default_sesion");
        Log.e("onCreate: ", base_url);

        String url = base_url + getString(R.string.imp_video_subject);
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response", response);
                    JSONObject obj = new JSONObject(response);
                    // Only "ok", in any letter case, counts as success. Each entry must carry
                    // "subject_name"; otherwise the JSONException path runs with part of the list
                    // filled but no adapter set, so nothing appears.
                    if (obj.getString("result").equalsIgnoreCase("ok")) {
                        progressDialog.hide();
                        JSONArray array = obj.getJSONArray("data_info");
                        for (int i = 0; i < array.length(); i++) {
                            SubjectListModel model = new SubjectListModel();
                            model.setSubject_name(array.getJSONObject(i).getString("subject_name"));
                            list.add(model);
                        }
                        // The adapter gets the application context, which is why its tap handler
                        // adds FLAG_ACTIVITY_NEW_TASK.
                        SubjectAdapter adapter = new SubjectAdapter(list, getApplicationContext());
                        subject_list_recycler.setAdapter(adapter);
                        // setHasFixedSize tells the RecyclerView that changes to the adapter's
                        // contents do not change its own size.
                        subject_list_recycler.setHasFixedSize(true);
                    } else {
                        progressDialog.hide();
                        // A reply other than "ok" leaves the list empty and only shows this toast.
                        Toast.makeText(SubjectList.this, "No Subject....", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    progressDialog.hide();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or timeout error hides the spinner without any message, leaving the
                // list empty.
                progressDialog.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // getParams runs when Volley sends the request, after class_name, current_session
                // and database_name have all been set above.
                params.put("class_name", class_name);
                params.put("session_value", current_session);
                params.put("database_name", database_name);
                return params;
            }
        };
        // Allows 150 seconds per attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created each time this screen is launched.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * As an inner class, the adapter reads the enclosing activity's class_name at the moment of a
     * tap.
     */
    class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
        ArrayList<SubjectListModel> arrayList;
        Context context;

        public SubjectAdapter(ArrayList<SubjectListModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.imp_video_subject_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.subject_name.setText(arrayList.get(position).getSubject_name());
            holder.subject_video_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // PreSchool, First and Second go straight to the video list with an empty
                    // chapter_name and no class_name extra. Every other class goes to ChapterList
                    // with class_name set.
                    if (class_name.equalsIgnoreCase("PreSchool") || class_name.equalsIgnoreCase("First") || class_name.equalsIgnoreCase("Second")) {
                        intent = new Intent(context, VideoListActivity.class);
                        intent.putExtra("chapter_name", "");
                    } else {
                        intent = new Intent(context, ChapterList.class);
                        intent.putExtra("class_name", class_name);
                    }
                    // Both target screens receive the tapped subject's name.
                    intent.putExtra("subject_name", arrayList.get(position).getSubject_name());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Caches the card and the subject name view for one row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            CardView subject_video_card;
            TextView subject_name;

            public ViewHolder(View itemView) {
                super(itemView);
                subject_video_card = itemView.findViewById(R.id.subject_video_card);
                subject_name = itemView.findViewById(R.id.imp_vid_subject_name);
            }
        }
    }
}
