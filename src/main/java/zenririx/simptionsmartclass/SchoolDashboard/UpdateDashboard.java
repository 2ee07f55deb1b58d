/*
 * A dialog with two choices: Update opens the URI from the send_to string resource with an
 * ACTION_VIEW intent, and Cancel sets SchoolPanel.update_responce to 1 and starts SchoolPanel. The
 * Activity passed in is kept as c and used both to read resources and to start activities.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import zenririx.simptionsmartclass.R;

public class UpdateDashboard extends Dialog {
    SchoolPanel schoolPanel;
    School_Session school_session;
    public Activity c;
    public UpdateDashboard(Activity a){
        super(a);
        this.c = a;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_check);

        Button btn_update = (Button) findViewById(R.id.update);
        Button btn_cancel = (Button) findViewById(R.id.cancel);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource must parse to a URI that some installed app handles for
                // ACTION_VIEW; otherwise startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(c.getString(R.string.send_to));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                c.startActivity(intent);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(c, SchoolPanel.class);
                school_session = new School_Session(c);
                // The static field is set before the start, so its value is already 1 when
                // SchoolPanel is created.
                SchoolPanel.update_responce = 1;
                c.startActivity(i);
            }
        });
    }
}
