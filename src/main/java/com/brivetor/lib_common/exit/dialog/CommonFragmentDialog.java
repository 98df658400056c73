package com.brivetor.lib_common.exit.dialog;

import androidx.annotation.LayoutRes;

/**
 * Binding is delegated to a DialogViewBinder; with none set, the layout is inflated but left
 * unbound.
 */
public class CommonFragmentDialog extends BaseFragmentDialog {


    private DialogViewBinder listener;

    public static CommonFragmentDialog newInstance() {
        return new CommonFragmentDialog();
    }

    @Override
    public void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog) {
        if (listener != null) {
            listener.bindView(viewHolder, dialog);
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the field itself, so onCreate keeps whatever layoutResId held before it.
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
