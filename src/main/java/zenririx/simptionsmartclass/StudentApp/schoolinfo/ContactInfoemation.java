/*
 * Loads a school's contact details from a web API and shows them, then loads the school logo.
 * onCreate binds the views, reads the API base path, database name and logo address from
 * School_Session, and calls getData. getData sends one GET request through a Volley queue shared
 * by the whole class. The progress dialog shown at the start of getData stays up until an end path
 * cancels it: the logo load finishing or failing, a non-ok result, a JSON parse error or a network
 * error. Back and the dashboard button both open Student_Dashboard with a slide animation.
 */
package zenririx.simptionsmartclass.StudentApp.schoolinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

public class ContactInfoemation extends AppCompatActivity {
    ListView listView;
TextView scl_name,scl_add1,scl_add2,scl_add3,pincode,contact,scl_website,email;
    Dialog dialog;
    School_Session school_session;
    String base_url,getdbname,getservername,getsessionname,logo_url,logo;
    SharedPreferences sharedPreferences;
    ImageView school_logo;
    /**
     * Static, so every instance of this activity shares one queue; getData creates it on first use
     * with the application context, so the queue does not hold on to an activity.
     */
    private static RequestQueue requestQueue;
LinearLayout calllayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_infoemation);
        dialog = new Dialog(this);
        scl_name = findViewById(R.id.school_name);
        scl_add1 = findViewById(R.id.add1);
        scl_add2 = findViewById(R.id.add2);
        scl_add3 = findViewById(R.id.add3);
        pincode = findViewById(R.id.pincode);
        contact = findViewById(R.id.contact);
        email = findViewById(R.id.scl_email);
        school_logo = findViewById(R.id.school_logo);
        scl_website = findViewById(R.id.scl_website);
        calllayout = findViewById(R.id.calllayout);
        school_session = new School_Session(getApplicationContext());
        // A key missing from this map yields null, and a null base_url or getdbname would be
        // concatenated into the request URL as the text "null".
        HashMap<String,String> session_data = school_session.Get_Student_Data();
        base_url = session_data.get("api_path");
        getdbname = session_data.get("dbname");
        logo = session_data.get("schoologo");
        getData();
    }

    private void getData() {
        dialog.Show_Progress_Dialog();
        // The database name is appended last: the URL is the base path, then the school_info
        // string resource, then the name, with no separator added here.
        String url = base_url + getString(R.string.school_info) + getdbname;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "result" key makes getString throw JSONException, which the catch
                    // below handles like any parse error.
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                        // Only the first record is shown; an empty array makes getJSONObject(0)
                        // throw JSONException, so the dialog is cancelled in the catch.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        scl_name.setText(jsonObject1.getString("school_info_school_name"));
                        scl_add1.setText(jsonObject1.getString("school_info_school_address"));
                        // The second and third address lines hold state and district, in that
                        // order.
                        scl_add2.setText(jsonObject1.getString("school_info_school_state"));
                        scl_add3.setText(jsonObject1.getString("school_info_school_district"));
                        pincode.setText(jsonObject1.getString("school_info_school_pincode"));
                        contact.setText(jsonObject1.getString("school_info_school_contact_no"));
                        email.setText(jsonObject1.getString("school_info_school_email_id"));
                        scl_website.setText(jsonObject1.getString("school_info_school_website"));

                        // The logo address comes from the session, not from this response, and is
                        // requested only after the text is filled, so the dialog closes when the
                        // image arrives or fails.
                        Glide.with(getApplicationContext()).load(logo).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                dialog.Cancel_Progress_Dialog();
                                // Returning false lets Glide go on with its default failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                dialog.Cancel_Progress_Dialog();
                                // Returning false lets Glide set the drawable into school_logo as
                                // usual.
                                return false;
                            }
                        }).into(school_logo);

                    } else {
                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(ContactInfoemation.this, "No Information About School...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only close the dialog; no message is shown.
                dialog.Cancel_Progress_Dialog();
            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        // super.onBackPressed is not called, so this activity is not finished and stays on the
        // back stack below the dashboard.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    /**
     * Its public void (View) signature is the form an XML onClick attribute needs; it does the
     * same as the Back key.
     */
    public void go_to_dashboard(View view) {
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

}
