/*
 * Binds VideoListModel rows to cards that each show a thumbnail, a title and an upload date. A tap
 * opens ImportantVideosYoutubePlayerActivity with the video's link and title. The adapter keeps
 * the list reference it was given, so getItemCount follows that list's current size.
 */
package zenririx.simptionsmartclass.important_videos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewholder>{
    private ArrayList<VideoListModel> list;
    private Context context;

    /**
     * The context must be able to start activities. When it is not an Activity, the NEW_TASK flag
     * set in the click handler is what makes that start allowed.
     */
    public VideoListAdapter(ArrayList<VideoListModel> list,Context context){
        this.list=list;
        this.context=context;
    }
    @NonNull
    @Override
    public VideoViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item,parent,false);
       return new VideoViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewholder holder, int position) {

        // Picasso loads the thumbnail URL asynchronously into the recycled ImageView. A new load
        // for the same view replaces the previous one.
        Picasso.get().load(list.get(position).getThumbnail()).into(holder.video_preview);

        holder.Title.setText(list.get(position).getVideo_title());
        holder.date.setText(list.get(position).getDate());
        // The listener captures the position of this bind, and reads the link and title from the
        // list only when the card is tapped.
        holder.video_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String video_link=list.get(position).getLink();
                String videotext = list.get(position).getVideo_title();
                Intent intent=new Intent(context,ImportantVideosYoutubePlayerActivity.class);
                // The player receives the raw "video_link" value under the key "id", and the title
                // under "videotext".
                intent.putExtra("id",video_link);
                intent.putExtra("videotext",videotext);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated item, so onBindViewHolder only sets their
     * content.
     */
    class VideoViewholder extends RecyclerView.ViewHolder{
        private ImageView video_preview;
        private TextView date,Title;
        CardView video_card;
        public VideoViewholder(@NonNull View itemView) {
            super(itemView);
            video_preview=itemView.findViewById(R.id.video_preview);
            date=itemView.findViewById(R.id.video_upload_date);
            Title=itemView.findViewById(R.id.video_title);
            video_card=itemView.findViewById(R.id.video_card);
        }
    }
}
