package com.brivetor.lib_common.ui.adapter;

import android.view.View;

/**
 * 列表项回调接口
 * Item callback interface
 *
 */
public interface ItemCallback<T> {

    /**
     * 项目选择事件相应程序
     * item select event callback
     *
     * @param itemData selected item data
     * @param position selected position
     */
    void onItemSelected(T itemData, int position);

    /**
     * 项目聚焦事件相应程序
     * item focus event callback
     *
     * @param view       item view
     * @param selectedId position
     */
    void onItemFocused(View view, int selectedId);

}
