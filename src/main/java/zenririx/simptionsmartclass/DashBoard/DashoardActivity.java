/*
 * Shows a student's dashboard: a two-column grid of tiles, one for each feature the school's
 * server enables, and a slide-out side menu with logout, share and website actions. onCreate reads
 * the student and school details from the session, queues a version check and asks for storage
 * permissions. It then either posts to the school server's rights endpoint or reuses a tile list
 * kept in static fields from an earlier load. The rights reply goes from panelrights into getData,
 * which appends tiles to the static menuModels list that the inner adapter already holds. The
 * adapter matches each tile's text to the screen it opens. Because the static fields outlive the
 * activity, a later onCreate for the same school and class can skip the request.
 */
package zenririx.simptionsmartclass.DashBoard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.UpdateCheck;
import zenririx.simptionsmartclass.homework.HomeworkSubjectList;
import zenririx.simptionsmartclass.important_videos.SubjectList;
import zenririx.simptionsmartclass.live_class.LiveClassActivity;
import zenririx.simptionsmartclass.ncert_book.AllBookActivity;
import zenririx.simptionsmartclass.notification.NotificationActivity;
import zenririx.simptionsmartclass.online_exam.PaperListActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;
import zenririx.simptionsmartclass.video_lecture.VideoLectureSubjectList;
import zenririx.simptionsmartclass.webview.WebViewActivity;

/**
 * Keeps the loaded-menu cache keys and webview labels in static fields so they survive a new
 * instance of the activity; instance fields hold the current student's details, views and side
 * menu.
 */
