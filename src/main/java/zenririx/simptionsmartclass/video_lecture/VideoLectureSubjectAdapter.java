/*
 * Shows one row per subject name. Tapping a row launches VideoLectureActivity and passes that
 * subject under the "subject_name" extra, which the activity reads in onCreate. The list is kept
 * by reference. The context given to the constructor is the one used to start the activity.
 */
package zenririx.simptionsmartclass.video_lecture;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenririx.simptionsmartclass.R;

public class VideoLectureSubjectAdapter extends RecyclerView.Adapter<VideoLectureSubjectAdapter.SubjectListViewHolder> {

    private List<VideoLectureSubjectModel> list;
    private Context context;
    /**
     * Shared by all rows and overwritten on each click, so it only holds the subject tapped last.
     */
    String subject_name_send;

    public VideoLectureSubjectAdapter(List<VideoLectureSubjectModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public SubjectListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_lecture_subject_item, parent, false);
        return new SubjectListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectListViewHolder holder, final int position) {

        holder.subject_name.setText(list.get(position).getSubject_name());

        holder.subject_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subject_name_send = list.get(position).getSubject_name();
                Intent intent = new Intent(context, VideoLectureActivity.class);
                intent.putExtra("subject_name",subject_name_send);
                // VideoLectureSubjectList passes the application context, and starting an activity
                // from a non-activity context needs NEW_TASK.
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
     * Caches the name label and the clickable row container, so binding does not look them up
     * again.
     */
    class SubjectListViewHolder extends RecyclerView.ViewHolder{

        private TextView subject_name;
        private LinearLayout subject_item;

        public SubjectListViewHolder(View itemview)
        {
            super(itemview);
            subject_name = itemview.findViewById(R.id.subject_name);
            subject_item = itemview.findViewById(R.id.subject_item);

        }
    }
}
