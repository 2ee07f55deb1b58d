/*
 * Shows video lectures in a RecyclerView. Each row has a thumbnail loaded by Picasso, a title and
 * a date, all taken from a VideoLectureModel. Tapping a row opens YoutubePlayerActivity with that
 * lecture's link and title. The list and context given to the constructor are kept as they are and
 * read on every bind and tap.
 */
package zenririx.simptionsmartclass.online_exam;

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
import zenririx.simptionsmartclass.video_lecture.VideoLectureModel;
import zenririx.simptionsmartclass.video_lecture.YoutubePlayerActivity;

public class PaperListAdapter extends RecyclerView.Adapter<PaperListAdapter.VideoViewholder> {

    private ArrayList<VideoLectureModel> list;
    private Context context;


    public PaperListAdapter(ArrayList<VideoLectureModel> list, Context context) {
        this.list = list;
        this.context = context;


    }

    @NonNull
    @Override
    public VideoViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot set to false, because RecyclerView attaches
        // the row itself. The parent still supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_lecture_item, parent, false);
        return new VideoViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewholder holder, final int position) {

        // Picasso cancels any earlier load into the same recycled ImageView, so a reused row does
        // not receive the old thumbnail.
        Picasso.get().load(list.get(position).getThumbnail()).into(holder.cardview);
        holder.Title.setText(list.get(position).getVideo_title());
        holder.date.setText(list.get(position).getDate());

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link and title are read at tap time, using the position captured when the
                // row was bound.
                String link = list.get(position).getLink();
                String text = list.get(position).getVideo_title();
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                intent.putExtra("id", link);
                intent.putExtra("videotext", text);
                // Needed because context may not be an Activity, and starting an activity from any
                // other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VideoViewholder extends RecyclerView.ViewHolder {

        private LinearLayout main;
        private TextView Title;
        private TextView date;
        private ImageView cardview;


        public VideoViewholder(@NonNull View itemView) {
            super(itemView);

            cardview = itemView.findViewById(R.id.cardview_1);
            main = itemView.findViewById(R.id.main);
            date = itemView.findViewById(R.id.date);
            Title = itemView.findViewById(R.id.title);


        }
    }
}
