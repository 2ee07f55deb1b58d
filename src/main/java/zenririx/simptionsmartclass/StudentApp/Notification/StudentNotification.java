/*
 * Shows a student a vertical list of notifications. onCreate builds ten identical sample entries
 * in code, each with fixed text and a fixed date, and gives the list to the inner adapter. The
 * adapter inflates one notification_layout row per entry and copies each entry's name and date
 * into the row's two text views. go_to_dashbord opens the student dashboard and closes this
 * screen.
 */
package zenririx.simptionsmartclass.StudentApp.Notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

public class StudentNotification extends AppCompatActivity {

    RecyclerView student_notification;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<NotificationModel> arrayList;
    String getsessionname, monthget;


    String getdbname, getservername, roll_no, class1, section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_notification);

        student_notification = findViewById(R.id.student_notification);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        student_notification.setLayoutManager(layoutManager);


        // The entries are built locally rather than loaded from anywhere. Each pass adds one entry
        // and sets a new adapter over the same list, so after the tenth pass the recycler shows
        // all ten rows.
        arrayList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            NotificationModel notificationModel = new NotificationModel();
            notificationModel.setName("Notification content");
            notificationModel.setDate("20-03-2021");
            arrayList.add(notificationModel);
            Adapter adapter = new Adapter(arrayList, getApplicationContext());
            student_notification.setAdapter(adapter);
        }

    }

    /**
     * Takes a View so it matches a click-handler signature. finish() removes this screen, so
     * pressing back on the dashboard does not return here.
     */
    public void go_to_dashbord(View view) {
        startActivity(new Intent(getApplicationContext(), Student_Dashboard.class));
        finish();
    }

    /**
     * Binds rows straight from the list it was given. It keeps the activity's list reference, so
     * the entries added in onCreate are the ones it shows.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        Context context;
        ArrayList<NotificationModel> arrayList;

        public Adapter(ArrayList<NotificationModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false applies the parent's layout params to the row
            // while leaving it to the RecyclerView to attach the row.
            View view = LayoutInflater.from(StudentNotification.this.getApplicationContext()).inflate(R.layout.notification_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.notiname.setText(arrayList.get(position).getName());
            holder.notidate.setText(arrayList.get(position).getDate());
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView notiname, notidate;

            public ViewHolder(View itemView) {
                super(itemView);

                // Both text views are looked up once per holder, so binding a recycled row only
                // has to set their text.
                notiname = (TextView) itemView.findViewById(R.id.notiname);
                notidate = (TextView) itemView.findViewById(R.id.notidate);


            }

        }
    }
}
