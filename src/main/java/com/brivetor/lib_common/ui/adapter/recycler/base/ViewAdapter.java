/*
 * Adapts a fixed list of Views to a ViewPager: instantiateItem adds the view at a position to the
 * container and returns that view as the page key, isViewFromObject matches by identity, and
 * destroyItem removes the view again.
 */
package com.brivetor.lib_common.ui.adapter.recycler.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a ViewPager through a fixed list of views, one view per page.
 */
public class ViewAdapter extends PagerAdapter {
    private final List<View> views;

    public ViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so it must be removed here or a later instantiateItem
        // adding it again would throw.
        container.removeView((View) object);
    }
}
