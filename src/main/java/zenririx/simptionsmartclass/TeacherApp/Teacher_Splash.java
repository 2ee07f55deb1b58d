/*
 * Shows the splash layout, waits about two seconds on a separate thread, then opens the teacher
 * screen that the stored session selects and closes itself.
 */
package zenririx.simptionsmartclass.TeacherApp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

/**
 * Teacher app splash: a stored teacher login opens TeacherDashBoard, otherwise Teacher_Login.
 */
public class Teacher_Splash extends AppCompatActivity {
    Teacher_Panel_Session teacher_panel_session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school__splash);
        teacher_panel_session = new Teacher_Panel_Session(getApplicationContext());
        MyThread thread = new MyThread();
        thread.start();
    }

    /**
     * The wait runs off the main thread so onCreate can return and the splash layout gets drawn.
     * An interrupted sleep only cuts the wait short, and the choice of screen still follows.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (teacher_panel_session.IsTeacherLogin()) {
                startActivity(new Intent(Teacher_Splash.this, TeacherDashBoard.class));
            } else {
                startActivity(new Intent(Teacher_Splash.this, Teacher_Login.class));
            }
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }
}
