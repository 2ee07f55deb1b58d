/*
 * Lists the students saved in LocalDatabase so the user can switch to one, add another, or remove
 * one. onCreate reads the push token and the school's API path and database name, then either
 * opens Student_Login when no login is stored or fills the ListView through CustomAdapter. Tapping
 * a row passes that student's ID and password to StudentSplash. The delete icon leads through two
 * confirmation dialogs to delete_student, which sends a logout request to the school server and
 * removes the local row. The RequestQueue is static and created lazily, so every instance of this
 * activity shares one queue.
 */
package zenririx.simptionsmartclass.StudentApp.Add_Login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.SchoolPanel;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.Sharedpreference;
import zenririx.simptionsmartclass.StudentApp.StudentSplash;
import zenririx.simptionsmartclass.StudentApp.Student_Login;

public class StudentAppLoginAdd extends FragmentActivity {
    ListView listView;
    Button addmorestudent;

    View layout;
    SharedPreferences sharedPreferences;
    String session, base_url, default_session_value;
    LocalDatabase ldblist;
    Session student_session;
    String delete_student, recent_token, student_id, student_name, student_class, student_section;
    String school_database, student_password, school_server, school_name;
    int i;
    School_Session school_session;
    /**
     * Built on the application context and held statically, so it outlives any single instance of
     * this screen.
     */
    private static RequestQueue queue;

    ArrayList<String> arrayList = new ArrayList();

    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentapp_add_new_login);
        listView=(ListView)findViewById(R.id.listview);
        addmorestudent = (Button) findViewById(R.id.Addm);

        student_session = new Session(StudentAppLoginAdd.this);
        sharedPreferences = Sharedpreference.with(StudentAppLoginAdd.this).getSharedPreferences();
        // Falls back to an empty string when no push token is stored, and that value is still
        // appended to the logout URL.
        recent_token = sharedPreferences.getString("fcm_token", "");

        school_session = new School_Session(getApplicationContext());
        // base_url and school_database come from the school session and are used for every logout
        // request this screen sends, whichever student is removed.
        HashMap<String, String> detail_map = school_session.Get_Student_Data();
        base_url = detail_map.get("api_path");
        school_database = detail_map.get("dbname");
        session = detail_map.get("default_sesion");

        addmorestudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(StudentAppLoginAdd.this,Student_Login.class);
                startActivity(i);
            }
        });

        ldblist = new LocalDatabase(StudentAppLoginAdd.this);

        // With no saved login, the login screen opens on top; this activity is not finished, so
        // going back from the login screen returns here.
        if (ldblist.get_total_student_login() == 0) {
            startActivity(new Intent(StudentAppLoginAdd.this, Student_Login.class));
        } else {
            List<StudentLoginModel> list = ldblist.get_All_student_Login();

            CustomAdapter adapter = new CustomAdapter(getApplicationContext(),list);
            listView.setAdapter(adapter);

            getLayoutInflater();
        }
    }

    /**
     * Second confirmation. On "Yes", the server logout is only queued and the local row is deleted
     * at once without waiting for a reply. The activity then restarts itself with its own intent
     * and finishes, so the list is rebuilt from the database.
     */
    public void delete_student(final String std_id, String school_database) {
        AlertDialog.Builder builder = new AlertDialog.Builder(StudentAppLoginAdd.this);
        builder.setMessage("Do you really want to remove?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                logout(std_id, school_database);
                ldblist.DeleteStudentLogin(std_id);
                startActivity(getIntent());
                finish();

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends a GET request without checking the outcome. The URL is base_url, then the
     * student_logout string resource, then the ID, database name and push token; for example, ID
     * 42 with database "db1" ends in "42&database_name=db1&fcm_token=" followed by the token. Both
     * the success and error handlers are empty.
     */
    public void logout(String student_id, String schooldatabase) {
        String url = base_url + getString(R.string.student_logout) + student_id + "&database_name=" + schooldatabase + "&fcm_token=" + recent_token;

        Log.e("url: ", url);
        // prepare the Request
        JsonObjectRequest getRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                }
        );
// add it to the RequestQueue
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(getRequest);
    }

    /**
     * Opens the school panel without calling finish, so this activity stays on the back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), SchoolPanel.class));

    }


    /**
     * Adapts the list read from LocalDatabase; each list position maps directly to a list index,
     * and getItem returns the position itself rather than the model.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        List<StudentLoginModel> arrayList;
        LayoutInflater inflter;
        public CustomAdapter(Context context, List<StudentLoginModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflter = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return arrayList.size();

        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and the recycled view argument is
            // overwritten.
            view = inflter.inflate(R.layout.studentapp_add_new_login_list, null);
            CircleImageView circleImageView=(CircleImageView) view.findViewById(R.id.circleImageViewPhoto);
            CardView card=(CardView)view.findViewById(R.id.studentv);
            TextView text=(TextView)view.findViewById(R.id.lstudentname);
            TextView descrition=(TextView)view.findViewById(R.id.rollnumber);
            ImageView delete_student=(ImageView) view.findViewById(R.id.delete_student);
            // A blank name or ID shows a fixed placeholder label instead of an empty line.
            if (arrayList.get(i).getStudent_name().equalsIgnoreCase("")) {
                text.setText("Student Name");
            } else {
                text.setText(arrayList.get(i).getStudent_name());
            }

            if (arrayList.get(i).getStudent_id().equalsIgnoreCase("")) {
                descrition.setText("Student ID");
            } else {
                descrition.setText(arrayList.get(i).getStudent_id());
            }

            // First confirmation for removing this row; choosing "No" starts a fresh copy of this
            // activity instead of just closing the dialog.
            delete_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StudentAppLoginAdd.this);
                    alertDialogBuilder.setMessage("Are you sure, You want To Removed This..?").setIcon(R.drawable.icon);
                    alertDialogBuilder.setPositiveButton("yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Stores the row's ID in the activity field and passes
                                            // it on; the actual removal happens only after the
                                            // second dialog in delete_student.
                                            student_id = arrayList.get(i).getStudent_id();
                                            delete_student(student_id, school_database);
                                        }
                                    });
                    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {

                            Intent intent=new Intent(getApplicationContext(),StudentAppLoginAdd.class);
                            startActivity(intent);
                        }
                    });
                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });

            // Selecting a student passes the stored ID and password to StudentSplash and finishes
            // this list screen.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    student_id = arrayList.get(i).getStudent_id();
                    student_name = arrayList.get(i).getStudent_name();
                    student_password = arrayList.get(i).getStudent_password();

                    Intent intent = new Intent(getApplicationContext(), StudentSplash.class);
                    intent.putExtra("student_id", student_id);
                    intent.putExtra("student_password", student_password);
                    startActivity(intent);
                    finish();
                }
            });

            return view;
        }
    }
}
