/*
 * Shows the current user's order history as a single-column list. onCreate sets up the grid, its
 * divider and an ItemOrderHistoryLayoutAdapter, then requests the member's orders once. A
 * successful non-empty response replaces the list with at most the first ten orders, and a failure
 * shows its message as a toast. The paging hooks report no further data, and onOrdersLoaded is an
 * overridable point called after each successful fill. On destroy, pending requests are cancelled
 * and the adapter is emptied.
 */
package com.brivetor.lib_common.ui.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.response.MemberOrderResponse;
import com.brivetor.lib_common.bean.vo.OrderInfoHistoryVo;
import com.brivetor.lib_common.data.OrderDataSource;
import com.brivetor.lib_common.data.source.UbpDataSource;
import com.brivetor.lib_common.ui.member.adapter.ItemOrderHistoryLayoutAdapter;
import com.brivetor.lib_common.utils.UserUtils;

import java.util.List;

import app.util.LogUtils2;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;
import tv.prisazo.cn.libfocuslayout.leanback.PrisazoGridLayoutManager;
import tv.prisazo.cn.libfocuslayout.leanback.PrisazoVerticalGridView;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreScrollListener;

public class OrderHistoryActivity extends BaseActivity implements LoadMoreCallback {
    /**
     * Protected so a subclass can put another OrderDataSource here; the default is UbpDataSource.
     */
    protected OrderDataSource orderRepository = new UbpDataSource();
    private ItemOrderHistoryLayoutAdapter<OrderInfoHistoryVo> adapter;
    private PrisazoVerticalGridView gridView;

    private LoadMoreScrollListener scrollListener;

    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_new_default;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Empty hook for subclasses, called only after the adapter has been refilled with a non-empty
     * order list.
     */
    protected void onOrdersLoaded() {
    }

    private void releaseListeners() {
        // scrollListener is removed only if one was assigned; the adapter is emptied in every
        // case.
        if (null != scrollListener) {
            gridView.removeOnScrollListener(scrollListener);
        }
        adapter.clearItems();
    }


    private void loadOrders() {
        orderRepository.getMemberOrder(UserUtils.getUserId(), new DataCallback<MemberOrderResponse>() {
            @Override
            public void onGetDataSuccess(MemberOrderResponse data) {
                if (data != null) {
                    if (data.getPb() != null) {
                        // A null response, a null page or an empty list leaves the current items
                        // untouched.
                        if (data.getPb().getDataList() != null && data.getPb().getDataList().size() > 0) {
                            adapter.clearItems();

                            List<OrderInfoHistoryVo> list = data.getPb().getDataList();
                            // subList(0, 10) keeps indices 0 to 9, so a response of 25 orders
                            // shows 10, while one of 7 shows all 7.
                            if (list.size() > 10) {
                                adapter.addItems(list.subList(0, 10));
                            } else {
                                adapter.addItems(list);
                            }
                            onOrdersLoaded();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // A null or empty message is ignored; otherwise the message is shown as a toast
                // for 1000 ms.
                if (!TextUtils.isEmpty(msg)) {
                    LogUtils2.showToast(OrderHistoryActivity.this, msg, 1000);
                }

            }
        });
    }

    private void setupRecyclerView() {

        gridView.setNumColumns(1);
        RecyclerView.LayoutManager layoutManager=gridView.getLayoutManager();
        if(layoutManager!=null)
        {
            // The cast assumes the grid always uses a PrisazoGridLayoutManager; any other manager
            // throws ClassCastException.
            PrisazoGridLayoutManager gridLayoutManager=(PrisazoGridLayoutManager)layoutManager;
            gridLayoutManager.setFocusOutAllowed(true,true);
        }

        // Rows are separated by a vertical divider drawn with the mdivider drawable; if that
        // drawable can't be loaded, the decoration keeps its default divider.
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.mdivider);
        if (drawable != null)
            decoration.setDrawable(drawable);
        gridView.addItemDecoration(decoration);
        adapter = new ItemOrderHistoryLayoutAdapter<>();
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        gridView = findViewById(R.id.dvg_list);
        setupRecyclerView();
        // The adapter must exist before loadOrders runs, because its callback fills it.
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending order requests are cancelled before the repository reference is dropped.
        orderRepository.cancelAll();
        orderRepository = null;
        releaseListeners();
    }
}
