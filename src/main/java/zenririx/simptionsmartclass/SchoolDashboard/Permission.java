package zenririx.simptionsmartclass.SchoolDashboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is on a network, for the checks that need the server.
 */
public class Permission {
    Context context;

    public Permission(Context context) {
        this.context = context;
    }

    public boolean InternetPermission() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
