/*
 * Feeds a list of LeaveStudentModel rows to a RecyclerView: each row view is inflated from the
 * leave_response_item layout and the row count is the list's size. Binding writes nothing into the
 * row, so every row shows the layout as inflated.
 */
package zenririx.simptionsmartclass.TeacherApp.LeaveResponse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {

    ArrayList<LeaveStudentModel> arrayList;
    Context context;

    public LeaveAdapter(ArrayList<LeaveStudentModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public LeaveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView itself.
        View view=LayoutInflater.from(context).inflate(R.layout.leave_response_item,parent,false);
        return new LeaveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
