package com.brivetor.lib_common.exit.dialog;

/**
 * Binding is delegated to a DialogViewBinder; with none set, the layout is inflated but left
 * unbound.
 */
public class CommonFragmentDialog extends BaseFragmentDialog {


    private DialogViewBinder listener;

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
}
