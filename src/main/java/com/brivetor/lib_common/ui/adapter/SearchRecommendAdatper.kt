/*
 * Lays out a fixed 14-cell search recommendation page, each position its own view type.
 * Unfocusable headers at 0 and 7 take their titles from string resources, text cells at 1–6 show
 * the bound element's eleName, and image cells at 8–13 come from albumList. appendAlbums replaces
 * that list and rebinds 7–13, and onItemFocus hands the focus flag to the text cells' label.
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
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.utils.ImageLoader
import com.brivetor.lib_common.view.ScrollTranBgTextView

class SearchRecommendAdatper(context: Context?, list: List<ElementVo?>?, loadMoreEnabled: Boolean) :
    BaseNormalAdapter<ElementVo?>(context, list, loadMoreEnabled) {
    override fun getLayoutId(position: Int): Int {
        // Positions 0 and 7 are tested first; otherwise 0 would take the text layout and 7 the
        // image layout.
        return if (position == 0 || position == 7) {
            R.layout.item_1_of_1_tv
        } else if (position < 7) {
            R.layout.item_1_of_4_text_search
        } else {
            R.layout.item_1_of_3_image_special_search
        }
    }

    override fun getItemCount(): Int {
        return 14
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getAlbumList(): List<AlbumVo?>? {
        return albumList
    }

    fun setAlbumList(albumList: List<AlbumVo?>?) {
        this.albumList = albumList
    }

    override fun bindItem(holder: ViewHolder, vo: ElementVo?, position: Int) {
        if (position == 0) {
            holder.itemView.isFocusable = false
            holder.itemView.isFocusableInTouchMode = false
            holder.itemView.findViewById<TextView>(R.id.tv_big).text =
                holder.itemView.context.getString(R.string.every_one_search)
        } else if (position == 7) {
            holder.itemView.isFocusable = false
            holder.itemView.isFocusableInTouchMode = false
            holder.itemView.findViewById<TextView>(R.id.tv_big).text =
                holder.itemView.context.getString(R.string.everybody_watching)
        } else if (position < 7) {
            vo?.run {
                holder.itemView.findViewById<ScrollTranBgTextView>(R.id.tv_element_name).setText(
                    eleName
                )
            }
        } else if (position < 14) {
            // Position 8 reads index 0 through 13 reading index 5; a null entry or a list shorter
            // than six leaves the cell without an image.
            if (position >= 8) if (albumList != null && position - 8 < albumList!!.size) {
                albumList!![position - 8]?.run {
                    ImageLoader.loadImageDefault(
                        getImgJson()?.wh169,
                        holder.itemView.findViewById<ImageView>(R.id.iv_special_image)
                    )
                }
            }
            // Images run three per row (8–10, 11–13); % 3 == 1 picks the right edges 10 and 13,
            // whose right focus targets their own id.
            if (position % 3 == 1) {
                holder.itemView.nextFocusRightId = holder.itemView.id
            }
        }
    }

    private var albumList: List<AlbumVo?>? = null
    /**
     * Replaces the list and rebinds the header at 7 plus cells 8–13. Empty input is ignored.
     */
    fun appendAlbums(data: List<AlbumVo?>) {
        if (data.isNotEmpty()) {
            setAlbumList(data)
            notifyItemRangeChanged(7, 7)
        }
    }

    override fun onItemFocus(view: View?, vo: ElementVo?, position: Int, hasFocus: Boolean) {
        if (view != null) {
            val tv_element_name = view.findViewById<ScrollTranBgTextView>(R.id.tv_element_name)
            if (tv_element_name != null) {
                tv_element_name.setTextColor(hasFocus)
                tv_element_name.setMyFocus(hasFocus)
            }
        }
    }
}
