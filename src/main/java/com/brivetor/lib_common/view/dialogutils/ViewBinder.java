/*
 * Callback that binds a dialog's views; its constant is fixed when the interface is initialized.
 */
package com.brivetor.lib_common.view.dialogutils;

import java.io.Serializable;

public interface ViewBinder extends Serializable {
	long serialVersionUID = System.currentTimeMillis();
	void bindView(ViewHolder2 viewHolder, BaseFragmentDialog baseDialogFragment);
}
