/*
 * Drives a TV screen with a column of tags on the left and a list of albums on the right. Tags
 * come from a page request. Focusing a tag resets paging and loads the right-hand list: index 0
 * uses the menu search, index 1 uses the user's play history, and any other index loads the albums
 * of that tag. Each loader either replaces the list through showMenuData on page 1 or appends to
 * it on later pages. The load-more listener calls hasMore and onLoadMore, which advance pageIndex
 * and reuse the loader chosen by selectedTagIndex. Focus links between the two columns are set
 * once the views are laid out.
 */
package com.brivetor.lib_common.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dr.iptv.msg.req.user.play.PlayHisResListRequest
import com.brivetor.lib_common.R
import com.brivetor.lib_common.application.ActivityStack
import com.brivetor.lib_common.application.AppCommon
import com.brivetor.lib_common.bean.MenuListResp
import com.brivetor.lib_common.bean.req.PageRequest
import com.brivetor.lib_common.bean.req.SearchMenuReq
import com.brivetor.lib_common.bean.req.TagAlbumListRequest
import com.brivetor.lib_common.bean.response.AlbumListPBResponse
import com.brivetor.lib_common.bean.response.HistoryListResponse
import com.brivetor.lib_common.bean.response.PageResponse
import com.brivetor.lib_common.bean.vo.AlbumVo
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.bean.vo.LoginPayStatues
import com.brivetor.lib_common.config.ApiUrls
import com.brivetor.lib_common.config.AppConfig
import com.brivetor.lib_common.pagerecord.PageRecordConstant
import com.brivetor.lib_common.ui.adapter.MenuListAdapter
import com.brivetor.lib_common.ui.adapter.TagNameAdapter
import com.brivetor.lib_common.ui.activity.names.ActivityNames
import com.brivetor.lib_common.utils.RecyclerviewAdapterHelper
import com.brivetor.lib_common.utils.UserUtils
import com.brivetor.lib_common.view.TvRecyclerViewFocusCenter
import com.brivetor.process.constant.ConstantValue
import lib.base.net.http.ApiClient
import lib.base.net.http.ResponseCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreScrollListener

class OperaListActivity : BaseTitleActivity(), LoadMoreCallback {

    private var tagAdapter: TagNameAdapter? = null
    private var menuAdapter: MenuListAdapter? = null
    private lateinit var loadMoreListener: LoadMoreScrollListener

    /**
     * Starts as the "key_tag" intent extra, which may be null, and is later replaced by the
     * eleValue of the focused tag. It is sent as the tag id, so later pages ask for the same tag.
     */
    private var tagKey: String? = ""
    /**
     * A value of -1 means no tag has been chosen yet. Selection and initial focus treat it as 0,
     * but the focus-linking code and onLoadMore use it as it stands.
     */
    private var selectedTagIndex = -1
    /**
     * This is the 1-based page number. It is reset to 1 on each tag change and incremented by
     * onLoadMore. The loaders replace the list when it is at most 1 and append otherwise.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 100
    /**
     * Holds the total reported by the last menu or tag response and becomes null when that
     * response lacks it. hasMore compares it with the number of items shown.
     */
    private var totalCount: Int? = 0

    override fun getBackgroundRes(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opera_new)
        // Registration lets onLoginPayStatues receive events. It is paired with the unregister in
        // onDestroy, so the bus does not keep a reference to a finished activity.
        EventBus.getDefault().register(this)

        // This must be read before loadTagList, which uses it to preselect a tag and load its
        // albums.
        tagKey = intent?.getStringExtra("key_tag")

        initViews()
        loadTagList()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it updates the login and VIP views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginPayStatues(loginPayStatues: LoginPayStatues) {
        bindUserView(findViewById(R.id.tv_login), findViewById(R.id.tv_vip))
    }

    override fun onResume() {
        super.onResume()
        bindUserView(findViewById(R.id.tv_login), findViewById(R.id.tv_vip))
    }

