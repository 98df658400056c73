/*
 * Shows element images in a ViewPager that pages forward on its own. setData copies the list into
 * elements, which the adapter reads; with more than one image the adapter reports
 * Integer.MAX_VALUE pages and maps each position back by position modulo the list size, so the
 * forward-only auto scroll never reaches an end. The inner pager reposts its step every five
 * seconds, stops on stopAutoScroll or while detached, and restarts on reattach if it was
 * scrolling.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of element images that turns to the next image every few seconds and wraps around.
 */
public class BannerView extends FrameLayout {
    /**
     * Created in the constructor to fill the whole frame, and handed out by getViewPager so
     * callers can stop the auto scroll.
     */
    private final AutoScrollViewPager viewPager;
    private final List<ElementVo> elements = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new AutoScrollViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Endless while there is more than one image; the item is wrapped by the list size.
                return elements.size() > 1 ? Integer.MAX_VALUE : elements.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Position modulo size wraps the endless positions: with three elements, position
                // 7 shows element 1. Each page gets a new ImageView, which destroyItem removes
                // again.
                ImageLoader.loadImageWithPlaceholder(elements.get(position % elements.size()).getImageVA(), imageView, R.mipmap.img_default, true);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setData(List<ElementVo> data) {
        elements.clear();
        if (data != null) {
            elements.addAll(data);
        }
        // Notify before moving to item 0 so the pager works with the new count; a null list leaves
        // elements empty and the adapter reports zero pages.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // startAutoScroll drops any step already queued, so repeated setData calls keep a single
        // timer.
        viewPager.startAutoScroll();
    }

    public AutoScrollViewPager getViewPager() {
        return viewPager;
    }

    /**
     * A ViewPager that moves on one page every few seconds until stopAutoScroll.
     */
    public static class AutoScrollViewPager extends ViewPager {
        private static final long INTERVAL = 5000;
        private boolean autoScrolling;
        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                // With one image or none the page stays put, but the step is still reposted, so
                // the timer keeps running until stopped.
                if (getAdapter() != null && getAdapter().getCount() > 1) {
                    setCurrentItem(getCurrentItem() + 1, true);
                }
                postDelayed(this, INTERVAL);
            }
        };

        public AutoScrollViewPager(Context context) {
            super(context);
        }

        public AutoScrollViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void startAutoScroll() {
            autoScrolling = true;
            // Removing first keeps at most one step queued; the autoScrolling flag is what lets
            // onAttachedToWindow resume.
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }

        public void stopAutoScroll() {
            autoScrolling = false;
            removeCallbacks(next);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (autoScrolling) {
                startAutoScroll();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            // Drops the queued step while detached but leaves autoScrolling set, so reattaching
            // restarts the timer.
            removeCallbacks(next);
            super.onDetachedFromWindow();
        }
    }
}
