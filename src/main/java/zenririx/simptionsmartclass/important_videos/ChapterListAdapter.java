/*
 * Turns a list of ChapterListModel items into rows that show each chapter name. Tapping a name
 * opens VideoListActivity with that chapter and with the subject stored in
 * ChapterList.last_subject_name.
 */
package zenririx.simptionsmartclass.important_videos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenririx.simptionsmartclass.R;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterListViewHolder> {
    private List<ChapterListModel> list;
    /**
     * Written on each tap with the chapter just chosen, then put into the intent.
     */
    String chapter_name_send;
    private Context context;

    public ChapterListAdapter(List<ChapterListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ChapterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.important_videos_chapter_item, parent, false);

        return new ChapterListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterListViewHolder holder, final int position) {
        holder.chapter_name.setText(list.get(position).getChapter_name());
        holder.chapter_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter_name_send = list.get(position).getChapter_name();
                Intent intent = new Intent(context, VideoListActivity.class);
                // The subject comes from the static ChapterList.last_subject_name, so the ChapterList
                // that built this adapter must have set it first.
                intent.putExtra("subject_name", ChapterList.last_subject_name);
                intent.putExtra("chapter_name", chapter_name_send);
                // Needed because the context may be the application context, which ChapterList
                // passes in, and starting an activity from a non-activity context requires a new
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals the list size, so an empty reply shows no rows.
        return list.size();
    }

    class ChapterListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout chapter_item;
        private TextView chapter_name;

        public ChapterListViewHolder(View itemView) {
            super(itemView);
            chapter_item = itemView.findViewById(R.id.chapter_item);
            chapter_name = itemView.findViewById(R.id.chapter_name);
        }
    }
}
