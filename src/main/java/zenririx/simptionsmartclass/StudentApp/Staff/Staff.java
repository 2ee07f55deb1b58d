/*
 * Shows the school's staff as a vertical list. onCreate reads the API base path and database name
 * from School_Session, then Get_Staff sends one GET request and fills the shared arrayList with a
 * StaffModel for each entry in the response. StaffAdapter draws that same list and is set on
 * staff_list while the entries are read. The progress dialog opened before the request is closed
 * on each outcome the listeners handle: an "ok" result, any other result, a JSON parsing error and
 * a Volley error.
 */
package zenririx.simptionsmartclass.StudentApp.Staff;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class Staff extends AppCompatActivity {

    RecyclerView staff_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<StaffModel> arrayList;
    Student_Session student_session;
    School_Session school_session;
    String base_url;
    String database_name;

    Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);

        staff_list = findViewById(R.id.staff_list);

        // Only Get_Staff fills this list, so the screen shows nothing until a response with
        // entries arrives.
        arrayList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(Staff.this,RecyclerView.VERTICAL,false);
        staff_list.setLayoutManager(layoutManager);

        dialog = new Dialog(this);
        school_session = new School_Session(getApplicationContext());
        // base_url and database_name must be set before Get_Staff runs, because that call builds
        // the request URL from them.
        HashMap<String,String>hashMap = school_session.Get_Student_Data();
        base_url =  hashMap.get("api_path");
        database_name = hashMap.get("dbname");
        Get_Staff();

    }

    /**
     * Opens Student_Dashboard and finishes this activity, so pressing Back on the dashboard does
     * not return here.
     */
    public void go_to_dashbord(View view){
        Intent intent = new Intent(getApplicationContext(), Student_Dashboard.class);
        startActivity(intent);
        finish();
    }

    private void Get_Staff()
    {

        dialog.Show_Progress_Dialog();

        // The database name is appended right after the faculty_info string resource, with no
        // separator added in code.
        String url = base_url + getString(R.string.faculty_info)+database_name;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("onResponse: ",response );

                    String result = jsonObject.getString("result");

                    // Any result other than "ok", compared ignoring case, is treated as having no
                    // staff.
                    if (result.equalsIgnoreCase("ok")) {

                        dialog.Cancel_Progress_Dialog();


                        JSONArray jsonArray = jsonObject.getJSONArray("emp_info");
                        // Each emp_info entry becomes one StaffModel. If any entry lacks a key,
                        // getString throws JSONException, which ends the loop. The entries already
                        // added stay on screen and the catch closes the dialog.
                        for (int i =0;i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            StaffModel model = new StaffModel();
                            model.setStaff_name(object.getString("emp_name"));
                            model.setStaff_designation(object.getString("emp_designation"));
                            model.setStaff_email(object.getString("emp_email"));
                            model.setStaff_image(object.getString("emp_photo"));
                            model.setStaff_contact(object.getString("emp_mobile"));
                            arrayList.add(model);
                            // A new adapter over the same list is set after each entry, so the
                            // view shows the list as far as it has been read. If emp_info is
                            // empty, no adapter is set and the list stays blank.
                            StaffAdapter adapter = new StaffAdapter(getApplicationContext(),arrayList);
                            staff_list.setAdapter(adapter);
                        }
                    }
                    else {

                        dialog.Cancel_Progress_Dialog();
                        Toast.makeText(Staff.this, "No Staff...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.Cancel_Progress_Dialog();
            }
        });

        // A new Volley request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

}
