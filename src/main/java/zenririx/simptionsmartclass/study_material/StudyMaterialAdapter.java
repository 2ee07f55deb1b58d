/*
 * Binds study-material entries to list rows and decides, for each row, whether its file is already
 * on the device. A row's local file is rootDir plus "/Zenririx Smart Class/" plus the last "/"
 * segment of its link. If that file exists, the row shows the "show" icon; otherwise it shows the
 * download icon. Tapping a "Direct Link" row opens an http(s) link in a viewing app. Tapping any
 * other row opens the local file in PdfViewer or ImageViwer, or starts the Download_Manager
 * activity. A DownloadManager completion receiver lives from the constructor until detach and
 * toasts when a broadcast id matches downloadID.
 */
package zenririx.simptionsmartclass.study_material;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.download_manager.Download_Manager;
import zenririx.simptionsmartclass.download_manager.ImageViwer;
import zenririx.simptionsmartclass.download_manager.PdfViewer;

public class StudyMaterialAdapter extends RecyclerView.Adapter<StudyMaterialAdapter.StudyMaterialViewHolder> {

    /**
     * This is the same list object that StudyMaterialActivity appends to, so getItemCount follows
     * its size.
     */
    private List<StudyMaterialModel> list;
    /**
     * An application context, which is why every startActivity below adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    /**
     * Id returned by the last enqueue in beginDownload. It is 0 before any enqueue, and the
     * receiver compares each broadcast against it.
     */
    private long downloadID;

    /**
     * Shared by all rows and overwritten on each tap, so it holds the last tapped link. It is null
     * before the first tap.
     */
    String url;
    ProgressDialog progressDialog;

    public StudyMaterialAdapter(List<StudyMaterialModel> list, Context context) {
        this.list = list;
        this.context = context;
        // Creates the folder that every file check below looks in. This relies on rootDir already
        // being set.
        checkAndCreateDirectory("/Zenririx Smart Class");
        // Registered on the context passed in, once per adapter instance, and unregistered when the
        // adapter leaves its list.
        context.registerReceiver(onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public StudyMaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_material_item_layout,parent,false);
        return new StudyMaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudyMaterialViewHolder holder,final int position) {

        holder.file_name.setText(list.get(position).getFile_name());
        holder.upload_date.setText(list.get(position).getUpload_date());
        holder.study_material_subject.setText(list.get(position).getSubject());

        String file_url = list.get(position).getFile_link();
        String file_type = list.get(position).getFile_type();

        Log.e("url",file_url);
        Log.e("file_type",file_type);

        String [] file_path_names = file_url.split("/");
        // Example: "a/b/notes.pdf" gives "notes.pdf". Because split drops trailing empty parts,
        // "a/b/" gives "b". Two links with the same last segment map to one local file.
        String file_path = file_path_names[file_path_names.length - 1];

        File file = new File(StudyMaterialActivity.rootDir + "/Zenririx Smart Class/"+file_path);

        // The icon is chosen only by whether the file exists, not by file_type, so a "Direct Link"
        // row also shows the download icon.
        if (file.exists()==true)
        {
            holder.download_study_material.setVisibility(View.GONE);
            holder.show_study_material.setVisibility(View.VISIBLE);
        }
        else {
            holder.download_study_material.setVisibility(View.VISIBLE);
            holder.show_study_material.setVisibility(View.GONE);
        }

        Log.e("khufid", "onBindViewHolder: "+url );

        // The listener captures the position at bind time and reads the row from the list again on
        // each tap.
        holder.study_material_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String file_type = list.get(position).getFile_type();
                url = list.get(position).getFile_link();
                Log.e("khufid", "onBindViewHolder1: "+url );


                if (file_type.equalsIgnoreCase("Direct Link")) {

                // Uses contains, not startsWith, so the scheme may appear anywhere in the link.
                if (url.contains("https://") || url.contains("http://")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else {
                    Toast.makeText(context, "Unable To Open Link or Link is Wrong", Toast.LENGTH_LONG).show();
                }
            }
            else {

                String [] file_path_names = url.split("/");
                String file_path = file_path_names[file_path_names.length - 1];
                // Needs a "." somewhere in the link. Example: "x/notes.PDF" gives ".PDF", which
                // matches the check below because the comparison ignores case.
                String extension = url.substring(url.lastIndexOf("."));

                File file = new File(StudyMaterialActivity.rootDir + "/Zenririx Smart Class/"+file_path);

                if (file.exists()==true)
                {
                    // Only ".pdf" goes to PdfViewer, and every other extension goes to ImageViwer.
                    // Both viewers receive the bare file name, not a full path.
                    if (extension.equalsIgnoreCase(".pdf")){
                        Intent intent = new Intent(context, PdfViewer.class);
                        intent.putExtra("pdf_path",file_path);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                    else {
                        Intent intent = new Intent(context, ImageViwer.class);
                        intent.putExtra("file_path",file_path);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                }
                else {
                    // Passes the remote link and the local file name that the existence check
                    // above uses.
                    Intent intent = new Intent(context, Download_Manager.class);
                    intent.putExtra("download_path",url);
                    intent.putExtra("file_name",file_path);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    // The icons switch as soon as the download screen opens, before any file
                    // exists. The next bind checks for the file again.
                    holder.download_study_material.setVisibility(View.GONE);
                    holder.show_study_material.setVisibility(View.VISIBLE);
                }

            }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Undoes the single registration made by this instance's constructor. Unregistering a
        // receiver that is no longer registered throws IllegalArgumentException.
        context.unregisterReceiver(onDownloadComplete);
    }


    /**
     * Caches one row's views so that onBindViewHolder does not search the layout on each bind.
     */
    class StudyMaterialViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout study_material_item;
        private TextView file_name,upload_date,study_material_subject;
        ImageView download_study_material,show_study_material;

        public StudyMaterialViewHolder(View itemView) {
            super(itemView);

            study_material_item = itemView.findViewById(R.id.study_material_item);
            file_name = itemView.findViewById(R.id.file_name);
            upload_date = itemView.findViewById(R.id.upload_date);
            study_material_subject = itemView.findViewById(R.id.study_material_subject);
            download_study_material = itemView.findViewById(R.id.download_study_material);
            show_study_material = itemView.findViewById(R.id.show_study_material);
        }
    }

    /**
     * Queues a system download to the same path that onBindViewHolder checks, over Wi-Fi or mobile
     * data, including metered and roaming networks. It stores the returned id for the receiver.
     */
    private void beginDownload(String file_name,String download_url){
        File file=new File(StudyMaterialActivity.rootDir + "/Zenririx Smart Class/" + file_name);

        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(download_url))
                .setTitle(file_name)// Title of the Download Notification
                .setDescription("Downloading")// Description of the Download Notification
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)// Visibility of the download Notification
                .setDestinationUri(Uri.fromFile(file))// Uri of the destination file
                .setAllowedOverMetered(true)// Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true);// Set if download is allowed on roaming network
        DownloadManager downloadManager= (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadID = downloadManager.enqueue(request);// enqueue puts the download request in the queue.
    }

    /**
     * DownloadManager sends this broadcast for every finished download on the device. A missing id
     * reads as -1, and ids that do not match are ignored.
     */
    private BroadcastReceiver onDownloadComplete=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);

            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadID == id) {

                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                Log.e("onReceive:", "Dowloade File");
            }
        }
    };

    public void checkAndCreateDirectory(String dirName){
        // dirName is joined to rootDir as plain text, so it must start with "/".
        File new_dir = new File( StudyMaterialActivity.rootDir+dirName);
        if( !new_dir.exists() ){
            new_dir.mkdirs();
        }
    }

}
