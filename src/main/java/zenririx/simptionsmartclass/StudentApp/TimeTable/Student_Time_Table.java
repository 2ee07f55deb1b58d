/*
 * Displays a vertical time-table list built in onCreate from ten identical hard-coded
 * TimeTableModel entries, with no network or session access. The nested TimeTable_Adapter inflates
 * one time_table_layout row per entry. Its binder writes nothing into the row, so each row shows
 * the layout as inflated.
 */
package zenririx.simptionsmartclass.StudentApp.TimeTable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class Student_Time_Table extends AppCompatActivity {

    RecyclerView timetable;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<TimeTableModel> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student__time__table);

        timetable = findViewById(R.id.timetable);

        layoutManager = new LinearLayoutManager(Student_Time_Table.this,RecyclerView.VERTICAL,false);
        timetable.setLayoutManager(layoutManager);

        arrayList = new ArrayList<>();

        // Ten passes add ten equal entries. The adapter is replaced on each pass, so after the
        // loop it covers all ten.
        for (int i =0;i<10;i++){
            TimeTableModel model = new TimeTableModel();
            model.setDay("Monday");
            model.setSubject("Hindi");
            model.setTime("12:40");
            model.setTeacher("Alex");
            arrayList.add(model);
            TimeTable_Adapter adapter = new TimeTable_Adapter(arrayList,getApplicationContext());
            timetable.setAdapter(adapter);
        }


    }

    /**
     * This is an inner (non-static) class, so each adapter holds a reference to the
     * Student_Time_Table that created it.
     */
    class TimeTable_Adapter extends RecyclerView.Adapter<TimeTable_Adapter.ViewHolder>{

        ArrayList<TimeTableModel> arrayList;
        Context context;

        public TimeTable_Adapter(ArrayList<TimeTableModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.time_table_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The row count follows the list size, which is ten here.
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        }

        class ViewHolder extends RecyclerView.ViewHolder{

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

}
