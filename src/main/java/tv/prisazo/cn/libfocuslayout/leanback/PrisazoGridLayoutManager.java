/*
 * GridLayoutManager that keeps focus inside the grid at its edges. onInterceptFocusSearch returns
 * the focused view itself when a key would move backward out of the first line or forward out of
 * the last line. It does not hold focus on a side that setFocusOutAllowed opened. Both sides start
 * closed.
 */
package tv.prisazo.cn.libfocuslayout.leanback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout for the TV grid views. Focus leaves the grid through its first or last row only
 * where setFocusOutAllowed allows it.
 */
public class PrisazoGridLayoutManager extends GridLayoutManager {
    private boolean focusOutFront;
    private boolean focusOutEnd;

    public PrisazoGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
    }

    public void setFocusOutAllowed(boolean throughFront, boolean throughEnd) {
        focusOutFront = throughFront;
        focusOutEnd = throughEnd;
    }

    public VisibleRange getVisibleRange() {
        return new VisibleRange(findFirstVisibleItemPosition());
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View itemView = findContainingItemView(focused);
        if (itemView != null) {
            boolean vertical = getOrientation() == VERTICAL;
            int backward = vertical ? View.FOCUS_UP : View.FOCUS_LEFT;
            int forward = vertical ? View.FOCUS_DOWN : View.FOCUS_RIGHT;
            // Adapter position of the item holding focus, which may be a descendant of the item
            // view.
            int position = getPosition(itemView);
            int spanCount = getSpanCount();
            // Positions below spanCount form the first line; with 4 spans, that is positions 0 to
            // 3.
            if (direction == backward && !focusOutFront && position < spanCount) {
                // Returning the focused view ends the search, so focus stays where it is.
                return focused;
            }
            // Start of the last line. With 10 items and 4 spans, 9 / 4 * 4 = 8, so positions 8 and
            // 9 keep focus on a forward key.
            int lastRowStart = (getItemCount() - 1) / spanCount * spanCount;
            if (direction == forward && !focusOutEnd && position >= lastRowStart) {
                return focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * The positions shown on screen.
     */
    public static class VisibleRange {
        private final int firstPosition;

        VisibleRange(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        public int getFirstPosition() {
            return firstPosition;
        }
    }
}
