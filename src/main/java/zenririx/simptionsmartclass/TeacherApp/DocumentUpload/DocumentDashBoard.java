/*
 * Shows a fixed layout and offers two public handlers that take a View, the signature a layout
 * onClick attribute calls. Neither handler reads any state, so each tap simply starts a new screen
 * on top of this one.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenririx.simptionsmartclass.R;

/**
 * The teacher's document hub: the students' documents, or their photos.
 */
public class DocumentDashBoard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_dash_board);
    }

    /** The same class, section and session as ProfileUpdateDashBoard sends. */
    public void GoToDocumentUpload(View view) {
        Intent i = new Intent(getApplicationContext(), Student_Document_Upload.class);
        i.putExtra("class", "Nursery");
        i.putExtra("section", "A");
        i.putExtra("session", "2020_21");
        // group and stream are sent as empty strings rather than left out, so the opened list
        // reads "" rather than null from getStringExtra.
        i.putExtra("group", "");
        i.putExtra("stream", "");
        startActivity(i);
    }

    public void GoToProfileUpdateDashBoard(View view) {
        startActivity(new Intent(getApplicationContext(), ProfileUpdateDashBoard.class));
    }
}
