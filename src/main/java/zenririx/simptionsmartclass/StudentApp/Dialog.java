/*
 * Wraps a KProgressHUD spinner labelled "Please wait" in the app's colour, so an activity can show
 * and dismiss a blocking progress indicator with two calls, always show first and then cancel.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class Dialog {
    Activity activity;
    KProgressHUD hud;

    public Dialog(Activity activity){
        this.activity=activity;
    }

    public void Show_Progress_Dialog(){
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setBackgroundColor(Color.parseColor("#00ceb4"))
                .setMaxProgress(100)
                .show();
    }

    /**
     * Dismisses the HUD made by the most recent show call; hud stays null until
     * Show_Progress_Dialog has run once.
     */
    public void Cancel_Progress_Dialog(){
        hud.dismiss();
    }
}
