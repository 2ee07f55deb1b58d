/*
 * Binds video lecture models to RecyclerView rows. onCreateViewHolder inflates the row layout, and
 * the holder looks up the thumbnail, title, date and clickable container once. onBindViewHolder
 * fills those views from the model at that position and loads the thumbnail URL through Picasso.
 * Tapping a row starts YoutubePlayerActivity, passing the video link and title as extras. Because
 * the list is held by reference, getItemCount follows its current size.
 */
package zenririx.simptionsmartclass.video_lecture;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class VideoLectureAdapter extends RecyclerView.Adapter<VideoLectureAdapter.VideoViewholder> {

    private ArrayList<VideoLectureModel> list;
    private Context context;

    public VideoLectureAdapter(ArrayList<VideoLectureModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public VideoViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_lecture_item, parent, false);
        return new VideoViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewholder holder, final int position) {
        // Picasso loads the image asynchronously; when a recycled holder is rebound, the new load
        // into the same ImageView replaces the earlier one still pending for it.
        Picasso.get().load(list.get(position).getThumbnail()).into(holder.cardview);
        holder.Title.setText(list.get(position).getVideo_title());
        holder.date.setText(list.get(position).getDate());
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link and title are read at click time, using the position captured when this
                // row was bound.
                String link = list.get(position).getLink();
                String videotext = list.get(position).getVideo_title();
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                intent.putExtra("id", link);
                intent.putExtra("videotext", videotext);
                // The context is the application context passed in by VideoLectureActivity, and
                // starting an activity from a non-activity context needs NEW_TASK.
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up its four views once per inflated row, so repeated binds can reuse them without
     * searching the layout again.
     */
    class VideoViewholder extends RecyclerView.ViewHolder{

        private ImageView cardview;
        private TextView Title,date;
        private LinearLayout main;

        public VideoViewholder(View itemview)
        {
            super(itemview);
            cardview = itemview.findViewById(R.id.cardview_1);
            main = itemview.findViewById(R.id.main);
            date = itemview.findViewById(R.id.date);
            Title = itemview.findViewById(R.id.title);
        }
    }
}
