/*
 * Shows the school's gallery in a two-column grid. onCreate reads the API path and database name
 * from School_Session, shows the progress dialog and calls Get_Gallery. Get_Gallery posts the
 * database name and, on an ok result, appends each entry's title and image to two parallel lists.
 * The adapter is created only at that point and reads both lists by position, so the title and
 * image at one index belong to the same entry.
 */
package zenririx.simptionsmartclass.StudentApp.Gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;

/**
 * The school's gallery: each image with its title, two to a row.
 */
public class StudentGallery extends AppCompatActivity {
    RecyclerView gallery;
    String base_url, getdbname;
    /**
     * titles and images are parallel lists: entry i of each comes from the same JSON object, and
     * getItemCount counts titles alone.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_gallery);
        HashMap<String, String> map = new School_Session(getApplicationContext()).Get_Student_Data();
        base_url = map.get("api_path");
        getdbname = map.get("dbname");
        gallery = findViewById(R.id.gallery_grid);
        // The grid has two columns. No adapter is set yet, so it stays empty until the response
        // arrives.
        gallery.setLayoutManager(new GridLayoutManager(this, 2));
        dialog = new Dialog(StudentGallery.this);
        dialog.Show_Progress_Dialog();
        Get_Gallery();
    }

    /**
     * Sends one request each time it is called. The lists are never cleared, so a second call
     * would append entries after the first set.
     */
    private void Get_Gallery() {
        String url = base_url + "student_app/gallery.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.Cancel_Progress_Dialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("onResponse: ", response);
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("gallery");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Both adds run for the same object. If image is missing, getString
                            // throws after the title was already added, and the loop and the
                            // adapter creation are both skipped.
                            titles.add(object.getString("title"));
                            images.add(object.getString("image"));
                        }
                        // A new adapter is set once all entries are in, instead of notifying an
                        // existing one.
                        gallery.setAdapter(new GalleryAdapter(StudentGallery.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog closes. No adapter is ever set, so the grid
                // stays empty.
                dialog.Cancel_Progress_Dialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("database_name", getdbname);
                return params;
            }
        };
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        Context context;

        GalleryAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gallery_items, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.title.setText(titles.get(i));
            // Glide loads the image value into the cell, using the activity context passed to the
            // adapter.
            Glide.with(context).load(images.get(i)).into(viewHolder.image);
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView title;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.gallery_image);
                title = itemView.findViewById(R.id.gallery_title);
            }
        }
    }
}
