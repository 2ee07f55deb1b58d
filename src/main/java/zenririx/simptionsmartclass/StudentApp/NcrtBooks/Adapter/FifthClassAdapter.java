/*
 * Fills a list of cards from book models, giving each its own color from a shared resource array
 * and a cover image, and starts the chapter screen when a card is tapped. Rows are inflated and
 * the colors loaded in onCreateViewHolder. onBindViewHolder then sets the names, tint, image and
 * click handler on the views the holder found. Size and contents come from the list passed in,
 * read at the moment the view asks.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter;

import android.content.Context;
import android.content.Intent;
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.FifthClassModel;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;

public class FifthClassAdapter extends RecyclerView.Adapter<FifthClassAdapter.FifthViewholder> {

    private List<FifthClassModel> list;
    private Context context;

    int[] rainbow;
    public FifthClassAdapter(List<FifthClassModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public FifthViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fifthbooklist_item,parent,false);

        // Loaded on every holder creation, which always comes before the first bind; that is what
        // keeps rainbow set when onBindViewHolder runs.
        rainbow = context.getResources().getIntArray(R.array.book_list);

        return new FifthViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FifthViewholder holder, int position) {
        holder.sub_name.setText(list.get(position).getSubject_name());
        holder.book_name.setText(list.get(position).getBook_name());
        // Color and row share an index: row 0 gets the first color, row 4 the fifth, so the color
        // array has to be at least as long as the list.
        holder.booklist_item.setBackgroundColor(rainbow[position]);

        // Copied into final locals so that the click handler later uses this row's book, not
        // whatever the holder shows after it is recycled.
        final String book_code = list.get(position).getBook_code();
        final String book_name = list.get(position).getBook_name();

        // Caching is turned off in memory and on disk, so every bind requests the image afresh.
        Glide.with(context).load(list.get(position).getBook_img()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.book_img);

        holder.booklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the book's code and name as the "book_code" and "book_name" extras.
                Intent intent = new Intent(context, ChaptorsActivity.class);
                intent.putExtra("book_code",book_code);
                intent.putExtra("book_name",book_name);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return list.size();
    }

    class FifthViewholder extends RecyclerView.ViewHolder{

        private ImageView book_img;
        private TextView sub_name,book_name;
        private CardView booklist_item;

        public FifthViewholder(@NonNull View itemView) {
            super(itemView);
            book_img = itemView.findViewById(R.id.book_img);
            sub_name = itemView.findViewById(R.id.sub_name);
            book_name = itemView.findViewById(R.id.book_name);
            booklist_item = itemView.findViewById(R.id.booklist_item);

        }
    }
}
