/*
 * Shows a vertical RecyclerView of notification rows and goes to the teacher dashboard on Back.
 * onCreate fills a list with ten TeachNotiModel entries whose name, remark and date are empty
 * strings, and the inner NotiListAdapter inflates one noti_item row per entry. Binding reads
 * nothing from the model, so every row shows the layout's own content.
 */
package zenririx.simptionsmartclass.TeacherApp.AddNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;
import zenririx.simptionsmartclass.TeacherApp.TeacherNotification.TeachNotiModel;

public class NotificationList extends AppCompatActivity
{

    RecyclerView notificationlist;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<TeachNotiModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL ,false);
        notificationlist = (RecyclerView)findViewById(R.id.notificationlist);
        notificationlist.setLayoutManager(layoutManager);
        // With nested scrolling off, the list takes no part in nested scrolling with an enclosing
        // scrolling view.
        notificationlist.setNestedScrollingEnabled(false);
        arrayList = new ArrayList<>();

        for (int i = 0; i < 10; i++)
        {
            TeachNotiModel notiListModel = new TeachNotiModel();

            notiListModel.setNoti_name("");
            notiListModel.setNoti_remark("");
            notiListModel.setNoti_date("");

            arrayList.add(notiListModel);

            // A new adapter over the same list is set on each pass; the one set after the tenth
            // entry stays attached and sees all ten entries.
            NotiListAdapter notiListAdapter = new NotiListAdapter(arrayList, getApplicationContext());
            notificationlist.setAdapter(notiListAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);
    }

    class NotiListAdapter extends RecyclerView.Adapter<NotiListAdapter.ViewHolder>
    {

        /**
         * The activity's list, held by reference; its size is the row count.
         */
        ArrayList<TeachNotiModel> arrayList;
        Context context;

        public NotiListAdapter(ArrayList<TeachNotiModel> arrayList, Context context)
        {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflated with attachToRoot false because RecyclerView adds the row to the parent
            // itself; the parent still supplies the layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.noti_item, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Nothing is read from the model here, so each row keeps the content inflated from
         * noti_item.
         */
        @Override
        public void onBindViewHolder(@NonNull NotiListAdapter.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Ten, from the list built in onCreate.
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);

            }
        }
    }
}