    private fun initViews() {

        tagAdapter = TagNameAdapter(this, null, false)
        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).layoutManager = LinearLayoutManager(this)
        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).adapter = tagAdapter
        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).setIntervalTime(300)

        // Loading is driven by focus rather than clicks, so moving the remote over a tag is enough
        // to switch the list.
        tagAdapter?.setOnItemFocusListener { itemView, t, position, hasFocus ->
            onTagFocusChanged(itemView, t as ElementVo?, position, hasFocus)
        }

        menuAdapter = RecyclerviewAdapterHelper.instance.setMenuListAdapter(findViewById(R.id.rv_menu))

        // The listener calls back into this activity's hasMore and onLoadMore as rv_menu scrolls.
        loadMoreListener = LoadMoreScrollListener(findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).layoutManager, this)
        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).addOnScrollListener(loadMoreListener)

        menuAdapter?.setOnItemClickListener { itemView, t, position ->
            onAlbumClick(itemView, t as AlbumVo?, position)
        }
        menuAdapter?.setOnItemFocusListener { itemView, t, position, hasFocus ->
            onMenuFocusChanged(itemView, t as AlbumVo?, position, hasFocus)
        }
    }

    private fun loadTagList() {
        // Each entry in the page's layrecs becomes one tag in the left column.
        ApiClient.request(ApiUrls.PAGE_GET, PageRequest(AppConfig.toutiao_qbjc), object : ResponseCallback<PageResponse>(
            PageResponse::class.java
        ) {

            override fun onSuccess(pageResponse: PageResponse?) {
                pageResponse?.page?.layrecs?.let { tags ->

                    tagAdapter?.setData(tags)

                    // Every tag whose eleValue is contained in tagKey matches, and the last match
                    // wins. For example, with tagKey "ab" and tags "a" and "ab", the selected
                    // index is 1. Albums for tagKey are then requested whether or not any tag
                    // matched.
                    if (!tagKey.isNullOrEmpty()) {
                        val list = tagAdapter?.data
                        if (list != null) {
                            for (tagIndex in list.indices) {
                                if (tagKey!!.contains(list[tagIndex]?.eleValue!!)) {
                                    selectedTagIndex = tagIndex
                                }
                            }
                        }
                        loadAlbumsByTag(tagKey)
                    }

                    // Posting waits until the new tag items are laid out, so findViewByPosition
                    // can return a view. If the adapter reports this focus for position 0 while
                    // selectedTagIndex is -1, onTagFocusChanged sees a new position and loads
                    // index 0. If the focused tag was preselected, the positions are equal and no
                    // second request is made.
                    findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).post {
                        val selectView =  findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).layoutManager?.findViewByPosition(if (selectedTagIndex == -1) 0 else selectedTagIndex)
                        selectView?.requestFocus()
                        updateTagSelection()
                    }
                }
            }
        })
    }

    /**
     * Marks exactly one tag as selected, using index 0 when none has been chosen, and then redraws
     * all tags.
     */
    private fun updateTagSelection() {
        val data = tagAdapter?.data
        if (data != null) {
            val selectIndex = if (selectedTagIndex == -1) 0 else selectedTagIndex
            for (i in data.indices) {
                data[i]?.select = i == selectIndex
            }
        }
        tagAdapter?.notifyDataSetChanged()
    }

    private fun onTagFocusChanged(itemView: View?, t: ElementVo?, position: Int, hasFocus: Boolean) {
        // Refocusing the already selected tag does nothing. On a change, the page and the
        // load-more state are reset before the request, so the first response replaces the list
        // instead of appending to it.
        if (hasFocus && selectedTagIndex != position) {
            selectedTagIndex = position
            pageIndex = 1
            loadMoreListener.resetState()
            // first tag: search menu list, second tag: play history, others: albums of the tag
            if (position == 0) {
                loadVipTips()
            } else if (position == 1) {
                loadPlayHistory()
            } else {
                t?.let {
                    // Storing the tag's value lets onLoadMore request further pages of the same
                    // tag.
                    tagKey = it.eleValue
                    loadAlbumsByTag(tagKey!!)
                }
            }
            updateTagSelection()
            // Records the tag change, keyed by its position.
            pageOnclickRecord(PageRecordConstant.createChannelMoreItem(position),position)
        }
    }

    private fun loadVipTips() {
        val projectItem: String = AppConfig.sourceTag
        ApiClient.request(
            ApiUrls.SEARCH_MENU_LIST,
            SearchMenuReq(pageIndex,projectItem,"",pageSize,7,"time"),
            object : ResponseCallback<MenuListResp>(
                MenuListResp::class.java
            ) {
                override fun onSuccess(vipHisTipResponse: MenuListResp?) {
                    totalCount = vipHisTipResponse?.listpb?.totalCount
                    Log.i(TAG, "mTotalAlbumCount $totalCount")

                    vipHisTipResponse?.listpb?.dataList?.let {
                        // Page 1 replaces the list. A later page is appended, and its range is
                        // announced from the old count. For example, with 100 items shown and 50
                        // new ones, positions 100 to 149 are inserted. A null dataList leaves the
                        // list unchanged.
                        if (pageIndex <= 1) {
                            showMenuData(it)
                        } else {
                            val count = menuAdapter?.itemCount ?: 0
                            menuAdapter?.addData(it)
                            menuAdapter?.notifyItemRangeInserted(count, it.size)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                }
            })
    }

    private fun onMenuFocusChanged(itemView: View?, t: AlbumVo?, position: Int, hasFocus: Boolean) {
        // Links the focused album's left key to the selected tag and that tag's right key back to
        // the album. When the tag view is not laid out, the id falls back to -1, which is
        // View.NO_ID.
        if (hasFocus) {
            itemView?.nextFocusLeftId =
                findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).layoutManager?.findViewByPosition(selectedTagIndex)?.id ?: -1
            findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name).layoutManager?.findViewByPosition(selectedTagIndex)?.nextFocusRightId =
                itemView?.id ?: -1
        }
    }

    private fun onAlbumClick(view: View?, albumVo: AlbumVo?, position: Int) {
        // Opens album details with the album's code. A null album is ignored.
        albumVo?.let { AlbumDetailsActivity.start(this, it.code) }
    }

    /**
     * The default back handling runs first. If debug mode is on, it is only switched off.
     * Otherwise, when an album details screen is still in the activity stack, every activity
     * except the home one is finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (ActivityNames.debugMode) {
            ActivityNames.debugMode = false
        } else if (ActivityStack.getInstance().getActivity(AlbumDetailsActivity::class.java) != null) {
            ActivityStack.getInstance().finishAllExcept(AppCommon.getInstance().activityRouter.homeActivityClass())
        }
    }

    private fun showMenuData(albums: List<AlbumVo>) {
        // Clears the adapter and sets the new data, shows the list, hides the no-data tip and
        // scrolls to the top.
        menuAdapter?.clear()
        menuAdapter?.setData(albums)

        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_no_data_tips).visibility = View.GONE

        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).scrollToPosition(0)
        // Posted so that item 0 exists when the tag's right key is linked to it.
        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).post {
            linkMenuFocus()
        }
    }

    private fun loadAlbumsByTag(tagKey: String?) {
        // The request uses pageIndex and pageSize as they are at the time of the call, so
        // onLoadMore must increment pageIndex before calling this.
        val req = TagAlbumListRequest()
        req.tagId = tagKey
        req.px = 2
        req.cur = pageIndex
        req.pageSize = pageSize
        req.resType = 1
        ApiClient.request(
            ApiUrls.TAG_MENU_LIST,
            req,
            object : ResponseCallback<AlbumListPBResponse>(
                AlbumListPBResponse::class.java
            ) {

                override fun onSuccess(response: AlbumListPBResponse?) {

                    // Uses the same replace-or-append rule as loadVipTips, and likewise overwrites
                    // totalCount on every page.
                    totalCount = response?.listpb?.totalCount
                    Log.i(TAG, "mTotalAlbumCount $totalCount")

                    response?.listpb?.dataList?.let {
                        if (pageIndex <= 1) {
                            showMenuData(it)
                        } else {
                            val count = menuAdapter?.itemCount ?: 0
                            menuAdapter?.addData(it)
                            menuAdapter?.notifyItemRangeInserted(count, it.size)
                        }
                    }
                }
            })
    }

    private fun loadPlayHistory() {
        // History always requests page 1 with 100 items. hasMore returns false for this tag,
        // so no further pages are loaded.
        val req: PlayHisResListRequest = PlayHisResListRequest()
        req.project = ConstantValue.project
        req.nodeCode = ConstantValue.nodeCode
        req.pageSize = 100
        req.cur = 1
        req.resType = 4
        req.userId = UserUtils.getUserId()

        ApiClient.request(
            ApiUrls.PLAY_HISTORY_LIST,
            req,
            object : ResponseCallback<HistoryListResponse>(
                HistoryListResponse::class.java
            ) {
                override fun onSuccess(response: HistoryListResponse?) {
                    // A non-empty history replaces the list. totalCount is not touched, which has
                    // no effect here because hasMore returns false for index 1.
                    if (response != null && response.listpb != null && response.listpb.dataList != null && response.listpb.dataList.size > 0) {
                        response.listpb?.dataList?.let { showMenuData(it) }
                    } else {
                        // Shows the no-data tip in place of the list when the response or its list
                        // is missing or empty.
                        findViewById<TextView>(R.id.tv_no_data_tips).visibility = View.VISIBLE
                        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).visibility = View.GONE
                    }
                }

                // A failed request also shows the no-data tip instead of leaving the previous list
                // visible.
                override fun onError(e: Exception) {
                    super.onError(e)
                    findViewById<TextView>(R.id.tv_no_data_tips).visibility = View.VISIBLE
                    findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu).visibility = View.GONE
                }
            })
    }

    /**
     * Points the selected tag's right key at the first album. It does nothing while either view is
     * not laid out.
     */
    private fun linkMenuFocus() {
        findViewById<TvRecyclerViewFocusCenter>(R.id.rv_menu)?.let {
            it.layoutManager?.findViewByPosition(0)?.let { target ->
                findViewById<TvRecyclerViewFocusCenter>(R.id.rv_tag_name)?.layoutManager?.findViewByPosition(selectedTagIndex)?.nextFocusRightId =
                    target.id
            }
        }
    }

    override fun onLoadMore() {
        // pageIndex is advanced before dispatch because the loaders read it. Index 0 uses the menu
        // search. Index 1 loads nothing, although pageIndex still rises. Any other index,
        // including -1 after an intent preselection with no match, loads more albums for tagKey.
        pageIndex++
        if (selectedTagIndex == 0) {
            loadVipTips()
        } else if (selectedTagIndex != 1) {
            tagKey?.let { loadAlbumsByTag(it) }
        }
    }

    override fun hasMore(): Boolean {
        // The history tag is loaded as a single page, so the listener never asks it for more.
        if (selectedTagIndex == 1) {
            return false
        }
        // A null adapter or a null totalCount from the last response counts as zero. For example,
        // with 100 items shown and a totalCount of 250, more pages load. With 250 of 250 shown,
        // loading stops.
        return (menuAdapter?.itemCount ?: 0) < (totalCount ?: 0)
    }


}
