/*
 * Renders TwelthClassModel books as cards in a RecyclerView and routes a card tap to
 * ChaptorsActivity. The adapter inflates twelvebooklist_item holders and reads the book_list color
 * array as each one is created. onBindViewHolder then takes the entry and the color at the bound
 * position and sets the texts, background and cover. It also attaches a listener that passes
 * book_code and book_name as extras.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.TwelthClassModel;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;

public class TwelthClassAdapter extends RecyclerView.Adapter<TwelthClassAdapter.TwelthViewholder> {
    private Context context;
    private List<TwelthClassModel> list;
    /**
     * Color values from the book_list resource, assigned in onCreateViewHolder before any holder
     * is bound.
     */
    int rainbow[];

    public TwelthClassAdapter(List<TwelthClassModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public TwelthViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.twelvebooklist_item, parent, false);
        rainbow = context.getResources().getIntArray(R.array.book_list);

        return new TwelthViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TwelthViewholder holder, int position) {

        holder.sub_name.setText(list.get(position).getSubject_name());
        holder.book_name.setText(list.get(position).getBook_name());
        // The background comes from rainbow at the row's own position, for example row 4 uses
        // rainbow[4].
        holder.booklist_item.setBackgroundColor(rainbow[position]);

        final String book_code = list.get(position).getBook_code();
        final String book_name = list.get(position).getBook_name();

        // Glide is told to use neither its disk nor its memory cache, so each bind loads the cover
        // from its source.
        Glide.with(context)
                .load(list.get(position).getBook_img())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.book_img);

        holder.booklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras hold the values captured at bind time for this card.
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

    /**
     * Looks up the four card views once per holder, so binds reuse them instead of searching the
     * view tree.
     */
    class TwelthViewholder extends RecyclerView.ViewHolder {

        private ImageView book_img;
        private TextView sub_name, book_name;
        private CardView booklist_item;


        public TwelthViewholder(@NonNull View itemView) {
            super(itemView);

            book_img = itemView.findViewById(R.id.book_img);
            sub_name = itemView.findViewById(R.id.sub_name);
            book_name = itemView.findViewById(R.id.book_name);
            booklist_item = itemView.findViewById(R.id.booklist_item);

        }
    }
}
