/*
 * Starts a plain background thread from onCreate that streams the response body into a ".part"
 * file beside the target. That thread posts each new whole percentage, and then the final outcome,
 * back to the UI thread through runOnUiThread. The screen finishes itself after success and after
 * failure alike, so each launch handles one download. The "download_path" and "file_name" extras
 * are read straight from the launching intent, so both must be present.
 */
package zenririx.simptionsmartclass.download_manager;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zenririx.simptionsmartclass.R;

/**
 * Downloads the file at "download_path" into the app's Documents/Zenririx Smart Class folder
 * under "file_name", showing the progress, then closes. The file gets its name only when it is
 * complete, so the lists show "View" only for whole files.
 */
public class Download_Manager extends AppCompatActivity {

    ProgressBar progressBar;
    TextView download_status,download_file_name;
    String download_path,file_name;
    File rootDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_manager);

        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        download_status=(TextView)findViewById(R.id.download_status);
        download_file_name=(TextView)findViewById(R.id.download_file_name);

        Bundle extra=getIntent().getExtras();
        download_path=extra.getString("download_path");
        file_name=extra.getString("file_name");

        download_file_name.setText(file_name);
        download_status.setText("Downloading...");

        // getExternalFilesDir gives the app's own external documents folder. mkdirs creates the
        // download subfolder when it is missing and changes nothing when it already exists.
        rootDir=getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        new File(rootDir+"/Zenririx Smart Class").mkdirs();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Download_File();
            }
        }).start();
    }

    private void Download_File() {
        File file=new File(rootDir+"/Zenririx Smart Class/"+file_name);
        File part=new File(rootDir+"/Zenririx Smart Class/"+file_name+".part");
        try {
            HttpURLConnection connection=(HttpURLConnection)new URL(download_path).openConnection();
            // Any status other than 200 is turned into an exception, so it takes the same cleanup
            // and "Download Failed" path as a network error.
            if(connection.getResponseCode()!=HttpURLConnection.HTTP_OK){
                throw new java.io.IOException("HTTP "+connection.getResponseCode());
            }
            // getContentLength is -1 when the server sends no length. In that case the percentage
            // below stays at 0 until the completion step sets 100.
            final int total=connection.getContentLength();
            InputStream input=connection.getInputStream();
            OutputStream output=new FileOutputStream(part);
            byte[] buffer=new byte[8192];
            int count;
            long done=0;
            int shown=-1;
            while((count=input.read(buffer))!=-1){
                output.write(buffer,0,count);
                done+=count;
                // done is a long, so done*100 is computed in long arithmetic. For a total of
                // 100000 bytes, after one 8192-byte read, 819200/100000 gives 8.
                final int percent=total>0?(int)(done*100/total):0;
                // A UI update is posted only when the whole percentage changes, so there are at
                // most 101 progress posts however many reads occur.
                if(percent==shown){
                    continue;
                }
                shown=percent;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(percent);
                        download_status.setText("Downloading... "+percent+"%");
                    }
                });
            }
            output.close();
            input.close();
            connection.disconnect();
            // The file gets its complete name only after both streams are closed, which keeps a
            // half-written file under the ".part" name.
            part.renameTo(file);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(100);
                    download_status.setText("Download Completed");
                    Toast.makeText(Download_Manager.this,"Download Completed",Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
        catch (Exception e){
            Log.e("Download_File: ",e.toString());
            // Removing the partial file means no leftover ".part" file stays after a failed
            // attempt.
            part.delete();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    download_status.setText("Download Failed");
                    Toast.makeText(Download_Manager.this,"Download Failed",Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }
}
