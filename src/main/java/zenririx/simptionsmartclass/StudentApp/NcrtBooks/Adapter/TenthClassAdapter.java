/*
 * Lists TenthClassModel books as colored cards in a RecyclerView and opens ChaptorsActivity when a
 * card is tapped. onCreateViewHolder inflates a card and loads the color array. onBindViewHolder
 * fills the card from the list entry at the same position. That card's click listener then sends
 * the entry's book code and name as Intent extras.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.TenthClassModel;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;

public class TenthClassAdapter extends RecyclerView.Adapter<TenthClassAdapter.TenthViewholder> {
    private Context context;
    private List<TenthClassModel> list;
    /**
     * Filled from the book_list array in onCreateViewHolder, which runs before any bind reads it.
     */
    int rainbow[];

    /**
     * Keeps the caller's list object, so binds and the count read its current contents.
     */
    public TenthClassAdapter(List<TenthClassModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public TenthViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tenbooklist_item, parent, false);
        rainbow = context.getResources().getIntArray(R.array.book_list);

        return new TenthViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TenthViewholder holder, int position) {

        holder.sub_name.setText(list.get(position).getSubject_name());
        holder.book_name.setText(list.get(position).getBook_name());
        // Color is picked by index: position 2 gets the third book_list value, whatever the book
        // is.
        holder.booklist_item.setBackgroundColor(rainbow[position]);

        // Final locals let the anonymous listener capture this row's values; a rebind of a
        // recycled holder sets a new listener holding the new row's values.
        final String book_code = list.get(position).getBook_code();
        final String book_name = list.get(position).getBook_name();

        // Without disk or memory caching, Glide fetches the cover anew on every bind.
        Glide.with(context)
                .load(list.get(position).getBook_img())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.book_img);

        holder.booklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChaptorsActivity.class);
                intent.putExtra("book_code", book_code);
                intent.putExtra("book_name", book_name);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the list size, so the adapter shows one card per entry.
        return list.size();
    }

    class TenthViewholder extends RecyclerView.ViewHolder {

        private ImageView book_img;
        private TextView sub_name, book_name;
        private CardView booklist_item;


        public TenthViewholder(@NonNull View itemView) {
            super(itemView);

            book_img = itemView.findViewById(R.id.book_img);
            sub_name = itemView.findViewById(R.id.sub_name);
            book_name = itemView.findViewById(R.id.book_name);
            booklist_item = itemView.findViewById(R.id.booklist_item);

        }
    }
}
