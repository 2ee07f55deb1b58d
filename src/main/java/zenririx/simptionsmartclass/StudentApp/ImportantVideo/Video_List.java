/*
 * Shows a vertical list of twenty video rows built from VideoListModel entries whose date, link,
 * thumbnail and title are all empty strings. The inner VideoListAdapter inflates video_list_item
 * for each entry, and the row count is the size of the list it is given. The activity builds the
 * entries itself and fetches nothing, so the screen always shows exactly twenty rows.
 */
package zenririx.simptionsmartclass.StudentApp.ImportantVideo;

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
import zenririx.simptionsmartclass.important_videos.VideoListModel;

public class Video_List extends AppCompatActivity {
    RecyclerView imp_video_list;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<VideoListModel> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__list);
        layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        imp_video_list=findViewById(R.id.imp_video_list);
        imp_video_list.setLayoutManager(layoutManager);

        arrayList=new ArrayList<>();

        // Each pass adds one entry and sets a new adapter over the same list; the one left
        // attached after the twentieth pass covers all twenty.
        for(int i=0;i<20;i++)
        {
            VideoListModel model=new VideoListModel();
            model.setDate("");
            model.setLink("");
            model.setThumbnail("");
            model.setVideo_title("");

            arrayList.add(model);

            VideoListAdapter video_list_adapter=new VideoListAdapter(arrayList,getApplicationContext());
            imp_video_list.setAdapter(video_list_adapter);
        }
    }

    public void go_to_dashbord(View view) {
    }

    /**
     * Inner, non-static class, so it can only be created through a Video_List instance. It keeps a
     * reference to the list it is given and reports that list's size as the row count.
     */
    class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder>{

        ArrayList<VideoListModel> arrayList;
        Context context;

        public VideoListAdapter(ArrayList<VideoListModel> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing the parent supplies layout parameters, while attachToRoot false leaves
            // attaching the row to RecyclerView.
            View view= LayoutInflater.from(context).inflate(R.layout.video_list_item,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

        }

        class ViewHolder extends RecyclerView.ViewHolder{
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
