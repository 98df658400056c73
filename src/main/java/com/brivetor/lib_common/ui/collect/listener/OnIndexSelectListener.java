/*
 * Callback that receives the index the user has just selected.
 */
package com.brivetor.lib_common.ui.collect.listener;

/**
 * 索引选择接口
 */
public interface OnIndexSelectListener {
    void onIndexSelected(int index);
}
