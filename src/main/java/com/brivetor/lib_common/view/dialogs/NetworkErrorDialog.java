/*
 * ConfirmDialog whose message and button texts come from string resources. These setters run in
 * the constructor, before onCreate, so the texts are stored and applied when the views are
 * created.
 */
package com.brivetor.lib_common.view.dialogs;

import android.content.Context;

import com.brivetor.lib_common.R;

public class NetworkErrorDialog extends ConfirmDialog {
	public NetworkErrorDialog(Context context, ConfirmListener confirmListener, int theme) {
		super(context, confirmListener, theme);
		setMessage(context.getResources().getString(R.string.network_error));
		setLeftText(context.getResources().getString(R.string.continue_loader));
		setRightText(context.getResources().getString(R.string.set_network));

	}

	@Override
	public void setMessage(String message) {
		super.setMessage(message);
	}
}
