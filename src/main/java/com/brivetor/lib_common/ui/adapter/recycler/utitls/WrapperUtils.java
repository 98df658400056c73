/*
 * Helpers shared by the adapter wrappers so that the rows they add take the whole width of a grid.
 * bindSpanSize first lets the wrapped adapter attach. It then replaces a GridLayoutManager's span
 * lookup with one that delegates to a callback, passing in the previous lookup so ordinary rows
 * keep their sizes. setFullSpan does the same job per holder for StaggeredGridLayoutManager.
 */
package com.brivetor.lib_common.ui.adapter.recycler.utitls;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapperUtils {
    public static void bindSpanSize(final RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeCallback callback) {
        // The wrapped adapter attaches first, so any span lookup it installs is the one captured
        // below as the old lookup.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are left as they are; only the wrapped adapter's attach runs for
        // them.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before being replaced so the new lookup can still defer to it for ordinary
            // positions.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered-grid items carry a full-span flag; holders under other managers are left
        // unchanged.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            p.setFullSpan(true);
        }
    }

    public interface SpanSizeCallback {
        /**
         * oldLookup is the lookup installed before the wrap, so positions the wrapper does not own
         * can keep their earlier span size.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}
