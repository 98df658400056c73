/*
 * A concrete dialog whose layout id is set from outside and whose view binding is handed to a
 * DialogViewBinder. The layout id is written to the saved instance state and read back, so a
 * recreated fragment inflates the same layout. The binder is only kept in a field.
 */
package com.brivetor.lib_common.exit.dialog;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

public class CommonFragmentDialog extends BaseFragmentDialog {
    private static final String KEY_LAYOUT_ID = "common_dialog_layout_id";

    private DialogViewBinder listener;

    public static CommonFragmentDialog newInstance() {
        return new CommonFragmentDialog();
    }

    @Override
    public void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog) {
        // Without a binder, the inflated layout is shown unbound.
        if (listener != null) {
            listener.bindView(viewHolder, dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already copied getLayoutId() into the same field. A saved value, if
        // present, replaces it; if the key is missing, the current value is kept.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutResId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutResId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutResId);
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    public CommonFragmentDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutResId = layoutId;
        return this;
    }

    public CommonFragmentDialog setListener(DialogViewBinder listener) {
        this.listener = listener;
        return this;
    }
}
