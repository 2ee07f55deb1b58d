/*
 * Binds a list of subject models to cards inflated from homework_subject_item, each showing a
 * fixed label and the subject name. The click listener set in onBindViewHolder starts
 * HomeworkActivity with that subject in the "subject_name" extra, using the context given to the
 * constructor.
 */
package zenririx.simptionsmartclass.homework;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenririx.simptionsmartclass.R;

/**
 * One card per subject. Tapping a card opens HomeworkActivity for that subject.
 */
public class HomeworkSubjectAdapter extends RecyclerView.Adapter<HomeworkSubjectAdapter.SubjectListViewHolder> {

    private List<HomeworkSubjectModel> list;
    /**
     * Overwritten on every tap with the tapped subject, so it only ever holds the last one. It is
     * read right away when the intent is built.
     */
    String subject_name_send;
    private Context context;
    public HomeworkSubjectAdapter(List<HomeworkSubjectModel> list, Context context) {
        this.list = list;
        this.context = context;

    }



    @Override
    public SubjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_subject_item,parent, false);
        return new SubjectListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubjectListViewHolder holder, final int position) {

        holder.subject_type.setText("Homework Subject");
        holder.subject_name.setText(list.get(position).getSubject_name());

        // The listener captures the position at bind time and looks the subject up in the list
        // only when the card is tapped.
        holder.subject_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subject_name_send = list.get(position).getSubject_name();

                Intent intent=new Intent(context,HomeworkActivity.class);
                intent.putExtra("subject_name",subject_name_send);
                // NEW_TASK is required because the caller passes the application context, not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, which is kept by reference, so changes to it
        // appear after the adapter is notified.
        return list.size();
    }


    class SubjectListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout subject_item;
        private TextView subject_name,subject_type;

        CardView subject_card;

        public SubjectListViewHolder(View itemView) {
            super(itemView);

            subject_item = itemView.findViewById(R.id.subject_item);
            subject_name = itemView.findViewById(R.id.subject_name);
            subject_card = itemView.findViewById(R.id.subject_card);
            subject_type = itemView.findViewById(R.id.subject_type);
        }
    }
}
