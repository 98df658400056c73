/*
 * Callback that fills a dialog's views. It extends Serializable, and CommonFragmentDialog.bindView
 * forwards to it.
 */
package com.brivetor.lib_common.exit.dialog;

import java.io.Serializable;

public interface DialogViewBinder extends Serializable {

    long serialVersionUID = System.currentTimeMillis();

    void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog);

}
