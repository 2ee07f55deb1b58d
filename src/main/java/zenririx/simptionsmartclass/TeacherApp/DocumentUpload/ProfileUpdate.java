/*
 * Fetches the students of one class and section from a server and shows one row per student, with
 * buttons to upload or view three photos for each: the student's own, plus two stored under father
 * and mother fields. onCreate reads the class, section, session, group and stream from the
 * launching intent and the API path and database name from School_Session, then calls
 * GetStudentDetail. GetStudentDetail posts those values and fills arrayList from the JSON reply.
 * The inner ProfileAdapter binds each ProfileUpdateModel to a row; its buttons open ProfileUpload
 * with a photo key, the student id and the same five filters, or open ShowImage with a stored
 * image name.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;

public class ProfileUpdate extends AppCompatActivity {

    RecyclerView profile_update_list;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Rows for the list, filled only by GetStudentDetail; every ProfileAdapter is given this same
     * list object.
     */
    ArrayList<ProfileUpdateModel> arrayList;
    /**
     * These five filters are sent as the request parameters and forwarded unchanged to every
     * ProfileUpload launch.
     */
    String student_class = "";
    String student_section = "";
    String student_session = "";
    String student_group = "";
    String student_stream = "";
    Intent getdata;
    School_Session school_session;
    String base_url,database_name,default_session;
    Dialog progress_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);

        profile_update_list = (RecyclerView) findViewById(R.id.profile_update_list);
        layoutManager = new LinearLayoutManager(this ,LinearLayoutManager.VERTICAL,false);
        profile_update_list.setLayoutManager(layoutManager);
        profile_update_list.setNestedScrollingEnabled(false);
        arrayList = new ArrayList<>();

        getdata = getIntent();

         // The activity must be started with extras, as ProfileUpdateDashBoard does; a key that is
         // absent from them gives a null string here.
         student_class = getdata.getExtras().getString("class");
         student_section = getdata.getExtras().getString("section");
         student_session = getdata.getExtras().getString("session");
         student_group = getdata.getExtras().getString("group");
         student_stream = getdata.getExtras().getString("stream");

        school_session = new School_Session(getApplicationContext());
        // The map keys api_path, dbname and default_sesion must be read spelled exactly as
        // School_Session stores them.
        HashMap<String, String> school_data = school_session.Get_Student_Data();
        base_url = school_data.get("api_path");
        database_name = school_data.get("dbname");
        default_session = school_data.get("default_sesion");

        progress_dialog = new Dialog(ProfileUpdate.this);

        // The list is loaded once per onCreate, so it only reflects uploads made elsewhere when
        // this activity is created again.
        GetStudentDetail();

    }

    /**
     * Shows the progress dialog, posts the filters as form fields, and on a status of 1 turns each
     * entry of the data array into a row. The dialog is closed on each outcome: success, another
     * status, a reply that is not valid JSON, or a network error.
     */
    private void GetStudentDetail() {

        progress_dialog.Show_Progress_Dialog();

        // No separator is added, so base_url must already end where the string resource's path
        // begins.
        String url = base_url+getString(R.string.get_student_list);

        Log.e("GetStudentDetail: ",url );

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("onResponse: ", response);

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // Any status other than "1", such as "0", closes the dialog and leaves
                            // the list empty.
                            if (jsonObject1.getString("status").equalsIgnoreCase("1")){
                                progress_dialog.Cancel_Progress_Dialog();
                                JSONArray dataArray = jsonObject1.getJSONArray("data");
                                for (int i = 0 ; i < dataArray.length(); i++){
                                    // Each entry must carry student_id, student_name,
                                    // student_image_name, student_father_image_name and
                                    // studnet_gurdian_image_name, spelled exactly as sent. A
                                    // missing key throws a JSONException and ends the loop. Rows
                                    // added before that entry stay listed, because the adapter is
                                    // set after each add.
                                    JSONObject jsonObject2 = dataArray.getJSONObject(i);
                                    ProfileUpdateModel pum = new ProfileUpdateModel();

                                    Log.e("student_id: ",jsonObject2.getString("student_id") );
                                    Log.e("student_image_name: ",jsonObject2.getString("student_image_name") );

                                    pum.setStudent_id(jsonObject2.getString("student_id"));
                                        pum.setStudent_name(jsonObject2.getString("student_name"));

                                        pum.setStudent_image(jsonObject2.getString("student_image_name"));
                                        pum.setFather_image(jsonObject2.getString("student_father_image_name"));
                                        pum.setMother_image(jsonObject2.getString("studnet_gurdian_image_name"));


                                    arrayList.add(pum);

                                    // With three entries, three adapters are created in turn over
                                    // the same list, and the last one shows all three rows.
                                    ProfileAdapter pa = new ProfileAdapter(arrayList,getApplicationContext());
                                    profile_update_list.setAdapter(pa);
                                }
                            }else{
                                progress_dialog.Cancel_Progress_Dialog();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progress_dialog.Cancel_Progress_Dialog();
                        }



                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progress_dialog.Cancel_Progress_Dialog();
                    }
                }
        ){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("student_class_group", student_group);
                params.put("student_class_stream", student_stream);
                params.put("session_value",student_session);
                params.put("database_name",database_name);

                return params;
            }

        };

        // Each attempt waits up to 150000 ms. Volley's default of one retry with backoff
        // multiplier 1 doubles the timeout, so the second attempt waits 300000 ms. In the worst
        // case, about 450 s pass before onErrorResponse runs.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(defaultRetryPolicy);

        // Volley delivers both listeners on the main thread, which is why they can touch the
        // dialog and the RecyclerView directly.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }


    /**
     * An inner class, so its click handlers can read the outer filter fields and call the
     * activity's startActivity. The context it holds is the application context passed in from the
     * response listener.
     */
    class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder>{
        ArrayList<ProfileUpdateModel> arrayList;
        Context context;

        public ProfileAdapter(ArrayList<ProfileUpdateModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public ProfileAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.profile_update_item,parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ProfileAdapter.ViewHolder holder, final int position) {
            holder.student_id.setText(arrayList.get(position).getStudent_id());
            holder.student_name.setText(arrayList.get(position).getStudent_name());

            holder.student_photo_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Launched through the activity's own startActivity, so unlike the show
                    // buttons below it needs no new-task flag.
                    Intent i = new Intent(getApplicationContext(),ProfileUpload.class);

                    // The three upload buttons differ only in this value, which is the JSON field
                    // name of the image that ProfileUpload is to handle.
                    i.putExtra("photo_id","student_image_name");

                    i.putExtra("student_id",arrayList.get(position).getStudent_id());
                    i.putExtra("class",student_class);
                    i.putExtra("section",student_section);
                    i.putExtra("session",student_session);
                    i.putExtra("group",student_group);
                    i.putExtra("stream",student_stream);

                    startActivity(i);
                }
            });

            holder.father_photo_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(),ProfileUpload.class);

                    i.putExtra("photo_id","student_father_image_name");

                    i.putExtra("student_id",arrayList.get(position).getStudent_id());
                    i.putExtra("class",student_class);
                    i.putExtra("section",student_section);
                    i.putExtra("session",student_session);
                    i.putExtra("group",student_group);
                    i.putExtra("stream",student_stream);

                    startActivity(i);
                }
            });

            holder.mother_photo_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(),ProfileUpload.class);

                    i.putExtra("photo_id","studnet_gurdian_image_name");

                    i.putExtra("student_id",arrayList.get(position).getStudent_id());
                    i.putExtra("class",student_class);
                    i.putExtra("section",student_section);
                    i.putExtra("session",student_session);
                    i.putExtra("group",student_group);
                    i.putExtra("stream",student_stream);

                    startActivity(i);
                }
            });

            // A photo's view button is hidden when its stored name is empty, so it appears only
            // for images the server reports as present.
            if(arrayList.get(position).getStudent_image().equalsIgnoreCase("")){
                holder.student_photo_show.setVisibility(View.GONE);
            }else{
                holder.student_photo_show.setVisibility(View.VISIBLE);
            }

            if(arrayList.get(position).getFather_image().equalsIgnoreCase("")){
                holder.father_photo_show.setVisibility(View.GONE);
            }else{
                holder.father_photo_show.setVisibility(View.VISIBLE);
            }

            if(arrayList.get(position).getMother_image().equalsIgnoreCase("")){
                holder.mother_photo_show.setVisibility(View.GONE);
            }else{
                holder.mother_photo_show.setVisibility(View.VISIBLE);
            }



            holder.student_photo_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("onClick: ", arrayList.get(position).getStudent_image());
                    // ShowImage receives only the stored image name, not the student id.
                    Intent i = new Intent(context,ShowImage.class);
                    i.putExtra("image_name",arrayList.get(position).getStudent_image());
                    // Starting an activity from the application context, rather than from an
                    // Activity, requires FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });

            holder.father_photo_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("onClick: ", arrayList.get(position).getFather_image());
                    Intent i = new Intent(context,ShowImage.class);
                    i.putExtra("image_name",arrayList.get(position).getFather_image());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });

            holder.mother_photo_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("onClick: ", arrayList.get(position).getMother_image());
                    Intent i = new Intent(context,ShowImage.class);
                    i.putExtra("image_name",arrayList.get(position).getMother_image());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Holds one row's views so binding does not search the layout again; the text ids are
         * pstudent_id and pstudent_name.
         */
        class ViewHolder extends RecyclerView.ViewHolder{

            Button student_photo_upload , student_photo_show , mother_photo_upload , mother_photo_show , father_photo_upload , father_photo_show;
            TextView student_id , student_name ;

            public ViewHolder(View itemView) {
                super(itemView);

                student_photo_upload = itemView.findViewById(R.id.student_photo_upload);
                student_photo_show = itemView.findViewById(R.id.student_photo_show);
                mother_photo_upload = itemView.findViewById(R.id.mother_photo_upload);
                mother_photo_show = itemView.findViewById(R.id.mother_photo_show);
                father_photo_upload = itemView.findViewById(R.id.father_photo_upload);
                father_photo_show = itemView.findViewById(R.id.father_photo_show);

                student_id = itemView.findViewById(R.id.pstudent_id);
                student_name = itemView.findViewById(R.id.pstudent_name);

            }

        }

    }

    /**
     * Called from the layout with the clicked view. It opens DocumentDashBoard rather than
     * ProfileUpdateDashBoard, and finishes this screen.
     */
    public void go_to_teacher_dashboard(View view) {
        Intent i = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(i);
        finish();
    }
}
