/*
 * Runs the dashboard for the selected school. It shows the school's name and its admin, student,
 * teacher and driver app cards, and starts the matching screen when a card is tapped. onCreate
 * reads the cached profile from School_Session to decide which sections to show and which version
 * string to compare for updates. It then posts the school code to the server with Volley.
 * Get_School_Info writes the reply back into School_Session, loads the logo with Glide and closes
 * the progress dialog. Tapping the toolbar offers to clear the stored school and student logins
 * and return to SchoolList.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.DriverApp.DriverSplash;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Login;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Splash;

public class SchoolPanel extends AppCompatActivity {

    /**
     * Cards are the tappable tiles; their visibility is set from the server reply, separately from
     * the enclosing layouts.
     */
    CardView studentapp,teacherapp,driverapp,admin_app;
    /**
     * The four *_status strings hold the cached "yes"/"no" flags read from School_Session in
     * onCreate.
     */
    String school_name,logo,school_code,student_app_status,driver_app_status,teacher_app_status,admin_app_status;
    Toolbar apptypetoolbaar;
    TextView current_school_name;
    ImageView current_school_logo;
    Student_Session student_session;
    LocalDatabase ldblist;
    LinearLayout panel_layout,adminlayout,teacherlayout,driverlayout,studentlayout;

    School_Session school_session;
    Dialog dialog;
    /**
     * app_version and indivisual_app_version come from the session; checkForUpdate picks one of
     * them into updated_version and compares it with CurrentVersion, the installed versionName.
     */
    String app_version,indivisual_app_version,Current_Package_Name,CurrentVersion,updated_version;
    float installedVersion;
    Permission permission;
    /**
     * Static, so one Volley queue is created lazily and then shared by every instance of this
     * activity.
     */
    private static RequestQueue requestQueue;
    /**
     * onCreate skips checkForUpdate while this shared flag equals 1; any other value lets the
     * check run.
     */
    public static int update_responce = 0;
    public static int reload = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_panel);

        admin_app = (CardView) findViewById(R.id.admin_app);
        teacherapp = (CardView) findViewById(R.id.teacherapp);
        driverapp = (CardView) findViewById(R.id.driverapp);
        studentapp = (CardView) findViewById(R.id.studentapp);
        apptypetoolbaar = (Toolbar) findViewById(R.id.apptypetoolbaar);
        current_school_name = (TextView) findViewById(R.id.current_school_name);
        current_school_logo = (ImageView) findViewById(R.id.current_school_logo);
        panel_layout = (LinearLayout) findViewById(R.id.panel_layout);
        adminlayout = (LinearLayout) findViewById(R.id.adminlayout);
        teacherlayout = (LinearLayout) findViewById(R.id.teacherlayout);
        driverlayout = (LinearLayout) findViewById(R.id.driverlayout);
        studentlayout = (LinearLayout) findViewById(R.id.studentlayout);

        student_session = new Student_Session(getApplicationContext());
        school_session = new School_Session(getApplicationContext());

        // Profile values are cached from an earlier session; the equalsIgnoreCase calls below need
        // each app flag key to be present, or they throw on null.
        HashMap<String, String> profile = school_session.Get_Student_Data();
        school_name = profile.get("school_name");
        school_code = profile.get("school_code");
        student_app_status = profile.get("student_app");
        admin_app_status = profile.get("admin_app");
        driver_app_status = profile.get("driver_app");
        teacher_app_status = profile.get("teacher_app");
        app_version = profile.get("app_version");
        indivisual_app_version = profile.get("indivisual_app_version");
        Log.e("app_version: ",app_version);

        try {
            // Reads this app's own package name and versionName; checkForUpdate uses both to
            // choose and compare the version string.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Current_Package_Name = pInfo.packageName;
            Log.e("Package Name: ", Current_Package_Name);
            CurrentVersion = pInfo.versionName;
            Log.e("Verison",CurrentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        permission = new Permission(getApplicationContext());
        // The update check needs network access, so it runs only when Permission reports internet
        // is available; otherwise only a toast is shown.
        if(permission.InternetPermission()) {
            if (update_responce == 1) {
                Log.e("onCreate: ",String.valueOf(update_responce));
            }else {
                Log.e("onCreate: ",String.valueOf(update_responce));
                checkForUpdate();
            }
        } else {
            Toast.makeText(this, "No Internet Please Turn On Internet Connection....", Toast.LENGTH_SHORT).show();
        }

        // Layouts are shown from the cached flags before the server answers, and each flag is
        // matched as "yes" in any letter case.
        if(student_app_status.equalsIgnoreCase("yes")){
            studentlayout.setVisibility(View.VISIBLE);
        }
        if(teacher_app_status.equalsIgnoreCase("yes"))
        {
            teacherlayout.setVisibility(View.VISIBLE);
        }

        if(admin_app_status.equalsIgnoreCase("yes"))
        {
            adminlayout.setVisibility(View.VISIBLE);
        }
        if(driver_app_status.equalsIgnoreCase("yes"))
        {
            driverlayout.setVisibility(View.VISIBLE);
        }

        ldblist = new LocalDatabase(this);
        // The request is only queued here. Volley delivers its callbacks on the main thread after
        // onCreate returns, so dialog is assigned by the time they call Cancel_Progress_Dialog.
        Get_School_Info(school_code);

        dialog = new Dialog(this);
        // Stays open until a Glide callback, a non-"ok" result, a JSON error or a network error
        // closes it.
        dialog.Show_Progress_Dialog();

        apptypetoolbaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(SchoolPanel.this)
                        .setTitle("Alert")
                        .setMessage("Are you sure u want to change school name?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Order matters: both sessions and every stored student login are
                                // cleared before SchoolList opens, so the next school starts with
                                // no leftover login.
                                student_session.Clear_Login_Status();
                                school_session.Logout_From_App();
                                ldblist.DeleteAllStudentLogin();
                                Intent intent = new Intent(getApplicationContext(), SchoolList.class);
                                startActivity(intent);
                                finish();
                            }
                        })

                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Cancelling restarts this activity instead of just closing the
                                // dialog, which reruns onCreate and fetches the school info again.
                                Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .show();

            }
        });


        // The name comes from the cached session, not from the server reply.
        current_school_name.setText(school_name);


        admin_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SchoolPanel.this, "Admin Panel", Toast.LENGTH_SHORT).show();
            }
        });

        studentapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One fixed school code sends the student card straight to Student_Login; every
                // other school goes through StudentAppLoginAdd.
                if(school_code.equalsIgnoreCase("SCHOOL10019999B")){
                    Intent intent = new Intent(getApplicationContext(), Student_Login.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getApplicationContext(), StudentAppLoginAdd.class);
                    startActivity(intent);
                }

            }
        });
        teacherapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Teacher_Splash.class);
                startActivity(intent);
            }
        });

        driverapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), DriverSplash.class);
                startActivity(intent);
                Toast.makeText(SchoolPanel.this, "driver Panel", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public void onBackPressed() {

        // finishAffinity finishes this activity and all activities below it in the task, so Back
        // leaves the app instead of returning to SchoolList.
        finishAffinity();
    }

    /**
     * Posts the school code and asks for the school's details. On a "result" of "ok" it shows the
     * panel and then, for each school_info entry, stores every field in School_Session, loads the
     * logo and shows the cards the server enables. Any other result hides the panel and shows a
     * toast.
     */
    private void Get_School_Info(final String school_code) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-portal.example/system/api/android_app/get_school_detail.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("school_info: ",response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Any value other than "ok", in any letter case, takes the else branch and
                    // hides the whole panel.
                    if(jsonObject.getString("result").equalsIgnoreCase("ok"))
                    {
                        panel_layout.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("school_info");
                        for(int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            school_session = new School_Session(getApplicationContext());
                            // org.json getString throws JSONException when a key is missing, so
                            // one absent field skips the rest of the loop and ends in the catch,
                            // which closes the dialog.
                            school_session.createLoginSession(jsonObject1.getString("database_name"),jsonObject1.getString("school_name"),jsonObject1.getString("student_app"),jsonObject1.getString("teacher_app"),jsonObject1.getString("admin_app"),jsonObject1.getString("busdriver_app"),jsonObject1.getString("school_code"),jsonObject1.getString("software_path"),jsonObject1.getString("api_url"),jsonObject1.getString("school_logo"),jsonObject1.getString("student_app_profile"),jsonObject1.getString("student_app_notification"),jsonObject1.getString("student_app_faculty_info"),jsonObject1.getString("student_app_birthday"),jsonObject1.getString("student_app_fees"),jsonObject1.getString("student_app_attendance"),jsonObject1.getString("student_app_school_calender"),jsonObject1.getString("student_app_time_table"),jsonObject1.getString("student_app_books"),jsonObject1.getString("student_app_gallery"),jsonObject1.getString("student_app_homework"),jsonObject1.getString("student_app_classwork"),jsonObject1.getString("student_app_important_video"),jsonObject1.getString("student_app_video_lecture"),jsonObject1.getString("student_app_e_library"),jsonObject1.getString("student_app_examination"),jsonObject1.getString("student_app_study_material"),jsonObject1.getString("student_app_live_class"),jsonObject1.getString("student_app_leave"),jsonObject1.getString("student_app_complaint"),jsonObject1.getString("student_app_penalty"),jsonObject1.getString("student_app_e_cart"),jsonObject1.getString("student_app_daily_quotes"),jsonObject1.getString("student_app_alert"),jsonObject1.getString("student_app_online_exam"),jsonObject1.getString("default_session_value"),jsonObject1.getString("version"),jsonObject1.getString("version"));

                            logo = jsonObject1.getString("school_logo");
                            Log.e("CurrentSchoolLogo: ",jsonObject1.getString("school_logo"));
                                // In this branch only the Glide listener closes the progress
                                // dialog, whether the logo load succeeds or fails.
                                Glide.with(getApplicationContext()).load(logo).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                        dialog.Cancel_Progress_Dialog();
                                        // Returning false lets Glide go on with its default
                                        // handling instead of treating the event as consumed.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                        dialog.Cancel_Progress_Dialog();
                                        return false;
                                    }
                                }).into(current_school_logo);

                            // The server flags are compared case-insensitively with "Yes"; the
                            // driver card is controlled by the busdriver_app key.
                            if(jsonObject1.getString("student_app").equalsIgnoreCase("Yes"))
                            {
                                studentapp.setVisibility(View.VISIBLE);

                            }
                            if(jsonObject1.getString("teacher_app").equalsIgnoreCase("Yes"))
                            {
                                teacherapp.setVisibility(View.VISIBLE);

                            }
                            if(jsonObject1.getString("admin_app").equalsIgnoreCase("Yes"))
                            {
                                admin_app.setVisibility(View.VISIBLE);

                            }
                            if(jsonObject1.getString("busdriver_app").equalsIgnoreCase("Yes"))
                            {
                                driverapp.setVisibility(View.VISIBLE);

                            }

                        }


                    }else
                    {
                        dialog.Cancel_Progress_Dialog();
                        panel_layout.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No Info About This School", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dialog.Cancel_Progress_Dialog();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.Cancel_Progress_Dialog();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("key",new UsefulFunctions().md5());
                params.put("school_code", school_code);
                return params;
            }
        };

        // The application context keeps the shared static queue from holding a reference to this
        // activity.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    public void checkForUpdate() {
        // Chooses the published version to compare: app_version when this build's package matches
        // R.string.package_name, otherwise indivisual_app_version. For example, a matching package
        // with app_version "2.4" sets updated_version to "2.4".
        if (Current_Package_Name.equalsIgnoreCase(getString(R.string.package_name))) {
            updated_version = app_version;
        } else {
            updated_version = indivisual_app_version;
        }
        // Versions are compared as floats: "1.10" and "1.1" both parse to 1.1, so they match. A
        // value with two dots, such as "1.2.3", throws NumberFormatException.
        installedVersion = Float.parseFloat(CurrentVersion);
        Log.e("newVersion=>>", String.valueOf(installedVersion));
        float v = Float.parseFloat(updated_version);
        Log.e("v=>>", String.valueOf(v));
        // any difference between installed and published version prompts the update dialog
        if (v != installedVersion) {
            new UpdateDashboard(this).show();
        }
    }


}
