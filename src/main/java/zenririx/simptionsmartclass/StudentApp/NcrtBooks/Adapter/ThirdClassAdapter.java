/*
 * Binds ThirdClassModel entries to cards in a RecyclerView, each showing a subject name, a book
 * name, a cover loaded by Glide and a background color. A tap on a card starts ChaptorsActivity
 * for that book. Holders are created with the thirdbookllist_items layout, and the book_list
 * colors are read at that point. Binding then looks up the entry and the color by the same
 * position.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.ThirdClassModel;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;

public class ThirdClassAdapter extends RecyclerView.Adapter<ThirdClassAdapter.ThirdViewholder> {

    private Context context;
    private List<ThirdClassModel> list;
    /**
     * Shared by all holders and reloaded from resources each time a holder is created, so it is
     * set before the first bind.
     */
    int rainbow[];

    /**
     * The list reference is stored as given and read on every bind and count.
     */
    public ThirdClassAdapter(List<ThirdClassModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ThirdViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thirdbookllist_items, parent, false);

        rainbow = context.getResources().getIntArray(R.array.book_list);

        return new ThirdViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThirdViewholder holder, int position) {

        holder.sub_name.setText(list.get(position).getSubject_name());
        holder.book_name.setText(list.get(position).getBook_name());
        // Index 0 of book_list colors the first row, index 1 the second, and so on.
        holder.booklist_item.setBackgroundColor(rainbow[position]);

        // Captured by the click listener below, so a tap sends the values of the row bound last to
        // this holder.
        final String book_code = list.get(position).getBook_code();
        final String book_name = list.get(position).getBook_name();

        // Both caches are off, so the cover is requested again whenever the row is bound.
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
        return list.size();
    }

    class ThirdViewholder extends RecyclerView.ViewHolder {

        private ImageView book_img;
        private TextView sub_name, book_name;
        private CardView booklist_item;


        public ThirdViewholder(@NonNull View itemView) {
            super(itemView);

            book_img = itemView.findViewById(R.id.book_img);
            sub_name = itemView.findViewById(R.id.sub_name);
            book_name = itemView.findViewById(R.id.book_name);
            booklist_item = itemView.findViewById(R.id.booklist_item);

        }
    }
}
