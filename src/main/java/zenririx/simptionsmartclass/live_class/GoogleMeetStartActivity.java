package zenririx.simptionsmartclass.live_class;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class GoogleMeetStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_class_zoom_start_activity);
        String packagename = "com.google.android.apps.meetings";
        check_app_exists(packagename);
    }

    /**
     * Installation is decided by isPackageInstalled. The https link is opened only after
     * resolveActivity finds a handler, so nothing is launched when no app accepts it.
     */
    public void check_app_exists(String packagename) {
        boolean isInstalled = isPackageInstalled(packagename, getPackageManager());
        if (isInstalled) {
            Log.e("exists", "yes");
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://meet.google.com/MEETING_CODE"));
            if (in.resolveActivity(getPackageManager()) != null) {
                startActivity(in);
            }
        } else {
            Log.e("exists", "no");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="+packagename));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. That
     * exception is turned into false, and any successful lookup into true.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
