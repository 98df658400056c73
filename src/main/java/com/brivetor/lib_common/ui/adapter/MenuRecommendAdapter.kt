/*
 * Builds a fixed page of 12 rows: a heading, ten vertical program cells fed from the adapter's
 * items, and a bottom bar. Cells read items shifted by one, so a short list leaves the later cells
 * unbound. The cells at each end of a run of five point their left or right focus at their own id.
 * The bottom bar forwards its three button clicks to itemClickListener and hides tv_bottom.
 */
package com.brivetor.lib_common.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter
import com.brivetor.lib_common._base.adapter.ViewHolder
import com.brivetor.lib_common.bean.vo.AlbumVo
import com.brivetor.lib_common.utils.ImageLoader
import com.brivetor.lib_common.view.ScrollTextView

class MenuRecommendAdapter(context: Context?, data: List<AlbumVo>?, loadMoreEnabled: Boolean) :
    BaseNormalAdapter<AlbumVo>(context, data, loadMoreEnabled) {
    override fun getLayoutId(position: Int): Int {
        // Layouts by position: 0 is the heading, 11 is the bottom bar, and 1 to 10 are program
        // cells.
        return when (position) {
            0 -> R.layout.item_1_of_1_tv
            11 -> R.layout.item_1_of_1_bottom_ln
            else -> R.layout.item_1_of_5_vertical_program
        }
    }

    override fun getItemCount(): Int {
        return 12
    }

    override fun bindItem(holder: ViewHolder, bean: AlbumVo?, position: Int) {
        when (position) {
            0 -> {
                holder.itemView.isFocusable = false
                holder.itemView.isFocusableInTouchMode = false
                holder.itemView.findViewById<TextView>(R.id.tv_big).text = holder.itemView.context.getString(R.string.wonderful_recommend)
            }
            in 1..10 -> {
                if (position > 0 && items.size > 0) {
                    // Position p shows items[p - 1], so position 1 shows the first item. With four
                    // items, positions 5 to 10 find nothing through getOrNull and stay unbound.
                    items?.getOrNull(position - 1)?.let {
                        ImageLoader.loadImageWithErrorRes(it.imgJson?.wh34, holder.itemView.findViewById<ImageView>(R.id.iv_vertical_program_image), false, R.drawable.img_default_vertical)
                        holder.itemView.findViewById<ScrollTextView>(R.id.tv_program_name).text = it.name
                    }
                }
                // Positions 1 and 6 (position % 5 == 1) set their left focus target to their own
                // view id, and positions 5 and 10 set their right one.
                if (position % 5 == 1) {
                    holder.itemView.nextFocusLeftId = holder.itemView.id
                }
                if (position % 5 == 0) {
                    holder.itemView.nextFocusRightId = holder.itemView.id
                }
            }
            // Each button reports the clicked TextView, a null bean and position 11. Unlike the
            // matching row in CustomPageAdapter, this bar also hides tv_bottom.
            11 -> {
                holder.itemView.isFocusable = false
                holder.itemView.isFocusableInTouchMode = false
                holder.itemView.findViewById<TextView>(R.id.tv_back_top).setOnClickListener {
                    itemClickListener.onItemClick(holder.itemView
                            .findViewById<TextView>(R.id.tv_back_top), null, position)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_more_wonderful).setOnClickListener {
                    itemClickListener.onItemClick(holder.itemView
                            .findViewById<TextView>(R.id.tv_more_wonderful), null, position)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_search).setOnClickListener {
                    itemClickListener.onItemClick(holder.itemView
                            .findViewById<TextView>(R.id.tv_search), null, position)
                }
                holder.itemView.findViewById<TextView>(R.id.tv_bottom).visibility = View.GONE
            }
        }
    }

    override fun onItemFocus(view: View?, bean: AlbumVo?, position: Int, isFocus: Boolean) {
        view?.findViewById<ScrollTextView>(R.id.tv_program_name)?.let {
            it.setTextColor(isFocus)
            it.setMyFocus(isFocus)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


}
