/*
 * Shows a vertical scrolling list of penalty entries, filled in onCreate with ten identical
 * placeholder PenaltyModel objects. onCreate gives the RecyclerView a LinearLayoutManager, builds
 * the list and hands it to the inner adapter. The adapter inflates one penalty_layout row for each
 * entry in that list.
 */
package zenririx.simptionsmartclass.StudentApp.Penalty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class Student_Penalty extends AppCompatActivity {

    RecyclerView student_penalty_list;
    ArrayList<PenaltyModel> arrayList;

    RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__penalty);

        student_penalty_list = (RecyclerView)findViewById(R.id.student_penalty_list);

        // Vertical and not reversed, so entry 0 sits at the top.
        layoutManager  = new LinearLayoutManager(Student_Penalty.this,LinearLayoutManager.VERTICAL,false);

        arrayList = new ArrayList<>();
        student_penalty_list.setLayoutManager(layoutManager);

        for(int i=0;i<10;i++){
            PenaltyModel penaltyModel = new PenaltyModel();
            penaltyModel.setStudent_name("student name");
            penaltyModel.setPenalty_date("date");
            penaltyModel.setPenalty_amount("100");
            penaltyModel.setPenalty_reason("leave");

            arrayList.add(penaltyModel);
            // A new adapter is set on every pass, but each wraps the same arrayList, so the one
            // left after the tenth pass reports ten rows.
            PenaltyAdapter penaltyAdapter = new PenaltyAdapter(arrayList,getApplicationContext());
            student_penalty_list.setAdapter(penaltyAdapter);


        }


        
    }

    class PenaltyAdapter extends RecyclerView.Adapter<PenaltyAdapter.Viewholder> {
        ArrayList<PenaltyModel> arrayList;
        Context context;

        /**
         * Keeps a reference to the caller's list, not a copy, so getItemCount follows later
         * changes to that list.
         */
        public  PenaltyAdapter (ArrayList<PenaltyModel> arrayList, Context context){
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved against the list.
            View view = LayoutInflater.from(context).inflate(R.layout.penalty_layout,parent,false);
            return new Viewholder(view);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder(Viewholder holder, int position) {

        }

        class Viewholder extends RecyclerView.ViewHolder{
            public Viewholder(View view){
                super(view);
            }
        }
    }
}
