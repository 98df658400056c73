/*
 * Builds on BaseAdapter for lists whose rows come from a subclass layout and respond to focus and
 * clicks. Each normal row is inflated from getLayoutId and made focusable. On bind, the row gets
 * focus and click listeners before the item goes to bindItem. With focus scaling on, a focused row
 * grows to 1.1 times its size and returns to normal size when focus leaves. A focus change goes
 * first to the onItemFocus hook and then to the OnItemFocusListener, and a click goes to the
 * OnItemClickListener. Footer rows are created by BaseAdapter and skipped when binding.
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

public abstract class BaseNormalAdapter<T> extends BaseAdapter<T> {

    private boolean focusScaleEnabled = false;
    protected OnItemClickListener itemClickListener;
    private OnItemFocusListener itemFocusListener;

    protected abstract void bindItem(final ViewHolder holder, T item, int position);

    protected abstract int getLayoutId(int viewType);

    protected void onItemFocus(View view, T item, int position, boolean hasFocus) {
    }

    @Override
    protected int getViewType(int position, T item) {
        // Unless overridden, every item gets type 10001, so getLayoutId receives that value for
        // all rows.
        return 10001;
    }

    protected BaseNormalAdapter(Context context
            , List<T> items
            , boolean loadMoreEnabled) {
        super(context, items, loadMoreEnabled);
        // getItemId returns the position, so an id follows a row's index, not its data.
        setHasStableIds(true);
    }

    protected BaseNormalAdapter(Context context
            , List<T> items
            , boolean loadMoreEnabled
            , boolean focusScaleEnabled) {
        super(context, items, loadMoreEnabled);
        this.focusScaleEnabled = focusScaleEnabled;
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isNormalViewType(viewType)) {
            // Inflates with the parent for layout params but does not attach, which RecyclerView
            // requires.
            return ViewHolder.inflate2(
                    context,
                    getLayoutId(viewType),
                    parent);
        }
        // Only non-normal types reach this call, and in BaseAdapter only the footer type gets a
        // holder.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // the footer is not bound here
        if (!isNormalViewType(getItemViewType(position))) return;
        // Focusable in touch mode too, so a tap on an unfocused row first gives it focus instead
        // of firing the click.
        holder.itemView.setFocusable(true);
        holder.itemView.setFocusableInTouchMode(true);
        // The listeners keep the position passed at bind time and look the item up in the current
        // list when they fire.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusScaleEnabled) {
                    if (hasFocus) {
                        // From Lollipop on, translationZ also rises by 1 so the enlarged row draws
                        // above its neighbours. Before that there is no elevation, so the parent
                        // is laid out and redrawn instead.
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
                        // Reverses the focus effect, returning to scale 1 and, from Lollipop on,
                        // to zero translationZ.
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
                // A position at or beyond the end of the list passes a null item to the hook.
                if (items != null && items.size() > 0) {
                    if (position < items.size())
                        onItemFocus(v, items.get(position), position, hasFocus);
                    else
                        onItemFocus(v, null, position, hasFocus);
                } else {
                    onItemFocus(v, null, position, hasFocus);
                }
                if (itemFocusListener != null) {
                    // Follows the same rule: the item is null when the position is past the end of
                    // the list.
                    itemFocusListener.onItemFocusChange(v,
                            items != null && position < items.size() ? items.get(position) : null,
                            position, hasFocus);
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // A click on a position past the end of the list reports a null item.
                    if (items != null && items.size() > 0) {
                        if (position < items.size()) {
                            itemClickListener.onItemClick(view, items.get(position), position);
                        } else {
                            itemClickListener.onItemClick(view, null, position);
                        }
                    } else {
                        itemClickListener.onItemClick(view, null, position);
                    }
                }
            }
        });
        // bindItem can receive null when the position is past the end of items, so implementations
        // must allow for it.
        if (items != null && items.size() > 0) {
            if (position < items.size()) {
                bindItem((ViewHolder) holder, items.get(position), position);
            } else {
                bindItem((ViewHolder) holder, null, position);
            }
        } else {
            bindItem((ViewHolder) holder, null, position);
        }
    }

    public void setOnItemFocusListener(OnItemFocusListener itemFocusListener) {
        this.itemFocusListener = itemFocusListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object item, int position);
    }

    public interface OnItemFocusListener {
        void onItemFocusChange(View v, Object item, int position, boolean hasFocus);
    }

}
