/*
 * On creation, checks whether the Zoom package is installed. If it is, it views a fixed zoomus
 * join link carrying a meeting id, password and display name; if not, it opens the package's store
 * page. The activity does not finish itself, so it stays behind whatever it launches.
 */
package zenririx.simptionsmartclass.live_class;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class ZoomStartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_class_zoom_start_activity);
        check_app_exists("us.zoom.videomeetings");

    }

    /**
     * The join link starts only when some activity can resolve the zoomus scheme; the store intent
     * is started without that check.
     */
    public void check_app_exists(String packagename) {
        boolean isAppInstalled = isPackageInstalled(packagename, getPackageManager());
        if (isAppInstalled) {
            Log.e("exists", "yes");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zoomus://zoom.us/join?confno=YOUR_MEETING_ID&pwd=YOUR_MEETING_PASSWORD&zc=0&browser=chrome&uname=Alex") );
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
        else
        {
            Log.e("exists", "no");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packagename));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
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

}
