/*
 * Serves a fixed list of views that are already built as ViewPager pages; each page's key object
 * is the view itself, so isViewFromObject is a plain identity check.
 */
package cq.fl.syyybsq.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages made of ready views.
 */
public class OpenPagerAdapter extends PagerAdapter {

    /**
     * Public and held by reference; getCount reads its size on every call, so it must not be null.
     */
    public ArrayList<View> views;

    public OpenPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view is added and returned as the page key; a view still attached to another
        // parent makes addView throw.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in the list and can be added again.
        container.removeView((View) object);
    }
}
