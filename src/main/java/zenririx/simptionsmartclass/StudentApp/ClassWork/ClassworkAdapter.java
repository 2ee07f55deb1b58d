/*
 * Binds a list of HomeworkModel entries to rows inflated from the homework item layout. The row
 * count comes from the list the caller passes in, and each row's text view is filled with one
 * fixed label.
 */
package zenririx.simptionsmartclass.StudentApp.ClassWork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.homework.HomeworkModel;

public class ClassworkAdapter extends RecyclerView.Adapter<ClassworkAdapter.ViewHolder> {
    ArrayList<HomeworkModel> arrayList;
    Context context;
    public ClassworkAdapter(ArrayList<HomeworkModel> arrayList, Context context) {
        // The list reference itself is stored, not a copy, so entries the caller adds later change
        // what getItemCount returns.
        this.arrayList=arrayList;
        this.context=context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which then attaches the view itself.
        View v= LayoutInflater.from(context).inflate(R.layout.homework_list_item,parent,false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row gets the same text; neither position nor the model at that position is read
        // here.
        holder.homework.setText("ClassWork");
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView homework;
        CardView subject_card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            subject_card=(CardView)itemView.findViewById(R.id.subject_card);
            homework=(TextView) itemView.findViewById(R.id.homework);
        }
    }
}
