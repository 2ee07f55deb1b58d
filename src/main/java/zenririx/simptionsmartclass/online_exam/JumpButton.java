/*
 * Shows the online_exam_jump_button layout and keeps a reference to its buttonlist ListView. No
 * adapter or listener is attached to the list in this screen.
 */
package zenririx.simptionsmartclass.online_exam;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

public class JumpButton extends AppCompatActivity {

    ListView buttonlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_exam_jump_button);
        buttonlist = findViewById(R.id.buttonlist);

    }
}
