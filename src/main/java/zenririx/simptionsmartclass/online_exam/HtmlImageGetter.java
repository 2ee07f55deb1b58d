/*
 * Lazily fills in the images of HTML text shown in a TextView. Html calls getDrawable once per
 * image source and keeps the drawable it gets back. That drawable starts as a blank 1x1 level
 * while Glide loads the bitmap in the background. When the bitmap arrives, the callback adds it as
 * a second level, resizes the bounds to the bitmap and sets the view's text again so the view lays
 * it out. The context and textView fields are shared by every request made through one getter.
 */
package zenririx.simptionsmartclass.online_exam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of &lt;img&gt; tags in question and option HTML. Each image is empty until it
 * arrives, then the text of its view is set again so that it shows.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    /**
     * Serves both as Glide's request scope and as the source of resources for the BitmapDrawable
     * built on arrival.
     */
    Context context;
    /**
     * Only this view is refreshed when an image arrives, so each view showing HTML needs its own
     * getter.
     */
    TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A level list lets the very object Html already holds switch from placeholder to image
        // later, without being replaced.
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.addLevel(0, 0, new ColorDrawable(Color.TRANSPARENT));
        // Tiny bounds keep the not-yet-loaded image from taking space in the first layout.
        drawable.setBounds(0, 0, 1, 1);
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Level 1 only maps to the bitmap, so the setLevel call below selects it; for
                // example, a 300x120 bitmap gets 300x120 bounds.
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // Setting the same text again makes the view measure and draw the spans with the
                // new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Returned before the load finishes, so the first draw always shows the transparent
        // placeholder.
        return drawable;
    }
}
