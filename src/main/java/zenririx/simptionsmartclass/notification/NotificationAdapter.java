/*
 * Binds each notification's text and upload date to a row of notification_layout. It keeps the
 * list reference it is given, so the row count follows that list's current size.
 */
package zenririx.simptionsmartclass.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenririx.simptionsmartclass.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private List<NotificationModel> list;
    private Context context;

    public NotificationAdapter(List<NotificationModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, since RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_layout, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Both values are shown exactly as the server sent them; the date is not parsed or
        // reformatted.
        holder.notification_content.setText(list.get(position).getNotification());
        holder.upload_date.setText(list.get(position).getUpload_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView notification_content, upload_date;
        private LinearLayout notification_item;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            notification_item = (LinearLayout) itemView.findViewById(R.id.notification_item);
            notification_content = (TextView) itemView.findViewById(R.id.notiname);
            upload_date = (TextView) itemView.findViewById(R.id.notidate);
        }
    }
}
