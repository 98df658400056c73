/*
 * Binds one tag label per element, all on one layout, showing the v_ban marker only when the
 * element is selected; the item count comes from the base adapter.
 */
package com.brivetor.lib_common.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter
import com.brivetor.lib_common._base.adapter.ViewHolder
import com.brivetor.lib_common.bean.vo.ElementVo
import lib.base.util.ViewUtils

class TagNameAdapter(context: Context?, list: List<ElementVo?>?, loadMoreEnabled: Boolean) :
    BaseNormalAdapter<ElementVo?>(context, list, loadMoreEnabled) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_play_list_tag_name
    }


    /**
     * A separate view type per position even though every item shares one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun bindItem(holder: ViewHolder, vo: ElementVo?, position: Int) {
        ViewUtils.reset(holder.itemView)
        vo?.run {
            val name: String = eleName
            if (name.isNotEmpty()) {
                // Writes the shortened name back into the element: "a_b_c" becomes "b", "_x"
                // becomes "x", "a_" becomes "". The result never contains "_", so later binds of
                // that element leave it unchanged.
                if (name.contains("_")) {
                    eleName = name.split("_")[1]
                }
            }
            holder.itemView.findViewById<TextView>(R.id.tv_tag_name).text = eleName
            holder.itemView.findViewById<View?>(R.id.v_ban).visibility = if (isSelect) View.VISIBLE else View.GONE
        }
    }
}
