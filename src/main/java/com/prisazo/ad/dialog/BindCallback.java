/*
 * Serializable callback contract that CommonFragmentDialog calls to fill in its inflated view.
 */
package com.prisazo.ad.dialog;

import java.io.Serializable;

public interface BindCallback extends Serializable {
    long serialVersionUID = System.currentTimeMillis();

    void bindView(ViewHolder2 viewHolder, BaseFragmentDialog dialog);
}
