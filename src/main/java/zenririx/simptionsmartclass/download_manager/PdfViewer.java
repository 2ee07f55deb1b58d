/*
 * Opens the named file read-only with PdfRenderer and, in one pass inside onCreate, renders each
 * page to a bitmap as wide as the screen. Each bitmap is appended as an ImageView to the page
 * container. Any failure stops the loop and shows a toast, and pages already added stay on screen.
 */
package zenririx.simptionsmartclass.download_manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import zenririx.simptionsmartclass.R;

/**
 * Shows every page of a downloaded PDF. The "pdf_path" extra is the file name inside the app's
 * Documents/Zenririx Smart Class folder.
 */
public class PdfViewer extends AppCompatActivity {

    LinearLayout pdf_pages;
    TextView pdf_name;
    String pdf_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer);

        pdf_pages=(LinearLayout)findViewById(R.id.pdf_pages);
        pdf_name=(TextView)findViewById(R.id.pdf_name);

        Bundle extra=getIntent().getExtras();
        pdf_path=extra.getString("pdf_path");
        pdf_name.setText(pdf_path);

        File file=new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)+"/Zenririx Smart Class/"+pdf_path);
        try {
            ParcelFileDescriptor descriptor=ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer=new PdfRenderer(descriptor);
            // The screen width in pixels sets the bitmap width, so each page fills the full width.
            int width=getResources().getDisplayMetrics().widthPixels;
            for(int i=0;i<renderer.getPageCount();i++){
                PdfRenderer.Page page=renderer.openPage(i);
                // The height keeps the page's aspect ratio using integer division: a 612 by 792
                // page on a 1080-pixel screen gives 1080*792/612 = 1397 pixels.
                Bitmap bitmap=Bitmap.createBitmap(width,width*page.getHeight()/page.getWidth(),Bitmap.Config.ARGB_8888);
                // Rendering draws only the page content onto the bitmap, so the bitmap is filled
                // white first. Without this, empty areas of the page would stay transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage call.
                page.close();
                ImageView imageView=new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pdf_pages.addView(imageView);
            }
            renderer.close();
        }
        catch (Exception e){
            // IOException for a broken file, SecurityException for a protected one.
            Log.e("PdfViewer: ",e.toString());
            Toast.makeText(this,"Unable To Open File",Toast.LENGTH_SHORT).show();
        }
    }
}
