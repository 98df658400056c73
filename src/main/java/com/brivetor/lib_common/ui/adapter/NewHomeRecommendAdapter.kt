/*
 * Feeds a fixed 38-cell home grid in which each position belongs to a section rather than to a
 * list index. Positions 0 and 1 bind the passed vo, 2 and 3 are fixed history and collection
 * tiles, and 4 and 5 read the base items. The cells from 6 on draw on elementList, programList,
 * albumList and operaList plus their titles. setElementList and updateSection store data and
 * request a rebind of just that section's range, while the plain setters only store. bindItem also
 * wires D-pad focus at row edges, and onItemFocus passes focus to the name labels.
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

class NewHomeRecommendAdapter(context: Context?, list: List<ElementVo?>?, loadMoreEnabled: Boolean) :
    BaseNormalAdapter<ElementVo?>(context, list, loadMoreEnabled) {
    /**
     * Supplies the position 6 header text through its first element's getImgDesA and the special
     * tiles at 7–12, which show indexes 0–5.
     */
    private var elementList: List<ElementVo>? = null
    /**
     * Indexes shown per list: programs 0–4 at positions 14–18, albums 0–5 at 20–25, operas 0–9 at
     * 27–36; later entries never appear.
     */
    private var programList: List<AlbumVo>? = null
    private var albumList: List<AlbumVo>? = null
    private var operaList: List<AlbumVo>? = null
    private var programTitle: String? = null
    private var albumTitle: String? = null
    private var operaTitle: String? = null
    fun setAlbumList(albumList: List<AlbumVo>?) {
        this.albumList = albumList
    }

    fun setOperaList(operaList: List<AlbumVo>?) {
        this.operaList = operaList
    }

    /**
     * notifyItemRangeChanged(6, 7) covers positions 6 through 12, the header plus the six special
     * tiles.
     */
    fun setElementList(data: List<ElementVo>) {
        this.elementList = data
        notifyItemRangeChanged(6, 7)
    }

    fun getElementList(): List<ElementVo>? {
        return elementList
    }

    fun getProgramList(): List<AlbumVo>? {
        return programList
    }

    fun getAlbumList(): List<AlbumVo>? {
        return albumList
    }

    fun getOperaList(): List<AlbumVo>? {
        return operaList
    }

    fun setProgramList(programList: List<AlbumVo>?) {
        this.programList = programList
    }

    // Section headers sit at positions 6, 13, 19 and 26
    override fun getLayoutId(position: Int): Int {
        // Map: 0–1 large images, 2–3 fixed tiles, 4–5 squares, 7–12 specials, 14–18 programs,
        // 20–25 albums, 27–36 operas, 37 bottom bar. The header test has to precede the range
        // tests, or 6 would match `< 13` and 13, 19 and 26 the following ranges.
        return if (position < 2) {
            R.layout.item_1_of_2_img_new
        } else if (position < 4) {
            R.layout.item_1_of_4_fixed
        } else if (position < 6) {
            R.layout.item_1_of_4_square
        } else if (position == 6 || position == 13 || position == 19 || position == 26) {
            R.layout.item_1_of_1_tv
        } else if (position < 13) {
            R.layout.item_1_of_3_image_special
        } else if (position < 19) {
            R.layout.item_1_of_5_vertical_program
        } else if (position < 26) {
            R.layout.item_1_of_3_image_album
        } else if (position < 37) {
            R.layout.item_1_of_5_vertical_opera
        } else if (position == 37) {
            R.layout.item_1_of_1_bottom_ln
        } else R.layout.item_1_of_1_tv
    }

    /**
     * -1 is View.NO_ID, so until setFocusUpId is called, pressing up from positions 0 and 1 uses
     * the default focus search.
     */
    private var focusUpId = -1
    fun setFocusUpId(focusUpId: Int) {
        this.focusUpId = focusUpId
    }

    /**
     * Fixed regardless of data, so a cell whose index has no entry is bound without loading an
     * image.
     */
    override fun getItemCount(): Int {
        return 38
    }

    /**
     * Giving each position its own view type stops a holder from being recycled into another
     * position, so the focus flags and nextFocus ids set in bindItem stay with their cell.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun bindItem(holder: ViewHolder, vo: ElementVo?, position: Int) {
        if (position == 6 || position == 13 || position == 19 || position == 26) {
            holder.itemView.isFocusable = false
            holder.itemView.isFocusableInTouchMode = false
            if (position == 6) {
                // With a null or empty elementList the header text is left as it was.
                if (elementList != null && elementList!!.isNotEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.tv_big).text = elementList!![0].getImgDesA()
                }
            }
            if (position == 13) {
                holder.itemView.findViewById<TextView>(R.id.tv_big).text = programTitle
            }
            if (position == 19) {
                holder.itemView.findViewById<TextView>(R.id.tv_big).text = albumTitle
            }
            if (position == 26) {
                holder.itemView.findViewById<TextView>(R.id.tv_big).text = operaTitle
            }
        } else if (position in 0..1) {
            ImageLoader.loadImageDefault(
                vo?.getImageVA(),
                holder.itemView.findViewById<ImageView>(R.id.iv_big_image)
            )
            holder.itemView.nextFocusUpId = focusUpId
        } else if (position < 4) {
            val iv_fixed_image = holder.itemView.findViewById<ImageView>(R.id.iv_fixed_image)
            // Position 2 gets the history image and title, position 3 the collection ones.
            if (iv_fixed_image != null) iv_fixed_image.setImageResource(if (position == 2) R.drawable.bg_his else R.drawable.bg_my_collect)
            val tv_fixed_big_title =
                holder.itemView.findViewById<TextView>(R.id.tv_fixed_big_title)
            if (tv_fixed_big_title != null) tv_fixed_big_title.setText(
                holder.itemView.context?.getString(
                    if (position == 2) R.string.history_play else R.string.my_collection
                )
            )
        } else if (position < 6) {
            // index = position − 2 skips the two fixed tiles, so 4 and 5 read items[2] and
            // items[3]; a shorter list leaves those squares unloaded.
            if (items.size > 0) {
                val index = position - 2
                if (index < items.size) {
                    val elements = items[index]
                    ImageLoader.loadImageDefault(
                        elements?.getImageVA(),
                        holder.itemView.findViewById(R.id.iv_square_image)
                    )
                }
            }
        } else if (position < 13) {
            if (elementList != null) {
                val index = position - 7
                if (index < elementList!!.size) {
                    val elements = elementList!![index]
                    ImageLoader.loadImageDefault(
                        elements.getImageVA(),
                        holder.itemView.findViewById(R.id.iv_special_image)
                    )
                }
            }
            // Specials run three per row (7–9, 10–12); % 3 == 0 picks the right edges 9 and 12,
            // whose right focus targets the item's own id, holding focus there when the layout
            // gives the item an id.
            if (position % 3 == 0) {
                holder.itemView.nextFocusRightId = holder.itemView.id
            }
        } else if (position < 19) {
            if (programList != null) {
                val index = position - 14
                if (index < programList!!.size) {
                    val element = programList!![index]
                    ImageLoader.loadImageWithErrorRes(
                        element.getImgJson()?.wh34,
                        holder.itemView.findViewById<ImageView>(R.id.iv_vertical_program_image),
                        false,
                        R.drawable.img_default_vertical
                    )
                    holder.itemView.findViewById<ScrollTextView>(R.id.tv_program_name).text = element.getName()
                }
            }
            // The five programs form one row, so left focus is held at 14 and right focus at 18.
            if (position == 14) {
                holder.itemView.nextFocusLeftId = holder.itemView.id
            }
            if (position == 18) {
                holder.itemView.nextFocusRightId = holder.itemView.id
            }
        } else if (position < 26) {
            if (albumList != null) {
                val index = position - 20
                if (index < albumList!!.size) {
                    val item = albumList!![index]
                    ImageLoader.loadImageDefault(
                        item.getImgJson()?.wh169,
                        holder.itemView.findViewById<ImageView>(R.id.iv_album_image)
                    )
                }
            }
            // Albums run three per row (20–22, 23–25): % 3 == 2 picks left edges 20 and 23, % 3 ==
            // 1 right edges 22 and 25.
            if (position % 3 == 2) {
                holder.itemView.nextFocusLeftId = holder.itemView.id
            }
            if (position % 3 == 1) {
                holder.itemView.nextFocusRightId = holder.itemView.id
            }
        } else if (position < 37) {
            if (operaList != null) {
                val index = position - 27
                if (index < operaList!!.size) {
                    val element = operaList!![index]
                    ImageLoader.loadImageWithErrorRes(
                        element.getImgJson()?.wh34,
                        holder.itemView.findViewById<ImageView>(R.id.iv_vertical_opera_image),
                        false,
                        R.drawable.img_default_vertical
                    )
                    holder.itemView.findViewById<ScrollTextView>(R.id.tv_opera_name).text = element.getName()
                }
            }
            // Operas run five per row (27–31, 32–36): % 5 == 2 picks 27 and 32, % 5 == 1 picks 31
            // and 36.
            if (position % 5 == 2) {
                holder.itemView.nextFocusLeftId = holder.itemView.id
            }
            if (position % 5 == 1) {
                holder.itemView.nextFocusRightId = holder.itemView.id
            }
        } else if (position == 37) {
            // Each of the three buttons reports a click with a null element and position 37, so
            // the listener tells them apart by the view it receives.
            holder.itemView.isFocusable = false
            holder.itemView.isFocusableInTouchMode = false
            holder.itemView.findViewById<TextView>(R.id.tv_back_top)
                .setOnClickListener { view ->
                    (itemClickListener
                            ).onItemClick(
                            holder.itemView.findViewById(R.id.tv_back_top), null, position
                        )
                }
            holder.itemView.findViewById<TextView>(R.id.tv_more_wonderful)
                .setOnClickListener { view ->
                    (itemClickListener
                            ).onItemClick(
                            holder.itemView.findViewById(R.id.tv_more_wonderful), null, position
                        )
                }
            holder.itemView.findViewById<TextView>(R.id.tv_search)
                .setOnClickListener { view ->
                    (itemClickListener
                            ).onItemClick(holder.itemView.findViewById(R.id.tv_search), null, position)
                }
        }
        // Runs after the branches: 1 and 5 end the top rows 0–1 and 2–5.
        if (position == 1 || position == 5) {
            holder.itemView.nextFocusRightId = holder.itemView.id
        }
    }

    override fun onItemFocus(view: View?, vo: ElementVo?, position: Int, hasFocus: Boolean) {
        if (view != null) {
            // Whichever of tv_program_name and tv_opera_name the cell holds receives the focus
            // flag.
            val tv_program_name = view.findViewById<ScrollTextView>(R.id.tv_program_name)
            if (tv_program_name != null) {
                tv_program_name.setTextColor(hasFocus)
                tv_program_name.setMyFocus(hasFocus)
            }
        }
        if (view != null) {
            val tv_opera_name = view.findViewById<ScrollTextView>(R.id.tv_opera_name)
            if (tv_opera_name != null) {
                tv_opera_name.setTextColor(hasFocus)
                tv_opera_name.setMyFocus(hasFocus)
            }
        }
    }

    // type: 0 programs, 1 albums, 2 operas
    fun updateSection(data: List<AlbumVo>, title: String?, type: Int) {
        // Type 0 rebinds 13–18, type 1 19–25, type 2 26–36, each header included. Empty data keeps
        // the old list and skips the rebind, yet the title is still stored and shows only at the
        // header's next bind. Other types do nothing.
        when (type) {
            0 -> {
                if (data.isNotEmpty()) {
                    setProgramList(data)
                    notifyItemRangeChanged(13, 6)
                }
                programTitle = title
            }
            1 -> {
                if (data.isNotEmpty()) {
                    setAlbumList(data)
                    notifyItemRangeChanged(19, 7)
                }
                albumTitle = title
            }
            2 -> {
                if (data.isNotEmpty()) {
                    setOperaList(data)
                    notifyItemRangeChanged(26, 11)
                }
                operaTitle = title
            }
        }
    }
}
