/*
 * Binds homework rows, each with a file button and a submit button, and starts the activities that
 * view, download or answer a homework. The constructor creates the download folder under
 * HomeworkActivity.rootDir and registers a download-complete receiver; onDetachedFromRecyclerView
 * unregisters it, so each registration is undone only when the adapter leaves a RecyclerView.
 * Tapping the file button opens a file already on disk in PdfViewer when its extension is .pdf and
 * in ImageViwer otherwise. If the file is absent, the tap starts Download_Manager with the link
 * and file name. beginDownload stores the queue id that the receiver matches against completion
 * broadcasts.
 */
package zenririx.simptionsmartclass.homework;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Student_Session;
import zenririx.simptionsmartclass.download_manager.Download_Manager;
import zenririx.simptionsmartclass.download_manager.ImageViwer;
import zenririx.simptionsmartclass.download_manager.PdfViewer;

/**
 * Binds homework rows. A row's attachment counts as downloaded when a file named after the last
 * path segment of its link exists under rootDir/Zenririx Smart Class/.
 */
public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.HomeworkViewHolder>{

    /**
     * Used to start activities from click handlers, which is why every intent below carries
     * FLAG_ACTIVITY_NEW_TASK; HomeworkActivity passes the application context.
     */
    private Context context;
    /**
     * The same list object HomeworkActivity keeps appending to; item count and bindings read it
     * directly.
     */
    private List<HomeworkModel> list;

    School_Session school_session;
    Student_Session student_session;

    String student_id,student_class,student_section;
    String base_url,database_name;
    /**
     * These shared fields are overwritten on every bind or click, so they only hold the values of
     * the row handled last; each click handler reads its row again through position.
     */
    String homework_submit;

    String api_url;
    Session session;

    String homework_file;

    String url;

    String homework_id;

    /**
     * Zero until beginDownload enqueues a request; the receiver shows its toast only for a
     * broadcast that carries this id.
     */
    private long downloadID;

    public HomeworkAdapter(List<HomeworkModel> list, Context c) {
        this.list=list;
        this.context=c;

        // Creates the folder before any row is bound, so file.exists checks and downloads point at
        // a directory that exists.
        checkAndCreateDirectory("/Zenririx Smart Class");

        // Shows a toast when the system reports that the download matching downloadID has
        // finished. Unregistered when the adapter leaves its list.
        context.registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Server path and database name come from School_Session, and student fields from
        // Student_Session, as in HomeworkActivity.
        school_session=new School_Session(c);
        HashMap<String,String> map=school_session.Get_Student_Data();
        base_url=map.get("api_path");
        database_name=map.get("dbname");

        student_session=new Student_Session(c);
        HashMap<String,String> map1=student_session.Get_Student_Detail();
        student_id=map1.get("student_id");
        student_class=map1.get("student_class");
        student_section=map1.get("Key_student_class_section");
    }

    @NonNull
    @Override
    public HomeworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_list_item,parent,false);
        HomeworkViewHolder holder=new HomeworkViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeworkViewHolder holder, final int position) {

        holder.homework.setText(list.get(position).getHomework());
        holder.upload_date.setText(list.get(position).getUpload_date());
        holder.homework_subject.setText(list.get(position).getSubject());

        homework_submit=list.get(position).getHomework_submitted();
        homework_file=list.get(position).getHomework_file();
        // Compared ignoring case, so "yes" or "YES" also shows Submitted; any other value,
        // including an empty one, shows Submit.
        holder.homework_submit.setText(homework_submit.equalsIgnoreCase("Yes")?"Submitted":"Submit");

        String link=list.get(position).getHomework_link();
        Log.e("url",link);

        // Example: a link ending in "files/hw1.pdf" gives "hw1.pdf" as the name looked up on disk;
        // split drops trailing empty pieces, so a link ending with "/" gives the segment before
        // that slash.
        String[] arrOfElements= link.split("/");

        String PATH=arrOfElements[arrOfElements.length-1];

        File file=new File(HomeworkActivity.rootDir+"/Zenririx Smart Class/"+PATH);
        // Marks rows whose file is already on disk; a reused row is set back to Download.
        if(file.exists()){
            holder.homework_file_download.setText("View");
            holder.homework_file_download.setBackgroundColor(Color.parseColor("#00ff00"));
        }
        else{
            holder.homework_file_download.setText("Download");
            holder.homework_file_download.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        // Only rows whose homework_file is "Yes", in any letter case, show the button; the
        // listener set here keeps this bind's position.
        if(homework_file.equalsIgnoreCase("Yes")){
            holder.homework_file_download.setVisibility(View.VISIBLE);

            holder.homework_file_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The link is read again from the list at click time rather than taken from
                    // the local value of the bind.
                    url=list.get(position).getHomework_link();

                    Log.e("filename",url);

                    String[] arrOfElements= url.split("/");

                    String PATH=arrOfElements[arrOfElements.length-1];

                    // Extension from the last dot of the whole URL, dot included; example
                    // "a/b/hw1.PDF" gives ".PDF", which matches ".pdf" because case is ignored.
                    String ext = url.substring(url.lastIndexOf("."));

                    File file=new File(HomeworkActivity.rootDir+"/Zenririx Smart Class/"+PATH);
                    if(file.exists()){
                        if(ext.equalsIgnoreCase(".pdf")){
                            Intent intent=new Intent(context, PdfViewer.class);
                            // The viewers receive only the file name, not the full path under
                            // rootDir.
                            intent.putExtra("pdf_path",PATH);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        }
                        else{
                            Intent intent=new Intent(context, ImageViwer.class);
                            intent.putExtra("file_path",PATH);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    else{
                        // Hands the link and name to the Download_Manager activity instead of
                        // calling beginDownload; the button turns to View at once, before any
                        // download has finished.
                        Intent intent=new Intent(context, Download_Manager.class);
                        intent.putExtra("download_path",url);
                        intent.putExtra("file_name",PATH);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        holder.homework_file_download.setText("View");
                        holder.homework_file_download.setBackgroundColor(Color.parseColor("#00ff00"));
                    }
                }
            });
        }
        else{
            holder.homework_file_download.setVisibility(View.GONE);
        }

        // Set on every bound row, whether or not it has a file; the homework_id is read from the
        // list when the tap happens.
        holder.homework_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                homework_id=list.get(position).getHomework_id();

                Intent intent=new Intent(context,HomeworkAnswerActivity.class);
                intent.putExtra("homework_id",homework_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, which grows as HomeworkActivity appends rows.
        return list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Undoes the registerReceiver in the constructor; HomeworkActivity.onDestroy reaches this
        // by setting the adapter to null.
        context.unregisterReceiver(onDownloadComplete);
    }


    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    class HomeworkViewHolder extends RecyclerView.ViewHolder{

        private TextView homework,upload_date,homework_subject;
        private Button homework_file_download,homework_submit;
        private LinearLayout homework_list_item;

        public HomeworkViewHolder(View itemView) {
            super(itemView);

            homework_file_download=(Button)itemView.findViewById(R.id.homework_file_download);
            homework_submit=(Button)itemView.findViewById(R.id.homework_submit);
            homework_list_item=(LinearLayout)itemView.findViewById(R.id.homework_list_item);
            homework=(TextView)itemView.findViewById(R.id.homework);
            upload_date=(TextView)itemView.findViewById(R.id.upload_date);
            homework_subject=(TextView)itemView.findViewById(R.id.homework_subject);
        }
    }

    /**
     * A broadcast without the id extra gives -1, which never equals downloadID, since that is 0 or
     * an id returned by enqueue.
     */
    private BroadcastReceiver onDownloadComplete=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadID == id) {
                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Saves file_url into the app folder under file_name with a visible notification, allows
     * mobile and Wi-Fi, metered and roaming networks, and keeps the queue id for the receiver.
     */
    private void beginDownload(String file_name,String file_url){
        /*
        Create a DownloadManager.Request with all the information necessary to start the download
         */
        File file=new File(HomeworkActivity.rootDir+"/Zenririx Smart Class/"+file_name);
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(file_url))
                .setTitle(file_name)// Title of the Download Notification
                .setDescription("Downloading")// Description of the Download Notification
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)// Visibility of the download Notification
                .setDestinationUri(Uri.fromFile(file))// Uri of the destination file
                .setAllowedOverMetered(true)// Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true);// Set if download is allowed on roaming network
        // Only the id of the latest enqueue is kept, so earlier downloads from this adapter no
        // longer show the completion toast.
        DownloadManager downloadManager= (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadID = downloadManager.enqueue(request);// enqueue puts the download request in the queue.
    }

    /**
     * dirName is joined to rootDir by plain concatenation, so it must start with "/". For example,
     * "/Zenririx Smart Class" gives rootDir/Zenririx Smart Class.
     */
    public void checkAndCreateDirectory(String dirName){
        File new_dir = new File( HomeworkActivity.rootDir + dirName );
        // mkdirs also creates any missing parent folders along the path.
        if( !new_dir.exists() ){
            new_dir.mkdirs();
        }
    }
}
