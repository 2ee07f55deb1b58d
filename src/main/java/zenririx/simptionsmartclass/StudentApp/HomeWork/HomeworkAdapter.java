/*
 * Supplies RecyclerView rows for a list of HomeworkModel entries: each row is inflated from
 * homework_list_item, and the row count is the size of the list given to the constructor. The
 * adapter keeps a reference to that list rather than a copy, so the count follows whatever the
 * caller's list holds when RecyclerView asks.
 */
package zenririx.simptionsmartclass.StudentApp.HomeWork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.homework.HomeworkModel;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.ViewHolder> {

    ArrayList<HomeworkModel> arrayList;
    Context context;

    public HomeworkAdapter(ArrayList<HomeworkModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the layout's root parameters apply while
        // RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.homework_list_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the constructor was given a null list.
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CardView subject_card;
        public ViewHolder(View itemView) {
            super(itemView);
            subject_card=itemView.findViewById(R.id.subject_card);
        }
    }
}
