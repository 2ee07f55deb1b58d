/*
 * Binds a list of label strings to dashboard cards. Each card shows its label, takes one of two
 * background colours by position, and gets a click that starts the screen screenFor maps from the
 * label. The list is kept by reference, and its order sets both the grid order and the colours.
 */
package zenririx.simptionsmartclass.TeacherApp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.AddNotification.AddStudentNotification;
import zenririx.simptionsmartclass.TeacherApp.ClassWork.AddClassWork;
import zenririx.simptionsmartclass.TeacherApp.Complaint.ComplaintDashBoard;
import zenririx.simptionsmartclass.TeacherApp.DocumentUpload.DocumentDashBoard;
import zenririx.simptionsmartclass.TeacherApp.Homework.AddHomework;
import zenririx.simptionsmartclass.TeacherApp.LeaveResponse.Student_Leave_Response;
import zenririx.simptionsmartclass.TeacherApp.StudentAttendance.AttandanceDashBoard;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Photo.UpdateTeacherPhoto;

/**
 * Grid adapter for the teacher dashboard tiles. Each label opens its screen; a label with no
 * screen yet shows its tile only.
 */
public class Teacher_Panel_Adapter extends RecyclerView.Adapter<Teacher_Panel_Adapter.ViewHolder> {
    Context context;
    ArrayList<String> arrayList;

    public Teacher_Panel_Adapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.panel_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String label = arrayList.get(position);
        holder.student_panel_name.setText(label);
        // Even positions get the first colour and odd positions the second, so position 0 is
        // #29B6F6, 1 is #66BB6A and 2 is #29B6F6 again.
        holder.card_panel.setCardBackgroundColor(Color.parseColor(position % 2 == 0 ? "#29B6F6" : "#66BB6A"));
        final Class<?> screen = screenFor(label);
        // A label with no screen sets a null listener. This also clears any listener a recycled
        // holder kept from an earlier tile, so a reused card never opens the wrong screen.
        holder.card_panel.setOnClickListener(screen == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is given the application context, so the screen starts a new task.
                context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /**
     * Matches labels by exact, case-sensitive string comparison, so "homework" or "Leave response"
     * gets null and shows as a dead tile. A null label throws, because a switch on a null String
     * does.
     */
    private static Class<?> screenFor(String label) {
        switch (label) {
            case "Profile":
                return TeacherProfile.class;
            case "ClassWork":
                return AddClassWork.class;
            case "Homework":
                return AddHomework.class;
            case "Attendance":
                return AttandanceDashBoard.class;
            case "Complaint":
                return ComplaintDashBoard.class;
            case "Leave Response":
                return Student_Leave_Response.class;
            case "Add Notification":
                return AddStudentNotification.class;
            case "Document":
                return DocumentDashBoard.class;
            case "Teacher Photo":
                return UpdateTeacherPhoto.class;
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // One card per label, so an empty list shows no tiles.
        return arrayList.size();
    }

    /**
     * Looks up the two views once per inflated card, so onBindViewHolder can reuse them without
     * calling findViewById on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView student_panel_name;
        CardView card_panel;

        public ViewHolder(View itemView) {
            super(itemView);
            student_panel_name = itemView.findViewById(R.id.student_panel_name);
            card_panel = itemView.findViewById(R.id.card_panel);
        }
    }
}
