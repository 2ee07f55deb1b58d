/*
 * Binds LiveClassModel rows to cards and lets the student join a class that has started. The
 * constructor reads the API path, database name and student details from the sessions once.
 * Binding fills the text fields, and shows the join button only when meeting_start is "yes". A tap
 * first sends a fire-and-forget GET that records the join, then opens the meeting platform's app
 * or that app's store page.
 */
package zenririx.simptionsmartclass.live_class;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {
    private List<LiveClassModel> list;
    private Context context;
    Student_Session student_session;
    School_Session school_session;
    String student_id,student_class,student_section,student_name,base_url,api_url;
    String database_name;
    Session session;
    /**
     * Static, so join reports from every adapter instance go through one Volley queue. That queue
     * is built from the application context.
     */
    private static RequestQueue requestQueue;


    /**
     * The session values are read once here, so a student or school change needs a new adapter.
     * LiveClassActivity builds a new adapter after every page.
     */
    public LiveClassAdapter(List<LiveClassModel> list, Context context) {
        this.list = list;
        this.context = context;

        school_session = new School_Session(context);
        HashMap<String, String> StudentData = school_session.Get_Student_Data();
        base_url = StudentData.get("api_path");
        database_name = StudentData.get("dbname");

        student_session = new Student_Session(context);
        HashMap<String, String> studentDetail = student_session.Get_Student_Detail();
        student_id = studentDetail.get("student_id");
        student_class = studentDetail.get("student_class");
        student_section = studentDetail.get("Key_student_class_section");
        student_name = studentDetail.get("student_name");
        Log.e("LiveClassAdapter: ",student_name );

    }

    @NonNull
    @Override
    public LiveClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_live_class_item, parent, false);
        return new LiveClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveClassViewHolder holder, int position) {
        holder.liveclass_title.setText(list.get(position).getClass_title());
        holder.liveclass_subject.setText(list.get(position).getClass_subject());
        holder.liveclass_teacher.setText(list.get(position).getClass_teacher());
        holder.liveclass_date.setText(list.get(position).getClass_date());
        // The time and duration are joined into one label. For example, time "10:00" and duration
        // "45" give "10:00 (45 MIN)".
        holder.liveclass_time_duration.setText(list.get(position).getClass_time() + " ("+list.get(position).getClass_duration()+" MIN)");
        holder.liveclass_description.setText(list.get(position).getClass_description());

        // Both branches set the visibility, because a recycled view may still show the button from
        // an earlier row.
        if(list.get(position).getMeeting_start().equalsIgnoreCase("yes")) {
            holder.liveclass_join.setVisibility(View.VISIBLE);
            holder.liveclass_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The join is reported before the app is opened. The report is queued and sent
                    // in the background, so opening the app does not wait for it.
                    join_status("Joined", list.get(position).getClass_platform_code());
                    check_app_exists(list.get(position).getClass_platform(), list.get(position).getClass_platform_code(), list.get(position).getClass_platform_password());
                }
            });
        }else{
            holder.liveclass_join.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the platform name to a link and a package. If the package is installed, the link is
     * opened, provided it is not null and some app resolves it. If the package is not installed,
     * its store page opens.
     */
    public void check_app_exists(String platform,String platform_code,String password) {
        String platform_url=null,package_name=null;

        // The platform name is compared without regard to case, so "Google_Meet" and "google_meet"
        // both match.
        if(platform.equalsIgnoreCase("google_meet")){
            platform_url="https://meet.google.com/"+platform_code;
            package_name="com.google.android.apps.meetings";
        }else if (platform.equalsIgnoreCase("zoom")){
            platform_url="zoomus://zoom.us/join?confno="+platform_code+"&pwd="+password+"&zc=0&browser=chrome&uname="+student_name;
            package_name="us.zoom.videomeetings";

        }else if(platform.equalsIgnoreCase("microsoft_team")){
            // No link is set for Teams. When Teams is installed, nothing is opened. When it is not
            // installed, only its store page is shown.
            platform_url=null;
            package_name="com.microsoft.teams";
        }

        boolean isInstalled = isPackageInstalled(package_name, context.getPackageManager());
        if (isInstalled) {
            if (platform_url!=null){
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(platform_url));
                if (in.resolveActivity(context.getPackageManager()) != null) {
                    // The context comes from the activity's getApplicationContext call, so
                    // starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(in);
                }
            }
        } else {
            if (package_name!=null){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + package_name));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * getPackageInfo with flags 0 succeeds only for an installed package. A NameNotFoundException
     * is turned into false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LiveClassViewHolder extends RecyclerView.ViewHolder {
        private TextView liveclass_title, liveclass_subject, liveclass_teacher, liveclass_date, liveclass_time_duration, liveclass_description;
        private Button liveclass_join;

        public LiveClassViewHolder(@NonNull View itemView) {
            super(itemView);
            liveclass_join = itemView.findViewById(R.id.liveclass_join);
            liveclass_title = itemView.findViewById(R.id.liveclass_title);
            liveclass_subject = itemView.findViewById(R.id.liveclass_subject);
            liveclass_teacher = itemView.findViewById(R.id.liveclass_teacher);
            liveclass_date = itemView.findViewById(R.id.liveclass_date);
            liveclass_time_duration = itemView.findViewById(R.id.liveclass_time_duration);
            liveclass_description = itemView.findViewById(R.id.liveclass_description);
        }
    }
    /**
     * Reports a join status with a GET request whose parameters are all in the query string. The
     * reply body and any error are both ignored.
     */
    public void join_status(String status, String code_id) {
        // For example, status "Joined" and code "abc" give
        // "…/live_class_joined.php?database_name=" plus the database name, then
        // "&platform_code=abc&student_id=" plus the id, then "&status=Joined".
        String join_status_url = base_url + "student_app/liveclass/live_class_joined.php?database_name=" + database_name
                + "&platform_code=" + code_id
                + "&student_id=" + student_id
                + "&status=" + status;

        Log.e("test", join_status_url);

        JsonObjectRequest joinStatusRequest = new JsonObjectRequest(Request.Method.GET, join_status_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // One queue serves every call; success and error are both ignored.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(joinStatusRequest);
    }
}
