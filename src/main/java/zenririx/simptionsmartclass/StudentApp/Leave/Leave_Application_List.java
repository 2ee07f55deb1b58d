/*
 * Sets up a vertically scrolling RecyclerView with an empty list of Leave_Application_Model, and
 * sends both its back button and the system Back key to a new Leave screen.
 */
package zenririx.simptionsmartclass.StudentApp.Leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class Leave_Application_List extends AppCompatActivity {
    RecyclerView leave_application_list;
    ArrayList<Leave_Application_Model> arrayList;
    RecyclerView.LayoutManager layoutManager;
    String student_id,dbname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave__application__list);
        leave_application_list = findViewById(R.id.leave_application_list);
        layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        leave_application_list.setLayoutManager(layoutManager);
        arrayList = new ArrayList<Leave_Application_Model>();
    }
     /**
      * Despite the name, this opens Leave rather than the dashboard; finish() drops this list so
      * the back stack does not grow with each round trip.
      */
     public void go_to_dashbord(View v) {
        Intent intent = new Intent(getApplicationContext(), Leave.class);
        startActivity(intent);
        finish();
    }
       @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), Leave.class);
        startActivity(intent);
        finish();
    }
}
