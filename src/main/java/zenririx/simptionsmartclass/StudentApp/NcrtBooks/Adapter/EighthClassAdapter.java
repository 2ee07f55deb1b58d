/*
 * Shows one card per `EightClass` item in the `eightbooklist_item` layout. Each card shows
 * subject, book name and a Glide-loaded cover, with its background color picked from the
 * `book_list` color array by row index. Tapping a card opens `ChaptorsActivity` with that book's
 * code and name, in the same way `BookListAdapter` does for its model.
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
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.EightClass;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;

public class EighthClassAdapter extends RecyclerView.Adapter<EighthClassAdapter.EighthViewholder>{
    private List<EightClass> list;
    private Context context;
    /**
     * Indexed by adapter position, so the list may hold at most as many items as the `book_list`
     * array. For example, with 8 colors, position 8 throws `ArrayIndexOutOfBoundsException`.
     */
    int[] rainbow;
    public EighthClassAdapter(List<EightClass> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public EighthViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.eightbooklist_item,parent,false);
        // Filled when a row is inflated, which always comes before that row's first bind.
        rainbow= context.getResources().getIntArray(R.array.book_list);

        EighthViewholder viewholder=new EighthViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull EighthViewholder viewholder, int position) {

        viewholder.sub_name.setText(list.get(position).getSubject_name());
        viewholder.book_name.setText(list.get(position).getBook_name());
        // Position k takes color k from the array.
        viewholder.booklist_item.setBackgroundColor(rainbow[position]);
        // Captured as locals so the click handler carries this bind's values. The anonymous
        // listener needs effectively final locals.
        String book_code=list.get(position).getBook_code();
        String book_name=list.get(position).getBook_name();


        // Caching is off on disk and in memory, so each bind requests the cover again.
        Glide.with(context)
                .load(list.get(position).getBook_img())
                .diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true)
                .into(viewholder.book_img);


        // Set on every bind, replacing any listener left on a recycled card.
        viewholder.booklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ChaptorsActivity.class);
                // The extra keys `book_code` and `book_name` are what `ChaptorsActivity` reads
                // from this screen.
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
     * Holds the cover, subject, title and card views, found once per inflated row.
     */
    class EighthViewholder extends RecyclerView.ViewHolder{

        private ImageView book_img;
        private TextView sub_name;
        private TextView book_name;
        private CardView booklist_item;

        public EighthViewholder(@NonNull View itemView) {
            super(itemView);

            book_img=itemView.findViewById(R.id.book_img);
            sub_name=itemView.findViewById(R.id.sub_name);
            book_name=itemView.findViewById(R.id.book_name);
            booklist_item=itemView.findViewById(R.id.booklist_item);
        }
    }
}
