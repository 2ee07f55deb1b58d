/*
 * Shows the student home screen. It reads school settings and student details from the session
 * stores, builds a grid of feature cards from the school's yes/no switches, and cycles a pager of
 * saved notifications with a row of indicator dots. onCreate wires things in order: session data
 * first, then the pager and its timer, then the drawer header, then get_pannel_right, which fills
 * the parallel label and animation lists that PanelAdapter reads by position. Tapping a card or a
 * drawer item starts the matching activity. Drawer logout sends a logout request, deletes the
 * stored login and returns to the login-add screen.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.CustomPagerAdapter;
import zenririx.simptionsmartclass.SchoolDashboard.DashBoardNotiModel;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.Add_Login.LocalDatabase;
import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;
import zenririx.simptionsmartclass.StudentApp.Attendance.StudentAttendane;
import zenririx.simptionsmartclass.StudentApp.Calender.StudentCalender;
import zenririx.simptionsmartclass.StudentApp.ClassWork.Classwork_Subject_List;
import zenririx.simptionsmartclass.StudentApp.Complaint.ComplaintDashboard;
import zenririx.simptionsmartclass.StudentApp.Fees.WebViewFeeActivity;
import zenririx.simptionsmartclass.StudentApp.Gallery.StudentGallery;
import zenririx.simptionsmartclass.StudentApp.ImportantVideo.StudentImportantVedio;
import zenririx.simptionsmartclass.StudentApp.Leave.Leave;
import zenririx.simptionsmartclass.StudentApp.Message.MessageActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.MainActivity;
import zenririx.simptionsmartclass.StudentApp.Notification.NotificationModel;
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.Penalty.Student_Penalty;
import zenririx.simptionsmartclass.StudentApp.Profile.StudentProfile;
import zenririx.simptionsmartclass.StudentApp.Staff.Staff;
import zenririx.simptionsmartclass.StudentApp.TimeTable.Student_Time_Table;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.StudentVedioLacture;
import zenririx.simptionsmartclass.StudentApp.birthday.BirthdayActivity;
import zenririx.simptionsmartclass.StudentApp.schoolinfo.ContactInfoemation;
import zenririx.simptionsmartclass.StudentApp.schoolinfo.Support;
import zenririx.simptionsmartclass.homework.HomeworkSubjectList;
import zenririx.simptionsmartclass.live_class.LiveClassActivity;
import zenririx.simptionsmartclass.notification.NotificationActivity;
import zenririx.simptionsmartclass.study_material.StudyMaterialSubjectList;

/**
 * onCreate registers this activity as the drawer's item listener, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class Student_Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    StudentSplash studentSplash;
    TextView current_student_id, current_school_name;
    RecyclerView panel_list, school_teacher_list;
    RecyclerView.LayoutManager layoutManager, layoutManager1;
    /**
     * arrayList and image are parallel lists: entry i of image is the Lottie asset file for card
     * label i. Both are filled only in get_pannel_right and must keep the same length and order,
     * because PanelAdapter reads them with the same position.
     */
    ArrayList<String> arrayList, image;
    ArrayList<String> teacher_list;
    String student_name, roll, school_code, database_name, base_url, current_school_class;
    String school_name;
    private static JSONArray notification_array;
    Student_Session student_session;
    School_Session school_session;
    Panel_Session panel_session;
    /**
     * recent_token is the push token read from shared preferences in onCreate, or an empty string
     * when none is stored. logout appends it to the request URL.
     */
    String login_status,recent_token;
    ArrayList<DashBoardNotiModel> noti_array_list;
    LocalDatabase ldblist;
    SharedPreferences sharedPreferences;
    ArrayList<NotificationModel> noti_arrayList;
    Student_Login student_login;
    ViewPager viewPager;
    LinearLayout layout_dot;
    /**
     * The dot array is rebuilt on every addDot call, one TextView per notification.
     */
    TextView dot[];
    /**
     * timer stays null when there are fewer than two notifications, because
     * GetViewPager_Notification is never called in that case. onDestroy checks for null for this
     * reason.
     */
    Timer timer;
    /**
     * currentPage is the pager index the next timer tick will show. It goes up by one after each
     * tick and wraps to 0 once it reaches the notification count.
     */
    int currentPage = 0;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    /**
     * PERIOD_MS is the gap between automatic page turns, and DELAY_MS is the wait before the first
     * one.
     */
    final long PERIOD_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__dashboard);

        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // wishing_text is only used to run the endless fade animation set up further down.
        TextView wishing_text=(TextView)findViewById(R.id.wishingtext);
        noti_array_list = new ArrayList<>();
        noti_array_list = new ArrayList<>();
        student_session = new Student_Session(getApplicationContext());
        this.viewPager = (ViewPager) findViewById(R.id.noti_pager);
        this.layout_dot = (LinearLayout) findViewById(R.id.layout_dot);
        //Notification
        student_login = new Student_Login();
        noti_arrayList = new ArrayList<>();

        //School Name and School DATABASE
        school_session = new School_Session(getApplicationContext());
        // This map supplies school_name for the drawer header, api_path as the base of the logout
        // URL, dbname for the logout request and school_code, which decides where the back button
        // goes.
        HashMap<String, String> school_student_data = school_session.Get_Student_Data();
        school_name = school_student_data.get("school_name");
        base_url = school_student_data.get("api_path");
        database_name = school_student_data.get("dbname");
        school_code = school_student_data.get("school_code");


        //Student Name, Student Id And Student Class
        student_session = new Student_Session(getApplicationContext());
        // The student id (kept in roll) is shown in the drawer header and is used for both the
        // logout request and the local login delete. student_class decides whether the Library
        // card is offered.
        HashMap<String, String> student_detail = student_session.Get_Student_Detail();
        roll = student_detail.get("student_id");
        student_name = student_detail.get("student_name");
        current_school_class = student_detail.get("student_class");
        login_status = student_detail.get("login_status");
        ldblist = new LocalDatabase(this);
        // This assignment replaces the empty list created above with the notifications stored in
        // the session. The pager adapter, the timer's wrap check and addDot all read this same
        // list, so its size sets both the page count and the dot count.
        noti_arrayList = student_session.GetNotiArrayList();

        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getApplicationContext(), noti_arrayList);
        viewPager.setAdapter(customPagerAdapter);
        viewPager.setPageMargin(20);
        // With zero or one notification there is nothing to rotate, so no timer starts and no dots
        // are drawn. The pager just shows its single page, if any.
        if (noti_arrayList.size() > 1) {
            GetViewPager_Notification();

        }

        final Animation animation = new AlphaAnimation((float) 0.0, 1); // Fade in from invisible to fully visible
        animation.setDuration(500); // duration - half a second
        animation.setStartOffset(20); // Start after a short delay
        animation.setRepeatMode(Animation.REVERSE); // Repeat animation
        animation.setRepeatCount(Animation.INFINITE); // infinitely
        wishing_text.startAnimation(animation);

        panel_list = (RecyclerView) findViewById(R.id.panel_list);
        school_teacher_list = (RecyclerView) findViewById(R.id.school_teacher_list);
        // Feature cards are laid out two per row, scrolling vertically.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        panel_list.setLayoutManager(layoutManager);
        // The teacher strip scrolls sideways, one row only.
        layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        school_teacher_list.setLayoutManager(layoutManager1);
        arrayList = new ArrayList<>();
        image = new ArrayList<>();
        teacher_list = new ArrayList<>();
        panel_list.isNestedScrollingEnabled();
        //Accessing Navigation Drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu icon to the drawer. syncState sets the icon to match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each drawer icon in its own colours instead of a uniform tint.
        navigationView.setItemIconTintList(null);
        // Header view 0 is the header layout declared on nav_view. Its two text fields show the
        // school name and the student label.
        View header = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);
        current_student_id = (TextView) header.findViewById(R.id.current_student_id);
        current_school_name = (TextView) header.findViewById(R.id.current_school_name);
        current_school_name.setText(school_name);
        // The student label is the name followed by the id in brackets. For example, name A and id
        // 12 give "A(12)".
        current_student_id.setText(student_name + "(" + roll + ")");


        //Accessing Dashboard Panel Permission
        panel_session = new Panel_Session(this);

        Log.e("onCreate: ", "Fetch data from Session");

        // This call must come after panel_list has its layout manager and after
        // current_school_class is read, because it sets the grid adapter and uses the class to
        // hide Library.
        get_pannel_right();

        sharedPreferences=Sharedpreference.with(this).getSharedPreferences();
        // getString falls back to an empty string, so recent_token is never null. The Log.e call
        // below and the logout URL concatenation both rely on that.
        recent_token=sharedPreferences.getString("fcm_token","");

        Log.e("RecentToken: ",recent_token);
        // Each of the ten passes appends five fixed names, so the strip ends with 50 entries, the
        // same five repeated ten times. The adapter set on the last pass is the one displayed.
        for (int i = 0; i < 10; i++) {
            teacher_list.add("Teacher A");
            teacher_list.add("Teacher B");
            teacher_list.add("Teacher C");
            teacher_list.add("Teacher D");
            teacher_list.add("Teacher E");
            Adapter adapter = new Adapter(teacher_list, this);
            school_teacher_list.setAdapter(adapter);

        }
    }

    /**
     * Starts the automatic pager rotation. A Timer fires on its own background thread, and each
     * tick hands the real page change to the main thread through a Handler.
     */
    private void GetViewPager_Notification() {
        // The Handler is created here, on the main thread during onCreate, so each Runnable it
        // receives runs on the main thread. That is required, because the pager and the dot views
        // may only be touched there.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wrap check. With 3 notifications the ticks show pages 0, 1 and 2, after which
                // currentPage is 3. The next tick resets it to 0, so addDot never gets an index
                // past the end of the dot array.
                if (currentPage == noti_arrayList.size()) {
                    currentPage = 0;
                }
                addDot(currentPage);
                // The post-increment shows the current index and then advances it. The dot
                // highlighted just above therefore always matches the page being shown.
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer();
        // The first page turn comes 500 ms after scheduling, and later ones come every 3000 ms,
        // until onDestroy cancels the Timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so no Runnable is posted after the activity is gone. The
        // null check covers screens that never started the rotation.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Redraws the whole indicator row: all dots are removed, one dot per notification is added in
     * light yellow, and then the dot at page_position turns red. page_position must be below the
     * notification count, and the wrap check in GetViewPager_Notification guarantees this.
     */
    public void addDot(int page_position) {
        // This local lookup shadows the layout_dot field, which onCreate fills with the same view.
        LinearLayout layout_dot = (LinearLayout) findViewById(R.id.layout_dot);
        dot = new TextView[noti_arrayList.size()];
        layout_dot.removeAllViews();
        for (int i = 0; i < dot.length; i++) {
            dot[i] = new TextView(this);
            // Each dot's text comes from an HTML character reference, turned into a single glyph
            // by Html.fromHtml.
            dot[i].setText(Html.fromHtml("&#9673;"));
            dot[i].setTextSize(35);
            dot[i].setTextColor(getResources().getColor(R.color.light_yellow));
            layout_dot.addView(dot[i]);
        }
        dot[page_position].setTextColor(getResources().getColor(R.color.red));
    }


    /**
     * Builds the card list from the school's feature switches in a fixed display order. Each
     * enabled feature adds its label to arrayList and its animation file to image in the same
     * step, which keeps the two lists aligned. The finished list is then handed to a new
     * PanelAdapter.
     */
    private void get_pannel_right() {
        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> school_student_data = school_session.Get_Student_Data();
        // Each switch is compared to "yes" ignoring case. A switch key missing from the session
        // map returns null from get and would throw a NullPointerException here, so every key read
        // below must exist.
        if (school_student_data.get("app_profile").equalsIgnoreCase("yes")) {
            arrayList.add("Profile");
            image.add("profile1.json");
        }
        // Message has no switch and is always the first or second card, depending on the Profile
        // switch.
        arrayList.add("Message");
        image.add("msg.json");
        if (school_student_data.get("app_homework").equalsIgnoreCase("yes")) {
            arrayList.add("HomeWork");
            image.add("homework.json");
        }
        if (school_student_data.get("app_classwork").equalsIgnoreCase("yes")) {
            arrayList.add("Class Work");
            image.add("homework.json");
        }
        if (school_student_data.get("app_attendance").equalsIgnoreCase("yes")) {
            arrayList.add("Attendance");
            image.add("attendance.json");
        }
        if (school_student_data.get("app_birthday").equalsIgnoreCase("yes")) {
            arrayList.add("Birthday");
            image.add("birthday.json");
        }

        if (school_student_data.get("app_fees").equalsIgnoreCase("yes")) {
            arrayList.add("Fees");
            image.add("fee.json");
        }
        if (school_student_data.get("app_penalty").equalsIgnoreCase("yes")) {
            arrayList.add("Penalty");
            image.add("penalty.json");
        }
        if (school_student_data.get("app_examination").equalsIgnoreCase("yes")) {
            arrayList.add("Examination");
            image.add("examination.json");
        }
        if (school_student_data.get("app_complaint").equalsIgnoreCase("yes")) {
            arrayList.add("Complaint");
            image.add("profile1.json");
        }
        if (school_student_data.get("app_gallery").equalsIgnoreCase("yes")) {
            arrayList.add("Gallery");
            image.add("gallery.json");
        }
        if (school_student_data.get("app_faculty_info").equalsIgnoreCase("yes")) {
            arrayList.add("Faculty");
            image.add("staff.json");

        }
        if (school_student_data.get("app_school_calender").equalsIgnoreCase("yes")) {
            arrayList.add("Calender");
            image.add("calender.json");

        }

        if (school_student_data.get("app_leave").equalsIgnoreCase("yes")) {
            arrayList.add("Leave");
            image.add("mail.json");
        }

        if (school_student_data.get("app_time_table").equalsIgnoreCase("yes")) {
            arrayList.add("Time Table");
            image.add("time_table.json");
        }
        if (school_student_data.get("app_study_material").equalsIgnoreCase("yes")) {
            arrayList.add("Study Material");
            image.add("homework.json");
        }
        if (school_student_data.get("app_video_lecture").equalsIgnoreCase("yes")) {
            arrayList.add("Video Lacture");
            image.add("new_vl.json");
        }
        Log.e("get_pannel_right: ", school_student_data.get("app_live_class"));
        // The "Yes" spelling makes no difference, because the comparison ignores case just like
        // the other checks.
        if (school_student_data.get("app_live_class").equalsIgnoreCase("Yes")) {
            arrayList.add("Live Class");
            image.add("live_class.json");
        }
        if (school_student_data.get("online_exam").equalsIgnoreCase("yes")) {
            arrayList.add("Online Exam");
            image.add("live_class.json");
        }

        if (school_student_data.get("app_e_library").equalsIgnoreCase("yes")) {
            // Library is offered only when the switch is on and the student's class is none of
            // LKG, Nursery or UKG. If the class value is null, none of the equals checks match, so
            // the card is shown.
            if (!"LKG".equals(current_school_class) && !"Nursery".equals(current_school_class) && !"UKG".equals(current_school_class)) {
                arrayList.add("Library");
                image.add("book.json");
            }

        }

        if (school_student_data.get("app_important_video").equalsIgnoreCase("yes")) {
            arrayList.add("Important Video");
            image.add("imp_video.json");
        }
        if (school_student_data.get("app_notification").equalsIgnoreCase("yes")) {
            arrayList.add("Notification");
            image.add("student_notification.json");
        }

        // The adapter gets arrayList directly but reads image from this activity's field. Both
        // must already be complete at this point.
        PanelAdapter panelAdapter = new PanelAdapter(getApplicationContext(), arrayList);
        panel_list.setAdapter(panelAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back never returns to an earlier screen. One specific school code goes to SchoolPanel
        // and every other code goes to the login-add screen. finish removes this dashboard in both
        // cases.
        if (school_code.equalsIgnoreCase("SCHOOL10019999B")) {
            startActivity(new Intent(getApplicationContext(), SchoolPanel.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), StudentAppLoginAdd.class));
            finish();
        }


    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home has no action, because the user is already on this screen. It still falls through
        // to close the drawer.
        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_contact) {
            startActivity(new Intent(getApplicationContext(), ContactInfoemation.class));

        } else if (id == R.id.nav_support) {
            startActivity(new Intent(getApplicationContext(), Support.class));

        } else if (id == R.id.nav_noti) {
            startActivity(new Intent(getApplicationContext(), NotificationActivity.class));

        } else if (id == R.id.nav_share) {
            share();
        } else if (id == R.id.nav_logout) {
            // Logout first sends the server request, then deletes the local login stored under
            // this student id, then opens the login-add screen. The request is asynchronous, so it
            // may complete after this activity has finished.
            logout(roll, database_name);
            ldblist.DeleteStudentLogin(roll);
            startActivity(new Intent(getApplicationContext(), StudentAppLoginAdd.class));
            finish();
        }
        // The drawer closes after every item, and returning true marks the item as handled and
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * Sends a GET request built by appending the student id directly after the logout path from
     * resources, then the database name and the push token as query parameters. Both listeners are
     * empty, so the request is fire-and-forget: success and failure are both ignored.
     */
    public void logout(String student_id, String database_name) {
        String url = base_url + getString(R.string.student_logout) + student_id + "&database_name=" + database_name+"&fcm_token="+recent_token;
        Log.e("logout : ", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new Volley queue is created for each call and is held only through this single
        // request.
        RequestQueue mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        mRequestQueue.add(request);
    }

    /**
     * Opens the system chooser to share the app name and the send_to text as plain text. Each part
     * of the text starts on its own line.
     */
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        String shareSub = "\n" + getString(R.string.app_name) + "\n" + getString(R.string.send_to);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "choose one"));
        // The slide animation is applied to the transition into the chooser that was just started.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    /**
     * Turns each card label into a coloured card whose tap opens that feature's screen. Label
     * matching ignores case, so the strings here must match the ones added in get_pannel_right,
     * apart from case.
     */
    class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.ViewHolder> {
        Context context;
        ArrayList<String> arrayList;

        public PanelAdapter(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public PanelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.panel_layout, parent, false);
            return new PanelAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PanelAdapter.ViewHolder holder, final int position) {
            holder.student_panel_name.setText(arrayList.get(position));
            // The animation file is read from the outer image list at the same position as the
            // label, which is why the two lists must stay aligned.
            holder.lottieAnimationView.setAnimation(image.get(position));
            // Because cards are recycled, every label needs a branch that sets both the colour and
            // the click listener. A label with no branch would keep the colour and tap target of
            // whatever card last used that view.
            if (arrayList.get(position).equalsIgnoreCase("Profile")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#29B6F6"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // startActivity here is the outer activity's method, while the intent is
                        // built with the adapter's application context.
                        startActivity(new Intent(context, StudentProfile.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Message")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#E34178"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, MessageActivity.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("HomeWork")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#66BB6A"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, HomeworkSubjectList.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Class Work")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#FFA726"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, Classwork_Subject_List.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Attendance")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#EF5350"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, StudentAttendane.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Fees")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#EDDE54"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, WebViewFeeActivity.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Penalty")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#26a69a"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, Student_Penalty.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Examination")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#9575cd"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Complaint")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#F8C471"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, ComplaintDashboard.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Gallery")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#ffccbc"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, StudentGallery.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Faculty")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#1de9b6"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, Staff.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Bus")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#C4EF5350"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Calender")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#F39C12"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, StudentCalender.class));
                    }
                });

            } else if (arrayList.get(position).equalsIgnoreCase("Birthday")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#EE1E31"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, BirthdayActivity.class));
                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Notification")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#827717"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, NotificationActivity.class));
                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Leave")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#D2B4DE"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, Leave.class));
                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Time Table")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#F7DC6F"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, Student_Time_Table.class));
                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Study Material")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#80cbc4"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, StudyMaterialSubjectList.class));
                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Library")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#FFEB3B"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, MainActivity.class));

                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Video Lacture")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#2ECC71"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, StudentVedioLacture.class));

                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Important Video")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#D35400"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, StudentImportantVedio.class));

                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Live Class")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#C4EF53"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, LiveClassActivity.class));

                    }
                });
            } else if (arrayList.get(position).equalsIgnoreCase("Online Exam")) {
                holder.card_panel.setCardBackgroundColor(Color.parseColor("#F74931"));
                holder.card_panel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, OnlineExamDashboard.class));

                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView student_panel_name;
            CardView card_panel;
            LinearLayout background_layout;
            LottieAnimationView lottieAnimationView;

            public ViewHolder(View itemView) {
                super(itemView);
                student_panel_name = (TextView) itemView.findViewById(R.id.student_panel_name);
                card_panel = (CardView) itemView.findViewById(R.id.card_panel);
                lottieAnimationView = (LottieAnimationView) itemView.findViewById(R.id.pan_lottie);
                background_layout = (LinearLayout) itemView.findViewById(R.id.background_layout);
            }
        }

    }

    /**
     * Shows the horizontal teacher strip, one text row per entry in the list passed in, with no
     * click handling.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        ArrayList<String> arrayList;
        Context context;

        public Adapter(ArrayList<String> teacher_list, Context context) {
            this.arrayList = teacher_list;
            this.context = context;
        }

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.teacher_list, parent, false);
            return new Adapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
            // Only the name text is bound. The row layout is used as-is for every entry.
            holder.teacher_name.setText(arrayList.get(position));

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView teacher_name;

            public ViewHolder(View itemView) {
                super(itemView);
                teacher_name = (TextView) itemView.findViewById(R.id.teacher_name);
            }
        }

    }
}
