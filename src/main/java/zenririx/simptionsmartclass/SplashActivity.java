/*
 * Shows the school logo saved by an earlier login, if there is one, for about one second, then
 * hands over to StudentAppLoginAdd.
 */
package zenririx.simptionsmartclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.File;

import zenririx.simptionsmartclass.StudentApp.Add_Login.StudentAppLoginAdd;

public class SplashActivity extends AppCompatActivity {

    Session session;
    File rootDir;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootDir=SplashActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // Same path that LoginActivity's beginDownload writes the logo to.
        String logoPath=rootDir+"/Student Portal/school_logo.jpg";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        ImageView imageView=findViewById(R.id.school_logo);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        File file=new File(logoPath);
        // With no logo file yet, for example before the first login, the ImageView is left as the
        // layout defines it.
        if (file.exists()){
            Picasso.get().load(Uri.fromFile(file)).into(imageView);
        }
        Thread thread=new Thread(){
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    Intent intent=new Intent(SplashActivity.this, StudentAppLoginAdd.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        thread.start();
    }
}
