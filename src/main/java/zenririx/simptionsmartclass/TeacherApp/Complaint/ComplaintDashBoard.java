/*
 * Lists students for complaints and lets a teacher open a complaint-writing dialog from any row.
 * onCreate fills a vertical RecyclerView with ten AddComplaintModel entries holding empty class,
 * name and roll strings. The inner adapter, being non-static, reaches the activity's single Dialog
 * field, so every row's add_complaint_btn reuses that one dialog, which Show_Dialog refills with
 * write_complaint_dialog and shows. go_to_back and Back both start the dashboard without finishing
 * this screen.
 */
package zenririx.simptionsmartclass.TeacherApp.Complaint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

public class ComplaintDashBoard extends AppCompatActivity
{

    RecyclerView complaint_student_list;
    RecyclerView.LayoutManager layoutManager;
    /**
     * One dialog for the whole screen, shared by all rows; each Show_Dialog call replaces its
     * content view.
     */
    Dialog dialog;

    ArrayList<AddComplaintModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_dash_board);

        complaint_student_list = findViewById(R.id.complaint_student_list);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL ,false);
        complaint_student_list.setLayoutManager(layoutManager);
        complaint_student_list.setNestedScrollingEnabled(false);
        arrayList = new ArrayList<>();
        // Built with the activity as context, since a dialog window needs an activity's window
        // token; the adapter gets the application context just for inflating rows.
        dialog = new Dialog(this);

        for (int i = 0; i < 10; i++)
        {
            AddComplaintModel addComplaintModel = new AddComplaintModel();

            addComplaintModel.setStudent_class("");
            addComplaintModel.setStudent_name("");
            addComplaintModel.setStudent_roll("");

            arrayList.add(addComplaintModel);

            // Set anew on each pass over the same list; the last adapter, set after the tenth
            // entry, stays attached and sees all ten entries.
            AddComplaintAdapter addComplaintAdapter = new AddComplaintAdapter(arrayList, getApplicationContext());
            complaint_student_list.setAdapter(addComplaintAdapter);
        }
    }

    class AddComplaintAdapter extends RecyclerView.Adapter<AddComplaintAdapter.ViewHolder>
    {
        ArrayList<AddComplaintModel> arrayList;
        Context context;

        public AddComplaintAdapter(ArrayList<AddComplaintModel> arrayList, Context context)
        {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.add_complaint_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddComplaintAdapter.ViewHolder holder, int position)
        {

            // The listener is set on every bind because rows are recycled; it does not depend on
            // position, so each row opens the same dialog.
            holder.add_complaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Show_Dialog();
                }
            });

        }

        private void Show_Dialog()
        {
            // Setting the content again inflates fresh views, so text typed into the previous
            // dialog is not kept.
            dialog.setContentView(R.layout.write_complaint_dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // copyFrom keeps the window's other attributes, so only width, height and gravity
            // change: full width, height fitted to the content, centred.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(layoutParams);

            EditText write_student_complaint = dialog.findViewById(R.id.write_student_complaint);
            Button submit_complaint = dialog.findViewById(R.id.submit_complaint);

            // Dialog.create() exists from API level 21 on, hence the check; on older versions
            // show() builds the dialog itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                dialog.create();
            }
            dialog.show();

        }

        @Override
        public int getItemCount() {
            // Ten, the entries added in onCreate.
            return arrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {

            /**
             * Found once per inflated row so binding needs no further lookups; binding uses
             * add_complaint alone.
             */
            TextView complaint_name;
            TextView complaint_roll;
            TextView complaint_class;
            Button add_complaint;

            public ViewHolder(@NonNull View itemView)
            {
                super(itemView);

                complaint_name = itemView.findViewById(R.id.complaint_name);
                complaint_roll = itemView.findViewById(R.id.complaint_roll);
                complaint_class = itemView.findViewById(R.id.complaint_class);
                add_complaint = itemView.findViewById(R.id.add_complaint_btn);
            }
        }
    }

    /**
     * Matches the android:onClick handler signature; it starts the dashboard without finish(), so
     * this screen stays on the back stack.
     */
    public void go_to_back(View view) {

        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), TeacherDashBoard.class);
        startActivity(intent);

    }
}
