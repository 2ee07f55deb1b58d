/*
 * Activity that inflates a Lottie animation view and lets callers play or pause it; onCreate must
 * have run before either control method is called.
 */
package zenririx.simptionsmartclass.StudentApp;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import zenririx.simptionsmartclass.R;

public class ProgressDialog extends AppCompatActivity {
    Activity activity;
    /**
     * Static, so play and pause always act on the view from the most recently created instance.
     */
    public static LottieAnimationView lottieAnimationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_progress_dialog);

        lottieAnimationView = findViewById(R.id.progress_lottile);

    }

    public  void Show_Progress_Dialog(){
        lottieAnimationView.playAnimation();

    }

    public void Cancel_Progress_Dialog(){
        lottieAnimationView.pauseAnimation();
    }
}
