/*
 * A package-private ViewHolder subclass whose constructor passes null for both base arguments.
 */
package com.brivetor.lib_common.ui.home;

import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;

class HomeHeadViewHolder extends ViewHolder {
    protected HomeHeadViewHolder() {
        super(null,null);
    }
}
