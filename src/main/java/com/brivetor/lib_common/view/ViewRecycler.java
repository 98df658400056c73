/*
 * Keeps detached views in scrap pools, one per view type and keyed by adapter position, so a later
 * request can reuse a view and prefers one scrapped from the same position. setViewTypeCount must
 * be called first, since it creates the pools. With a single type all calls use the main pool.
 * Scrapping active views moves them into their pools and then trims each pool to the number of
 * active slots.
 */
package com.brivetor.lib_common.view;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    /**
     * Parallel arrays: slot i holds a view and its type, and the type becomes -1 once that view is
     * scrapped.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private SparseArray<View> mainScrapViews;
    /**
     * One pool per view type; index 0 is the same object as mainScrapViews.
     */
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;

    /**
     * Removes entries from the highest key downward until each pool holds no more than the number
     * of active slots. SparseArray keeps keys sorted ascending. Example: 3 slots and a pool with
     * keys 2, 5, 9, 12 gives extras 1, so key 12 is removed.
     */
    private void trimScrapViews() {
        int numActiveViews = this.activeViews.length;
        int typeCount = this.viewTypeCount;
        SparseArray[] scrapViews = this.scrapViews;
        for (int i = 0; i < typeCount; i++) {
            SparseArray scrapPile = scrapViews[i];
            int j = scrapPile.size();
            int extras = j - numActiveViews;
            j--;
            for (int k = 0; k < extras; k++) {
                scrapPile.remove(scrapPile.keyAt(j));
                j--;
            }
        }
    }

    /**
     * Replaces every pool with an empty one, discarding all scrap held so far; a count below 1
     * throws.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray();
        }
        this.viewTypeCount = viewTypeCount;
        this.mainScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    View getScrapView(int position, int viewType) {
        if (this.viewTypeCount == 1) {
            return retrieveFromScrap(this.mainScrapViews, position);
        }
        // With several types, an out-of-range type returns null instead of throwing. With one
        // type, viewType is ignored.
        if (viewType < 0 || viewType >= this.scrapViews.length) {
            return null;
        }
        return retrieveFromScrap(this.scrapViews[viewType], position);
    }

    void addScrapView(View scrap, int position, int viewType) {
        if (this.viewTypeCount == 1) {
            this.mainScrapViews.put(position, scrap);
        } else {
            this.scrapViews[viewType].put(position, scrap);
        }
        // setAccessibilityDelegate exists from API 14; clearing it stops a reused view carrying
        // the delegate from its previous use.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    void scrapActiveViews() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;
        boolean multipleScraps = this.viewTypeCount > 1;
        SparseArray measureScrap = this.mainScrapViews;
        // Walks the slots backwards and clears each one. Views with a negative type are dropped
        // rather than pooled. With several types the target pool is switched per view.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (shouldRecycleViewType(whichScrap)) {
                    if (multipleScraps) {
                        measureScrap = this.scrapViews[whichScrap];
                    }
                    measureScrap.put(i, victim);
                    if (Build.VERSION.SDK_INT >= 14) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        trimScrapViews();
    }

    /**
     * Returns the view scrapped at the same position if there is one, otherwise the entry with the
     * largest key. Example: keys 1, 4, 7 and position 4 give the view at 4; position 5 gives the
     * view at 7. The returned view is removed from the pool, and an empty pool gives null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size <= 0) {
            return null;
        }
        int fallback;
        for (int i = 0; i < size; i++) {
            fallback = scrapViews.keyAt(i);
            View view = scrapViews.get(fallback);
            if (fallback == position) {
                scrapViews.remove(fallback);
                return view;
            }
        }
        fallback = size - 1;
        View result = scrapViews.valueAt(fallback);
        scrapViews.remove(scrapViews.keyAt(fallback));
        return result;
    }

    /**
     * Subclasses can override this; by default negative types are never pooled.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
