/*
 * Fills a list of subject cards, one per SubjectModel, and opens the class work list when any card
 * is tapped. The list only sets the row count; no subject data is written into the row views, and
 * the tap starts the same screen whichever card was chosen.
 */
package zenririx.simptionsmartclass.StudentApp.ClassWork;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.HomeWork.SubjectModel;

public class ClassworkSubjectAdapter extends RecyclerView.Adapter<ClassworkSubjectAdapter.ViewHolder> {
    Context context;
    ArrayList<SubjectModel> arrayList;
    public ClassworkSubjectAdapter(ArrayList<SubjectModel> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.homework_subject_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new listener is set on each bind, so a recycled holder replaces the listener it got
        // for its earlier position.
        holder.subject_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, ClassWorkList.class);
                // The caller passes the application context, and starting an activity from a
                // non-activity context needs FLAG_ACTIVITY_NEW_TASK; without it Android throws on
                // startActivity.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView subject_card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject_card = (CardView) itemView.findViewById(R.id.subject_card);
        }
    }
}
