/*
 * Concrete dialog set up by chaining: setLayoutId stores the layout in the inherited field, which
 * getLayoutId hands back to the base onCreate. setConvertListener supplies the view binding that
 * convertView forwards, if one is set.
 */
package com.brivetor.lib_common.widget.dialog;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class NiceDialogFragment extends BaseDialogFragment {

    private ConvertListener convertListener;

    public static NiceDialogFragment newInstance() {
        return new NiceDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder2 holder, BaseDialogFragment dialog) {
        if (convertListener != null)
            convertListener.convert(holder, dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before onCreate, which reads the id through getLayoutId.
     */
    public NiceDialogFragment setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialogFragment setConvertListener(ConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
