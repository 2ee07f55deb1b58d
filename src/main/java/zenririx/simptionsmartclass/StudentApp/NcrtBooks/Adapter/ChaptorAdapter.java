/*
 * Lists chapter names from `ChaptorModel`, one text row each. Tapping the name builds a PDF
 * address from a fixed base plus the item's book code and opens `DownloadPdfActivity` with that
 * address and the chapter name. The list is held by reference and its size sets the item count.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.ChaptorModel;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.DownloadPdfActivity;

public class ChaptorAdapter extends RecyclerView.Adapter<ChaptorAdapter.ChaptorViewholder>{


    private List<ChaptorModel> list;
    private Context context;
    int[] rainbow;

    public ChaptorAdapter(List<ChaptorModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ChaptorViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.chaptor_items,parent,false);
        // Loaded on each inflation from the `rainbow` color resource.
        rainbow=context.getResources().getIntArray(R.array.rainbow);

        ChaptorViewholder viewholder=new ChaptorViewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChaptorViewholder viewholder, int position) {
        viewholder.chaptor.setText(list.get(position).getChaptor_name());
        // Logs the list size on every bind.
        Log.i("jbfigd", "onBindViewHolder: "+list.size());
        // The listener is on the chapter `TextView`, not the card, so only taps on the text start
        // the download screen.
        viewholder.chaptor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads `list` at click time using the position from the bind. If the list changed
                // after binding, the item now at that index is used. For example, book code `x`
                // makes the URL end in `/pdf/x`.
                String url="http://ncert.nic.in/textbook/pdf/"+list.get(position).getBook_code();
                Log.e("onClick: ",url );
                Intent intent = new Intent(context,DownloadPdfActivity.class);
                intent.putExtra("url",url);
                // `DownloadPdfActivity` receives the extras under the keys `url` and
                // `chaptername`.
                intent.putExtra("chaptername",list.get(position).getChaptor_name());
                context.startActivity(intent);
            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the chapter text and its card once per inflated row.
     */
    class ChaptorViewholder extends RecyclerView.ViewHolder{

        private TextView chaptor;
        CardView chaptor_cardview;

        public ChaptorViewholder(@NonNull View itemView) {
            super(itemView);
            chaptor=itemView.findViewById(R.id.chaptor);
            chaptor_cardview=itemView.findViewById(R.id.chaptor_cardview);

        }
    }
}
