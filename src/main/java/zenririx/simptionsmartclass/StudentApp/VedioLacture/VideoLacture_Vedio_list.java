/*
 * Shows a paged list of video lectures for one subject and opens the chosen one in a YouTube
 * player screen. On create it reads the school's API path, database and session from
 * School_Session and the student's class details from Student_Session, then posts them with the
 * subject name to fetch the first page. Each successful response appends its videos to one shared
 * list, rebuilds the adapter over that list, and stores the server's next offset in limit, which
 * the load-more button uses for the next fetch. Back navigation and the dashboard handler both
 * return to StudentVedioLacture and close this screen.
 */
package zenririx.simptionsmartclass.StudentApp.VedioLacture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.video_lecture.VideoLectureModel;
import zenririx.simptionsmartclass.video_lecture.YoutubePlayerActivity;

public class VideoLacture_Vedio_list extends AppCompatActivity {

    // Creating RecyclerView
    RecyclerView imp_vl_video_list;

    /**
     * Static, so the values set after each successful page (the current student id, and 1 for
     * reload_video) persist across instances of this activity.
     */
    private static String student_id_get="";
    private static  int reload_video;
    private static RequestQueue requestQueue;

    // Creating RecyclerView Layout Manager.
    RecyclerView.LayoutManager layoutManager;
    LinearLayout load_more;
    /**
     * Collects every page's videos and is never cleared, so each new adapter shows all pages
     * fetched so far.
     */
    ArrayList<VideoLectureModel> arrayList;
    String student_id,student_class,student_section,database_name,subject_name,current_session,base_url,group,stream,medium,board,shift;
    Student_Session student_session;
    School_Session school_session;
    String session;
    /**
     * Paging offset appended to the request URL. It starts at "0" for the first page and is
     * replaced by each response's next_limit, where "0" means there are no further pages.
     */
    String limit="0";

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lacture__vedio_list);
        imp_vl_video_list = (RecyclerView) findViewById(R.id.imp_vl_video_list);

        layoutManager = new LinearLayoutManager(VideoLacture_Vedio_list.this,RecyclerView.VERTICAL,false);
        imp_vl_video_list.setLayoutManager(layoutManager);

        imp_vl_video_list.setNestedScrollingEnabled(false);

        dialog = new Dialog(VideoLacture_Vedio_list.this);
        // The dialog opened here is closed by whichever callback of Get_Video_List runs: success,
        // non-ok result, parse failure or network error.
        dialog.Show_Progress_Dialog();
        arrayList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> map = school_session.Get_Student_Data();
        base_url = map.get("api_path");
        database_name = map.get("dbname");
        session = map.get("default_sesion");
        current_session = map.get("default_sesion");
        Log.e( "onCreate: " ,base_url );
        // The launching intent must carry extras with subject_name. The value is posted to the
        // server and passed on to the player.
        subject_name = bundle.getString("subject_name");
        Log.e( "onCreate: " ,subject_name);
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> map_registration_data = student_session.Get_Student_Detail();
        student_id = map_registration_data.get("student_id");
        student_class = map_registration_data.get("student_class");
        student_section = map_registration_data.get("Key_student_class_section");
        group = map_registration_data.get("student_class_group");
        stream = map_registration_data.get("student_class_stream");
        medium = map_registration_data.get("medium");
        board = map_registration_data.get("board");
        shift = map_registration_data.get("shift");
        // The request starts before load_more is looked up. Volley delivers the response later on
        // the main thread, after onCreate has returned and load_more is assigned.
        Get_Video_List();

        load_more = findViewById(R.id.load_more);
        load_more.setVisibility(View.GONE);
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button first means it cannot be tapped again, and so cannot send a
                // duplicate request for the same offset, while this one is pending.
                load_more.setVisibility(view.GONE);
                dialog.Show_Progress_Dialog();
                Get_Video_List();


            }
        });

    }

    private void Get_Video_List(){
        // The offset is joined directly to the endpoint string. For example, offset 10 gives the
        // endpoint string followed by 10.
        String url = base_url + getString(R.string.video_lecture_video) + limit;

        Log.e("Get_Video_List: ",url );
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>(){
            @Override
            public void onResponse(String response){
                try {
                    Log.e("response",response);
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("result").equalsIgnoreCase("ok")){
                        // Example: a response with next_limit 10 shows load_more, and the next tap
                        // requests offset 10. A later next_limit of 0 hides the button for good.
                        limit = jsonObject.getString("next_limit");
                        if(limit.equalsIgnoreCase("0")){
                            load_more.setVisibility(View.GONE);
                        }else{
                            load_more.setVisibility(View.VISIBLE);
                        }
                        dialog.Cancel_Progress_Dialog();
                        JSONArray jsonArray = jsonObject.getJSONArray("video_info");
                        // A missing key in any item throws JSONException, which stops the loop.
                        // Items parsed before it stay in arrayList, but no new adapter is set.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jos = jsonArray.getJSONObject(i);
                            VideoLectureModel videoLectureModel = new VideoLectureModel();
                            videoLectureModel.setVideo_title(jos.getString("video_title"));
                            videoLectureModel.setLink(jos.getString("video_link"));
                            videoLectureModel.setThumbnail(jos.getString("thumbnail"));
                            videoLectureModel.setDate(jos.getString("upload_date"));
                            Log.e("title",jos.getString("video_title"));
                            arrayList.add(videoLectureModel);
                        }
                        // A new adapter over the whole accumulated list is set after every page,
                        // so earlier pages stay listed with the new ones.
                        Vl_Adapter adapter = new Vl_Adapter(arrayList,getApplicationContext());
                        imp_vl_video_list.setAdapter(adapter);
                        imp_vl_video_list.setHasFixedSize(true);
                        reload_video = 1;
                        student_id_get = student_id;
                    }else{
                        // A non-ok result shows a toast and leaves load_more hidden, as it was
                        // before the request.
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(VideoLacture_Vedio_list.this, "No Video Lecture Found...", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure or timeout only the dialog is closed. limit is unchanged and
                // load_more stays hidden, so this screen offers no retry.
                dialog.Cancel_Progress_Dialog();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("student_id",student_id);
                map.put("student_class",student_class);
                map.put("student_section",student_section);
                map.put("database_name",database_name);
                map.put("subject_name",subject_name);
                map.put("session_value",current_session);
                map.put("group",group);
                map.put("stream",stream);
                map.put("medium",medium);
                map.put("board",board);
                map.put("shift",shift);

                return map;
            }
        };
        // Each attempt may wait up to 150000 ms (150 s) before timing out, with Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One RequestQueue, with its dispatcher threads, serves every call in this process.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

}
    /**
     * Takes a View so it can serve as a click handler. It opens StudentVedioLacture and finishes
     * this activity so the activity does not stay on the back stack.
     */
    public void go_to_dashbord(View view) {
        startActivity(new Intent(getApplicationContext(), StudentVedioLacture.class));
        finish();
    }

    /**
     * Replaces the default back behaviour: instead of returning to the screen below, it always
     * starts StudentVedioLacture.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), StudentVedioLacture.class));
        finish();

    }

    /**
     * Binds VideoLectureModel items to video_list_item cards. It holds the activity's list by
     * reference, not as a copy.
     */
    class Vl_Adapter extends RecyclerView.Adapter<Vl_Adapter.ViewHolder>{
        ArrayList<VideoLectureModel> arrayList;
        Context context;

        public Vl_Adapter(ArrayList<VideoLectureModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public Vl_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(context).inflate(R.layout.video_list_item,viewGroup,false);

            return new Vl_Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Vl_Adapter.ViewHolder viewHolder, int i) {
            // Picasso fetches the thumbnail URL asynchronously and fills the recycled ImageView.
            Picasso.get().load(arrayList.get(i).getThumbnail()).into(viewHolder.video_preview);
            viewHolder.video_title.setText(arrayList.get(i).getVideo_title());
            viewHolder.video_upload_date.setText(arrayList.get(i).getDate());
            // The position is copied into a final local for the listener. The listener is set
            // again on every bind, so a recycled card opens the video it currently shows.
            final int position = i;
            viewHolder.video_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = arrayList.get(position).getLink();
                    String videotext = arrayList.get(position).getVideo_title();

                    Intent intent = new Intent(context, YoutubePlayerActivity.class);
                    // The video link travels under the key id, with the title and subject, for
                    // YoutubePlayerActivity to read.
                    intent.putExtra("id", id);
                    intent.putExtra("videotext", videotext);
                    intent.putExtra("subject_name",subject_name);
                    // The context is the application context, not an activity, so starting an
                    // activity from it needs FLAG_ACTIVITY_NEW_TASK.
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
         * Finds the card's views once per inflated item so that later binds reuse them.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView video_preview;
            CardView video_card;
            private TextView video_upload_date,video_title;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                video_preview = itemView.findViewById(R.id.video_preview);
                video_card = itemView.findViewById(R.id.video_card);
                video_upload_date = itemView.findViewById(R.id.video_upload_date);
                video_title = itemView.findViewById(R.id.video_title);
            }
        }
    }
}
