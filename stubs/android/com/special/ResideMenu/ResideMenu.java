// Stand-in for the ResideMenu library (package com.special.ResideMenu), not the real one:
// a full-window overlay on the activity's decor view. Opening it shows a side panel with
// the items and shrinks the activity content (by the scale value) into the rest of the
// window; a tap outside the panel closes it.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final LinearLayout leftPanel;
    private final LinearLayout rightPanel;
    private Activity activity;
    private float scaleValue = 0.5f;

    public ResideMenu(Context context) {
        super(context);
        leftPanel = addPanel(context, Gravity.START);
        rightPanel = addPanel(context, Gravity.END);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    private LinearLayout addPanel(Context context, int gravity) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setClickable(true); // taps on the panel itself must not close the menu
        addView(panel, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return panel;
    }

    /** Colour or drawable resource behind the menu items. */
    public void setBackground(int resId) {
        leftPanel.setBackgroundResource(resId);
        rightPanel.setBackgroundResource(resId);
    }

    /** Adds this menu, hidden, on top of the activity's window content. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof ResideMenu && child != this) {
                ((ResideMenu) child).closeMenu();
                decor.removeViewAt(i);
            }
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.activity = activity;
        setVisibility(GONE);
        decor.addView(this, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Size of the activity content while the menu is open, between 0 and 1. */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        (direction == DIRECTION_RIGHT ? rightPanel : leftPanel).addView(item);
    }

    public void openMenu(int direction) {
        boolean left = direction != DIRECTION_RIGHT;
        float scale = scaleValue > 0 && scaleValue < 1 ? scaleValue : 0.5f;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        LinearLayout panel = left ? leftPanel : rightPanel;
        panel.getLayoutParams().width = Math.round(width * (1 - scale));
        leftPanel.setVisibility(left ? VISIBLE : GONE);
        rightPanel.setVisibility(left ? GONE : VISIBLE);

        View content = contentView();
        if (content != null) {
            content.setPivotX(left ? content.getWidth() : 0);
            content.setPivotY(content.getHeight() / 2f);
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
        setVisibility(VISIBLE);
        bringToFront();
        requestLayout();
    }

    public void closeMenu() {
        View content = contentView();
        if (content != null) {
            content.setScaleX(1);
            content.setScaleY(1);
        }
        setVisibility(GONE);
    }

    private View contentView() {
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }
}
