/*
 * Shows each AlbumResVo as one row of a single shared layout. Each row loads the item's image into
 * the cover view and puts its name in the title. Row count, click handling and focus handling come
 * from BaseNormalAdapter.
 */
package com.brivetor.lib_common.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter
import com.brivetor.lib_common._base.adapter.ViewHolder
import com.brivetor.lib_common.bean.vo.AlbumResVo
import com.brivetor.lib_common.utils.ImageLoader

class AllMenuAdapter(context: Context?, data: List<AlbumResVo>?, loadMoreEnabled: Boolean) : BaseNormalAdapter<AlbumResVo>(context, data, loadMoreEnabled) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_all_menu
    }

    override fun bindItem(holder: ViewHolder, bean: AlbumResVo?, position: Int) {
        ImageLoader.loadImageDefault(bean?.image, holder.itemView.findViewById<ImageView>(R.id.iv_cover))
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean?.name
    }

    /**
     * Returning the position gives every row its own view type, one per position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
