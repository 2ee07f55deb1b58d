/*
 * Binds each chapter to a card row and uses whether the chapter's PDF already exists on disk to
 * decide what a tap does. The file name is built from BookListActivity's board and class name,
 * NcertBookChapterActivity's subject name and the chapter name, and is looked up under
 * NcertBookChapterActivity.rootDir. An existing file opens in PdfViewer, and a missing one is
 * handed to Download_Manager. Both screens are started with FLAG_ACTIVITY_NEW_TASK so the adapter
 * can launch them from whatever Context it was given.
 */
package zenririx.simptionsmartclass.ncert_book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.download_manager.Download_Manager;
import zenririx.simptionsmartclass.download_manager.PdfViewer;

public class NcertBookChapterAdapter  extends RecyclerView.Adapter<NcertBookChapterAdapter.ChaptorViewholder> {
    private List<NcertBookChapterModel> list;
    private Context context;
    int[] rainbow;

    public NcertBookChapterAdapter(List<NcertBookChapterModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public NcertBookChapterAdapter.ChaptorViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ncert_book_chapter_list_item, parent, false);
        rainbow = context.getResources().getIntArray(R.array.rainbow);
        return new NcertBookChapterAdapter.ChaptorViewholder(view);
    }

    @Override
    public void onBindViewHolder(NcertBookChapterAdapter.ChaptorViewholder holder, final int position) {
        holder.chapter.setText(list.get(position).getChaptor_name());
        // For example, board B, class 7, subject Maths and chapter Ch1 give "B Class 7 Maths
        // Ch1.pdf". A null part appears as the text null.
        String pdf_name = BookListActivity.board+" Class "+BookListActivity.class_name+" "+NcertBookChapterActivity.subject_name+" "+list.get(position).getChaptor_name()+".pdf";
        File pdf_file = new File(NcertBookChapterActivity.rootDir+"/Zenririx Smart Class/"+pdf_name);
        // Chapters already downloaded are highlighted; a reused row gets the card's own background
        // back
        if (pdf_file.exists())
        {
            holder.chapter_cardview.setBackgroundColor(Color.parseColor("#00ff00"));
        }
        else
        {
            holder.chapter_cardview.setBackground(holder.card_background);
        }
        holder.chapter_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name and file are built again at tap time so that a download which finished
                // after binding is noticed, and the row opens the viewer instead of downloading
                // again.
                String pdf_name = BookListActivity.board+" Class "+BookListActivity.class_name+" "+NcertBookChapterActivity.subject_name+" "+list.get(position).getChaptor_name()+".pdf";
                File pdf_file = new File(NcertBookChapterActivity.rootDir+"/Zenririx Smart Class/"+pdf_name);
                if (pdf_file.exists())
                {
                    Intent intent = new Intent(context, PdfViewer.class);
                    // Only the bare file name is passed, not the full path under rootDir.
                    intent.putExtra("pdf_path",pdf_name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                else
                {
                    // The row turns green as soon as the download is requested, before any file
                    // exists. The next bind resets it if the file is still missing.
                    holder.chapter_cardview.setBackgroundColor(Color.parseColor("#00ff00"));
                    String book_code = list.get(position).getBook_code();
                    Intent intent = new Intent(context, Download_Manager.class);
                    intent.putExtra("download_path",book_code);
                    intent.putExtra("file_name",pdf_name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ChaptorViewholder extends RecyclerView.ViewHolder {
        private TextView chapter;
        CardView chapter_cardview;
        Drawable card_background;
        public ChaptorViewholder(View itemView) {
            super(itemView);
            chapter = (TextView) itemView.findViewById(R.id.chapter);
            chapter_cardview = (CardView) itemView.findViewById(R.id.chapter_cardview);
            // Captured once when the holder is created, before any colour is set, so it is the
            // layout's own background. onBindViewHolder restores it for rows without a file.
            card_background = chapter_cardview.getBackground();
        }
    }
}
