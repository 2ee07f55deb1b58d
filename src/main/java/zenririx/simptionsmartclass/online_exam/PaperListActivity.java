/*
 * Lists a student's online test papers, fetched page by page from the school's server, and lets
 * the student start, resume, reset or review each one. onCreate reads the API base path and
 * database name from the school session, and the student's id, class and section from the student
 * session, then calls GetPaperList, which POSTs them with Volley. Each ok response appends its
 * papers to getlist, stores next_limit in limit for the following page and reset_paper in
 * paper_reset, and binds a new CustomAdapter over the whole list. The Load More animation stays
 * visible only while limit is not "0", and each tap on it requests the next page. CustomAdapter
 * picks each row's buttons from its test_status and opens OnlineExamQuestionActivity,
 * ResultAnalysis or Summery_list_Activity with that paper's details.
 */
package zenririx.simptionsmartclass.online_exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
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
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class PaperListActivity extends AppCompatActivity {

    ListView paperlist;
    ProgressBar progressBar;
    TextView testpapername;

    //Api integration variable
    ArrayList<PaperListModel> getlist;
    /**
     * Tapped to fetch the next page. It is shown only when the last response's next_limit was not
     * "0", or when a page request failed while more pages remained.
     */
    LottieAnimationView load_more;

    //Api integration variable
    String base_url,database_name,api_url,student_id,student_class,student_section,paper_reset = "no";

    //Session Class Integration
    School_Session school_session;
    Student_Session student_session;
    Session session;

    /**
     * Page offset appended to the request URL. It starts at "0" for the first page and is then
     * replaced by each response's next_limit, where "0" means there are no further pages.
     */
    String limit = "0";
    /**
     * Static and created lazily in GetPaperList from the application context, so later instances
     * of this screen reuse it without keeping an activity alive.
     */
    private static RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlin_exam_paper_list_activity);

        paperlist = findViewById(R.id.paperlist);
        progressBar = findViewById(R.id.progressbar);
        testpapername = findViewById(R.id.testpapername);

        // Starts empty once per activity instance. Every page that arrives is appended, so the
        // list grows across Load More taps and is never cleared.
        getlist = new ArrayList<>();


        //Api work session
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> schooldetail = school_session.Get_Student_Data();
        // api_path is the server root; GetPaperList appends the online_exam string resource and
        // the page offset to it.
        base_url = schooldetail.get("api_path");
        database_name = schooldetail.get("dbname");

        //Get Student Details
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> student = student_session.Get_Student_Detail();
        student_id = student.get("student_id");
        student_class = student.get("student_class");
        student_section = student.get("Key_student_class_section");
        // This only queues the request. Volley delivers the response on the main thread after
        // onCreate returns, so load_more, which is looked up below, is already set when the
        // callback uses it.
        GetPaperList();

        //Load More
        load_more = findViewById(R.id.load_more);
        // Stays hidden until a response reports a nonzero next_limit.
        load_more.setVisibility(View.GONE);
        load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once, so a second tap cannot queue the same page while this one is in
                // flight. The response, or the error handler, shows it again if more pages remain.
                load_more.setVisibility(View.GONE);
                GetPaperList();
            }
        });
    }

    private void GetPaperList() {

        // The URL ends with the current offset: for example, base_url + the online_exam string +
        // "20" after the previous page returned a next_limit of 20.
        api_url = base_url + getString(R.string.online_exam)+limit;

        Log.e("url: ",api_url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            // next_limit is stored before result is checked, so a "no test"
                            // response also updates the offset and the Load More visibility. If
                            // the key is missing, the JSONException skips everything below and
                            // only hides the progress bar.
                            limit = jsonObject.getString("next_limit");
                            if (limit.equalsIgnoreCase("0")){
                                load_more.setVisibility(View.GONE);
                            }else {
                                load_more.setVisibility(View.VISIBLE);
                            }

                            // One flag covers the whole response. getView reads it at draw time,
                            // so the latest page's value applies to every row, including rows from
                            // earlier pages.
                            paper_reset = jsonObject.getString("reset_paper");


                            if (result.equalsIgnoreCase("ok")) {
                                // The progress bar is hidden in these two branches, on a
                                // parse error and on a network error.
                                progressBar.setVisibility(View.GONE);
                                JSONArray paper_info = jsonObject.getJSONArray("paper_info");
                                Log.e("List_Length: ", String.valueOf(paper_info.length()));
                                // Each paper object must carry all seven keys. A missing key
                                // throws, which leaves the papers parsed so far in getlist but
                                // sets no adapter for this page.
                                for (int i = 0; i < paper_info.length(); i++) {
                                    JSONObject jsonObject1 = paper_info.getJSONObject(i);
                                    PaperListModel paperListModel = new PaperListModel();
                                    paperListModel.setEnd_date(jsonObject1.getString("end_date"));
                                    paperListModel.setPaper_code(jsonObject1.getString("paper_code"));
                                    paperListModel.setStart_date(jsonObject1.getString("start_date"));
                                    paperListModel.setPaper_name(jsonObject1.getString("paper_name"));
                                    paperListModel.setTest_status(jsonObject1.getString("test_status"));
                                    paperListModel.setTotal_time(jsonObject1.getString("total_time"));
                                    paperListModel.setTotal_question(jsonObject1.getString("total_question"));
                                    getlist.add(paperListModel);
                                }
                                // A new adapter wraps the same growing getlist, so the view shows
                                // the earlier pages and the new papers together.
                                CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), getlist);
                                paperlist.setAdapter(customAdapter);
                                paperlist.setVisibility(View.VISIBLE);
                                  Log.e("test","125");
                            } else {
                                // Any result other than "ok", matched without regard to case,
                                // counts as no papers; getlist and the shown list stay as they
                                // were.
                                Toast.makeText(PaperListActivity.this, "No Test Available", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            progressBar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On the first request limit is still "0", so a failure there offers no Load More
                // and leaves only the toast.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PaperListActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                // A failed Load More page can be asked for again.
                if (!limit.equalsIgnoreCase("0")) {
                    load_more.setVisibility(View.VISIBLE);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are the POST body fields: the student's id, class and section and the
                // school's database name. The page offset itself travels in the URL.
                HashMap<String, String> map = new HashMap<String, String>();
                Log.e("student_id: ",student_id);
                Log.e("student_class: ",student_class);
                Log.e("student_section: ",student_section);
                Log.e("database_name: ",database_name);
                map.put("student_id",student_id);
                map.put("student_class",student_class);
                map.put("student_section",student_section);
                map.put("database_name",database_name);
                map.put("limit", "0");
                return map;
            }
        };

        // A 150000 ms (150 s) timeout with one retry. A backoff of 1.0 doubles the second attempt's
        // timeout to 300 s, so a request can take about 450 s in total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One request queue serves every call, including each Load More tap.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
    }

    /**
     * Binds getlist entries to online_exam_paper_list_item rows. getItem and getItemId both return
     * the position itself.
     */
    class CustomAdapter extends BaseAdapter {
        private Context context;
        ArrayList<PaperListModel> getlist;
        private LayoutInflater layoutInflater;

        public CustomAdapter(Context applicationContext, ArrayList<PaperListModel> getlist) {
            this.context = applicationContext;
            // Holds the same list object the activity fills, not a copy, so appended papers appear
            // once the list is redrawn.
            this.getlist = getlist;
            layoutInflater = (LayoutInflater.from(applicationContext));
            Log.e("test","12");
        }

        @Override
        public int getCount() {
            return getlist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the passed-in view is not reused, so every
            // listener and visibility below is set anew for each row.
            view = layoutInflater.inflate(R.layout.online_exam_paper_list_item, null, false);
            Log.e("test","121");

            TextView startdate,enddate,papername;
            Button starttest,resettest,resultanalysis,resumetest,papersummery;

            startdate = view.findViewById(R.id.startdate);
            enddate = view.findViewById(R.id.enddate);
            papername = view.findViewById(R.id.papername);
            starttest = view.findViewById(R.id.start_test);
            resettest = view.findViewById(R.id.reset_test);
            resultanalysis = view.findViewById(R.id.result_analysis);
            resumetest = view.findViewById(R.id.resume_test);
            papersummery = view.findViewById(R.id.paper_summary);

            Log.e("paper_code: ",getlist.get(pos).getPaper_code());


            startdate.setText(getlist.get(pos).getStart_date());
            enddate.setText(getlist.get(pos).getEnd_date());
            papername.setText(getlist.get(pos).getPaper_name());


            // Each listener reads getlist at tap time, through the final pos captured for this
            // row.
            resultanalysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), ResultAnalysis.class);
                    intent.putExtra("paper_code", getlist.get(pos).getPaper_code());
                    intent.putExtra("paper_name", getlist.get(pos).getPaper_name());
                    startActivity(intent);
                }
            });

            papersummery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), Summery_list_Activity.class);
                    intent.putExtra("paper_code", getlist.get(pos).getPaper_code());
                    intent.putExtra("paper_name", getlist.get(pos).getPaper_name());
                    startActivity(intent);
                }
            });

            //Start Test
            starttest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Start, Reset and Resume all open the same question screen with the same
                    // extras, except key, which is "start", "reset" or "resume".
                    Intent intent = new Intent(getApplicationContext(), OnlineExamQuestionActivity.class);
                    Log.e("start1","333");
                    intent.putExtra("key", "start");
                    intent.putExtra("total_time",getlist.get(pos).getTotal_time());
                    intent.putExtra("total_question",getlist.get(pos).getTotal_question());
                    intent.putExtra("paper_code", getlist.get(pos).getPaper_code());
                    intent.putExtra("student_id",student_id);
                    startActivity(intent);
                }
            });

            //Reset Test
            resettest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), OnlineExamQuestionActivity.class);
                    intent.putExtra("key", "reset");
                    intent.putExtra("total_time",getlist.get(pos).getTotal_time());
                    intent.putExtra("total_question",getlist.get(pos).getTotal_question());
                    intent.putExtra("paper_code", getlist.get(pos).getPaper_code());
                    intent.putExtra("student_id",student_id);
                    startActivity(intent);
                }
            });

            //Resume Test
            resumetest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), OnlineExamQuestionActivity.class);
                    intent.putExtra("key", "resume");
                    intent.putExtra("total_time",getlist.get(pos).getTotal_time());
                    intent.putExtra("total_question",getlist.get(pos).getTotal_question());
                    intent.putExtra("paper_code", getlist.get(pos).getPaper_code());
                    intent.putExtra("student_id",student_id);
                    startActivity(intent);
                }
            });


            // One branch of this chain sets all five buttons, matched without regard to case. For
            // example, "Resume Test" shows only Reset and Resume, while any unknown status hides
            // every button.
            if (getlist.get(pos).getTest_status().equalsIgnoreCase("start test")) {
                resettest.setVisibility(View.GONE);
                resultanalysis.setVisibility(View.GONE);
                resumetest.setVisibility(View.GONE);
                papersummery.setVisibility(View.GONE);
                starttest.setVisibility(View.VISIBLE);
            }

            else if (getlist.get(pos).getTest_status().equalsIgnoreCase("resume test")) {
                resettest.setVisibility(View.VISIBLE);
                resultanalysis.setVisibility(View.GONE);
                resumetest.setVisibility(View.VISIBLE);
                papersummery.setVisibility(View.GONE);
                starttest.setVisibility(View.GONE);
            }
            else if (getlist.get(pos).getTest_status().equalsIgnoreCase("paper summary")) {
                // A finished paper offers Reset only when the server's reset_paper flag was "yes".
                // Result Analysis and Summary are always shown in this branch.
                if (paper_reset.equalsIgnoreCase("yes")){
                    resettest.setVisibility(View.VISIBLE);
                }else {
                    resettest.setVisibility(View.GONE);
                }

                resultanalysis.setVisibility(View.VISIBLE);
                resumetest.setVisibility(View.GONE);
                papersummery.setVisibility(View.VISIBLE);
                starttest.setVisibility(View.GONE);
            }
            else {
                resettest.setVisibility(View.GONE);
                resultanalysis.setVisibility(View.GONE);
                resumetest.setVisibility(View.GONE);
                papersummery.setVisibility(View.GONE);
                starttest.setVisibility(View.GONE);
            }
            return view;
        }
    }
    @Override
    public void onBackPressed() {
        // Back always opens a new Student_Dashboard and closes this screen, rather than returning
        // to the screen that came before.
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
    /**
     * Does the same as Back. The single View parameter is the signature that a layout's
     * android:onClick handler needs.
     */
    public void go_to_dashboard(View v) {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }
}
