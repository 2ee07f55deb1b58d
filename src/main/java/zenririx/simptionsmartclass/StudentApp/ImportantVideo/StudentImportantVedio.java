/*
 * Lists the subjects that have important videos for the logged-in student and routes a tap to the
 * next screen. onCreate reads school and student details from two stored sessions, maps the stored
 * class label to the server's class name, then either posts to the server for the subject list or
 * reuses the static list kept from an earlier successful load. The progress dialog shown at the
 * start is closed on each path the code handles: reuse, success, a result other than ok, a parse
 * failure and a network error. PreSchool, First and Second go straight to VideoListActivity; other
 * classes go to ChapterList.
 */
package zenririx.simptionsmartclass.StudentApp.ImportantVideo;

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
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.important_videos.ChapterList;
import zenririx.simptionsmartclass.important_videos.SubjectListModel;
import zenririx.simptionsmartclass.important_videos.VideoListActivity;

public class StudentImportantVedio extends AppCompatActivity {
    /**
     * Static, so it outlives this activity: a later onCreate with reload set to 1 hands this same
     * list to a new adapter instead of fetching again. Get_Video_Subject replaces it with a fresh
     * list before each request.
     */
    public static ArrayList<SubjectListModel> arrayList;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView imp_video_list;

    /**
     * Filled by getting_session_data and getting_data_from_session before class_name is derived.
     * getParams reads these fields only when Volley builds the request body, so they must be set
     * before Get_Video_Subject runs.
     */
    String base_url,current_session,database_name,session,student_class,student_section,class_name,group,stream,student_id,subject_name_send,medium,board,shift;
    Dialog dialog;
    /**
     * Stays 0 until a response with result "ok" is read in full in this process; after that
     * onCreate reuses arrayList.
     */
    public static int reload;
    School_Session school_session;
    Student_Session student_session;
    /**
     * Built from the application context on first use, so this static queue does not keep a
     * reference to an activity.
     */
    private static RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_important_vedio);

        layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        imp_video_list=findViewById(R.id.imp_video_sub_list);
        imp_video_list.setLayoutManager(layoutManager);

        // The dialog is shown before any data is read, and each branch below has to close it.
        dialog=new Dialog(this);
        dialog.Show_Progress_Dialog();

        getting_session_data();

        // Must run before the class mapping below, which calls equalsIgnoreCase on student_class
        // and so throws NullPointerException if the stored details have no student_class.
        getting_data_from_session();

        // Maps the stored class label, ignoring case, to the name sent to the server. For example
        // "1st" becomes "First", and NURSERY, LKG or UKG become "PreSchool". Labels not listed
        // here are sent as stored.
        if (student_class.equalsIgnoreCase("NURSERY") || student_class.equalsIgnoreCase("LKG") || student_class.equalsIgnoreCase("UKG")) {
            class_name = "PreSchool";
        }
        else if (student_class.equalsIgnoreCase("1ST")) {
            class_name = "First";
        }
        else if (student_class.equalsIgnoreCase("2ND")) {
            class_name= "Second";
        }
        else if (student_class.equalsIgnoreCase("3RD")) {
            class_name=  "Third";
        }
        else if (student_class.equalsIgnoreCase("4TH")) {
            class_name= "Fourth";
        }
        else if (student_class.equalsIgnoreCase("5TH")) {
            class_name= "Fifth";
        }
        else if (student_class.equalsIgnoreCase("6TH")) {
            class_name="Sixth";
        }
        else if (student_class.equalsIgnoreCase("7TH")) {
            class_name= "Seventh";
        }
        else if (student_class.equalsIgnoreCase("8TH")) {
            class_name= "Eights";
        }
        else if (student_class.equalsIgnoreCase("9TH")) {
            class_name= "Ninth";
        }
        else if (student_class.equalsIgnoreCase("10TH")) {
            class_name= "Tenth";
        }
        else if (student_class.equalsIgnoreCase("11TH")) {
            class_name= "Eleventh";
        }
        else if (student_class.equalsIgnoreCase("12TH")) {
            class_name= "Twelfth";
        }
        else {
            class_name= student_class;
        }

        // Only a 0 value sends a request. The else branch closes the dialog itself because no
        // response callback will run to do it.
        if(reload==0)
        {
            Get_Video_Subject();
        }
        else
        {
            dialog.Cancel_Progress_Dialog();

            // The adapter reads this instance's class_name, set above, to pick each row's target
            // screen.
            ImpVideoSubjectAdapter adapter=new ImpVideoSubjectAdapter(arrayList,getApplicationContext());
            imp_video_list.setAdapter(adapter);
            imp_video_list.setHasFixedSize(true);
        }
    }

    /**
     * Posts the student's class name, session, database and class attributes to base_url plus the
     * imp_video_subject string, and fills arrayList with one SubjectListModel per entry of
     * data_info. Volley delivers both listeners on the main thread, so onResponse can set the
     * adapter and show toasts directly.
     */
    private void Get_Video_Subject() {
        String get_video_subject_url;
        arrayList=new ArrayList<SubjectListModel>();

        // Plain concatenation adds no separator, so api_path and the resource string have to join
        // as they stand.
        get_video_subject_url=base_url+getString(R.string.imp_video_subject);

        Log.e("Get_imp_Video_Subject: ",get_video_subject_url);

        StringRequest request=new StringRequest(Request.Method.POST, get_video_subject_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("response",response);
                    JSONObject object=new JSONObject(response);
                    // Any result other than "ok" (case ignored) counts as no subjects; a missing
                    // result key, or a body that is not a JSON object, throws and ends in the
                    // catch below.
                    if(object.getString("result").equalsIgnoreCase("ok"))
                    {
                        dialog.Cancel_Progress_Dialog();

                        // If data_info is missing or not an array, getJSONArray throws and the
                        // catch shows the toast, so the next onCreate fetches again.
                        JSONArray array=object.getJSONArray("data_info");

                        // An empty data_info still counts as success: reload becomes 1 and an
                        // empty list is shown, so later visits in this process show no rows
                        // without asking the server again.
                        for(int i=0;i<array.length();i++)
                        {

                            JSONObject subject_object=array.getJSONObject(i);
                            SubjectListModel model=new SubjectListModel();

                            // getString throws JSONException if subject_name is missing. The catch
                            // below then closes the dialog and shows a toast, and reload stays 0.
                            model.setSubject_name(subject_object.getString("subject_name"));

                            arrayList.add(model);

                        }

                        reload=1;
                        ImpVideoSubjectAdapter adapter=new ImpVideoSubjectAdapter(arrayList,getApplicationContext());
                        imp_video_list.setAdapter(adapter);
                        imp_video_list.setHasFixedSize(true);


                    }
                    else
                    {
                        // Here reload stays 0 and no adapter is set, so the list stays empty until
                        // a later onCreate sends the request again.
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(StudentImportantVedio.this, "No Subject....", Toast.LENGTH_SHORT).show();
                        Log.e("date","no response");
                    }
                }
                catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    Toast.makeText(StudentImportantVedio.this, "No Subject....", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                   // A network error or timeout only closes the dialog: no toast is shown, this
                   // request attaches no adapter and reload stays 0.
                   dialog.Cancel_Progress_Dialog();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // A null value among these session fields makes encoding the POST body fail, and
                // the Log call below throws if class_name is null. session_value carries
                // current_session, which holds the stored default_sesion value.
                HashMap<String,String> params=new HashMap<>();
                Log.e("getParams: ",class_name);

                params.put("class_name",class_name);
                params.put("session_value",current_session);
                params.put("database_name",database_name);
                params.put("group",group);
                params.put("stream",stream);
                params.put("medium",medium);
                params.put("board",board);
                params.put("shift",shift);

                return params;
            }
        };

        // The first attempt may wait 150000 ms (150 s). With Volley's default retry count and
        // backoff multiplier, the one retry may wait 150000 + 150000 = 300000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One RequestQueue serves every call.
        if (queue == null) queue= Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
    }

    /**
     * Inner, non-static class, so it reads the activity's class_name when binding and writes
     * subject_name_send on a tap. It keeps its own reference to the list it is given, so
     * reassigning the static arrayList later does not change the rows it already shows.
     */
    class ImpVideoSubjectAdapter extends RecyclerView.Adapter<ImpVideoSubjectAdapter.ViewHolder>{


        ArrayList<SubjectListModel> arrayList;
        Context context;

        public ImpVideoSubjectAdapter(ArrayList<SubjectListModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(context).inflate(R.layout.imp_video_subject_item,viewGroup,false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Every row in one activity takes the same branch below, since class_name does not
            // vary by row.
            holder.subject_name.setText(arrayList.get(position).getSubject_name());

            // PreSchool, First and Second open VideoListActivity directly with an empty
            // chapter_name. Every other class name, including labels passed through unmapped, goes
            // to ChapterList.
            if((class_name.equalsIgnoreCase("PreSchool"))||(class_name.equalsIgnoreCase("First"))||(class_name.equalsIgnoreCase("Second")))
            {

                holder.subject_video_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time indexes the adapter's own list, not
                        // the static field.
                        subject_name_send=arrayList.get(position).getSubject_name();
                        Log.e("class",class_name);

                        Intent intent=new Intent(context, VideoListActivity.class);
                        intent.putExtra("subject_name",subject_name_send);
                        intent.putExtra("chapter_name","");
                        // The context here is the application context passed from onCreate or
                        // onResponse, so starting an activity from it needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);

                    }
                });

            }
            else
            {
                holder.subject_video_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subject_name_send=arrayList.get(position).getSubject_name();

                        Intent intent=new Intent(context, ChapterList.class);
                        intent.putExtra("subject_name",subject_name_send);
                        // ChapterList also receives the mapped class name, for example "Tenth" for
                        // a stored "10th".
                        intent.putExtra("class_name",class_name);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            CardView subject_video_card;
            private TextView subject_name;
            public ViewHolder(View itemView) {
                super(itemView);
                subject_video_card=itemView.findViewById(R.id.subject_video_card);
                subject_name=itemView.findViewById(R.id.imp_vid_subject_name);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the school session. Both session and current_session take default_sesion; of the two,
     * only current_session goes into the request.
     */
    private void getting_session_data() {
        school_session=new School_Session(getApplicationContext());
        HashMap<String, String> session_data=school_session.Get_Student_Data();
        base_url=session_data.get("api_path");
        database_name=session_data.get("dbname");
        session=session_data.get("default_sesion");
        current_session=session_data.get("default_sesion");
        Log.e("onCreate: ",base_url);
    }//end of getting_session_data

    /**
     * Reads the student's saved details. student_class drives class_name, and group, stream,
     * medium, board and shift are sent as POST parameters.
     */
    private void getting_data_from_session() {

        student_session=new Student_Session(getApplicationContext());
        HashMap<String, String> student_detail=student_session.Get_Student_Detail();
        student_id=student_detail.get("student_id");
        student_class=student_detail.get("student_class");
        student_section=student_detail.get("Key_student_class_section");
        group=student_detail.get("student_class_group");
        stream=student_detail.get("student_class_stream");
        medium=student_detail.get("medium");
        board=student_detail.get("board");
        shift=student_detail.get("shift");

    }

    /**
     * Same effect as onBackPressed: opens Student_Dashboard and finishes this screen.
     */
    public void go_to_back(View view) {
        Intent intent=new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
}
