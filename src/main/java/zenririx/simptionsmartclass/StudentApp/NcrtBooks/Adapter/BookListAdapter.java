/*
 * Shows one card per `BookListModel`, with subject name, book name and a Glide-loaded cover. The
 * card's background color is taken from the `book_list` color array at the row's index. Tapping a
 * card opens `ChaptorsActivity` with that book's code and name as extras. The color array is
 * loaded when rows are inflated, which happens before any bind.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.BookListModel;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookListViewholder>{
    private List<BookListModel> list;
    private Context context;
    /**
     * Colors are indexed by adapter position, so the list must have no more entries than this
     * array. For example, with 5 colors the sixth item (position 5) throws
     * `ArrayIndexOutOfBoundsException` when bound.
     */
    int[] rainbow;
    public BookListAdapter(List<BookListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BookListViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.bookllist_items,parent,false);
        // Reloaded on every inflation; it is the same resource, so the contents do not change.
        rainbow= context.getResources().getIntArray(R.array.book_list);
        BookListViewholder viewholder=new BookListViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull BookListViewholder viewholder, int position) {
        viewholder.sub_name.setText(list.get(position).getSubject_name());
        viewholder.book_name.setText(list.get(position).getBook_name());
        // Copied into locals so the click handler sends the values from this bind. The anonymous
        // class can only capture effectively final locals.
        String book_code=list.get(position).getBook_code();
        String book_name=list.get(position).getBook_name();


        Log.i("kjndfkdfsd", "onBindViewHolder: "+list.get(position).getBook_img());
        // No disk or memory caching, so each bind fetches the cover again.
        Glide.with(context).load(list.get(position).getBook_img()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewholder.book_img);

        // Position k gets color k: position 0 takes the array's first color, position 1 its
        // second.
        viewholder.booklist_item.setBackgroundColor(rainbow[position]);
        viewholder.booklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ChaptorsActivity.class);
                // `ChaptorsActivity` receives the extras under the keys `book_code` and
                // `book_name`.
                intent.putExtra("book_code",book_code);
                intent.putExtra("book_name",book_name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the image, two text views and the card, so binding does no view lookups.
     */
    class BookListViewholder extends RecyclerView.ViewHolder{

        private ImageView book_img;
        private TextView sub_name;
        private TextView book_name;
        private CardView booklist_item;

        public BookListViewholder(@NonNull View itemView) {
            super(itemView);

            book_img=itemView.findViewById(R.id.book_img);
            sub_name=itemView.findViewById(R.id.sub_name);
            book_name=itemView.findViewById(R.id.book_name);
            booklist_item=itemView.findViewById(R.id.booklist_item);

        }
    }
}
