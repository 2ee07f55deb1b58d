/*
 * Lists the subjects that have video lectures for the logged-in student and opens the per-subject
 * video list on tap. onCreate reads the API path, database name and session from School_Session
 * and the student's class details from Student_Session. It then either posts a request through
 * Get_Subject_List or, when the static reload flag is 1, shows the list kept from an earlier
 * fetch. The list, the flag and the Volley queue are static, so they outlive this activity and
 * every instance in the process shares them. The nested Adapter draws the list and starts
 * VideoLacture_Vedio_list with the chosen subject name.
 */
package zenririx.simptionsmartclass.StudentApp.VedioLacture;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import zenririx.simptionsmartclass.important_videos.SubjectListModel;

public class StudentVedioLacture extends AppCompatActivity {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView vl_subject_list;
    /**
     * This list is static so that a later instance can show it again without a new request.
     * Get_Subject_List replaces it with a new empty list before each fetch.
     */
    private static ArrayList<SubjectListModel> arrayList;
    /**
     * 0 means no "ok" response yet in this process, and 1 means arrayList holds a fetched list.
     * A student login (Student_Session) sets it back to 0.
     */
    public static int reload=0;
    /**
     * Created on first use in Get_Subject_List and then kept for the life of the process.
     */
    private static RequestQueue requestQueue;

    Student_Session student_session;
    School_Session school_session;
    String base_url;
    String database_name;
    String current_session;

    String session,student_id,student_class,student_section,group,stream,shift,medium,board;

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_vedio_lacture);

        layoutManager = new LinearLayoutManager(StudentVedioLacture.this,RecyclerView.VERTICAL,false);

        vl_subject_list = findViewById(R.id.vl_subject_list);
        vl_subject_list.setLayoutManager(layoutManager);

        dialog = new Dialog(StudentVedioLacture.this);
        // The dialog is shown before the branch below. The reuse branch closes it at once, and on
        // the fetch path the response and error listeners close it.
        dialog.Show_Progress_Dialog();

        school_session = new School_Session(getApplicationContext());
        HashMap<String,String>hashMap = school_session.Get_Student_Data();
        base_url = hashMap.get("api_path");
        database_name = hashMap.get("dbname");
        // session and current_session get the same stored value, and only current_session goes
        // into the request.
        session = hashMap.get("default_sesion");
        current_session = hashMap.get("default_sesion");

        Log.e("onCreate: ",base_url );

        student_session = new Student_Session(getApplicationContext());
        // These fields feed getParams, which Volley calls when it sends the request, so they must
        // be set before the request is queued.
        HashMap<String,String>student_detail = student_session.Get_Student_Detail();
        student_id = student_detail.get("student_id");
        student_class = student_detail.get("student_class");
        student_section = student_detail.get("Key_student_class_section");
        group = student_detail.get("student_class_group");
        stream = student_detail.get("student_class_stream");
        medium = student_detail.get("medium");
        board = student_detail.get("board");
        shift = student_detail.get("shift");

        // A second visit in the same process skips the network once an earlier instance has set
        // reload to 1.
        if (reload==0){
            Log.e("onCreate: ","reload  0" );
            Get_Subject_List();
        }
        else {
            dialog.Cancel_Progress_Dialog();
            Log.e("onCreate: ","reload  1" );
            // The adapter reads the kept list directly. If that list is empty, the screen stays
            // blank with no message.
            Adapter adapter = new Adapter(arrayList,getApplicationContext());
            vl_subject_list.setAdapter(adapter);
            vl_subject_list.setHasFixedSize(true);
        }

    }


    private void Get_Subject_List()
    {
        // A new list is made before each request, so entries from an earlier fetch are not added a
        // second time.
        arrayList = new ArrayList<>();

        new ProgressDialog(this);

        // No query string is added here, because the student details travel in the POST body from
        // getParams.
        String url = base_url+getString(R.string.video_lecture_subject);
        Log.e("Get_Subject_Url: ",url );
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");

                    // Only an "ok" result, compared ignoring case, fills the list. Any other
                    // result shows a toast and leaves reload at 0, so the next visit fetches
                    // again.
                    if (result.equalsIgnoreCase("ok")) {

                        dialog.Cancel_Progress_Dialog();

                        // Each data_info entry provides only subject_name, which is stored in a
                        // new SubjectListModel.
                        JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SubjectListModel model = new SubjectListModel();
                            model.setSubject_name(object.getString("subject_name"));
                            arrayList.add(model);
                            // The adapter is rebuilt after each entry, so the view shows the
                            // subjects read so far.
                            Adapter adapter = new Adapter(arrayList,getApplicationContext());
                            vl_subject_list.setAdapter(adapter);
                            vl_subject_list.setHasFixedSize(true);
                        }
                        // reload is set only after every entry is read, so a partly filled list
                        // is not reused by later instances.
                        reload = 1;

                    } else {

                        dialog.Cancel_Progress_Dialog();
                        Log.e("date", "no response");
                        Toast.makeText(StudentVedioLacture.this, "No Subject Here..", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse error closes the dialog without a message and leaves reload
                    // unchanged.
                    e.printStackTrace();
                    dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts close the dialog without a message, and reload
                // keeps its value.
                dialog.Cancel_Progress_Dialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("student_id",student_id);
                hashMap.put("student_class",student_class);
                hashMap.put("student_section",student_section);
                hashMap.put("database_name",database_name);
                hashMap.put("session_value",current_session);
                hashMap.put("group",group);
                hashMap.put("stream",stream);
                hashMap.put("medium",medium);
                hashMap.put("board",board);
                hashMap.put("shift",shift);
                return hashMap;
            }
        };

        // The first attempt may wait 150000 ms, which is 150 s. With Volley's default of one retry
        // and a backoff multiplier of 1, the retry's timeout becomes 150000 + 150000 × 1 = 300000
        // ms.
        int socketTimeout = 150000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        // One queue serves every call in this process.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Opens Student_Dashboard and finishes this activity. onBackPressed does the same, so Back
     * also lands on the dashboard rather than on the previous screen.
     */
    public void go_to_dashbord(View view){
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * This is an inner class, so its click listener can call the activity's startActivity and
     * getApplicationContext.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        ArrayList<SubjectListModel>arrayList;
        Context context;

        public Adapter(ArrayList<SubjectListModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.imp_video_subject_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The label text is the same fixed string for every row.
            holder.subject_type.setText("Video Lacture Subject");
            holder.subject_name.setText(arrayList.get(position).getSubject_name());
            // position is captured when the row is bound. Each rebind replaces the listener, so a
            // recycled row opens the subject it currently shows.
            holder.subject_video_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("subject_name: ",arrayList.get(position).getSubject_name());
                    // Only the subject name is passed, under the extra key subject_name.
                    Intent intent = new Intent(getApplicationContext(),VideoLacture_Vedio_list.class);
                    intent.putExtra("subject_name", arrayList.get(position).getSubject_name());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

         /**
          * Looks up the card and the two labels once per inflated row. The card is the tap target,
          * and the subject label uses the id imp_vid_subject_name.
          */
         class ViewHolder extends RecyclerView.ViewHolder {

            CardView subject_video_card;
            TextView subject_type,subject_name;

             public ViewHolder(@NonNull View itemView) {
                 super(itemView);
                 subject_video_card = itemView.findViewById(R.id.subject_video_card);
                 subject_type = itemView.findViewById(R.id.subject_type);
                 subject_name = itemView.findViewById(R.id.imp_vid_subject_name);
             }
         }
    }


}
