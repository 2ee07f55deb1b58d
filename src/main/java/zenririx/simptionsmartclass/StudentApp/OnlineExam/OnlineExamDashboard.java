/*
 * Loads the student's online exam papers from the school server in pages and shows each paper with
 * the actions its status allows. onCreate reads the server path, database and session from
 * School_Session and the student's details from Student_Session, then calls GetPaperList.
 * GetPaperList POSTs those details to a URL ending in the current limit. It appends the returned
 * papers to the shared arrayList, stores next_limit and reset_paper, and rebuilds the adapter. The
 * load_more button repeats the call for the next page. Each row's buttons open the result, summary
 * or question screens with that paper's code and details.
 */
package zenririx.simptionsmartclass.StudentApp.OnlineExam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.online_exam.OnlineExamQuestionActivity;
import zenririx.simptionsmartclass.online_exam.PaperListModel;
import zenririx.simptionsmartclass.online_exam.ResultAnalysis;
import zenririx.simptionsmartclass.online_exam.Summery_list_Activity;

public class OnlineExamDashboard extends AppCompatActivity {

    RecyclerView omline_exam_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<PaperListModel> arrayList;
    TextView testpapername;
    ListView paperlist;
    School_Session school_session;
    Session session;
    String api_url;
    /**
     * paper_reset holds reset_paper from the latest successful response and is read when "paper
     * summary" rows are bound. Until the first reply it is "no", so no reset button shows for
     * those rows.
     */
    String base_url, database_name, student_id, student_class, student_section, current_session, paper_reset = "no";
    /**
     * limit is the paging value appended to the request URL. It starts at "0", and each successful
     * reply replaces it with next_limit. A next_limit of "0" means there is no further page, so
     * load_more is hidden.
     */
    String group, stream, medium, board, shift, limit = "0";
    Student_Session student_session;
    ProgressBar progressBar;
    Dialog dialog;
    LinearLayout load_more;
    /**
     * The queue is static and created lazily on the first GetPaperList call, so later requests
     * reuse it, including requests from later instances of this activity.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_dashboard);

        omline_exam_list = findViewById(R.id.omline_exam_list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        omline_exam_list.setLayoutManager(layoutManager);
        omline_exam_list.setNestedScrollingEnabled(false);

        arrayList = new ArrayList<>();
        dialog = new Dialog(this);
        // The progress dialog is shown before the first request. Every response, parse-failure and
        // network-error path in GetPaperList cancels it.
        dialog.Show_Progress_Dialog();


        school_session = new School_Session(getApplicationContext());
        // Values come from stored session maps. A key that was never saved yields null, and that
        // null is then sent as-is in the request parameters.
        HashMap<String, String> school_session_data = school_session.Get_Student_Data();
        base_url = school_session_data.get("api_path");
        database_name = school_session_data.get("dbname");
        current_session = school_session_data.get("default_sesion");


        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> student_sessionData = student_session.Get_Student_Detail();

        student_id = student_sessionData.get("student_id");
        student_class = student_sessionData.get("student_class");
        student_section = student_sessionData.get("Key_student_class_section");
        group = student_sessionData.get("student_class_group");
        stream = student_sessionData.get("student_class_stream");
        medium = student_sessionData.get("medium");
        board = student_sessionData.get("board");
        shift = student_sessionData.get("shift");

        // The request is asynchronous, and Volley delivers its callbacks on the main thread after
        // onCreate returns. That is why load_more can be looked up after this call: the response
        // listener only touches it later.
        GetPaperList();
        load_more = findViewById(R.id.load_more);
        load_more.setVisibility(View.GONE);
        // Hiding the button on tap stops a second request for the same page while one is still in
        // flight. The response or error handler decides whether it comes back.
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.Show_Progress_Dialog();
                load_more.setVisibility(View.GONE);
                GetPaperList();
            }
        });
    }

    private void GetPaperList() {

        // The URL is the stored API path, then the online_exam string resource, then the page
        // value. The first call ends in "0". If that reply returned next_limit "10", the load-more
        // call would end in "10".
        String url = base_url + getString(R.string.online_exam) + limit;
        Log.e("url: ", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // Any result other than "ok", compared without case, only closes the dialog
                    // and shows "No Test Available". The list, the limit and the button stay as
                    // they were.
                    if (result.equalsIgnoreCase("ok")) {
                        // next_limit must be stored before the next tap, because GetPaperList
                        // reads limit when it builds the URL.
                        limit = jsonObject.getString("next_limit");
                        if (limit.equalsIgnoreCase("0")) {
                            load_more.setVisibility(View.GONE);
                        } else {
                            load_more.setVisibility(View.VISIBLE);
                        }
                        // reset_paper is stored before the adapter is built, so every row bound
                        // afterwards, on older pages too, uses the newest flag.
                        paper_reset = jsonObject.getString("reset_paper");

                        dialog.Cancel_Progress_Dialog();

                        JSONArray infojsonarray = jsonObject.getJSONArray("paper_info");
                        Log.e("List_Length: ", String.valueOf(infojsonarray.length()));
                        // Rows are appended, so the list grows page by page. getString throws if a
                        // field is missing. Rows already added from this page then stay in
                        // arrayList, but the adapter is not rebuilt in that call.
                        for (int i = 0; i < infojsonarray.length(); i++) {
                            JSONObject jsonObject1 = infojsonarray.getJSONObject(i);
                            PaperListModel paperListModel = new PaperListModel();
                            paperListModel.setEnd_date(jsonObject1.getString("end_date"));
                            paperListModel.setPaper_code(jsonObject1.getString("paper_code"));
                            paperListModel.setStart_date(jsonObject1.getString("start_date"));
                            paperListModel.setPaper_name(jsonObject1.getString("paper_name"));
                            paperListModel.setTest_status(jsonObject1.getString("test_status"));
                            paperListModel.setTotal_time(jsonObject1.getString("total_time"));
                            paperListModel.setTotal_question(jsonObject1.getString("total_question"));
                            arrayList.add(paperListModel);
                        }

                        // A new adapter is made over the same growing list on every page, so the
                        // recycler rebinds all pages loaded so far, not just the new rows.
                        OnlineExamAdapter onlineExamAdapter = new OnlineExamAdapter(arrayList, getApplicationContext());
                        omline_exam_list.setAdapter(onlineExamAdapter);
                        omline_exam_list.setVisibility(View.VISIBLE);
                        Log.e("test", "125");
                    } else {
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(OnlineExamDashboard.this, "No Test Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout closes the dialog, says so, and shows load_more
                // again after a load-more attempt.
                dialog.Cancel_Progress_Dialog();
                Toast.makeText(OnlineExamDashboard.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                // On a failed first load, limit is still "0", so the button stays hidden.
                if (!limit.equalsIgnoreCase("0")) {
                    load_more.setVisibility(View.VISIBLE);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                Log.e("student_id: ", student_id);
                Log.e("student_class: ", student_class);
                Log.e("student_section: ", student_section);
                Log.e("database_name: ", database_name);
                hashMap.put("student_id", student_id);
                hashMap.put("student_class", student_class);
                hashMap.put("student_section", student_section);
                hashMap.put("database_name", database_name);
                hashMap.put("session_value", current_session);
                hashMap.put("group", group);
                hashMap.put("stream", stream);
                hashMap.put("medium", medium);
                hashMap.put("board", board);
                hashMap.put("shift", shift);
                return hashMap;
            }
        };
        // The first attempt may wait 150000 ms, that is 150 seconds, before timing out. Retries
        // then follow Volley's default count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    class OnlineExamAdapter extends RecyclerView.Adapter<OnlineExamAdapter.ViewHolder> {
        Context context;
        ArrayList<PaperListModel> arrayList;

        public OnlineExamAdapter(ArrayList<PaperListModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the application context that was passed to the constructor,
            // and attachToRoot is false so the RecyclerView attaches each row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.online_exam_paper_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            holder.startdate.setText(arrayList.get(position).getStart_date());
            holder.enddate.setText(arrayList.get(position).getEnd_date());
            holder.papername.setText(arrayList.get(position).getPaper_name());

            // Each listener captures position at bind time and reads arrayList at that index when
            // tapped. The list only grows at its end, so earlier indexes keep pointing to the same
            // paper.
            holder.result_analysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ResultAnalysis.class);
                    i.putExtra("paper_code", arrayList.get(position).getPaper_code());
                    i.putExtra("paper_name", arrayList.get(position).getPaper_name());
                    startActivity(i);

                }
            });
            holder.paper_summary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), Summery_list_Activity.class);
                    i.putExtra("paper_code", arrayList.get(position).getPaper_code());
                    i.putExtra("paper_name", arrayList.get(position).getPaper_name());
                    startActivity(i);
                }
            });

            holder.start_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start, reset and resume all open the same question screen with the same
                    // paper details. Only the "key" extra ("start", "reset" or "resume") tells it
                    // which mode to use.
                    Intent intent = new Intent(getApplicationContext(), OnlineExamQuestionActivity.class);
                    Log.e("start1", "333");
                    intent.putExtra("key", "start");
                    intent.putExtra("total_time", arrayList.get(position).getTotal_time());
                    intent.putExtra("total_question", arrayList.get(position).getTotal_question());
                    intent.putExtra("paper_code", arrayList.get(position).getPaper_code());
                    intent.putExtra("student_id", student_id);
                    startActivity(intent);
                }
            });

            holder.reset_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), OnlineExamQuestionActivity.class);
                    intent.putExtra("key", "reset");
                    intent.putExtra("total_time", arrayList.get(position).getTotal_time());
                    intent.putExtra("total_question", arrayList.get(position).getTotal_question());
                    intent.putExtra("paper_code", arrayList.get(position).getPaper_code());
                    intent.putExtra("student_id", student_id);
                    startActivity(intent);
                }
            });

            holder.resume_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), OnlineExamQuestionActivity.class);
                    intent.putExtra("key", "resume");
                    intent.putExtra("total_time", arrayList.get(position).getTotal_time());
                    intent.putExtra("total_question", arrayList.get(position).getTotal_question());
                    intent.putExtra("paper_code", arrayList.get(position).getPaper_code());
                    intent.putExtra("student_id", student_id);
                    startActivity(intent);
                }
            });


            // Statuses are matched without case. "start test" shows only start. "resume test"
            // shows reset and resume. "paper summary" shows result analysis and summary, plus
            // reset when reset_paper is "yes". Any other status hides all five buttons. Every
            // branch sets all five because holders are recycled: any button left unset would keep
            // the state of the row it last showed.
            if (arrayList.get(position).getTest_status().equalsIgnoreCase("start test")) {
                holder.reset_test.setVisibility(View.GONE);
                holder.result_analysis.setVisibility(View.GONE);
                holder.resume_test.setVisibility(View.GONE);
                holder.paper_summary.setVisibility(View.GONE);
                holder.start_test.setVisibility(View.VISIBLE);

            } else if (arrayList.get(position).getTest_status().equalsIgnoreCase("resume test")) {
                holder.reset_test.setVisibility(View.VISIBLE);
                holder.result_analysis.setVisibility(View.GONE);
                holder.resume_test.setVisibility(View.VISIBLE);
                holder.paper_summary.setVisibility(View.GONE);
                holder.start_test.setVisibility(View.GONE);

            } else if (arrayList.get(position).getTest_status().equalsIgnoreCase("paper summary")) {
                if (paper_reset.equalsIgnoreCase("yes")) {
                    holder.reset_test.setVisibility(View.VISIBLE);
                } else {
                    holder.reset_test.setVisibility(View.GONE);
                }
                holder.result_analysis.setVisibility(View.VISIBLE);
                holder.resume_test.setVisibility(View.GONE);
                holder.paper_summary.setVisibility(View.VISIBLE);
                holder.start_test.setVisibility(View.GONE);

            } else {
                holder.reset_test.setVisibility(View.GONE);
                holder.result_analysis.setVisibility(View.GONE);
                holder.resume_test.setVisibility(View.GONE);
                holder.paper_summary.setVisibility(View.GONE);
                holder.start_test.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it includes every page appended so far.
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView startdate, enddate, papername;
            Button start_test, reset_test, result_analysis, resume_test, paper_summary;

            /**
             * The three text views and five buttons are looked up once per holder, so binding only
             * sets text, listeners and visibility.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                startdate = itemView.findViewById(R.id.startdate);
                enddate = itemView.findViewById(R.id.enddate);
                papername = itemView.findViewById(R.id.papername);


                start_test = itemView.findViewById(R.id.start_test);
                reset_test = itemView.findViewById(R.id.reset_test);
                result_analysis = itemView.findViewById(R.id.result_analysis);
                resume_test = itemView.findViewById(R.id.resume_test);
                paper_summary = itemView.findViewById(R.id.paper_summary);
            }
        }
    }
}
