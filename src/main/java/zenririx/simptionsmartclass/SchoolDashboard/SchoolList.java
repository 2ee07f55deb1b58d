/*
 * Shows the school list fetched from the server and lets the user choose one school. onCreate
 * wires a RecyclerView whose SchoolAdapter reads the activity's arrayList, then get_school_list
 * fills that list from the school list call and refreshes the adapter. Tapping a card calls
 * get_school_detail with that card's school code. On an ok result, the first school_info entry is
 * written into School_Session, SchoolPanel opens and this activity finishes. Both calls share the
 * progress bar and the NetworkError listener.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zenririx.simptionsmartclass.R;

/**
 * Lets the user pick a school: the schools come from the school list call; a tap fetches that
 * school's details, stores them in School_Session and opens SchoolPanel.
 */
public class SchoolList extends AppCompatActivity {
    RecyclerView school_list;
    ProgressBar progressBar;
    /**
     * This backing list is shared by SchoolAdapter and get_school_list. It only grows, by one
     * entry per school in each ok response.
     */
    ArrayList<SchoolModel> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        school_list = findViewById(R.id.school_list);
        progressBar = findViewById(R.id.school_list_progress);
        school_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before any data exists, so the list starts empty and is filled when
        // the response arrives.
        school_list.setAdapter(new SchoolAdapter());
        get_school_list();
    }

    /**
     * Posts to get_school_list.php under the base URL with no parameters. On an ok result, each
     * school_info entry becomes a SchoolModel appended to arrayList. Any other result, or JSON
     * that lacks a needed key, leaves the list unchanged and only hides the progress bar.
     */
    private void get_school_list() {
        String url = getString(R.string.api_baseurl) + "get_school_list.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The bar is hidden first, so it disappears whether or not the JSON parses.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SchoolModel schoolModel = new SchoolModel();
                            schoolModel.setSchool_name(object.getString("school_name"));
                            schoolModel.setSchool_code(object.getString("school_code"));
                            schoolModel.setSchool_logo(object.getString("school_logo"));
                            arrayList.add(schoolModel);
                        }
                        // The adapter is refreshed once after the loop rather than once per item.
                        // Without this call the RecyclerView would keep showing the empty list.
                        school_list.getAdapter().notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetworkError());
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Fetches one school's details by its code and stores them as the active school. The progress
     * bar is shown again here because get_school_list already hid it.
     */
    private void get_school_detail(final String school_code) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://schoolapp.example/system/api/android_app/get_school_detail.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Any result other than ok (compared ignoring case) stops here with a toast,
                    // and the user stays on the list.
                    if (!obj.getString("result").equalsIgnoreCase("ok")) {
                        Toast.makeText(getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first entry of school_info is used. An empty array throws
                    // JSONException, so nothing is stored and no screen opens.
                    JSONObject object = obj.getJSONArray("school_info").getJSONObject(0);
                    // The arguments are positional, so their order must match createLoginSession's
                    // parameters. Every key must be present in the JSON, or getString throws and
                    // the session is not written.
                    new School_Session(getApplicationContext()).createLoginSession(object.getString("database_name"),
                            object.getString("school_name"), object.getString("student_app"), object.getString("teacher_app"),
                            object.getString("admin_app"), object.getString("busdriver_app"), object.getString("school_code"),
                            object.getString("software_path"), object.getString("api_url"), object.getString("school_logo"),
                            object.getString("student_app_profile"), object.getString("student_app_notification"),
                            object.getString("student_app_faculty_info"), object.getString("student_app_birthday"),
                            object.getString("student_app_fees"), object.getString("student_app_attendance"),
                            object.getString("student_app_school_calender"), object.getString("student_app_time_table"),
                            object.getString("student_app_books"), object.getString("student_app_gallery"),
                            object.getString("student_app_homework"), object.getString("student_app_classwork"),
                            object.getString("student_app_important_video"), object.getString("student_app_video_lecture"),
                            object.getString("student_app_e_library"), object.getString("student_app_examination"),
                            object.getString("student_app_study_material"), object.getString("student_app_live_class"),
                            object.getString("student_app_leave"), object.getString("student_app_complaint"),
                            object.getString("student_app_penalty"), object.getString("student_app_e_cart"),
                            object.getString("student_app_daily_quotes"), object.getString("student_app_alert"),
                            object.getString("student_app_online_exam"), object.getString("default_session_value"),
                            object.getString("version"), object.getString("version"));
                    // The session is written before SchoolPanel starts, so the next screen can
                    // read it. finish removes the list from the back stack.
                    startActivity(new Intent(SchoolList.this, SchoolPanel.class));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NetworkError()) {
            // Sent as form fields of the POST body: a key from UsefulFunctions.md5 and the chosen
            // school code.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("key", new UsefulFunctions().md5());
                params.put("school_code", school_code);
                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Both requests use this error listener. Whatever the error, it hides the progress bar and
     * shows the same connectivity toast.
     */
    class NetworkError implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(SchoolList.this).inflate(R.layout.school_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Held as final so the click listener sends this position's school code. Each bind
            // sets a new listener, so a recycled holder never keeps an old row's school.
            final SchoolModel school = arrayList.get(position);
            holder.school_name.setText(school.getSchool_name());
            Glide.with(SchoolList.this).load(school.getSchool_logo()).into(holder.school_logo);
            holder.school_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    get_school_detail(school.getSchool_code());
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds the row's card, name and logo views, looked up once per inflated row rather than
         * on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            CardView school_card;
            TextView school_name;
            ImageView school_logo;

            ViewHolder(View itemView) {
                super(itemView);
                school_card = itemView.findViewById(R.id.school_card);
                school_name = itemView.findViewById(R.id.school_name);
                school_logo = itemView.findViewById(R.id.school_logo);
            }
        }
    }
}
