/*
 * Shows the books for one class and board, fetched from the school's server. onCreate takes
 * class_name, class_code and board from the launching intent and builds the request URL from the
 * session's api_path plus a string resource. It then posts class_code and board while a blocking
 * spinner is shown. A reply whose result is "ok" fills list from data_info and attaches a
 * BookListAdapter; another result or a JSON error shows a toast and closes the spinner, and a
 * network error only closes it. The three intent values are kept in static fields because
 * BookListAdapter reads them when a book is tapped.
 */
package zenririx.simptionsmartclass.ncert_book;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Library.StudentLibrary;

public class BookListActivity extends AppCompatActivity {

    private RecyclerView bookList_recycler;
    /**
     * Appended to only by the success branch of the response; each new activity instance starts
     * with it empty.
     */
    ArrayList<BookListModel> list = new ArrayList<>();
    /**
     * Static, so each onCreate overwrites them, and BookListAdapter's click handler sees the
     * values from the most recently created BookListActivity.
     */
    public static String class_name, class_code, board;
    TextView class_wise_book;
    School_Session school_session;
    String  base_url;
    int i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncert_book_list);


        // getExtras() must be non-null here, so every launch of this screen has to supply the
        // extras; AllBookActivity and NcertBookActivity both put all three.
        Bundle bundle = getIntent().getExtras();
        class_name = bundle.getString("class_name");
        class_code = bundle.getString("class_code");
        board = bundle.getString("board");
        school_session = new School_Session(getApplicationContext());
        HashMap<String,String> users = school_session.Get_Student_Data();
        // api_path is the prefix of the request URL; if the key is absent, string concatenation
        // turns the null into the text "null" at the front of the URL.
        base_url = users.get("api_path");


        class_wise_book = findViewById(R.id.class_wise_book);
        // For example, class_name "Third" and board "Rajasthan" give the title "Third Class
        // Rajasthan Books".
        class_wise_book.setText(class_name+" Class "+board+" Books");


        bookList_recycler = findViewById(R.id.bookList_recycler);
        bookList_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // Not cancelable, so every branch that ends the request has to dismiss it or the screen
        // stays blocked.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.show();
        final String  url = base_url + getString(R.string.book_list);
        Log.e("url",url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                                        new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                try {
                                                                    Log.e("response",response);
                                                                    JSONObject jsonObject = new JSONObject(response);
                                                                    // getString throws JSONException when "result" is
                                                                    // missing, which lands in the catch below with the
                                                                    // "Something went wrong" toast rather than the "No
                                                                    // Book Found" one.
                                                                    if (jsonObject.getString("result").equalsIgnoreCase("ok")){
                                                                        progressDialog.dismiss();
                                                                        JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                                                                        // An entry missing book_code, subject_name or
                                                                        // book_image throws and abandons the whole list,
                                                                        // because the adapter is only attached after the
                                                                        // loop finishes. An empty data_info array still
                                                                        // attaches an adapter, giving an empty list with no
                                                                        // message.
                                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                                                            BookListModel bookListModel = new BookListModel();
                                                                            bookListModel.setBook_code(jsonObject2.getString("book_code"));
                                                                            // The label is not read from the reply: every row
                                                                            // gets the same text built from the board, such as
                                                                            // "(Madhya Pradesh Books)".
                                                                            bookListModel.setBook_name("("+board+" Books)");
                                                                            bookListModel.setSubject_name(jsonObject2.getString("subject_name"));
                                                                            bookListModel.setBook_img(jsonObject2.getString("book_image"));
                                                                            list.add(bookListModel);
                                                                        }
                                                                        BookListAdapter bookListAdapter = new BookListAdapter(list,BookListActivity.this);
                                                                        bookList_recycler.setAdapter(bookListAdapter);
                                                                    }else {

                                                                        progressDialog.dismiss();
                                                                        Toast.makeText(BookListActivity.this, "No Book Found...", Toast.LENGTH_SHORT).show();
                                                                        Log.e("date", "no response");
                                                                    }



                                                                } catch (JSONException e) {
                                                                    progressDialog.dismiss();
                                                                    Toast.makeText(BookListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // the dialog is not cancelable, so it must be closed here
                progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body and sends these as form
                // fields; class_code is the "classN" code, not the display name.
                Map<String, String> params = new HashMap<>();
                params.put("class_code", class_code);
                params.put("board" , board);
                return params;
            }
        };
        // 150000 ms is a 150-second timeout for the first attempt, with Volley's default retry
        // count and backoff multiplier (the one retry gets 300 seconds).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000,
                                                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on every onCreate, from the application context.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);


    }

    @Override
    public void onBackPressed() {
        // Back skips the caller and opens StudentLibrary, finishing this screen, whether
        // AllBookActivity or NcertBookActivity opened it.
        Intent intent = new Intent(BookListActivity.this, StudentLibrary.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Same navigation as onBackPressed; its public void (View) signature is the form that a
     * layout's android:onClick attribute calls.
     */
    public void go_to_back(View view) {
        Intent intent = new Intent(BookListActivity.this, StudentLibrary.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
