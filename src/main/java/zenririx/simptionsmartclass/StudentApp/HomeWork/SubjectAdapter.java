/*
 * Supplies RecyclerView rows from homework_subject_item for a list of SubjectModel entries, one
 * row per entry. Tapping a row's subject_card starts HomeworkList. Neither the row's position nor
 * its subject is put into the Intent, so every row opens the same screen.
 */
package zenririx.simptionsmartclass.StudentApp.HomeWork;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {

    ArrayList<SubjectModel> arrayList;
    Context context;

    public SubjectAdapter(ArrayList<SubjectModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.homework_subject_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(SubjectAdapter.ViewHolder holder, int position) {
        // The listener is set on every bind and replaces the one left from the holder's previous
        // position.
        holder.subject_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,HomeworkList.class);
                // Subject_List passes the application context, which is not an Activity, so
                // starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CardView subject_card;
        public ViewHolder(View itemView) {
            super(itemView);
            subject_card=itemView.findViewById(R.id.subject_card);
        }
    }
}
