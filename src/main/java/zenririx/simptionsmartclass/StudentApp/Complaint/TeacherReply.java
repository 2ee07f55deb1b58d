/*
 * Shows a vertical list of teacher replies. onCreate builds ten TeacherReplyModel entries, each
 * with the same date and reply text, and the inner Adapter inflates one row per entry from the
 * reply list layout. Binding writes nothing into the rows and the holder keeps no child views, so
 * each row shows its layout's own content.
 */
package zenririx.simptionsmartclass.StudentApp.Complaint;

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

public class TeacherReply extends AppCompatActivity {
    RecyclerView teacher_reply_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<TeacherReplyModel>arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_reply);
        // The layout manager is built before the view lookup; both only need to exist before
        // setLayoutManager is called.
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        teacher_reply_list=(RecyclerView) findViewById(R.id.teacher_reply_list);
        teacher_reply_list.setLayoutManager(layoutManager);
        arrayList=new ArrayList<>();
        // Each pass adds one entry and attaches a new adapter over the shared list; after ten
        // passes the attached adapter reports ten rows.
        for (int i=0;i<10;i++)
        {
            TeacherReplyModel teacherReplyModel=new TeacherReplyModel();
            teacherReplyModel.setDate("23-03-2021");
            teacherReplyModel.setReply("Student is Very Good..");
            arrayList.add(teacherReplyModel);
            Adapter adapter=new Adapter(arrayList,getApplicationContext());
            teacher_reply_list.setAdapter(adapter);
        }
    }
    /**
     * An inner class, so each adapter holds a reference to the TeacherReply activity; getItemCount
     * reads the list handed to its constructor.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{
        ArrayList<TeacherReplyModel> arrayList;
        Context context;
        public Adapter(ArrayList<TeacherReplyModel> arrayList, Context context) {
            this.arrayList=arrayList;
            this.context=context;
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v=LayoutInflater.from(context).inflate(R.layout.teacher_reply_list,parent,false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
