/*
 * Lays out a fixed page of 18 rows, whatever the size of data: two wide images, four squares, a
 * title row, ten vertical programs and a bottom bar. Rows 0 to 5 bind the bean handed in for their
 * position. Rows 7 to 16 read from albumList, which setAlbumList or updateAlbums fills, and row 6
 * shows bigTitle. updateAlbums rebinds the title and program rows, and the bottom bar reports its
 * three buttons through itemClickListener.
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

/**
 * 我定义的页面通用适配器
 */
class CustomPageAdapter(context: Context?, data: List<ElementVo>?, loadMoreEnabled: Boolean) : BaseNormalAdapter<ElementVo>(context, data, loadMoreEnabled) {
    private var albumList: List<AlbumVo>? = null
    private var bigTitle: String? = null
    /**
     * Applied as the upward focus target of rows 0 and 1 when they are bound; -1 matches Android's
     * View.NO_ID.
     */
    private var nextFocusUpId = -1

    fun getAlbumList(): List<AlbumVo>? {
        return albumList
    }

    override fun getLayoutId(position: Int): Int {
        // Position 6 is tested before the < 17 branch, which it would otherwise match and so get
        // the program layout.
        return when {
            position < 2 -> R.layout.item_1_of_2_img_new
            position == 6 -> R.layout.item_1_of_1_tv
            position < 6 -> R.layout.item_1_of_4_square
            position < 17 -> R.layout.item_1_of_5_vertical_program
            else -> R.layout.item_1_of_1_bottom_ln

        }
    }

    override fun getItemCount(): Int {
        return 18
    }

    override fun bindItem(holder: ViewHolder, bean: ElementVo?, position: Int) {
        when {
            position < 2 -> {
                holder.itemView.nextFocusUpId = nextFocusUpId
                ImageLoader.loadImageDefault(bean?.imageVA, holder.itemView.findViewById<ImageView>(R.id.iv_big_image))
            }
            position < 6 -> {
                ImageLoader.loadImageDefault(bean?.imageVA, holder.itemView.findViewById<ImageView>(R.id.iv_square_image))
            }
            position == 6 -> {
                holder.itemView.isFocusable = false
                holder.itemView.isFocusableInTouchMode = false
                holder.itemView.findViewById<TextView>(R.id.tv_big).text = bigTitle
            }
            position < 17 -> {
                getAlbumList()?.let {
                    // Program rows map onto albumList from index 0, so position 9 shows album 2.
                    // Rows past the list's size, and all of them while albumList is null, are not
                    // bound.
                    val footerPosition = position - 7
                    if (footerPosition < it.size) {
                        ImageLoader.loadImageWithErrorRes(it[footerPosition].imgJson?.wh34, holder.itemView.findViewById<ImageView>(R.id.iv_vertical_program_image), false, R.drawable.img_default_vertical)
                        holder.itemView.findViewById<ScrollTextView>(R.id.tv_program_name).text = it[footerPosition].name
                    }
                }
            }
            // The bottom bar itself is not focusable. Each of its three buttons reports the
            // clicked TextView, a null bean and position 17.
            position == 17 -> {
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
            }
        }
    }

    /**
     * Only program rows contain tv_program_name, so focus changes on other rows do nothing here.
     */
    override fun onItemFocus(view: View?, bean: ElementVo?, position: Int, isFocus: Boolean) {
        view?.findViewById<ScrollTextView>(R.id.tv_program_name)?.let {
            it.setTextColor(isFocus)
            it.setMyFocus(isFocus)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Takes effect on rows 0 and 1 only when they are next bound.
     */
    fun setNextFocusUpId(nextFocusUpId: Int) {
        this.nextFocusUpId = nextFocusUpId
    }

    fun setAlbumList(albumList: List<AlbumVo>?) {
        this.albumList = albumList
    }

    /**
     * An empty list is ignored, keeping the old albums and title. The range of 11 rows from
     * position 6 covers the title row and the ten program rows 7 to 16.
     */
    fun updateAlbums(albumList: List<AlbumVo>, bigTitle: String) {
        if (albumList.isNotEmpty()){
            setAlbumList(albumList)
            notifyItemRangeChanged(6,11)
            this.bigTitle = bigTitle
        }
    }
}
