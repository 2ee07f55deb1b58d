/*
 * Dialog offering an update: its update button opens the link held in the send_to string resource
 * through an ACTION_VIEW intent started from the owning activity, and its cancel button closes the
 * dialog.
 */
package zenririx.simptionsmartclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class UpdateCheck extends Dialog {
    public Activity c;
    public UpdateCheck(Activity activity) {
        super(activity);
        // The activity is kept because the string lookup and startActivity below both go through
        // it.
        this.c=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_check);
        Button button=findViewById(R.id.update);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              String update_link=c.getString(R.string.send_to);
                Uri uri = Uri.parse(update_link);
              Intent intent=new Intent(Intent.ACTION_VIEW,uri);
              // The dialog stays open after the link is launched; only cancel dismisses it.
              c.startActivity(intent);
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
