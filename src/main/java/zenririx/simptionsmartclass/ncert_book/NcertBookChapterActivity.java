/*
 * Loads the chapter list for one subject's book from the school's API and shows it as a scrolling
 * list whose rows open or download each chapter's PDF. onCreate reads the API base path from
 * School_Session, takes the subject from the launching Intent, and posts class code, subject and
 * board to the chapter-list endpoint. Class code and board come from BookListActivity's static
 * fields, so that screen must have set them first. The reply's data_info entries become
 * NcertBookChapterModel objects handed to NcertBookChapterAdapter. rootDir and subject_name are
 * static so the adapter can read them when it builds each chapter's file path.
 */
package zenririx.simptionsmartclass.ncert_book;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;

/**
 * rootDir is the app-specific Documents folder on external storage, set in onCreate. The adapter
 * joins it with a subfolder and a file name to find downloaded chapters, so it is null until
 * onCreate has run.
 */
public class NcertBookChapterActivity extends AppCompatActivity {  public static File rootDir;
   TextView bookname;
   RecyclerView chapter_recycler;
    School_Session school_session;
    String base_url;
    int total_chapter = 0;
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<NcertBookChapterModel> list = new ArrayList<>();
    public static String subject_name;
    /**
     * Shared by every instance of this screen and created only once, from the application context
     * so it does not hold on to a finished activity.
     */
    private static RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        setContentView(R.layout.ncert_book_chapter_list);
        chapter_recycler = (RecyclerView) findViewById(R.id.chapter_recycler);
        bookname = (TextView) findViewById(R.id.bookname);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        chapter_recycler.setLayoutManager(layoutManager);
        // Stored in a static field because the adapter and getParams both read it. It is null if
        // the Intent carried no subject_name extra.
        subject_name = getIntent().getStringExtra("subject_name");
        bookname.setText(subject_name);
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> map = school_session.Get_Student_Data();
        base_url = map.get("api_path");
        // Not cancelable, so the spinner stays until a callback dismisses it. Every response,
        // parse-error and network-error path dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(NcertBookChapterActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.show();
        String url = base_url + getString(R.string.chapter_list);
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Any result other than ok, compared ignoring case, is treated as no
                            // chapters. A missing result key or a malformed body throws
                            // JSONException and only dismisses the spinner.
                            if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                                progressDialog.dismiss();
                                JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                                // Each entry needs both chapter_name and chapter_code, or
                                // getString throws and no adapter is set. chapter_code is stored
                                // as the model's book code, which is later used as the download
                                // path.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    NcertBookChapterModel model = new NcertBookChapterModel();
                                    model.setChaptor_name(jsonObject1.getString("chapter_name"));
                                    model.setBook_code(jsonObject1.getString("chapter_code"));
                                    list.add(model);

                                }
                                NcertBookChapterAdapter recyclerViewAdapter = new NcertBookChapterAdapter(list, NcertBookChapterActivity.this);
                                chapter_recycler.setAdapter(recyclerViewAdapter);

                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(NcertBookChapterActivity.this, "No Chapter Found...", Toast.LENGTH_SHORT).show();
                                Log.e("date", "no response");
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                Log.e("getParams: ",BookListActivity.class_code);
                Log.e("subject_name: ",subject_name);
                Log.e("board: ",BookListActivity.board);

                params.put("class_code", BookListActivity.class_code);
                params.put("subject_name", subject_name);
                params.put("board", BookListActivity.board);
                return params;
            }
        };

        // 15 * 10000 = 150000 ms, so the first attempt waits up to 150 seconds before Volley
        // retries, and the retry up to 300 seconds before it reports an error.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    public void go_to_back(View view) {


    }
    @Override
    public void onBackPressed() {
        // Instead of returning through the back stack, this starts BookListActivity afresh, passes
        // back the class name, class code and board that it stores statically, then finishes this
        // screen.
        Intent intent = new Intent(NcertBookChapterActivity.this, BookListActivity.class);
        intent.putExtra("class_name",BookListActivity.class_name);
        intent.putExtra("class_code",BookListActivity.class_code);
        intent.putExtra("board",BookListActivity.board);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
