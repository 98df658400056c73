/*
 * Shows a search screen as one grid list filled by two network requests that start when the
 * fragment lazily loads. onCreateView inflates the layout and binds a SearchAdatper through the
 * shared helper, which also fixes the grid's row shapes. The adapter's upward focus target comes
 * from the host's tab strip, using the index that newInstance stores. onLazyLoad requests the page
 * layout, which becomes the adapter's data, and a recommended album list, which is appended to it.
 * Clicks are routed by adapter position, and each handled click is logged with pageOnclickRecord.
 */
package com.brivetor.lib_common.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.universal.BaseActivity
import com.brivetor.lib_common._base.universal.BaseAppFragment
import com.brivetor.lib_common.bean.RecommendMenuReq
import com.brivetor.lib_common.bean.RecommendMenuResp
import com.brivetor.lib_common.bean.req.PageRequest
import com.brivetor.lib_common.bean.response.PageResponse
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.config.ApiUrls
import com.brivetor.lib_common.config.AppConfig
import com.brivetor.lib_common.pagerecord.PageRecordConstant
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity
import com.brivetor.lib_common.ui.activity.MainActivity
import com.brivetor.lib_common.ui.adapter.SearchAdatper
import com.brivetor.lib_common.utils.RecyclerviewAdapterHelper
import com.brivetor.lib_common.view.MyRecyclerView
import com.brivetor.lib_common.view.SmoothVerticalScrollView
import com.brivetor.library_base_project.key.KeyEventHandler
import lib.base.net.http.ApiClient
import lib.base.net.http.ResponseCallback

/**
 * 搜索页面Fragment
 */
class SearchFragment : BaseAppFragment(), KeyEventHandler {
    /**
     * Null until initRecyclerView runs from onCreateView; the private setter lets only this
     * fragment assign it.
     */
    var searchAdapter: SearchAdatper? = null
        private set
    /**
     * create instance
     *
     * @return SearchFragment
     */
    companion object Factory {
        /**
         * initRecyclerView reads this index with arguments!!, so an instance created without this
         * factory fails there.
         */
        fun newInstance(index: Int): SearchFragment {
            val bundle = Bundle()
            bundle.putInt("navigation_postion", index)
            val fragment = SearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Position bands match setSearchAdapter's spans: 0 is the search entry, below 10 are element
     * cells logged as postion-2 (position 5 logs 3), and 10–19 are album cells.
     */
    private fun handleItemClick(v: View, data: Any?, postion: Int) {
        if (postion == 0) { // 搜索
            (activity as BaseActivity?)?.baseCommon?.openSearch()
            (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.getSearchEntry(), 0)
        } else if (postion < 10) { // 推荐入口1-8
            // A null item is ignored, so nothing is jumped to and nothing is recorded.
            if (data == null) return
            (activity as MainActivity?)!!.baseCommon.jump((data as ElementVo).eleType, (data as ElementVo).eleValue, 1)
            (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.createSearchResourceItem(postion - 2), postion - 2, (data as ElementVo).eleValue)
        } else if (postion < 20) {
            // Album index is postion-10, and the size check skips cells with no album: with 4
            // albums, position 15 maps to index 5 and does nothing.
            searchAdapter?.getAlbumList()?.let {
                if (postion - 10 < it.size) {
                    AlbumDetailsActivity.start(activity, it[postion - 10].code)
                    (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.createSearchResourceListItem(postion - 10), 0, it[postion - 10].code)
                }
            }
        }
    }


    /**
     * 检索位
     */
    private fun loadPageLayout() {
        ApiClient.request(ApiUrls.PAGE_GET, PageRequest(AppConfig.label_song_ly), object : ResponseCallback<PageResponse>(PageResponse::class.java) {
            override fun onSuccess(resp: PageResponse?) {
                // Two empty entries go at 0 and 1, so server elements start at position 2. This
                // lines up with the full-width rows and the postion-2 logging index.
                resp?.page?.layrecs?.let {
                    it.add(0, ElementVo())
                    it.add(1, ElementVo())
                    searchAdapter?.setData(it)
                }
            }
        })
    }

    /**
     * 搜索结果页-推荐
     */
    private fun loadRecommendMenu() {
        // This request runs independently of loadPageLayout, so the two callbacks can arrive in
        // either order.
        ApiClient.request(ApiUrls.RECOMMEND_MENU, RecommendMenuReq(10), object : ResponseCallback<RecommendMenuResp>(RecommendMenuResp::class.java) {
            override fun onSuccess(resp: RecommendMenuResp?) {
                resp?.let {
                    it.list?.let { albums ->
                        searchAdapter?.appendAlbums(albums)
                    }
                }
            }
        })
    }


    private fun initRecyclerView() {
        val instance = RecyclerviewAdapterHelper.instance
        searchAdapter = instance.setSearchAdapter(rootView.findViewById<MyRecyclerView>(R.id.rv_top))
        // The casts and arguments!! require the host to be MainActivity and require the fragment
        // to come from newInstance.
        searchAdapter?.setFocusUpId((activity as MainActivity).tabStrip.getTabId(arguments!!.getInt("navigation_postion")))
        searchAdapter?.setOnItemClickListener { v, data, postion ->
            handleItemClick(v, data, postion)
        }
    }

    /**
     * Loading happens after onCreateView has set searchAdapter; if the adapter were null, the safe
     * calls would silently drop the results.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        loadPageLayout()
        loadRecommendMenu()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // rootView must be set before initRecyclerView, because it looks up rv_top inside it.
         rootView = inflater.inflate(R.layout.fragment_search_new, container, false)
        initRecyclerView()
        return rootView
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    /**
     * On Back release, the main scroll view returns to the top. Returning false leaves the event
     * unconsumed for other handlers.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            if (KeyEvent.KEYCODE_BACK == event.keyCode) {
                val sv = rootView?.findViewById<SmoothVerticalScrollView>(R.id.sv_main)
                sv?.scrollTo(0,0)
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
