/*
 * Binds each `MessageModel` into a `message_item` row, putting its text and date into two
 * `TextView`s. The list is held by reference, so the caller's later additions show only after a
 * notify call or a new adapter.
 */
package zenririx.simptionsmartclass.StudentApp.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHoldr> {
    Context context;
    ArrayList<MessageModel> arrayList;
    /**
     * The stored context is kept, but inflation below uses the parent's context instead.
     */
    public MessageAdapter(ArrayList<MessageModel> arrayList, Context applicationContext) {
        this.arrayList=arrayList;
        this.context=applicationContext;
    }

    @NonNull
    @Override
    public ViewHoldr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item,parent,false);
        return new ViewHoldr(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoldr holder, int position) {

        // The message text goes to the view with id `message_name`.
        holder.message.setText(arrayList.get(position).getMessage());
        holder.message_date.setText(arrayList.get(position).getMessage_date());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up both `TextView`s once per inflated row, so binding does no view searches.
     */
    class ViewHoldr extends RecyclerView.ViewHolder{
        private TextView message;
        private TextView message_date;
        public ViewHoldr(@NonNull View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message_name);
            message_date = itemView.findViewById(R.id.message_date);
        }
    }
}
