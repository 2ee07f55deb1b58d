/*
 * Shows one card per `Model`, with a cover image loaded by Glide and the class name as the title.
 * Every card's tap starts `BookListActivity` with no extras, so each card opens the same screen
 * whatever its position. The list is kept by reference and its size sets the item count.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.Model;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.BookListActivity;

public class Adapter extends RecyclerView.Adapter<Adapter.NcrtAdapter>{
    private List<Model> list;
    private Context context;

    public Adapter(List<Model> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public NcrtAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ncrt_items,parent,false);
        NcrtAdapter holder=new NcrtAdapter(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NcrtAdapter holder, int position) {
        // Logs the image value for each bind.
        Log.i("d,ndfkj", "onBindViewHolder: "+list.get(position).getBook_img());
        list.get(position).getBook_img();
        // Disk and memory caching are both turned off, so every bind, including a recycled row
        // scrolling back into view, loads the image again from its source.
        Glide.with(context).load(list.get(position).getBook_img()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.book_img);
        holder.book_name.setText(list.get(position).getClass_name());

        // Set on each bind. A recycled holder's previous listener is replaced, not added to.
        holder.ncrt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The `Intent` carries no data about the tapped item.
                context.startActivity(new Intent(context, BookListActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card, image and title views, looked up once per inflated row.
     */
    class NcrtAdapter extends RecyclerView.ViewHolder{
        private ImageView book_img;
        private TextView book_name;
        private CardView ncrt_item;


        public NcrtAdapter(@NonNull View itemView) {
            super(itemView);
            ncrt_item=itemView.findViewById(R.id.ncrt_item);
            book_img=itemView.findViewById(R.id.book_img);
            book_name=itemView.findViewById(R.id.book_name);
        }
    }
}
