/*
 * Supplies one shared instance whose methods each attach a new adapter to a given RecyclerView,
 * give it a layout manager and return the adapter for the caller to fill. Most methods use a
 * GridLayoutManager with a position-based span lookup. An item's span divided by the total span
 * count gives how many items share its row. Because the lookups depend only on position, the
 * adapters must supply items in the expected order and count, or cells land in the wrong rows.
 * setupAllMenuAdapter instead uses a horizontal centering linear manager plus spacing decoration.
 */
package com.brivetor.lib_common.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivetor.lib_common.R
import com.brivetor.lib_common.ui.adapter.AllMenuAdapter
import com.brivetor.lib_common.ui.adapter.CustomPageAdapter
import com.brivetor.lib_common.ui.adapter.MenuListAdapter
import com.brivetor.lib_common.ui.adapter.MenuRecommendAdapter
import com.brivetor.lib_common.ui.adapter.NewHomeRecommendAdapter
import com.brivetor.lib_common.ui.adapter.SearchAdatper
import com.brivetor.lib_common.ui.adapter.SearchRecommendAdatper

class RecyclerviewAdapterHelper {

    companion object {
        /**
         * SYNCHRONIZED builds the instance exactly once, even when several threads read instance
         * concurrently.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RecyclerviewAdapterHelper()
        }
        val instance: RecyclerviewAdapterHelper by instanceLazy
    }


    fun setCustomAdapter(recyclerView: RecyclerView): CustomPageAdapter {
        val customPageAdapter = CustomPageAdapter(recyclerView.context, null, false)
        recyclerView.adapter = customPageAdapter
        // Out of 20 spans: positions 0–1 take 10 each (two per row), 2–5 take 5 each (four per
        // row), and 6 is a full-width divider. Positions 7–16 take 4 each (two rows of five), and
        // all later items fill a row.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 20)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position < 2) { // 顶部两个
                    10
                } else if (position < 6) { // 网格的前4个为5
                    5
                } else if (position == 6) {// 分割线
                    20
                } else if (position < 17) { // 中间10个为4
                    4
                } else { // 其余占满一行
                    20
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager
        return customPageAdapter
    }

    /**
     * 首页顶部
     */
    fun setHomeTopAdapter(recyclerView: RecyclerView): NewHomeRecommendAdapter {
        val newHomeRecommendAdapter = NewHomeRecommendAdapter(recyclerView.context, null, false)
        recyclerView.adapter = newHomeRecommendAdapter

        // Out of 60 spans: positions 0–1 take 30 (two per row), and 2–5 take 15 (four per row).
        // Positions 6, 13, 19 and 26 are full-width dividers. Positions 7–12 and 20–25 take 20
        // (two rows of three each), and 14–18 take 12 (one row of five). Positions 27–36 take 12
        // (two rows of five), and 37 onward fill a row.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 60)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position < 2) { // 顶部2个
                    30
                } else if (position < 4) {
                    15
                } else if (position < 6) {
                    15
                } else if (position == 6 || position == 13 || position == 19 || position == 26) {// 分割线
                    60
                } else if (position < 13) {
                    20
                } else if (position < 19) {
                    12
                } else if (position < 26) {
                    20
                } else if (position < 37) {
                    12
                } else {
                    60
                }

            }
        }

        recyclerView.layoutManager = gridLayoutManager
        // Turns off nested scrolling so this list does not take part in nested scrolling with an
        // enclosing scroll container.
        recyclerView.isNestedScrollingEnabled = false
        return newHomeRecommendAdapter
    }

    /**
     * 左侧二级菜单
     */
    fun setMenuListAdapter(recyclerView: RecyclerView): MenuListAdapter {
        val menuListAdapter = MenuListAdapter(recyclerView.context, null, false)
        recyclerView.adapter = menuListAdapter
        // Three equal columns; every item spans one column.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1;
            }
        }

        recyclerView.layoutManager = gridLayoutManager
        return menuListAdapter
    }

    /**
     * 推荐
     * */
    fun setMenuRecommendAdapter(recyclerView: RecyclerView): MenuRecommendAdapter {
        val menuListAdapter = MenuRecommendAdapter(recyclerView.context, null, false)
        recyclerView.adapter = menuListAdapter
        // Out of 5 spans: positions 0 and 11 are full width, and all others take one column. So
        // positions 1–10 form two rows of five.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 5)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    position == 0 -> {
                        5
                    }
                    position == 11 -> {
                        5
                    }
                    else -> {
                        1
                    }
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager
        return menuListAdapter
    }

    /**
     * 搜索页
     */
    fun setSearchAdapter(recyclerView: RecyclerView): SearchAdatper {
        val searchAdapter = SearchAdatper(recyclerView.context, null, false)
        recyclerView.adapter = searchAdapter
        // Out of 20 spans: positions 0–1 are full width, matching the two blank entries
        // SearchFragment inserts. Positions 2–9 take 5 (two rows of four), 10–19 take 4 (two rows
        // of five), and 20 onward fill a row.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 20)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    position < 2 -> {
                        20
                    }
                    position < 10 -> {
                        5
                    }
                    position < 20 -> {
                        4
                    }
                    else -> {
                        20
                    }
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager
        return searchAdapter
    }


    /**
     * 搜索页
     */
    fun setSearchRecommednAapter(recyclerView: RecyclerView): SearchRecommendAdatper {
        val searchAdapter = SearchRecommendAdatper(recyclerView.context, null, false)
        recyclerView.adapter = searchAdapter
        // Out of 12 spans: positions 0 and 7 are full width, and the rest take 4 (three per row).
        // So positions 1–6 form two rows of three.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 12)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0, 7 -> {
                        12
                    }
                    else -> {
                        4
                    }
                }
            }
        }

        recyclerView.layoutManager = gridLayoutManager
        return searchAdapter
    }

    fun setupAllMenuAdapter(recyclerView: RecyclerView): AllMenuAdapter {
        // Each call adds another decoration to the view, and the dimension is truncated to whole
        // pixels.
        recyclerView.addItemDecoration(SpaceItemDecoration(recyclerView.resources.getDimension(R.dimen.width_15).toInt()))

        val centerLayoutManager = CenterLinearLayoutManager(recyclerView.context)
        centerLayoutManager.setCenterState(true, 2)
        centerLayoutManager.orientation = LinearLayoutManager.HORIZONTAL



        recyclerView.layoutManager = centerLayoutManager
        val menuAdapter = AllMenuAdapter(recyclerView.context, null, false)
        recyclerView.layoutManager = centerLayoutManager
        recyclerView.adapter = menuAdapter
        return menuAdapter
    }

}
