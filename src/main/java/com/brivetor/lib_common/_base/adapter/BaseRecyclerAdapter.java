/*
 * Shows each item of a list in a row inflated from getLayoutId, with no footer and no load-more.
 * Each bind wires the same optional focus scaling as BaseNormalAdapter, calls the onItemFocus hook
 * on focus changes, and sends clicks to the OnItemClickListener, then passes the item to bindItem.
 * Unlike BaseNormalAdapter, it keeps the given list as is and does not make rows focusable itself.
 */
package com.brivetor.lib_common._base.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    private boolean focusScaleEnabled;
    private List<T> items;
    private OnItemClickListener itemClickListener;

    protected BaseRecyclerAdapter(Context context, List<T> items, boolean focusScaleEnabled) {
        this.context = context;
        // The list is kept by reference with no null check, and getItemCount calls size() on it,
        // so a non-null list must be passed.
        this.items = items;
        this.focusScaleEnabled = focusScaleEnabled;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindItem(final ViewHolder holder, T item, int position);


    protected void onItemFocus(View view, T item, int position, boolean hasFocus) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Focused rows scale to 1.1 when scaling is on. On Lollipop and later, translationZ also
        // rises by 1; on older versions the parent is laid out and redrawn.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusScaleEnabled) {
                    if (hasFocus) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ViewCompat.animate(v)
                                    .scaleX(1.1f)
                                    .scaleY(1.1f)
                                    .translationZ(1.0f)
                                    .start();
                        } else {
                            ViewCompat.animate(v)
                                    .scaleX(1.1f)
                                    .scaleY(1.1f)
                                    .start();
                            ViewGroup par = (ViewGroup) v.getParent();
                            if (par != null) {
                                par.requestLayout();
                                par.invalidate();
                            }
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ViewCompat.animate(v)
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .translationZ(0.0f)
                                    .start();
                        } else {
                            ViewCompat.animate(v)
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .start();
                            ViewGroup par = (ViewGroup) v.getParent();
                            if (par != null) {
                                par.requestLayout();
                                par.invalidate();
                            }
                        }
                    }
                }
                // Looks up the item at the position captured at bind time, so the list must still
                // hold that index when focus changes.
                onItemFocus(v, items.get(position), position, hasFocus);
            }
        });
        // The click reports the item at the captured position from the list as it is at click
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, items.get(position), position);
                }
            }
        });
        bindItem(holder, items.get(position), position);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type is inflated from the layout that getLayoutId returns for it.
        return ViewHolder.inflate2(context,getLayoutId(viewType),parent);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object item, int position);
    }

}
