/*
 * Shows a vertical list of live-class rows built from `LiveClassModel` objects made on the spot.
 * `onCreate` sets up the `RecyclerView`, fills `arrayList` and attaches a `LiveClassAdapter`. That
 * adapter only inflates the item layout and never binds model fields to the row. `go_to_dashbord`
 * has an empty body, so calling it does nothing.
 */
package zenririx.simptionsmartclass.StudentApp.LiveClass;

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
import zenririx.simptionsmartclass.live_class.LiveClassModel;

/**
 * Screen listing live classes. It fills its list with 20 entries whose fields are empty strings
 * (class_time is left null), so the rows show only what the item layout holds by itself.
 */
public class StudentLiveClass extends AppCompatActivity {
    RecyclerView live_class_list;
    ArrayList<LiveClassModel> arrayList;
    RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_live_class);
        layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        live_class_list=findViewById(R.id.live_class_list);
        live_class_list.setLayoutManager(layoutManager);

        arrayList=new ArrayList<>();
        // A new adapter is created and attached on every pass. Each one wraps the same
        // `arrayList`, so the adapter left after the loop reports all 20 entries.
        for(int i=0;i<20;i++)
        {
            LiveClassModel liveClassModel=new LiveClassModel();
            liveClassModel.setClass_date("");
            liveClassModel.setClass_description("");
            liveClassModel.setClass_duration("");
            liveClassModel.setClass_platform("");
            liveClassModel.setClass_platform_code("");
            liveClassModel.setClass_platform_password("");
            liveClassModel.setClass_subject("");
            liveClassModel.setClass_teacher("");
            liveClassModel.setClass_title("");
            liveClassModel.setMeeting_start("");
            arrayList.add(liveClassModel);
            LiveClassAdapter liveClassAdapter=new LiveClassAdapter(arrayList,getApplicationContext());
            live_class_list.setAdapter(liveClassAdapter);
        }
    }

    /**
     * Holds a reference to the caller's list, not a copy. `getItemCount` therefore follows later
     * additions to that list, but rows only refresh on a notify call or a new adapter.
     */
    class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.ViewHolder>
    {
        ArrayList<LiveClassModel> arrayList;
        Context context;
        public LiveClassAdapter(ArrayList<LiveClassModel> arrayList, Context applicationContext) {
            this.arrayList=arrayList;
            this.context=applicationContext;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the stored application context rather than the parent's context.
            // `attachToRoot` is false because `RecyclerView` adds the row itself.
            View v= LayoutInflater.from(context).inflate(R.layout.student_live_class_item,parent,false);
            ViewHolder viewHolder=new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * The body is empty, so every row keeps its layout defaults whatever the model at this
         * position holds.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    public void go_to_dashbord(View view) {
    }
}
