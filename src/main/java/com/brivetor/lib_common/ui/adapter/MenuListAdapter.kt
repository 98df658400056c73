/*
 * Binds each AlbumVo into a list row that shows its wh169 image and at most one badge. The row is
 * passed through ViewUtils.reset before each bind. All rows use one layout, while view types still
 * follow the position.
 */
package com.brivetor.lib_common.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter
import com.brivetor.lib_common._base.adapter.ViewHolder
import com.brivetor.lib_common.bean.vo.AlbumVo
import com.brivetor.lib_common.utils.ImageLoader

import lib.base.util.ViewUtils

class MenuListAdapter(context: Context?, data: List<AlbumVo>?, loadMoreEnabled: Boolean) : BaseNormalAdapter<AlbumVo>(context, data, loadMoreEnabled) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_list_opera_all_wonderful
    }

    /**
     * With a null bean the view keeps only what reset left.
     */
    override fun bindItem(holder: ViewHolder, bean: AlbumVo?, position: Int) {
        ViewUtils.reset(holder.itemView)
        bean?.let {
            ImageLoader.loadImageDefault(it.imgJson?.wh169, holder.itemView.findViewById<ImageView>(R.id.image_title))
            // The new badge wins over the free one. newFlag 1 shows only iv_new whatever freeFlag
            // is. newFlag 0 with freeFlag 1 shows only iv_tag, and any other pair hides both.
            if (1 == it.newFlag) {
                holder.itemView.findViewById<ImageView>(R.id.iv_tag).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_new).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_new).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_tag).visibility = if (it.freeFlag == 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Each position gets its own view type, so no two positions share a type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
