// Stand-in for android.support.v4.view.GestureDetectorCompat from the old support library,
// not the real one: compact-calendar-view 3.0.0 calls only the (Context, OnGestureListener)
// constructor and onTouchEvent. Delegates to androidx.core.view.GestureDetectorCompat.
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureDetectorCompat {

    private final androidx.core.view.GestureDetectorCompat delegate;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        delegate = new androidx.core.view.GestureDetectorCompat(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return delegate.onTouchEvent(event);
    }
}
