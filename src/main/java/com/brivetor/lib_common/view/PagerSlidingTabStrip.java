/*
 * Builds a horizontal row of text tabs from a ViewPager's adapter and keeps it in step with the
 * pager. setViewPager stores the pager, hooks a page listener that restyles the tabs, scrolls the
 * selected tab to the middle and forwards each event to the delegate, then builds one tab per
 * page. A tab's click or focus sets the pager's page, which comes back through onPageSelected;
 * with limited fast sliding, focus waits briefly before selecting.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The row of page tabs above a ViewPager (home and tag pages). Child 0 is the tabs container and
 * each page title becomes one focusable tab. Focusing or clicking a tab selects its page; the
 * selected tab shows the selected text colour and background.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Adapters that can give their tabs an icon; 0 means no icon.
     */
    public interface IconProvider {
        int getIconResId(int index);
    }

    /**
     * Milliseconds focus must rest on a tab before its page is selected while limitedFastSlide is
     * on.
     */
    private static final long FAST_SLIDE_DELAY = 300;
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private Drawable tabSelectedBackground;
    private int tabSelectedTextColor = Color.WHITE;
    private int tabTextColor = Color.LTGRAY;
    /**
     * Generated tab ids by position, rebuilt with the tabs; empty until setViewPager builds them.
     */
    private int[] tabIds = new int[0];
    private boolean limitedFastSlide;
    /**
     * The delayed selection still queued, if any, so the next focus change can cancel it.
     */
    private Runnable pendingSelect;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Added beside any other listeners of the pager; events reach whatever delegate is set at
        // the time they fire, even one set later.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Restyling reads pager.getCurrentItem, which already holds the new position here.
                updateTabStyles();
                animateToPage(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built only here, from the adapter the pager holds at this moment, so the
        // adapter must be set before setViewPager; with none the strip stays empty.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        tabIds = new int[count];
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // A new generated id for each tab, recorded in tabIds so getTabId can hand it out by
            // position.
            tab.setId(View.generateViewId());
            tabIds[i] = tab.getId();
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // 16 dp converted to pixels for the screen density, used as left and right padding.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            // Only adapters implementing IconProvider give icons, drawn left of the title; an id
            // of 0 leaves the tab plain.
            if (adapter instanceof IconProvider && ((IconProvider) adapter).getIconResId(i) != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(((IconProvider) adapter).getIconResId(i), 0, 0, 0);
            }
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tab.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Focus alone selects the page, so moving across tabs with the D-pad turns
                        // pages without a click.
                        selectOnFocus(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    /**
     * With limited fast sliding, a page is selected only once focus has rested on its tab for a
     * moment, so running across the tabs does not build every page on the way.
     */
    private void selectOnFocus(final int position) {
        // Without the limit each focused tab selects its page at once.
        if (!limitedFastSlide) {
            pager.setCurrentItem(position);
            return;
        }
        // Cancels the earlier tab's pending selection, so only the tab focus settles on is
        // selected: crossing four tabs less than 300 ms apart selects just the last.
        if (pendingSelect != null) {
            removeCallbacks(pendingSelect);
        }
        pendingSelect = new Runnable() {
            @Override
            public void run() {
                pendingSelect = null;
                pager.setCurrentItem(position);
            }
        };
        postDelayed(pendingSelect, FAST_SLIDE_DELAY);
    }

    private void updateTabStyles() {
        // Before setViewPager no tab matches -1, so every tab takes the normal style.
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (i == current) {
                tab.setTextColor(tabSelectedTextColor);
                tab.setBackground(tabSelectedBackground);
            } else {
                tab.setTextColor(tabTextColor);
                tab.setBackground(null);
            }
        }
    }

    /**
     * Scrolls the strip so the tab of the given page is in view.
     */
    public void animateToPage(final int position) {
        // Posted so the scroll uses tab positions from a finished layout; right after a rebuild
        // the tabs may not be measured yet.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab in the strip: a 200 px tab at left 900 in a 1000 px strip
                    // scrolls to 900 - 400 = 500. HorizontalScrollView clamps values past either
                    // end.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public int getTabId(int position) {
        // Out-of-range positions, including any asked before the tabs are built, give View.NO_ID.
        return position >= 0 && position < tabIds.length ? tabIds[position] : View.NO_ID;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setLimitedFastSlide(boolean limitedFastSlide) {
        this.limitedFastSlide = limitedFastSlide;
    }

    public Drawable getTabSelectedBackground() {
        return tabSelectedBackground;
    }

    public void setTabSelectedBackground(Drawable background) {
        this.tabSelectedBackground = background;
        updateTabStyles();
    }

    /**
     * @param colorResId a colour resource
     */
    public void setTabSelectedTextColor(int colorResId) {
        // Takes a colour resource id, not a colour value; it is resolved here against the strip's
        // context.
        this.tabSelectedTextColor = ContextCompat.getColor(getContext(), colorResId);
        updateTabStyles();
    }
}
