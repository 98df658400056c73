/*
 * Builds a grid of 30 rows, each 100 px high, in a 400×500 viewport and attaches a
 * LoadMoreScrollListener. The listener's callback counts onLoadMore calls and always reports more
 * items. Scrolling then checks two things: the first request comes only near the end of the list,
 * and no second request follows while the item count stays the same.
 */
package tv.prisazo.cn.libfocuslayout.loadmore;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.prisazo.cn.libfocuslayout.leanback.PrisazoVerticalGridView;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreScrollListenerTest {

    @Test
    public void asksForTheNextPageOnceNearTheEndOfTheList() {
        PrisazoVerticalGridView grid = new PrisazoVerticalGridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // A one-element array, so the anonymous callback can increment the count the asserts read.
        final int[] requests = {0};
        grid.addOnScrollListener(new LoadMoreScrollListener(grid.getLayoutManager(), new LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                requests[0]++;
            }

            @Override
            public boolean hasMore() {
                // hasMore stays true, so only the listener itself can hold back repeated requests.
                return true;
            }
        }));
        // Exact measure and layout give the grid a real 500 px viewport: 30 × 100 = 3000 px of
        // content, so at most 2500 px of scrolling.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 500);

        // After 1000 px, about rows 10 to 14 are in view, far from the last of 30, so nothing is
        // asked.
        grid.scrollBy(0, 1000);
        assertEquals(0, requests[0]);
        // At 2000 px, about rows 20 to 24 are in view, five rows from the end, and the listener
        // asks exactly once.
        grid.scrollBy(0, 1000);
        assertEquals(1, requests[0]);
        // The list has not grown since, so scrolling on asks no more.
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 300);
        assertEquals(1, requests[0]);
    }
}
