/*
 * Lists the students of one class, section, session, group and stream, and offers an upload button
 * and a view button for each of six documents per student. onCreate reads the class filters from
 * the launching intent and the server path and database name from the stored student session. It
 * then calls GetStudentDetail, which posts those filters with Volley and turns each returned
 * record into a DocumentModel in the shared arrayList. The inner DocumentAdapter binds that list
 * and starts DocUpload or ShowImage with the matching field name, the student id and the same
 * filters.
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

public class Student_Document_Upload extends AppCompatActivity {

    /**
     * Vertical list with one row per student record returned by the server.
     */
    RecyclerView document_update_list;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Filled only by the response handler in GetStudentDetail; the adapter is given this same list
     * object, not a copy.
     */
    ArrayList<DocumentModel> arrayList;
    Intent getdata;

    /**
     * Read from intent extras under the keys class, section, session, group and stream. They are
     * posted as request parameters and put back under the same keys on every DocUpload intent.
     */
    String student_class, student_section, student_session, student_group, student_stream;
    Dialog progress_dialog;
    School_Session school_session;
    /**
     * base_url is prefixed to the student-list path; database_name is sent as a request parameter.
     */
    String base_url, database_name, default_session;
    /**
     * Static, so it outlives any single instance of this activity. It is created lazily in
     * GetStudentDetail from the application context, so it holds no reference to an activity.
     */
    private static RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__document__upload);

        document_update_list = findViewById(R.id.document_update_list);

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        document_update_list.setLayoutManager(layoutManager);
        // Stops the list from taking part in nested scrolling with a scrolling parent.
        document_update_list.setNestedScrollingEnabled(false);

        arrayList = new ArrayList<>();

        getdata = getIntent();

        // getExtras() is dereferenced directly, so this screen expects to be started with an
        // extras bundle.
        student_class = getdata.getExtras().getString("class");
        student_section = getdata.getExtras().getString("section");
        student_session = getdata.getExtras().getString("session");
        student_group = getdata.getExtras().getString("group");
        student_stream = getdata.getExtras().getString("stream");

        school_session = new School_Session(getApplicationContext());
        // The "api_path", "dbname" and "default_sesion" keys are read from the map built by
        // School_Session.
        HashMap<String, String> student_data = school_session.Get_Student_Data();
        base_url = student_data.get("api_path");
        database_name = student_data.get("dbname");
        default_session = student_data.get("default_sesion");
        progress_dialog = new Dialog(Student_Document_Upload.this);

        // The list starts empty and is filled only when the asynchronous response arrives, after
        // onCreate returns.
        GetStudentDetail();

    }
    /**
     * Takes a View so it can serve as a click handler. It starts DocumentDashBoard as a new
     * activity and leaves this one in place.
     */
    public void go_to_teacher_dashboard(View view)
    {
        Intent intent = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(),DocumentDashBoard.class);
        startActivity(intent);
    }
    /**
     * Posts the class filters to base_url plus the get_student_list string and fills arrayList
     * from the "data" array. The progress dialog is shown first and is cancelled in each of the
     * four outcomes: status "1", any other status, a JSON parse failure and a network error.
     */
    private void GetStudentDetail() {
        progress_dialog.Show_Progress_Dialog();
        String get_detail_url = base_url + getString(R.string.get_student_list);
        Log.e( "GetStudentDetail: ", get_detail_url );
        StringRequest request = new StringRequest(Request.Method.POST, get_detail_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e( "onResponse: ", response );

                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // getString returns a numeric 1 as the text "1", so the server may send the
                    // status as a number or as a string.
                    if (status.equalsIgnoreCase("1")) {
                        progress_dialog.Cancel_Progress_Dialog();
                        JSONArray jsonArray = object.getJSONArray("data");
                        // If record 3 lacks one of the seven keys, getString throws and parsing
                        // stops at the catch. Records 1 and 2 stay in arrayList and stay on
                        // screen, because an adapter was set after each of them.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject( i );
                            DocumentModel documentModel = new DocumentModel();
                            documentModel.setStudent_id( jsonObject.getString( "student_id" ) );
                            // The six image-name fields are stored as text. An empty name later
                            // hides that document's view button.
                            documentModel.setAdhar_card( jsonObject.getString( "student_adhar_card_image_name" ) );
                            documentModel.setCast_certificate( jsonObject.getString( "student_cast_certificate_image_name" ) );
                            documentModel.setDob_certificate( jsonObject.getString( "student_dob_image_name" ) );
                            documentModel.setIncome_certificate( jsonObject.getString( "student_income_certificate_image_name" ) );
                            documentModel.setLast_passed_marksheet( jsonObject.getString( "student_last_marksheet_image_name" ) );
                            documentModel.setTransfer_certificate( jsonObject.getString( "student_tc_image_name" ) );
                            arrayList.add( documentModel );

                            // A new adapter over the same list is set after each record, so the
                            // view always covers every record parsed so far. If the data array is
                            // empty, no adapter is ever set.
                            DocumentAdapter documentAdapter = new DocumentAdapter(arrayList,getApplicationContext());
                            document_update_list.setAdapter( documentAdapter );
                        }
                    } else {
                        progress_dialog.Cancel_Progress_Dialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress_dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_dialog.Cancel_Progress_Dialog();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("student_class_group", student_group);
                params.put("student_class_stream", student_stream);
                params.put("session_value", student_session);
                params.put("database_name", database_name);
                return params;
            }
        };
        // 150000 ms timeout with one retry and a backoff multiplier of 1.0, so the retry waits
        // 150 + 150 × 1 = 300 s; a dead server can take about 450 s to reach onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue serves every visit to this screen.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
    }
    /**
     * Inner (non-static) class, so its click handlers can read the activity's student_* fields.
     * Its arrayList field refers to the list passed in by GetStudentDetail.
     */
    public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder>{

        Context context;
        ArrayList<DocumentModel> arrayList;

        public DocumentAdapter(ArrayList<DocumentModel> arrayList,Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public DocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to parent; RecyclerView attaches the row itself.
            View view = LayoutInflater.from( context ).inflate( R.layout.document_list, parent, false );
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(DocumentAdapter.ViewHolder holder, final int position) {

            holder.marksheet_upload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of the six upload handlers sends as photo_id the same JSON field name
                    // this screen read for that document. For example, the marksheet button sends
                    // "student_last_marksheet_image_name", the key parsed into
                    // setLast_passed_marksheet.
                    Intent upload_intent =  new Intent(context, DocUpload.class);
                    upload_intent.putExtra("photo_id","student_last_marksheet_image_name");
                    upload_intent.putExtra("student_id",arrayList.get(position).getStudent_id());
                    upload_intent.putExtra("class",student_class);
                    upload_intent.putExtra("section",student_section);
                    upload_intent.putExtra("session",student_session);
                    upload_intent.putExtra("group",student_group);
                    upload_intent.putExtra("stream",student_stream);
                    // Needed because context is the application context, not an Activity, and
                    // starting an activity from a non-Activity context requires a new task.
                    upload_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( upload_intent );
                }
            } );
            holder.tc_upload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upload_intent =  new Intent(context, DocUpload.class);
                    upload_intent.putExtra("photo_id","student_tc_image_name");
                    upload_intent.putExtra("student_id",arrayList.get(position).getStudent_id());
                    upload_intent.putExtra("class",student_class);
                    upload_intent.putExtra("section",student_section);
                    upload_intent.putExtra("session",student_session);
                    upload_intent.putExtra("group",student_group);
                    upload_intent.putExtra("stream",student_stream);
                    upload_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( upload_intent );
                }
            } );
            holder.cast_upload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upload_intent =  new Intent(context, DocUpload.class);
                    upload_intent.putExtra("photo_id","student_cast_certificate_image_name");
                    upload_intent.putExtra("student_id",arrayList.get(position).getStudent_id());
                    upload_intent.putExtra("class",student_class);
                    upload_intent.putExtra("section",student_section);
                    upload_intent.putExtra("session",student_session);
                    upload_intent.putExtra("group",student_group);
                    upload_intent.putExtra("stream",student_stream);
                    upload_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( upload_intent );
                }
            } );
            holder.dob_upload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upload_intent =  new Intent(context, DocUpload.class);
                    upload_intent.putExtra("photo_id","student_dob_image_name");
                    upload_intent.putExtra("student_id",arrayList.get(position).getStudent_id());
                    upload_intent.putExtra("class",student_class);
                    upload_intent.putExtra("section",student_section);
                    upload_intent.putExtra("session",student_session);
                    upload_intent.putExtra("group",student_group);
                    upload_intent.putExtra("stream",student_stream);
                    upload_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( upload_intent );
                }
            } );
            holder.adhar_upload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upload_intent =  new Intent(context, DocUpload.class);
                    upload_intent.putExtra("photo_id","student_adhar_card_image_name");
                    upload_intent.putExtra("student_id",arrayList.get(position).getStudent_id());
                    upload_intent.putExtra("class",student_class);
                    upload_intent.putExtra("section",student_section);
                    upload_intent.putExtra("session",student_session);
                    upload_intent.putExtra("group",student_group);
                    upload_intent.putExtra("stream",student_stream);
                    upload_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( upload_intent );
                }
            } );
            holder.income_upload.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent upload_intent =  new Intent(context, DocUpload.class);
                    upload_intent.putExtra("photo_id","student_income_certificate_image_name");
                    upload_intent.putExtra("student_id",arrayList.get(position).getStudent_id());
                    upload_intent.putExtra("class",student_class);
                    upload_intent.putExtra("section",student_section);
                    upload_intent.putExtra("session",student_session);
                    upload_intent.putExtra("group",student_group);
                    upload_intent.putExtra("stream",student_stream);
                    upload_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( upload_intent );
                }
            } );

            // Both branches are set, because a recycled holder keeps the visibility left by its
            // previous student. If only GONE were set, a row could wrongly stay hidden.
            if (arrayList.get( position ).getAdhar_card().equalsIgnoreCase( "" )){
                holder.adhar_show.setVisibility( View.GONE );
            }else {
                holder.adhar_show.setVisibility( View.VISIBLE );
            }

            if (arrayList.get( position ).getCast_certificate().equalsIgnoreCase( "" )){
                holder.cast_show.setVisibility( View.GONE );
            }else {
                holder.cast_show.setVisibility( View.VISIBLE );
            }

            if (arrayList.get( position ).getDob_certificate().equalsIgnoreCase( "" )){
                holder.dob_show.setVisibility( View.GONE );
            }else {
                holder.dob_show.setVisibility( View.VISIBLE );
            }

            if (arrayList.get( position ).getIncome_certificate().equalsIgnoreCase( "" )){
                holder.income_show.setVisibility( View.GONE );
            }else {
                holder.income_show.setVisibility( View.VISIBLE );
            }

            if (arrayList.get( position ).getLast_passed_marksheet().equalsIgnoreCase( "" )){
                holder.marksheet_show.setVisibility( View.GONE );
            }else {
                holder.marksheet_show.setVisibility( View.VISIBLE );
            }

            if (arrayList.get( position ).getTransfer_certificate().equalsIgnoreCase( "" )){
                holder.tc_show.setVisibility( View.GONE );
            }else {
                holder.tc_show.setVisibility( View.VISIBLE );
            }

            holder.marksheet_show.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ShowImage receives only the stored image name, with no student id or class
                    // filters.
                    Intent show_intent = new Intent(context, ShowImage.class);
                    show_intent.putExtra("image_name",arrayList.get( position ).getLast_passed_marksheet());
                    show_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( show_intent );
                }
            } );

            holder.adhar_show.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent show_intent = new Intent(context, ShowImage.class);
                    show_intent.putExtra("image_name",arrayList.get( position ).getAdhar_card());
                    show_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( show_intent );
                }
            } );

            holder.dob_show.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent show_intent = new Intent(context, ShowImage.class);
                    show_intent.putExtra("image_name",arrayList.get( position ).getDob_certificate());
                    show_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( show_intent );
                }
            } );

            holder.cast_show.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent show_intent = new Intent(context, ShowImage.class);
                    show_intent.putExtra("image_name",arrayList.get( position ).getCast_certificate());
                    show_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( show_intent );
                }
            } );

            holder.income_show.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent show_intent = new Intent(context, ShowImage.class);
                    show_intent.putExtra("image_name",arrayList.get( position ).getIncome_certificate());
                    show_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( show_intent );
                }
            } );

            holder.tc_show.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent show_intent = new Intent(context, ShowImage.class);
                    show_intent.putExtra("image_name",arrayList.get( position ).getTransfer_certificate());
                    show_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivity( show_intent );
                }
            } );
        }

        @Override
        public int getItemCount() {
            // Reads the same list object that GetStudentDetail appends to.
            return arrayList.size();
        }

        /**
         * Looks up the twelve buttons, an upload and a show button for each of six documents, once
         * per inflated row, so binding does no view searches.
         */
        class ViewHolder extends RecyclerView.ViewHolder{

            Button marksheet_upload,marksheet_show,income_upload,income_show,tc_upload,tc_show,cast_upload,cast_show,adhar_upload,adhar_show,dob_upload,dob_show;

            public ViewHolder(View itemView) {
                super(itemView);

                marksheet_upload = itemView.findViewById( R.id.marksheet_upload );
                marksheet_show = itemView.findViewById( R.id.marksheet_show );
                income_upload = itemView.findViewById( R.id.income_upload );
                income_show = itemView.findViewById( R.id.income_show );
                tc_upload = itemView.findViewById( R.id.tc_upload );
                tc_show = itemView.findViewById( R.id.tc_show );
                cast_upload = itemView.findViewById( R.id.cast_upload );
                cast_show = itemView.findViewById( R.id.cast_show );
                adhar_upload = itemView.findViewById( R.id.adharupload );
                adhar_show = itemView.findViewById( R.id.adharshow );
                dob_upload = itemView.findViewById( R.id.dob_upload );
                dob_show = itemView.findViewById( R.id.dob_show );
            }
        }
    }
}
