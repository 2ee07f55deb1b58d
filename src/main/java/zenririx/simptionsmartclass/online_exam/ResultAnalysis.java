/*
 * Shows a per-question result breakdown for one exam paper. onCreate reads paper_code from the
 * launching intent, shows a progress dialog, loads the server path, database name and student id,
 * class and section from the two session stores, and then calls GetResult. GetResult sends these
 * as a Volley POST. On an "ok" reply it turns each element of the "data" array into a
 * ResultAnalysisModel and shows the rows through the inner CustomAdapter. Every reply path and the
 * error path close the dialog. Pressing back opens OnlineExamDashboard instead of the previous
 * screen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class ResultAnalysis extends AppCompatActivity {
    ListView content_list;
    ProgressBar progressBar;
    /**
     * Rows filled only by onResponse; each CustomAdapter wraps this same list object, so the
     * adapter sees every row added so far.
     */
    ArrayList<ResultAnalysisModel> get_content_list;
    String paper_code = "";

    School_Session school_session;
    Student_Session student_session;
    Session session;

    String base_url, database_name, api_url, student_id, student_class, student_section;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_exam_result_analysis);
        content_list = findViewById(R.id.content_list);
        progressBar = findViewById(R.id.progressbar);
        get_content_list = new ArrayList<>();

        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the activity must be started with extras
        // carrying "paper_code", as Summery_list_Activity's button does.
        paper_code = intent.getExtras().getString("paper_code");

        dialog = new Dialog(ResultAnalysis.this);
        // The dialog stays up until one of GetResult's callbacks cancels it.
        dialog.Show_Progress_Dialog();

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> user = school_session.Get_Student_Data();
        // The request URL is built from this value plus the result_analysis string resource.
        base_url = user.get("api_path");
        database_name = user.get("dbname");


        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> user_student = student_session.Get_Student_Detail();
        student_id = user_student.get("student_id");
        student_class = user_student.get("student_class");
        student_section = user_student.get("Key_student_class_section");

        // Runs after the session fields are loaded because getParams reads them when Volley builds
        // the request body.
        GetResult();

    }

    private void GetResult() {
        // The list stays hidden unless the server answers with result "ok".
        content_list.setVisibility(View.GONE);
        String api_url = base_url + getString(R.string.result_analysis);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException if "result" is missing; the catch below then
                    // only closes the dialog.
                    String result = jsonObject.getString("result");

                    // The check ignores case, so "OK" or "Ok" is accepted as well.
                    if (result.equalsIgnoreCase("ok")) {
                        dialog.Cancel_Progress_Dialog();

                        content_list.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Every element must carry all nine eng_field keys. A missing key throws
                        // mid-loop, which keeps the rows added before it and drops that element
                        // and every later one.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject getObject = jsonArray.getJSONObject(i);
                            ResultAnalysisModel resultAnalysisModel = new ResultAnalysisModel();
                            resultAnalysisModel.setEng_filed1(getObject.getString("eng_field1"));
                            resultAnalysisModel.setEng_filed2(getObject.getString("eng_field2"));
                            resultAnalysisModel.setEng_filed3(getObject.getString("eng_field3"));
                            resultAnalysisModel.setEng_filed4(getObject.getString("eng_field4"));
                            resultAnalysisModel.setEng_filed5(getObject.getString("eng_field5"));
                            resultAnalysisModel.setEng_filed6(getObject.getString("eng_field6"));
                            resultAnalysisModel.setEng_filed7(getObject.getString("eng_field7"));
                            resultAnalysisModel.setEng_filed8(getObject.getString("eng_field8"));
                            resultAnalysisModel.setEng_filed9(getObject.getString("eng_field9"));
                            get_content_list.add(resultAnalysisModel);

                            // A new adapter is built and attached after each add. With 3 elements,
                            // 3 adapters are created and the last one shows all 3 rows from the
                            // shared list.
                            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), get_content_list);
                            content_list.setAdapter(customAdapter);
                        }
                    } else {
                        // On a non-ok result only the dialog is closed; the list stays hidden and
                        // no message is shown.
                        dialog.Cancel_Progress_Dialog();
                    }

                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts close the dialog and leave the list hidden, with
                // no message to the user.
                dialog.Cancel_Progress_Dialog();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("paper_code", paper_code);
                parameters.put("student_id", student_id);
                parameters.put("student_class", student_class);
                parameters.put("student_section", student_section);
                parameters.put("database_name", database_name);
                return parameters;
            }
        };
        // Same policy as the summary screen: a 150 s first timeout with Volley's default retry
        // count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on every call, unlike Summery_list_Activity, which reuses
        // one static queue.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
    }


    @Override
    public void onBackPressed() {
        // Back opens the dashboard as a new activity and finishes this one, instead of returning
        // to the screen that launched it.
        Intent intent = new Intent(getApplicationContext(), OnlineExamDashboard.class);
        startActivity(intent);
        finish();
    }

    /**
     * Adapter that renders each ResultAnalysisModel in the shared list as one item layout with
     * nine text fields.
     */
    class CustomAdapter extends BaseAdapter {

        Context context;
        LayoutInflater layoutInflater;
        ArrayList<ResultAnalysisModel> getlist;

        public CustomAdapter(Context context, ArrayList<ResultAnalysisModel> getlist) {
            this.context = context;
            this.getlist = getlist;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return getlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the model; getView reads models from
            // getlist directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and ignores convertView, so no view is recycled
            // and all nine fields are set each time.
            convertView = layoutInflater.inflate(R.layout.online_exam_result_analysis_item, null, false);

            LinearLayout english_layout = convertView.findViewById(R.id.english_layout);
            TextView eng_Field1 = convertView.findViewById(R.id.eng_field1);
            TextView eng_Field2 = convertView.findViewById(R.id.eng_field2);
            TextView eng_Field3 = convertView.findViewById(R.id.eng_field3);
            TextView eng_Field4 = convertView.findViewById(R.id.eng_field4);
            TextView eng_Field5 = convertView.findViewById(R.id.eng_field5);
            TextView eng_Field6 = convertView.findViewById(R.id.eng_field6);
            TextView eng_Field7 = convertView.findViewById(R.id.eng_field7);
            TextView eng_Field8 = convertView.findViewById(R.id.eng_field8);
            TextView eng_Field9 = convertView.findViewById(R.id.eng_field9);

            eng_Field1.setText(getlist.get(position).getEng_filed1());
            eng_Field2.setText(getlist.get(position).getEng_filed2());
            eng_Field3.setText(getlist.get(position).getEng_filed3());
            eng_Field4.setText(getlist.get(position).getEng_filed4());
            eng_Field5.setText(getlist.get(position).getEng_filed5());
            eng_Field6.setText(getlist.get(position).getEng_filed6());
            eng_Field7.setText(getlist.get(position).getEng_filed7());
            eng_Field8.setText(getlist.get(position).getEng_filed8());
            eng_Field9.setText(getlist.get(position).getEng_filed9());

            // Forced visible for every row, whatever the layout file's default visibility is.
            english_layout.setVisibility(View.VISIBLE);

            return convertView;
        }
    }

}
