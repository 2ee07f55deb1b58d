/*
 * Binds each StaffModel to a staff_layout row. The name is always written, while the designation
 * and email lines are hidden when their value is empty and shown otherwise. The constructor keeps
 * the caller's list itself rather than a copy, so entries that Staff adds to that list later are
 * visible here.
 */
package zenririx.simptionsmartclass.StudentApp.Staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {

    Context context;
    ArrayList<StaffModel>arrayList;

    public StaffAdapter(Context context, ArrayList<StaffModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.staff_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.faculty_name.setText(arrayList.get(position).getStaff_name());
        // An empty designation hides the line. A designation of "Teacher" is shown as
        // "Designation:Teacher", with no space after the colon.
        if (arrayList.get(position).getStaff_designation().equalsIgnoreCase("")){
            holder.faculty_designation.setVisibility(View.GONE);
        }
        else {
            // recycled views may have been hidden for an earlier item
            holder.faculty_designation.setVisibility(View.VISIBLE);
            holder.faculty_designation.setText("Designation:"+arrayList.get(position).getStaff_designation());
        }
        if (arrayList.get(position).getStaff_email().equalsIgnoreCase("")){
            holder.faculty_email.setVisibility(View.GONE);
        }
        else {
            // This is set VISIBLE for the same reason as the designation line, because a recycled
            // row may have had its email hidden for an earlier item.
            holder.faculty_email.setVisibility(View.VISIBLE);
            holder.faculty_email.setText(arrayList.get(position).getStaff_email());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so it grows as Staff appends entries.
        return arrayList.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView faculty_name,faculty_email,faculty_designation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            faculty_name = itemView.findViewById(R.id.faculty_name);
            faculty_email = itemView.findViewById(R.id.faculty_email);
            faculty_designation = itemView.findViewById(R.id.faculty_designation);

        }
    }
}
