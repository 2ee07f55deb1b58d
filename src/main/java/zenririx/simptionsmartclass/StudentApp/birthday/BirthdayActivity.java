/*
 * Lists students' birthdays for the school's current session, showing name, class and section,
 * date of birth, father's name and photo. On create it reads the API path, database and session
 * from School_Session, shows a progress dialog and posts the session and database to the birthday
 * endpoint. A successful response is parsed into BirthdayModel items held in arrayList, which the
 * inner adapter renders into the RecyclerView. Back navigation and the dashboard handler both open
 * Student_Dashboard and finish this screen.
 */
package zenririx.simptionsmartclass.StudentApp.birthday;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.bumptech.glide.Glide;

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

public class BirthdayActivity extends AppCompatActivity {
    private static final int MAX_LINES = 3;
    RecyclerView listView;
    BirthdayAdapter customADapter;
    String getdbname, getsessionname, getservername, current_session;
    boolean checkinternet;
    String roll, class1, section;
    ArrayList<BirthdayModel> arrayList;
    String base_url;
    Dialog dialog;
    RecyclerView.LayoutManager layoutManager;
    Context context1 = this, context2 = this;
    School_Session school_session;
    Student_Session student_session;
    SharedPreferences sharedPreferences;
    /**
     * Static queue, created on the first request and reused by later instances of this activity.
     * It is a separate field from the video list's queue.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_activity);
        dialog = new Dialog(BirthdayActivity.this);
        // Closed by every outcome of Get_Student_Birthday: success, non-ok result, parse error or
        // network error.
        dialog.Show_Progress_Dialog();
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> map = school_session.Get_Student_Data();
        base_url = map.get("api_path");
        getdbname = map.get("dbname");
        current_session = map.get("default_sesion");

        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> map_data = student_session.Get_Student_Detail();
        roll = map_data.get("student_id");
        class1 = map_data.get("student_class");
        section = map_data.get("Key_student_class_section");


        checkinternet = isNetworkConnected();
        customADapter = null;
        listView = findViewById(R.id.birthday_layout);

        layoutManager = new LinearLayoutManager(BirthdayActivity.this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        arrayList = new ArrayList<>();
        // Called only after the layout manager and arrayList are ready, because the response
        // callback adds to arrayList and sets the adapter on listView.
        Get_Student_Birthday();


    }

    /**
     * Fetches the birthday list once. Only the session value and database name are posted, so the
     * server alone decides which students are returned.
     */
    private void Get_Student_Birthday() {
        String birthday_url = base_url + getString(R.string.get_birthday);
        Log.e("Get_Student_Birthday: ", birthday_url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, birthday_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("onResponse: ", response);
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        dialog.Cancel_Progress_Dialog();

                        // Each entry must have all six keys. A missing key throws JSONException,
                        // which ends the loop with earlier entries added to arrayList but no
                        // adapter set.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jos = jsonArray.getJSONObject(i);
                            BirthdayModel birthdayModel = new BirthdayModel();
                            birthdayModel.setStudent_name(jos.getString("student_name"));
                            birthdayModel.setStudent_class(jos.getString("student_class"));
                            birthdayModel.setStudent_section(jos.getString("student_section"));
                            birthdayModel.setStudent_dob(jos.getString("student_dob"));
                            birthdayModel.setStudent_photo(jos.getString("student_photo"));
                            birthdayModel.setStudent_father_name(jos.getString("student_father_name"));
                            arrayList.add(birthdayModel);
                        }
                        // The adapter is set only after the whole array is parsed, so until then
                        // the list shows nothing.
                        customADapter = new BirthdayAdapter(getApplicationContext(), arrayList);
                        listView.setAdapter(customADapter);
                    } else {
                        // A non-ok result closes the dialog without any message, leaving the list
                        // empty.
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
                dialog.Cancel_Progress_Dialog();
                // Only network failures and timeouts show this toast; parse errors and non-ok
                // results stay silent.
                Toast.makeText(BirthdayActivity.this, "Failed Try Again..", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("session_value", current_session);
                map.put("database_name", getdbname);
                return map;
            }
        };
        // Each attempt waits up to 150000 ms (150 s), with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true when ConnectivityManager reports any active network, and false when it reports
     * none.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;

    }

    /**
     * Renders each BirthdayModel into a birthday_activity_items row. It keeps a reference to the
     * activity's list rather than a copy.
     */
    class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.ViewHolder>{

        Context context;
        ArrayList<BirthdayModel> arrayList;

        public BirthdayAdapter(Context context, ArrayList<BirthdayModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.birthday_activity_items,viewGroup,false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Joining with an empty string turns a null field into the text null instead of
            // passing null to setText.
            viewHolder.student_name.setText(""+arrayList.get(i).getStudent_name());
            // Example: class 5 and section A give the label Class5 (A), with no space after Class.
            viewHolder.student_class.setText("Class" + arrayList.get(i).getStudent_class()+" ("+arrayList.get(i).getStudent_section()+")");
            viewHolder.student_dob.setText(""+arrayList.get(i).getStudent_dob());
            viewHolder.student_father_name.setText(""+arrayList.get(i).getStudent_father_name());
            // Glide loads the photo URL asynchronously into the row's ImageView, tied to the
            // application context passed in.
            Glide.with(context).load(arrayList.get(i).getStudent_photo()).into(viewHolder.student_photo);
        }


        @Override
        public int getItemCount() { return arrayList.size();}

        /**
         * Holds the row's four text views and photo, found once when the row is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            TextView student_class;
            TextView student_name, student_dob;
            TextView student_father_name;
            ImageView student_photo;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                student_class = itemView.findViewById(R.id.student_class);
                student_name = itemView.findViewById(R.id.student_name);
                student_dob = itemView.findViewById(R.id.student_dob);
                student_father_name = itemView.findViewById(R.id.student_father_name);
                student_photo = itemView.findViewById(R.id.student_photo);

            }
        }


    }


    /**
     * Takes a View so it can serve as a click handler. It opens Student_Dashboard and finishes
     * this activity so the activity leaves the back stack.
     */
    public void go_to_dashboard(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    /**
     * Replaces the default back behaviour: instead of returning to the screen below, it always
     * starts Student_Dashboard.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();

    }

}
