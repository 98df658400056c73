/*
 * Drives a fixed 20-cell search page with a view type per position. Position 0 is the search cell,
 * 1 is an unfocusable header titled from the every_one_search string, 2–9 are text cells named
 * from the bound element, and 10–19 are program cells filled from albumList. appendAlbums swaps in
 * a new list and rebinds only positions 10–19, and onItemFocus passes the focus flag to whichever
 * name label the focused cell holds.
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
import com.brivetor.lib_common.view.ScrollTextView
import com.brivetor.lib_common.view.ScrollTranBgTextView

class SearchAdatper(context: Context?, list: List<ElementVo?>?, loadMoreEnabled: Boolean) :
    BaseNormalAdapter<ElementVo?>(context, list, loadMoreEnabled) {
    override fun getLayoutId(position: Int): Int {
        return if (position == 0) {
            R.layout.itme_search_1_of_1
        } else if (position == 1) {
            R.layout.item_1_of_1_tv
        } else if (position < 10) {
            R.layout.item_1_of_4_text
        } else {
            R.layout.item_1_of_5_vertical_program
        }
    }

    /**
     * -1 is View.NO_ID, so the search cell's up focus follows the default search until
     * setFocusUpId gives a target.
     */
    private var focusUpId = -1


    fun setFocusUpId(focusUpId: Int) {
        this.focusUpId = focusUpId
    }

    override fun getItemCount(): Int {
        return 20
    }

    /**
     * One view type per position keeps a holder, and the focus settings made on it, from moving
     * between layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun getAlbumList(): List<AlbumVo>? {
        return albumList
    }

    fun setAlbumList(list: List<AlbumVo>?) {
        albumList = list
    }

    private var albumList: List<AlbumVo>? = null
    override fun bindItem(holder: ViewHolder, vo: ElementVo?, position: Int) {
        if (position == 0) {
            holder.itemView.nextFocusUpId = focusUpId
        } else if (position == 1) {
            holder.itemView.isFocusable = false
            holder.itemView.isFocusableInTouchMode = false
            holder.itemView.findViewById<TextView>(R.id.tv_big).text =
                holder.itemView.context.getString(R.string.every_one_search)
        } else if (position < 10) {
            // A null vo leaves the text cell unchanged.
            vo?.run {
                holder.itemView.findViewById<ScrollTranBgTextView>(R.id.tv_element_name).setText(
                    eleName
                )
            }
        } else if (position < 20) {
            if (albumList != null) {
                // Position 10 reads index 0 and position 19 index 9; entries past index 9 are
                // never shown, and a shorter list leaves the remaining cells unbound.
                val index = position - 10
                if (index < albumList!!.size) {
                    val element: AlbumVo? = albumList!![index]
                    val tv_program_name =
                        holder.itemView.findViewById<ScrollTextView>(R.id.tv_program_name)
                    tv_program_name?.setText(element!!.getName())
                    ImageLoader.loadImageDefault(
                        element?.getImgJson()?.wh34,
                        holder.itemView.findViewById<ImageView>(R.id.iv_vertical_program_image)
                    )
                }
            }
        }
    }

    /**
     * Replaces the whole list; notifyItemRangeChanged(10, 10) covers positions 10–19. Empty input
     * keeps the old albums and requests no rebind.
     */
    fun appendAlbums(data: List<AlbumVo>) {
        if (data.isNotEmpty()) {
            setAlbumList(data)
            notifyItemRangeChanged(10, 10)
        }
    }

    /**
     * Whichever of tv_program_name and tv_element_name the cell contains gets the focus flag
     * through its setTextColor and setMyFocus.
     */
    override fun onItemFocus(view: View?, vo: ElementVo?, position: Int, hasFocus: Boolean) {
        if (view != null) {
            val tv_program_name = view.findViewById<ScrollTextView>(R.id.tv_program_name)
            if (tv_program_name != null) {
                tv_program_name.setTextColor(hasFocus)
                tv_program_name.setMyFocus(hasFocus)
            }
        }
        if (view != null) {
            val tv_element_name = view.findViewById<ScrollTranBgTextView>(R.id.tv_element_name)
            if (tv_element_name != null) {
                tv_element_name.setTextColor(hasFocus)
                tv_element_name.setMyFocus(hasFocus)
            }
        }
    }
}
