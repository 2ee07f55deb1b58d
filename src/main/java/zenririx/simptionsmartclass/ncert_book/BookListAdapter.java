/*
 * Binds book entries to cards in BookListActivity's list and opens the chapter screen for a tapped
 * book. Each row shows the subject, the board label and a cover image loaded by Picasso. A tap
 * sends the class and board from BookListActivity's static fields, together with that row's
 * subject name, to NcertBookChapterActivity.
 */
package zenririx.simptionsmartclass.ncert_book;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import zenririx.simptionsmartclass.R;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookListViewholder> {

    private List<BookListModel> list;
    private Context context;
    int[] rainbow;


    /**
     * Keeps the caller's list reference, so getItemCount and binding read that same list.
     */
    public BookListAdapter(List<BookListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BookListViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ncert_book_list_items, parent, false);
        rainbow = context.getResources().getIntArray(R.array.book_list);

        return new BookListViewholder(view);
    }

    @Override
    public void onBindViewHolder(BookListViewholder holder, final int position) {
        Log.e("onBindViewHolder: ", list.get(position).getSubject_name() );
        holder.sub_name.setText(list.get(position).getSubject_name());
        holder.book_name.setText(list.get(position).getBook_name());
        String book_code = list.get(position).getBook_code();
        String book_name = list.get(position).getBook_name();

        // Picasso loads the cover into the circular view without blocking binding; the image URL
        // comes straight from book_image in the server reply.
        Picasso.get().load(list.get(position).getBook_img()).into(holder.book_img);

        holder.booklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, so the subject sent is
                // that row's. The class and board come from the static fields, not from the model.
                Intent intent = new Intent(context, NcertBookChapterActivity.class);
                intent.putExtra("class_name", BookListActivity.class_name);
                intent.putExtra("class_code", BookListActivity.class_code);
                intent.putExtra("subject_name", list.get(position).getSubject_name());
                intent.putExtra("board", BookListActivity.board);
                context.startActivity(intent);
            }

        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BookListViewholder extends RecyclerView.ViewHolder {
        private CircleImageView book_img;
        private TextView sub_name, book_name;
        private CardView booklist_item;

        public BookListViewholder(View itemView) {
            super(itemView);
            book_img = itemView.findViewById(R.id.book_img);
            sub_name = itemView.findViewById(R.id.sub_name);
            book_name = itemView.findViewById(R.id.book_name);
            booklist_item = itemView.findViewById(R.id.booklist_item);

        }
    }

}