public class DashoardActivity extends AppCompatActivity {
    /**
     * School database the cached menu was loaded for, written by the rights response handler in
     * panelrights and compared in onCreate.
     */
    public static String database_name_get = "";
    /**
     * Student class the cached menu was loaded for, written next to database_name_get and compared
     * in onCreate in the same way.
     */
    public static String class_name_get = "";
    /**
     * Set to 1 once an "ok" rights response is read in full. Together with database_name_get and
     * class_name_get it decides whether onCreate requests the menu again.
     */
    public static int dashboard_reload = 0;
    /**
     * Set to 1 by checkForUpdate's response handler once a version reply has been read.
     */
    public static int check_for_update_reload = 0;
    /**
     * The webview_text fields hold the label names and the webview_status fields hold the flags
     * that get_web_view copies from the webview detail reply; a status of "Yes" in any letter case
     * shows the matching card.
     */
    public static String webview_text_1 = "";
    public static String webview_text_2 = "";
    public static String webview_text_3 = "";
    /**
     * Start as "No" until get_web_view overwrites them with values from the server.
     */
    public static String webview_status_1 = "No";
    public static String webview_status_2 = "No";
    public static String webview_status_3 = "No";
    public static String webview_status_4 = "No";
    public static String webview_status_5 = "No";
    public static String webview_text_4 = "";
    public static String webview_text_5 = "";
    /**
     * Static so the tile list outlives one activity instance and can be shown again without a
     * request; onCreate swaps in a new empty list before each rights request.
     */
    private static ArrayList<DashBoardModel> menuModels;
    /**
     * Raw body of the last rights reply, stored before it is parsed.
     */
    static String panelarray = "";
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    String SCHOOL_NAME;
    SharedPreferences sharedPreferences;
    /**
     * Local store of logged-in students; the logout action deletes this student's row from it.
     */
    LocalDatabase ldblist;
    /**
     * Filled from the session map in onCreate; api_url is the school server's base, and each
     * endpoint path is appended to it directly, e.g. api_url + "apprights.php".
     */
    String student_class, api_url, student_name, student_section, student_id, recent_token, database_name;
    /**
     * The webview_id cards and webview_text labels are the views that get_web_view shows, hides
     * and relabels.
     */
    CardView study_meterial, online_exam, homework, important_videos, notification, video_lecture, ncert_book, webview_id1, webview_id2, webview_id3, webview_id4, webview_id5;
    ImageView left_toggle;
    TextView school_name, webview_text1, webview_text2, webview_text3, webview_text4, webview_text5;
    ProgressBar progressBar;
    /**
     * Stays null until the first tap on left_toggle, when setUpMenu creates it.
     */
    private ResideMenu resideMenu;
    private ResideMenuItem Logout, Share, Go_to_Website;
    Session session;
    /**
     * versionName from the package manager, later parsed as a float by checkForUpdate; it stays
     * null if the package lookup throws.
     */
    private String CurrentVersion;
    /**
     * Float form of CurrentVersion, e.g. "1.5" becomes 1.5f.
     */
    private float installedVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.dashoard);

        //Get app version
        PackageManager manager = this.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            CurrentVersion = info.versionName;
            Log.e("Verison", CurrentVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both calls only start work; the version reply is delivered later on the main thread, and
        // the permission result comes back through onRequestPermissionsResult.
        checkForUpdate();
        hasStoragePermission();

        // Looked up before panelrights is queued, because both of its callbacks hide this bar.
        progressBar = findViewById(R.id.progressbar);

        session = new Session(this);
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        // FCM token saved under "fcm_token", sent to the server on logout; it is an empty string
        // if none was saved.
        recent_token = sharedPreferences.getString("fcm_token", "");

        ldblist = new LocalDatabase(this);


        // Every student and school field comes from this one map; a key that is absent leaves its
        // field null.
        HashMap<String, String> school_detail = session.getStudentData();
        SCHOOL_NAME = school_detail.get("school_name");
        school_name = findViewById(R.id.school_name);
        left_toggle = findViewById(R.id.left_toggle);

        // database_name and student_class also serve as the cache keys checked below.
        database_name = school_detail.get("school_database");
        student_name = school_detail.get("student_name");
        student_class = school_detail.get("student_class");
        student_section = school_detail.get("student_section");
        student_id = school_detail.get("student_id");
        api_url = school_detail.get("school_server");

        // The first tap builds the side menu and opens it. setUpMenu replaces this listener with one
        // that only opens the menu, so later taps do not rebuild it.
        left_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMenu();
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });

        school_name.setText(SCHOOL_NAME);


        // Reuse the cached menu only when it was already loaded for the same school and class
        if (dashboard_reload == 0 || database_name_get != database_name || class_name_get != student_class) {
            // The request is queued before menuModels is replaced and the adapter is built. This
            // works because Volley delivers the reply later on the main thread, after onCreate
            // returns, so getData appends to the new list that the adapter holds.
            panelrights();
            // The adapter below keeps a reference to this same list object, so the tiles getData
            // adds later are the ones the adapter counts and binds.
            menuModels = new ArrayList<>();
            recyclerView = findViewById(R.id.recycler_view1);
            // Two tiles per row.
            recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            recyclerView_Adapter = new DashoardActivity.RecyclerViewAdapter(getApplicationContext(), menuModels);
            recyclerView.setAdapter(recyclerView_Adapter);
        } else {

            // Cached path: no request is made and the static menuModels filled by an earlier reply
            // is shown as it is, so the progress bar is hidden at once.
            recyclerView = findViewById(R.id.recycler_view1);
            recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
            recyclerView_Adapter = new DashoardActivity.RecyclerViewAdapter(getApplicationContext(), menuModels);
            recyclerView.setAdapter(recyclerView_Adapter);

            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Permission
    public void hasStoragePermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission_write() || !checkPermission_read()) {
                requestPermission();
            }

        }

    }

    /**
     * True only when write access to external storage is currently granted.
     */
    private boolean checkPermission_write() {
        return ContextCompat.checkSelfPermission(DashoardActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * True only when read access to external storage is currently granted.
     */
    private boolean checkPermission_read() {
        return ContextCompat.checkSelfPermission(DashoardActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each permission is requested separately with request code 1. A permission is not requested
     * when the system reports that a rationale should be shown for it.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(DashoardActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        } else {
            ActivityCompat.requestPermissions(DashoardActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(DashoardActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

        } else {
            ActivityCompat.requestPermissions(DashoardActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.e("value", "Permission Granted, Now you can use local drive .");

                } else {

                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;
        }
    }

    /**
     * Posts the student's identity fields as form parameters to the school's rights endpoint and
     * passes the reply text to getData. Each call creates its own RequestQueue.
     */
    public void panelrights() {
        String api_baseurl = getString(R.string.api_baseurl);
        String PANEL_URL = api_url + "apprights.php";

        Log.e("panelrights: ", PANEL_URL);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, PANEL_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both the success and the error listener hide the spinner and show the grid, so
                // the spinner stops whatever the outcome.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // The cache keys are recorded before the response is parsed. A reply that is not
                // "ok" or that fails to parse clears dashboard_reload again in getData, so the
                // next onCreate requests the menu again.
                dashboard_reload = 1;
                database_name_get = database_name;
                class_name_get = student_class;

                panelarray = response;
                getData(panelarray);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the cache keys are not written and the grid keeps the empty list
                // created in onCreate; the toast is the only sign of the failure.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Could not load the menu, try again", Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("database_name", database_name);
                params.put("student_id", student_id);
                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("student_name", student_name);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Appends one tile per enabled right to the shared menuModels list. Tile order follows the
     * order of the checks below. A missing key throws JSONException and stops parsing, but the
     * tiles added before it stay in the list. A status other than "ok" leaves the list unchanged.
     * In both cases dashboard_reload goes back to 0, so the menu is not kept as loaded.
     */
    private ArrayList getData(String panelarray) {
        // Each enabled right gets a fresh model before it is added, so no two list entries share
        // one object.
        DashBoardModel menuModel = new DashBoardModel();
        Log.e("panelarray--", panelarray);
        try {
            JSONObject jsonObj = new JSONObject(panelarray);
            // A reply without "status" throws here and goes to the catch below.
            String actionStatus = jsonObj.getString("status");
            if (actionStatus.equals("ok")) {

                // Only the first entry of the rights array is used
                JSONObject object = jsonObj.getJSONArray("data").getJSONObject(0);
                String video_lecture, homework, notification, study_material, online_exam, important_videos, ncert_book, webview1_status, webview2_status, webview3_status, webview4_status;

                video_lecture = object.getString("video_lecture");
                // equalsIgnoreCase lets "yes", "Yes" and "YES" all enable the tile; any other
                // value, including an empty string, leaves it out.
                if (video_lecture.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Video Lecture");
                    menuModel.setColor("#36A4E6");
                    menuModels.add(menuModel);
                }

                homework = object.getString("homework");
                if (homework.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Home Work");
                    menuModel.setColor("#7253A3");
                    menuModels.add(menuModel);
                }

                notification = object.getString("notification");
                if (notification.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Notification");
                    menuModel.setColor("#FFC107");
                    menuModels.add(menuModel);
                }

                ncert_book = object.getString("ncert_book");
                // Books also needs a class other than NURSERY, LKG or UKG, compared in any letter
                // case; e.g. ncert_book "yes" with class "ukg" adds no tile.
                if (ncert_book.equalsIgnoreCase("yes") && !student_class.equalsIgnoreCase("NURSERY") && !student_class.equalsIgnoreCase("LKG") && !student_class.equalsIgnoreCase("UKG")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Books");
                    menuModel.setColor("#9AE454");
                    menuModels.add(menuModel);
                }

                important_videos = object.getString("important_videos");
                if (important_videos.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Videos");
                    menuModel.setColor("#3F51B5");
                    menuModels.add(menuModel);
                }

                study_material = object.getString("study_material");
                if (study_material.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Study Material");
                    menuModel.setColor("#F4511E");
                    menuModels.add(menuModel);
                }

                online_exam = object.getString("online_exam");
                if (online_exam.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Online Exam");
                    menuModel.setColor("#00897B");
                    menuModels.add(menuModel);
                }

                // The four webview flags map to the My Profile, Result, Fee Payment and Live Class
                // tiles. Each name set here must match, letter for letter, a string that
                // onBindViewHolder compares, or the tile gets no click action.
                webview1_status = object.getString("webview1_status");

                if (webview1_status.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("My Profile");
                    menuModel.setColor("#1E88E5");
                    menuModels.add(menuModel);
                }

                webview2_status = object.getString("webview2_status");
                if (webview2_status.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Result");
                    menuModel.setColor("#FFC107");
                    menuModels.add(menuModel);
                }

                webview3_status = object.getString("webview3_status");
                if (webview3_status.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Fee Payment");
                    menuModel.setColor("#FB8C00");
                    menuModels.add(menuModel);
                }

                webview4_status = object.getString("webview4_status");
                if (webview4_status.equalsIgnoreCase("yes")) {
                    menuModel = new DashBoardModel();
                    menuModel.setName("Live Class");
                    menuModel.setColor("#4B8CE0");
                    menuModels.add(menuModel);
                }
            } else {
                // Covers a reply whose status is anything other than "ok"; the list stays as it
                // was.
                dashboard_reload = 0;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dashboard_reload = 0;
        }

        // Returns the same static list that it filled in place.
        return menuModels;
    }

    /**
     * Posts database_name to the webview detail endpoint. For each entry in "data_info" it stores
     * five status and name pairs in the static fields and shows or hides the matching card,
     * setting its label only when the card is shown.
     */
    private void get_web_view() {
        String api_baseurl = getString(R.string.api_baseurl);
        String url = api_url + "webview/webview_detail.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // This endpoint reports success under "result", not "status" as the rights
                    // reply does.
                    if (result.equalsIgnoreCase("ok")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data_info");
                        // Each iteration overwrites all ten static fields and card states, so if
                        // there are several entries the last one decides what is shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // A missing key throws here; cards set by earlier statements in the
                            // loop keep their new state.
                            webview_status_1 = object.getString("webview1_status");
                            webview_text_1 = object.getString("webview1_name");
                            if (webview_status_1.equalsIgnoreCase("Yes")) {
                                webview_id1.setVisibility(View.VISIBLE);
                                webview_text1.setText(webview_text_1);
                            } else {
                                webview_id1.setVisibility(View.GONE);
                            }

                            webview_status_2 = object.getString("webview2_status");
                            webview_text_2 = object.getString("webview2_name");
                            if (webview_status_2.equalsIgnoreCase("Yes")) {
                                webview_id2.setVisibility(View.VISIBLE);
                                webview_text2.setText(webview_text_2);
                            } else {
                                webview_id2.setVisibility(View.GONE);
                            }

                            webview_status_3 = object.getString("webview3_status");
                            webview_text_3 = object.getString("webview3_name");
                            if (webview_status_3.equalsIgnoreCase("Yes")) {
                                webview_id3.setVisibility(View.VISIBLE);
                                webview_text3.setText(webview_text_3);
                            } else {
                                webview_id3.setVisibility(View.GONE);
                            }

                            webview_status_4 = object.getString("webview4_status");
                            webview_text_4 = object.getString("webview4_name");
                            if (webview_status_4.equalsIgnoreCase("Yes")) {
                                webview_id4.setVisibility(View.VISIBLE);
                                webview_text4.setText(webview_text_4);
                            } else {
                                webview_id4.setVisibility(View.GONE);
                            }

                            webview_status_5 = object.getString("webview5_status");
                            webview_text_5 = object.getString("webview5_name");
                            if (webview_status_5.equalsIgnoreCase("Yes")) {
                                webview_id5.setVisibility(View.VISIBLE);
                                webview_text5.setText(webview_text_5);
                            } else {
                                webview_id5.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("database_name", database_name);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a new side menu on each call. All items go on DIRECTION_LEFT, the same side
     * openMenu(DIRECTION_LEFT) opens.
     */
    private void setUpMenu() {
        // attachToActivity below runs each time a menu is built, and after the first build the
        // toggle listener below no longer calls setUpMenu.
        resideMenu = new ResideMenu(DashoardActivity.this);


        resideMenu.setBackground(R.color.slider);
        resideMenu.attachToActivity(DashoardActivity.this);
        // 0.5f is the scale passed to the library for the content view while the menu is open.
        resideMenu.setScaleValue(0.5f);

        ResideMenuItem menu = new ResideMenuItem(DashoardActivity.this);
        ImageView iv = new ImageView(DashoardActivity.this);
        menu.addView(iv);

        Logout = new ResideMenuItem(DashoardActivity.this, R.drawable.lgut, "Logout");
        Share = new ResideMenuItem(DashoardActivity.this, R.drawable.shr, "Share");
        Go_to_Website = new ResideMenuItem(DashoardActivity.this, R.drawable.sharemessage, "Website");

        resideMenu.addMenuItem(Logout, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(Share, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(Go_to_Website, ResideMenu.DIRECTION_LEFT);

        // Replaces the listener set in onCreate, so later taps open this menu without building
        // another.
        findViewById(R.id.left_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });

        Go_to_Website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://school-portal.example/m";
                // Opens the fixed site link in whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain-text share whose body comes from the send_to string resource, offered
                // through a chooser.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
                i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.send_to));
                startActivity(Intent.createChooser(i, "choose one"));
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

            }
        });

        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout() builds its URL from student_id, database_name and recent_token before
                // it queues the request, so clearing the local login and session right after does
                // not change what is sent. finishAffinity then closes this activity and the ones
                // below it in the task.
                logout();
                ldblist.DeleteStudentLogin(student_id);
                session.logoutstudent();
                finishAffinity();
            }
        });

    }

    public void logout() {
        // The identity and token go in the GET query; the log line below prints only the endpoint,
        // without the query.
        String url = api_url + "logout.php?student_id=" + student_id + "&database_name=" + database_name + "&fcm_token=" + recent_token;
        Log.e("url: ", api_url + "logout.php");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    // The reply and any error are ignored; the local logout goes ahead either way.
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    // onbackpress AlertDialog
    @Override
    public void onBackPressed() {

        // setCancelable(false) keeps the back key and outside taps from dismissing the dialog, so
        // the user must pick Yes or No; Yes closes this activity and the ones below it in the
        // task.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?").setCancelable(
                false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    // check for update
    public void checkForUpdate() {
        // Fetches the JSON at the version_url resource and compares its "version" string with the
        // installed versionName, both parsed as floats. Example: installed "1.5" and server "1.6"
        // give 1.5f and 1.6f, which differ, so the update dialog opens; server "1.5" shows
        // nothing.
        String VERSION_URL = getString(R.string.version_url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, VERSION_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns an empty string when "version" is absent.
                String v = response.optString("version");
                check_for_update_reload = 1;
                Log.e("v=>>", v);
                installedVersion = Float.parseFloat(CurrentVersion);
                Log.e("newVersion=>>", String.valueOf(installedVersion));
                float latest_version = Float.parseFloat(v);
                Log.e("v=>>", String.valueOf(latest_version));

                if (latest_version != installedVersion && latest_version != installedVersion) {
                    // The dialog opens on any mismatch, including a server version lower than the
                    // installed one.
                    new UpdateCheck(DashoardActivity.this).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Non-static inner class so its click listeners can call the activity's startActivity and read
     * api_url, database_name and the other student fields. It holds the list object passed in, so
     * tiles appended to that list later are counted and bound.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<DashoardActivity.RecyclerViewAdapter.ViewHolder> {
        Context context;
        ArrayList<DashBoardModel> menuModels;

        public RecyclerViewAdapter(Context context, ArrayList<DashBoardModel> menumodels) {
            this.context = context;
            menuModels = menumodels;
        }

        @Override
        public DashoardActivity.RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // attachToRoot is false because the RecyclerView adds the item view itself.
            view = layoutInflater.inflate(R.layout.dashboard_items, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(DashoardActivity.RecyclerViewAdapter.ViewHolder holder, int position) {
            holder.textView.setText(menuModels.get(position).getName());
            // Colors are "#RRGGBB" strings set in getData; Color.parseColor throws
            // IllegalArgumentException for any string it cannot parse.
            holder.cardView.setBackgroundColor(Color.parseColor(menuModels.get(position).getColor()));
            Log.e("cheaktextdata:==>> ", String.valueOf(menuModels.get(position).getName()));
            Log.e("cheaktextdata:==>> ", String.valueOf(menuModels.get(position).getColor()));


            // Tiles are matched by their displayed text. Every name getData produces has a branch
            // below, so each bind replaces the card's listener; a new tile needs both an entry in
            // getData and a branch here with the same text.
            if (holder.textView.getText().equals("Video Lecture")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent is built with the application context, but startActivity is
                        // the activity's own method, so the new screen opens in this task.
                        Intent intent = new Intent(getApplicationContext(), VideoLectureSubjectList.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Home Work")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), HomeworkSubjectList.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Notification")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Books")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), AllBookActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Videos")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), SubjectList.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Study Material")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), StudyMaterialSubjectList.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Online Exam")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), PaperListActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("Live Class")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), LiveClassActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            // My Profile
            if (holder.textView.getText().equals("My Profile")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: database_name "db1", student_id "7", class "5" and section "A"
                        // give the query
                        // "?database_name=db1&student_id=7&student_class=5&student_section=A",
                        // appended to the webview1 page under api_url. The page's folder is passed
                        // separately as base_url_webview.
                        String api_baseurl = getString(R.string.api_baseurl);
                        String p_url = api_url + "webview/webview1/webview1.php";
                        String base_url_webview1 = api_url + "webview/webview1/";
                        String full_url = "?database_name=" + database_name + "&student_id=" + student_id + "&student_class=" + student_class + "&student_section=" + student_section;
                        String merge_url = p_url + full_url;
                        Intent intent = new Intent(DashoardActivity.this, WebViewActivity.class);
                        intent.putExtra("url", merge_url);
                        intent.putExtra("base_url_webview", base_url_webview1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            // Result
            if (holder.textView.getText().equals("Result")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String api_baseurl = getString(R.string.api_baseurl);
                        // Same URL scheme as My Profile, under the webview2 folder.
                        String p_url = api_url + "webview/webview2/webview2.php";
                        String base_url_webview2 = api_url + "webview/webview2/";
                        String full_url = "?database_name=" + database_name + "&student_id=" + student_id + "&student_class=" + student_class + "&student_section=" + student_section;
                        String merge_url = p_url + full_url;
                        Intent intent = new Intent(DashoardActivity.this, WebViewActivity.class);
                        intent.putExtra("url", merge_url);
                        intent.putExtra("base_url_webview", base_url_webview2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            // Fee Payment
            if (holder.textView.getText().equals("Fee Payment")) {
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String api_baseurl = getString(R.string.api_baseurl);
                        // Same URL scheme as My Profile, under the webview3 folder.
                        String p_url = api_url + "webview/webview3/webview3.php";
                        String base_url_webview3 = api_url + "webview/webview3/";
                        String full_url = "?database_name=" + database_name + "&student_id=" + student_id + "&student_class=" + student_class + "&student_section=" + student_section;
                        String merge_url = p_url + full_url;
                        Intent intent = new Intent(DashoardActivity.this, WebViewActivity.class);
                        intent.putExtra("url", merge_url);
                        intent.putExtra("base_url_webview", base_url_webview3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {

            // Reads the size of the shared list at call time, so it includes tiles appended after
            // the adapter was built.
            return menuModels.size();
        }

        /**
         * Looks up the tile's label and card once when the holder is created, so binding does not
         * search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);

                textView = (TextView) itemView.findViewById(R.id.text_view);
                cardView = (CardView) itemView.findViewById(R.id.card_view);

            }
        }
    }

}
