/*
 * Generic callback that receives a clicked item together with its position.
 */
package com.brivetor.lib_common.ui.collect.listener;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
