/*
 * Generic BaseFragmentDialog whose layout is set through setLayoutId and whose views are bound by
 * a ViewBinder callback. The layout id is saved in the instance state and restored after
 * recreation. The binder is not saved, so a recreated dialog binds nothing until setListener is
 * called again.
 */
package com.brivetor.lib_common.view.dialogutils;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

public class CommonFragmentDialog extends BaseFragmentDialog {
	private static final String KEY_LAYOUT_ID = "common_dialog_layout_id";
	private ViewBinder listener;

	public static CommonFragmentDialog newInstance() {
		return new CommonFragmentDialog();
	}

	@Override
	public void bindView(ViewHolder2 viewHolder, BaseFragmentDialog baseDialogFragment) {
		if(listener != null)
			listener.bindView(viewHolder, baseDialogFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate assigns layoutId from getLayoutId, which returns the field itself, so the
		// restore has to come after it.
		if (savedInstanceState != null)
			layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutId);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_LAYOUT_ID, layoutId);
	}

	@Override
	public int getLayoutId() {
		return layoutId;
	}

	public CommonFragmentDialog setLayoutId(@LayoutRes int layoutId) {
		this.layoutId = layoutId;
		return this;
	}

	public CommonFragmentDialog setListener(ViewBinder listener) {
		this.listener = listener;
		return this;
	}
}
