/*
 * Builds the teacher's home screen: a navigation drawer, a two-column grid of feature tiles and an
 * attendance pie chart. onCreate wires the toolbar and drawer. get_pannel_right then reads
 * permission flags from Teacher_Panel_Session and turns each enabled one into a tile label for
 * Teacher_Panel_Adapter. set_attendance fills the chart. onCreate creates teacher_panel_session
 * before calling get_pannel_right, which reads from it. Back leaves for SchoolPanel.
 */
package zenririx.simptionsmartclass.TeacherApp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;

public class TeacherDashBoard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar teach_toolbar;
    RecyclerView teacher_panel_list;
    RecyclerView.LayoutManager layoutManager;
    Teacher_Panel_Session teacher_panel_session;
    ArrayList<String> arrayList;
    PieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_drawer_layout);

        teach_toolbar = findViewById(R.id.teach_toolbar);
        setSupportActionBar(teach_toolbar);
        DrawerLayout teach_drawer_layout = findViewById(R.id.teacher_drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(TeacherDashBoard.this,
                teach_drawer_layout, teach_toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        teach_drawer_layout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state; the toggle keeps following drawer events through the listener added above.
        actionBarDrawerToggle.syncState();
        NavigationView teacher_nav_view = findViewById(R.id.teach_nav_view);
        teacher_nav_view.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colours instead of one shared tint.
        teacher_nav_view.setItemIconTintList(null);
        teacher_nav_view.getHeaderView(0);

        teacher_panel_session = new Teacher_Panel_Session(TeacherDashBoard.this);

        arrayList = new ArrayList<>();
        teacher_panel_list = findViewById(R.id.teacher_panel_list);
        // Two columns.
        layoutManager = new GridLayoutManager(TeacherDashBoard.this, 2);
        teacher_panel_list.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not take part in nested scroll handling, so
        // scrolling is left to an enclosing scrolling parent if the layout has one.
        teacher_panel_list.setNestedScrollingEnabled(false);
        // Must run after the layout manager is set and the session exists, since it reads the
        // session and attaches the adapter.
        get_pannel_right();
        pieChart = findViewById(R.id.piechart);
        set_attendance();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        item.getItemId();

        DrawerLayout drawerLayout = findViewById(R.id.teacher_drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void get_pannel_right() {
        // Each flag below is compared with "Yes" ignoring case, so a stored "yes" counts too;
        // every key must be present, because a null value would throw NullPointerException at
        // equalsIgnoreCase.
        HashMap<String, String> session_data = teacher_panel_session.Get_Teacher_Panel_Deatail();
        if (session_data.get("teacher_profile").equalsIgnoreCase("Yes")) {
            // Labels are added in this fixed order, which is the tile order; in the two-column
            // grid they fill rows left to right, so with all fourteen flags enabled the grid has
            // seven rows.
            arrayList.add("Profile");
        }
        if (session_data.get("add_classwork").equalsIgnoreCase("Yes")) {
            arrayList.add("ClassWork");
        }
        if (session_data.get("add_homework").equalsIgnoreCase("Yes")) {
            arrayList.add("Homework");
        }
        if (session_data.get("add_attendance").equalsIgnoreCase("Yes")) {
            arrayList.add("Attendance");
        }
        if (session_data.get("show_attendance").equalsIgnoreCase("Yes")) {
            arrayList.add("Teach Att.");
        }
        if (session_data.get("examination").equalsIgnoreCase("Yes")) {
            arrayList.add("Examination");
        }
        if (session_data.get("complaint").equalsIgnoreCase("Yes")) {
            arrayList.add("Complaint");
        }
        if (session_data.get("leave_response").equalsIgnoreCase("Yes")) {
            arrayList.add("Leave Response");
        }
        if (session_data.get("staff_notification").equalsIgnoreCase("Yes")) {
            arrayList.add("Notification");
        }
        if (session_data.get("add_notification").equalsIgnoreCase("Yes")) {
            arrayList.add("Add Notification");
        }
        if (session_data.get("teacher_timetable").equalsIgnoreCase("Yes")) {
            arrayList.add("Time Table");
        }
        if (session_data.get("add_document").equalsIgnoreCase("Yes")) {
            arrayList.add("Document");
        }
        if (session_data.get("complaint_reply").equalsIgnoreCase("Yes")) {
            arrayList.add("Comp.Reply");
        }
        if (session_data.get("teacher_photo").equalsIgnoreCase("Yes")) {
            arrayList.add("Teacher Photo");
        }
        // The adapter is built only after every label is in arrayList, and it gets the application
        // context.
        Teacher_Panel_Adapter teacher_panel_adapter = new Teacher_Panel_Adapter(getApplicationContext(), arrayList);
        teacher_panel_list.setAdapter(teacher_panel_adapter);


    }

    private void set_attendance() {
        // The four slices have 10 each, 40 in all, so each slice takes a quarter of the chart,
        // since slice size follows a slice's share of the total.
        pieChart.addPieSlice(
                new PieModel(
                        "absent",
                        10,
                        Color.parseColor("#FFA726")));
        pieChart.addPieSlice(
                new PieModel(
                        "Persent",
                        10,
                        Color.parseColor("#66BB6A")));
        pieChart.addPieSlice(
                new PieModel(
                        "Leave",
                        10,
                        Color.parseColor("#EF5350")));
        pieChart.addPieSlice(
                new PieModel(
                        "Halfday",
                        10,
                        Color.parseColor("#29B6F6")));

        // Called after all slices are added, so the animation draws the full chart.
        pieChart.startAnimation();
    }

    @Override
    public void onBackPressed() {
        // Starts SchoolPanel without calling super or finish, so this dashboard stays on the back
        // stack.
        Intent intent = new Intent(getApplicationContext(), SchoolPanel.class);
        startActivity(intent);

    }
}
