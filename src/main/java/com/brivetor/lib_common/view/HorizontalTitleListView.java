/*
 * Compound view made of a title TextView and a horizontal grid, built from a layout resource and
 * XML attributes. Construction inflates the layout into this view, reads the title and row_height
 * attributes, and then looks up both children, so the lookups must come after the inflation. The
 * public methods forward to the grid or the title, and getRecyclerView exposes the grid for any
 * setting these methods don't cover.
 */
package com.brivetor.lib_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;

import tv.prisazo.cn.libfocuslayout.leanback.PrisazoHorizontalGridView;

public class HorizontalTitleListView extends LinearLayout {
    private TextView titleView;
    private String title;
    private PrisazoHorizontalGridView gridView;
    private float rowHeight;
    private RecyclerView.OnScrollListener scrollListener;

    public HorizontalTitleListView(Context context) {
        this(context, null);
    }

    public HorizontalTitleListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public HorizontalTitleListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // With attachToRoot set to true, the inflated views become children of this LinearLayout,
        // which findViewById relies on below.
        LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_title_list, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalTitleListView, defStyleAttr, 0);
        title = typedArray.getString(R.styleable.HorizontalTitleListView_title);
        // The default of 0 tells initRecyclerView to leave the grid's own row height.
        rowHeight = typedArray.getDimension(R.styleable.HorizontalTitleListView_row_height, 0);
        typedArray.recycle();

        initTitle();
        initRecyclerView();
    }

    private void initTitle() {
        titleView = findViewById(R.id.tv_list_title);
        // A null or empty title leaves the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return gridView.getLayoutManager();
    }

    public PrisazoHorizontalGridView getRecyclerView() {
        return gridView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setHorizontalSpace(int spaceSize) {
        gridView.setHorizontalSpacing(spaceSize);
    }

    /**
     * At most one listener registered through this method is attached at a time: the previous one
     * is removed before the new one is added, and passing null only detaches the current one.
     */
    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        if (scrollListener == null) {
            if (this.scrollListener != null) {
                this.gridView.removeOnScrollListener(this.scrollListener);
            }
            return;
        }
        if (this.scrollListener != null) {
            this.gridView.removeOnScrollListener(this.scrollListener);
        }
        this.scrollListener = scrollListener;
        this.gridView.addOnScrollListener(scrollListener);
    }

    /**
     * The grid scrolls horizontally, so the span count sets its number of rows.
     */
    public void setSpanCount(int spanCount) {
        gridView.setNumRows(spanCount);
    }

    private void initRecyclerView() {
        gridView = findViewById(R.id.fr_new_main_container);
        // The dimension is truncated to whole pixels, e.g. 120.7 becomes 120.
        if (rowHeight != 0) {
            gridView.setRowHeight((int)rowHeight);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
