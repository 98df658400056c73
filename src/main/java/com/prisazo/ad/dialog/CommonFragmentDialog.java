/*
 * Concrete dialog that takes its layout and view binding from the caller: setLayoutRes picks the
 * layout the base class inflates, and a BindCallback fills that layout in.
 */
package com.prisazo.ad.dialog;

import androidx.annotation.LayoutRes;

public class CommonFragmentDialog extends BaseFragmentDialog {
    private BindCallback callback;

    public static CommonFragmentDialog newInstance() {
        return new CommonFragmentDialog();
    }

    public CommonFragmentDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    @Override
    public void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog) {
        // Without a callback, the inflated layout is shown unbound.
        if (callback != null)
            callback.bindView(viewHolder, dialog);
    }

    public CommonFragmentDialog setBindCallback(BindCallback callback) {
        this.callback = callback;
        return this;
    }
}
