/*
 * On creation, checks whether the Teams package is installed. If it is, it views a fixed https
 * meeting link, which goes to whichever app resolves it; if not, it opens the package's store
 * page. The screen reuses the Zoom start layout and stays open behind whatever it launches.
 */
package zenririx.simptionsmartclass.live_class;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class MicrosoftTeamStartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_class_zoom_start_activity);
        check_app_exists("com.microsoft.teams");

    }

    /**
     * When the package is installed, nothing starts if no activity resolves the link; the store
     * intent is started without that check.
     */
    public void check_app_exists(String packagename) {
        boolean isAppInstalled = isPackageInstalled(packagename, getPackageManager());
        if (isAppInstalled) {
            Log.e("exists", "yes");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://meet.google.com/YOUR_MEETING_CODE") );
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
