/*
 * Binds a list of Leave_Application_Model entries to RecyclerView rows inflated from
 * leave_application_list, showing the applicant, the dates, the total and an approval label. The
 * ViewHolder looks up its five TextViews once, so binding only sets text.
 */
package zenririx.simptionsmartclass.StudentApp.Leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.ViewHolder> {
    Context context;
    ArrayList<Leave_Application_Model> arrayList;

    public LeaveAdapter(Context context, ArrayList<Leave_Application_Model> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that layout params from the row XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.leave_application_list,viewGroup,false);
        return new LeaveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.applicant_name.setText(arrayList.get(i).getApplicant_name());
        viewHolder.from_date.setText("From Date:"+arrayList.get(i).getFromdate());
        viewHolder.to_date.setText("To Date:"+arrayList.get(i).getTodate());
        viewHolder.total_leave.setText("Total Leave:"+arrayList.get(i).getTotal_leave());
        // Approval is judged only by whether approved_by is empty: "" shows Pending, and any other
        // text, whatever it says, shows Approved.
        if (arrayList.get(i).getApproved_by().equalsIgnoreCase("")){
            viewHolder.approved_by.setText("Approved Status:Pending");
        }else {
            viewHolder.approved_by.setText("Approved Status:Approved");
        }

    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list itself, so the count follows that list, and the
        // caller must call a notify method after changing it.
        return arrayList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView from_date, applicant_name, to_date, total_leave, approved_by;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            applicant_name = itemView.findViewById(R.id.applicant_name);
            from_date = itemView.findViewById(R.id.applicant_from_date);
            to_date = itemView.findViewById(R.id.applicant_to_date);
            total_leave = itemView.findViewById(R.id.applicant_total_leave);
            approved_by = itemView.findViewById(R.id.applicant_status);
        }
    }
}
