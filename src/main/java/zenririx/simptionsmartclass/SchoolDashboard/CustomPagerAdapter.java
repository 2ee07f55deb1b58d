/*
 * Pages a list of NotificationModel items in a ViewPager. Each page inflates notification_layout,
 * shows the item's name and date, and is added to the container, then removed again when the pager
 * destroys it. The list is held by reference, so a caller that changes it must call
 * notifyDataSetChanged for the pager to see the change.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Notification.NotificationModel;

/**
 * One page per saved notification on the student dashboard: its text and date.
 */
public class CustomPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<NotificationModel> arrayList;

    public CustomPagerAdapter(Context context, ArrayList<NotificationModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_layout, container, false);
        ((TextView) view.findViewById(R.id.notiname)).setText(arrayList.get(position).getName());
        ((TextView) view.findViewById(R.id.notidate)).setText(arrayList.get(position).getDate());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
