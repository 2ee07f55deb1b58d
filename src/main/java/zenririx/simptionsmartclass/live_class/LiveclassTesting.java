/*
 * Shows the same ringing incoming-call screen, but takes the platform name, code, password and
 * message from the launching Intent's extras and the school and student details from Session. It
 * also loads a school logo from the app's external Documents directory when that file exists. Join
 * stops the ringtone, closes the screen and opens the meeting through check_app_exists. Cancel and
 * back press only stop the ringing and close, and after 90 seconds the timer does the same.
 * join_status builds a report URL from api_url and the student data and sends it when called.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.Session;

public class LiveclassTesting extends AppCompatActivity {


    MediaPlayer thePlayer;
    CountDownTimer timer;
    Button join,cancle;
    File rootDir;
    TextView school_name,class_text;
    String platform_code_get,platform_name_get,platform_password_get;
    String api_url,database_name;
    String student_id,student_name;
    Session session;
    /**
     * Static, so it is shared across instances and is created on the first join_status call.
     */
    private static RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_class_incoming_call);
        join = findViewById(R.id.join);
        cancle = findViewById(R.id.cancle);
        // getExtras() must return a non-null bundle, because every extra below is read through it.
        Intent in = getIntent();

        rootDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // The logo is read from "Zenririx Smart Class/school_logo.jpg" under the app's external
        // Documents directory. If the file is absent, the layout's own image stays.
        String path = rootDir+"/Zenririx Smart Class/school_logo.jpg";
        ImageView school_logo = findViewById(R.id.school_logo);
        File logo_path = new File(path);
        if (logo_path.exists()) {
            Picasso.get().load(Uri.fromFile(logo_path)).into(school_logo);
        }
        platform_name_get = in.getExtras().getString("platform_name_get");
        platform_code_get = in.getExtras().getString("platform_code_get");
        platform_password_get = in.getExtras().getString("platform_password_get");
        session = new Session(this);
        // The school name, student name, database, student id and server path are read from the
        // map by the keys "school_name", "student_name", "school_database", "student_id" and
        // "school_server".
        HashMap<String, String> stringHashMap = session.getStudentData();
        school_name = findViewById(R.id.school_name);
        class_text = findViewById(R.id.class_text);
        class_text.setText(in.getExtras().getString("msg"));
        school_name.setText(stringHashMap.get("school_name"));
        student_name = stringHashMap.get("student_name");
        database_name = stringHashMap.get("school_database");
        student_id = stringHashMap.get("student_id");
        api_url = stringHashMap.get("school_server");

        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MediaPlayer.create returns null if the ringtone cannot be prepared; the screen then
        // appears without ringing.
        thePlayer = MediaPlayer.create(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (thePlayer != null) thePlayer.start();
        // Stop ringing and close the call screen after 90 seconds
        timer = new CountDownTimer(90000, 1000) {
            // Ticks are ignored; only the timeout matters.
            public void onTick(long millisUntilFinished) {
            }

            // Fires only if nothing closed the screen first, because onDestroy cancels the timer.
            public void onFinish() {
                if (thePlayer != null) thePlayer.stop();
                finish();
            }

        }.start();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (thePlayer != null) thePlayer.stop();
                // Unlike the session-based call screen, Cancel here sends no status to the server.
                finish();
            }
        });

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thePlayer != null) thePlayer.stop();
                finish();
                // Runs after finish(), because finish only schedules the close; the meeting app
                // opens on top.
                check_app_exists(platform_name_get,platform_code_get,platform_password_get);


            }
        });

    }

    // Opens the meeting in the platform's app, or the app's store page if it is not installed
    public void check_app_exists( String platform_name_get,String platform_code_get,String platform_password_get) {

        // Both stay null for an unrecognised name; "microsoft_team" sets only the package, so
        // nothing opens when Teams is installed.
        String url=null,package_name = null;
        // Matching ignores case; platform_name_get must not be null.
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
                // Started only if some activity can handle the link.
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
                intent.setData(Uri.parse("market://details?id=" + package_name));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }
    }

    /**
     * Returns true when the package is found and false when getPackageInfo throws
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
        if (thePlayer != null) thePlayer.stop();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from calling stop on the player released next.
        timer.cancel();
        if (thePlayer != null) thePlayer.release();
    }
    public void join_status(String status){
        // The path has no "student_app/" segment; for example, api_url A/ and status Joined give
        // A/liveclass/live_class_joined.php?database_name=D&platform_code=C&student_id=I&status=Joined.
        String join_status_url = api_url +"liveclass/live_class_joined.php?database_name="+database_name+"&platform_code="+platform_code_get+"&student_id="+student_id+"&status="+status;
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
        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(joinStatusRequest);
    }
}
