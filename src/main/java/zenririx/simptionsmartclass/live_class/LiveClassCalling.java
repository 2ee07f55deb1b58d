/*
 * Shows an incoming-call screen for a live class. It rings the default ringtone, shows the school
 * name and the stored class message, and closes itself after 90 seconds if nobody touches it.
 * Meeting details come from LiveClassSession, the server path and database name from
 * School_Session, and the student's id and name from Student_Session, all read once in onCreate.
 * Reject reports "Rejected" to the server. Join reports "Joined" and then passes the meeting to
 * the platform's app through check_app_exists. The button handlers, back press and onDestroy all
 * share the player and the timer, and onDestroy cancels the timer and releases the player.
 */
package zenririx.simptionsmartclass.live_class;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class LiveClassCalling extends AppCompatActivity {


    /**
     * Null when the ringtone could not be prepared, so every use below checks for null first.
     */
    MediaPlayer thePlayer;
    CountDownTimer timer;
    Button join,cancle;
    File rootDir;
    Intent getdata;
    TextView school_name,class_text;
    /**
     * Meeting data read from LiveClassSession; each value is null if createLiveSession never
     * stored it.
     */
    String platform_code_get,platform_name_get,platform_password_get;
    String base_url,database_name,schoolname;
     String student_id,student_class,student_name;
    Student_Session student_session;
    School_Session school_session;
    Session session;
    LiveClassSession liveClassSession;
    /**
     * Static, so it outlives any one activity instance; the first join_status call creates it from
     * the application context.
     */
    private static RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_class_incoming_call);
        liveClassSession = new LiveClassSession(getApplicationContext());
        // Keys that createLiveSession never wrote map to null here.
        HashMap<String, String> live_data = liveClassSession.Get_Live_Data();
        platform_code_get = live_data.get(liveClassSession.KEY_platform_code);
        platform_name_get = live_data.get(liveClassSession.KEY_platform_name);
        platform_password_get = live_data.get(liveClassSession.KEY_platform_password);
        Log.e( "onCreate: ",platform_code_get+"name"+platform_name_get+"password"+platform_code_get );
        getdata = getIntent();
        join = findViewById(R.id.join);
        cancle = findViewById(R.id.cancle);
        rootDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        school_session = new School_Session(getApplicationContext());
        HashMap<String, String> school_detail = school_session.Get_Student_Data();
        // The server path, database name and school name are read from the map by the keys
        // "api_path", "dbname" and "school_name".
        base_url = school_detail.get("api_path");
        database_name = school_detail.get("dbname");
        schoolname = school_detail.get("school_name");
        school_session = new School_Session(getApplicationContext());
        Log.e( "base_url: ",base_url );
        Log.e( "database_name: ",database_name );

        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> student_detail = student_session.Get_Student_Detail();
        student_id = student_detail.get("student_id");
        student_class = student_detail.get("student_class");
        student_name = student_detail.get("student_name");


        school_name = findViewById(R.id.school_name);
        class_text = findViewById(R.id.class_text);
        // The text under the school name is the message stored with the meeting.
        class_text.setText(live_data.get(LiveClassSession.KEY_platform_message));
        school_name.setText(schoolname);


        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MediaPlayer.create returns null if the ringtone cannot be prepared; the screen then
        // shows without ringing.
        thePlayer = MediaPlayer.create(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (thePlayer != null) thePlayer.start();
        // Stop ringing and close the call screen after 90 seconds
        timer = new CountDownTimer(90000, 1000) {
            // Ticks are ignored; only the timeout matters.
            public void onTick(long millisUntilFinished) {
            }

            // Runs only if no button or back press closed the screen first, because onDestroy
            // cancels the timer.
            public void onFinish() {
                if (thePlayer != null) thePlayer.stop();
                finish();
            }

        }.start();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (thePlayer != null) thePlayer.stop();
                // The request is queued on the shared Volley queue, so it still goes out after
                // finish() closes the screen.
                join_status("Rejected");
                finish();
            }
        });

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thePlayer != null) thePlayer.stop();
                finish();
                // These still run after finish(), because finish only schedules the activity to
                // close.
                join_status("Joined");
                    check_app_exists(platform_name_get,platform_code_get,platform_password_get);
            }
        });

    }

    // Opens the meeting in the platform's app, or the app's store page if it is not installed
    public void check_app_exists( String platform_name_get,String platform_code_get,String platform_password_get) {

        // Both stay null for an unrecognised platform name; for "microsoft_team" only the package
        // is set, so an installed Teams app is not opened and a missing one leads to its store
        // page.
        String url=null,package_name = null;
        // Matching ignores case, so "Zoom" and "ZOOM" both select Zoom; platform_name_get must not
        // be null.
        if(platform_name_get.equalsIgnoreCase("google_meet")){
            url = "https://meet.google.com/"+platform_code_get;
            package_name = "com.google.android.apps.meetings";
        }
        else if(platform_name_get.equalsIgnoreCase("zoom")){
            url = "zoomus://zoom.us/join?confno="+platform_code_get+"&pwd="+platform_password_get+"&zc=0&browser=chrome&uname="+student_name;
            package_name = "us.zoom.videomeetings";
        }
        else if(platform_name_get.equalsIgnoreCase("microsoft_team")){
            package_name = "com.microsoft.teams";
        }

        boolean isAppInstalled = isPackageInstalled(package_name, getPackageManager());

        if (isAppInstalled) {
            if(url!=null){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The link is started only if some activity can handle it; otherwise nothing
                // opens.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
        else
        {
            if(package_name!=null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme opens the store listing for that package id.
                intent.setData(Uri.parse("market://details?id=" + package_name));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press stops the ringing and closes the screen without reporting any status.
        if (thePlayer != null) thePlayer.stop();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from calling stop on the player that is released on
        // the next line.
        timer.cancel();
        if (thePlayer != null) thePlayer.release();
    }
    public void join_status(String status){
        String join_status_url = base_url +"student_app/liveclass/live_class_joined.php?database_name="+database_name+"&platform_code="+platform_code_get+"&student_id="+student_id+"&status="+status;
        Log.e( "join_status_url: ", join_status_url);
        // Both listeners are empty, so the reply and any error are ignored.
        JsonObjectRequest joinStatusRequest = new JsonObjectRequest
                (Request.Method.GET, join_status_url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject joinStatusResponse) {

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // One RequestQueue serves every call.
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(joinStatusRequest);
    }
}
