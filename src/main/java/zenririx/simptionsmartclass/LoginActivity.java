/*
 * Signs a student in against a per-school server picked from a list, then opens the dashboard. On
 * creation it fetches the school list from the base API into three parallel lists (names, API
 * URLs, database names) that back the spinner, with a placeholder at index 0. The login button
 * checks the form and posts the credentials to the selected school's login.php. On an "ok" reply
 * it stores the student in Session, Student_Session and the local database, sends the saved FCM
 * token to the base API, queues a download of the school logo and moves to the dashboard. Every
 * failure path brings the form back and hides the progress bar.
 */
package zenririx.simptionsmartclass;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentLoginModel;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class LoginActivity extends AppCompatActivity {

    private EditText email,password;
    private Button loginbtn;
    LinearLayout wholelayout_login;
    /**
     * FCM token read from preferences in onCreate, or an empty string when none has been saved;
     * InsertFcmToken sends it as it is.
     */
    String recent_token;
    /**
     * Filled from the first user_info entry of a successful login reply; InsertFcmToken reads them
     * afterwards, so they stay null until a login has succeeded.
     */
    String student_id,student_class,student_section,student_name,school_database,student_password;
    Session session;
    SharedPreferences sharedPreferences;
    LocalDatabase ldblist;
    ProgressBar progressBar;
    Spinner spinner;
    ArrayAdapter<String> schoolListadapter;
    /**
     * school_list, school_url_list and school_database_list are parallel: index i in each
     * describes the same school, and that index equals the spinner position, because all three are
     * appended together and in the same order.
     */
    ArrayList<String> school_list=new ArrayList<>();
    ArrayList<String> school_url_list=new ArrayList<>();
    ArrayList<String> school_database_list=new ArrayList<>();
    String School_selected;
    File rootDir;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Base folder for the logo download; SplashActivity builds the same path to show the logo.
        rootDir=LoginActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        checkAndCreateDirectory("/Student Portal");
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_activity);
        email=findViewById(R.id.email);
        password=findViewById(R.id.password);
        loginbtn=findViewById(R.id.loginbtn);
        // Reads the app-wide "Inform" preferences through the singleton; see Sharedpreference for
        // the login flag it resets when first created.
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        recent_token = sharedPreferences.getString("fcm_token","");
        ldblist=new LocalDatabase(this);
        progressBar=findViewById(R.id.progressbar);
        // Placeholder entry at position 0, kept in step with the URL and database lists
        school_list.add("Select School Name");
        school_url_list.add("https://api.example/android_api/");
        school_database_list.add("school_demo");
        wholelayout_login=findViewById(R.id.wholelayout_login);
        spinner=findViewById(R.id.school_spinner);
        // The adapter wraps school_list itself, so entries that get_school_list appends appear
        // once notifyDataSetChanged is called.
        schoolListadapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,school_list);
        // The request is asynchronous; its reply arrives later on the main thread, after
        // setAdapter below has already attached the placeholder-only list.
        get_school_list();
        spinner.setAdapter(schoolListadapter);
        schoolListadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        session = new Session(this);


        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is hidden while a request is pending; each branch below that sends no
                // request restores it, and the request's listeners restore it on reply.
                wholelayout_login.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                School_selected=spinner.getSelectedItem().toString();
                // Compared by text, not by position: choosing position 0 stops here, and so would
                // any school whose name matches the placeholder when case is ignored.
                if(School_selected.equalsIgnoreCase("Select School Name")){
                    Toast.makeText(LoginActivity.this, "Select School Name", Toast.LENGTH_SHORT).show();
                    wholelayout_login.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                else if(email.getText().toString().equalsIgnoreCase("")){
                    email.setError("Enter Your Student ID");
                    wholelayout_login.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                else if(password.getText().toString().equalsIgnoreCase("")){
                    password.setError("Enter Your Password");
                    wholelayout_login.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    // Kept so it can be saved into Student_Session and the local database after
                    // the server accepts it.
                    student_password=password.getText().toString();
                    if(!email.getText().toString().equalsIgnoreCase("") && !password.getText().toString().equalsIgnoreCase("")){
                        // The position picks the school's API base from the parallel list; for
                        // example position 2 is the second school from the server reply, and its
                        // URL plus "login.php" becomes the endpoint.
                        int selectedPosition = spinner.getSelectedItemPosition();
                        String api_url_path=school_url_list.get(selectedPosition);
                        String url= api_url_path +"login.php";
                        Log.e("url: ",url);
                        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String responce) {
                                try {
                                    JSONObject jsonObject=new JSONObject(responce);
                                    Log.e("loginresponce: ",responce);
                                    // getString throws JSONException if "result" is missing, which
                                    // lands in the catch below and only restores the form; any
                                    // value other than "ok" counts as a failed login.
                                    if(jsonObject.getString("result").equalsIgnoreCase("ok")){
                                        wholelayout_login.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        JSONArray jsonArray=jsonObject.getJSONArray("user_info");
                                        // Only the first user_info entry is read; an empty array
                                        // makes getJSONObject(0) throw, and the catch handles it.
                                        for (int i=0;i<1;i++){
                                            JSONObject object=jsonArray.getJSONObject(i);
                                            student_id=object.getString("student_id");
                                            student_class=object.getString("student_class");
                                            student_section=object.getString("student_section");
                                            student_name=object.getString("student_name");
                                            String school_name=object.getString("school_name");
                                            school_database=object.getString("database_name");
                                            // The stored server is the API base chosen in the
                                            // spinner, not a value from the reply.
                                            String school_server=api_url_path;
                                            String school_logo_url=object.getString("school_logo");
                                            // Runs in the system download service after this
                                            // screen closes, and is skipped if a logo file already
                                            // exists, so the first logo downloaded is the one
                                            // kept.
                                            beginDownload("school_logo.jpg",school_logo_url);
                                            Toast.makeText(LoginActivity.this, "Login Successfully....", Toast.LENGTH_SHORT).show();
                                            // The getString calls above make those seven fields
                                            // mandatory: if any one is missing, the catch aborts
                                            // the login before anything is downloaded or saved.
                                            session.createLoginSession(student_id,student_name,student_class,student_section,school_name,school_server,school_database);
                                            // The screens the dashboard's tiles open read the student from Student_Session
                                            new Student_Session(LoginActivity.this).Create_Login_Session(student_id,student_name,student_class,student_section,
                                                    object.optString("student_class_group"),object.optString("student_class_stream"),object.optString("medium"),
                                                    object.optString("board"),object.optString("shift"),object.optString("student_image_url"),
                                                    object.optString("student_father_name"),object.optString("student_mother_name"),
                                                    object.optString("student_father_contact_number"),object.optString("student_mother_contact_number"),
                                                    object.optString("student_address"),student_password,"login");
                                            ldblist.DeleteStudentLogin(student_id);
                                            ldblist.addnewLogin(new StudentLoginModel(student_id,student_name,student_class,student_section,school_name,school_server,school_database,student_password));
                                            // Must run after the fields above are assigned,
                                            // because its getParams reads them when Volley builds
                                            // the request body.
                                            InsertFcmToken();
                                            Intent intent=new Intent(getApplicationContext(), DashoardActivity.class);
                                            startActivity(intent);
                                            // Finishing the login screen keeps it off the back
                                            // stack behind the dashboard.
                                            LoginActivity.this.finish();
                                        }
                                    }else {
                                        wholelayout_login.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        Toast.makeText(LoginActivity.this, "Enter Correct Login ID and Password....", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    wholelayout_login.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }, new Response.ErrorListener(){
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or HTTP errors only bring the form back; nothing is
                                // stored.
                                wholelayout_login.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(LoginActivity.this, "Could not reach the server, try again....", Toast.LENGTH_SHORT).show();
                            }
                        }){
                            @Override
                            protected Map<String,String> getParams() throws AuthFailureError {
                                Map<String,String> params=new HashMap<>();
                                params.put("database_name", school_database_list.get(spinner.getSelectedItemPosition()));
                                params.put("school_name", spinner.getSelectedItem().toString());
                                params.put("student_id",email.getText().toString());
                                params.put("student_password",password.getText().toString());
                                Log.e("databse", school_database_list.get(spinner.getSelectedItemPosition()));
                                return params;
                            }
                        };
                        // Each call creates a new request queue and sends the request through it.
                        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
                    }else{
                        wholelayout_login.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, "Please Fill All Field....", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /**
     * Loads the school list from the fixed base API and appends each school's name, API URL and
     * database name to the three parallel lists. A reply whose result is not "ok", a malformed
     * reply or a network error leaves only the placeholder, so login cannot get past the school
     * check.
     */
    public void get_school_list(){
        String url=getString(R.string.api_baseurl)+"get_school_list.php";
        Log.e("url: ",url);
        Log.e("onCreate: ",recent_token);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String responce) {
                try {
                    JSONObject jsonObject=new JSONObject(responce);
                    Log.e("loginresponce: ",responce);
                    if(jsonObject.getString("result").equalsIgnoreCase("ok")){
                        wholelayout_login.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        JSONArray jsonArray=jsonObject.getJSONArray("school_info");
                        // All three getString calls come before any add, so a school with a
                        // missing field throws before touching the lists and they never go out of
                        // step; schools already added before it remain.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            String school_name=object.getString("school_name");
                            String api_url=object.getString("api_url");
                            String database=object.getString("database_name");
                            school_list.add(school_name);
                            school_url_list.add(api_url);
                            school_database_list.add(database);
                            schoolListadapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

    }


    /**
     * Sends the saved FCM token with the logged-in student's id, class, section, name and database
     * to the base API. The reply is only logged and errors are ignored, so the move to the
     * dashboard does not wait on it.
     */
    private void InsertFcmToken(){
        String url=getString(R.string.api_baseurl)+"fcm_token_insert.php";
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String responce) {
                Log.e("onResponse12: ",responce);
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String,String> getParams() {
                Map<String, String> params =new HashMap<>();
                params.put("database_name", school_database);
                params.put("student_id", student_id);
                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("student_name", student_name);
                params.put("fcm_token", recent_token);
                Log.e("fcm_token: ",recent_token);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
    /**
     * Queues a system download of file_url into the app's "Student Portal" folder under fileName,
     * unless that file is already there; the download may use Wi-Fi or mobile data, metered or
     * roaming, and shows a notification.
     */
    private void beginDownload(String fileName, String file_url) {
        File file=new File(rootDir+"/Student Portal/"+fileName);
        if(!file.exists()){
            DownloadManager.Request request=new DownloadManager.Request(Uri.parse(file_url))
                    .setTitle(fileName)
                    .setDescription("Downloading")
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|
                            DownloadManager.Request.NETWORK_MOBILE)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(file))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            DownloadManager manager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            manager.enqueue(request);
        }
    }
    /**
     * dirName is appended to rootDir as it is, so it must start with a separator, as "/Student
     * Portal" does; the result of mkdirs is not checked.
     */
    public void checkAndCreateDirectory(String dirName){
        File new_dir=new File(rootDir+dirName);
        if(!new_dir.exists()){
            new_dir.mkdirs();
        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this screen and those below it in the task, so back leaves the app
        // instead of returning to an earlier screen.
        finishAffinity();
    }
}
