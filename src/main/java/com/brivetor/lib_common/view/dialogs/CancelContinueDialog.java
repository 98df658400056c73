/*
 * ConfirmDialog with the BaseDialog theme and the dialog_layout_cancel_continue layout; it has no
 * listener until setListener is called.
 */
package com.brivetor.lib_common.view.dialogs;

import android.content.Context;

import com.brivetor.lib_common.R;

public class CancelContinueDialog extends ConfirmDialog {
	public CancelContinueDialog(Context context) {
		super(context, R.style.BaseDialog);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_layout_cancel_continue;
	}
}
