package com.brivetor.lib_common.view.dialogutils;

import androidx.annotation.LayoutRes;

/**
 * Configured with setters rather than by subclassing; setLayoutId must be called before the dialog
 * is shown.
 */
public class CommonFragmentDialog extends BaseFragmentDialog {
	private ViewBinder listener;

	public static CommonFragmentDialog newInstance() {
		return new CommonFragmentDialog();
	}

	@Override
	public void bindView(ViewHolder2 viewHolder, BaseFragmentDialog baseDialogFragment) {
		// With no listener, the layout is inflated but left unbound.
		if(listener != null)
			listener.bindView(viewHolder, baseDialogFragment);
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
