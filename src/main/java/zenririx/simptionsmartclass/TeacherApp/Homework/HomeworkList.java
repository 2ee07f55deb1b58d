/*
 * Shows the homework list screen: the layout is inflated and its RecyclerView gets a vertical
 * linear layout manager. No adapter is set here, so the list shows no rows.
 */
package zenririx.simptionsmartclass.TeacherApp.Homework;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zenririx.simptionsmartclass.R;

public class HomeworkList extends AppCompatActivity {
    RecyclerView.LayoutManager layoutManager;
    RecyclerView add_homewrk_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_add_homework_list);


        add_homewrk_list=findViewById(R.id.add_homewrk_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        add_homewrk_list.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with its parent layout.
        add_homewrk_list.setNestedScrollingEnabled(false);
    }

    public void go_to_dashbord(View view) {
    }
}
