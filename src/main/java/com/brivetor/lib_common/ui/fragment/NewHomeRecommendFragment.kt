/*
 * Builds a home recommendation screen as a single recycler list whose adapter is filled by network
 * calls. When the view is created, the adapter is attached first and then the page layout is
 * requested. The page response fills the adapter's top data and element list, and also triggers up
 * to four tag album requests whose results fill numbered sections. The page response is kept in a
 * field so those later section callbacks can read each section's image description. Clicks are
 * sorted by fixed adapter position ranges into navigation targets and click records.
 */
package com.brivetor.lib_common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.universal.BaseActivity
import com.brivetor.lib_common._base.universal.BaseFragment
import com.brivetor.lib_common._base.universal.SkipNavigator
import com.brivetor.lib_common.bean.BackToTopEvent
import com.brivetor.lib_common.bean.req.PageRequest
import com.brivetor.lib_common.bean.req.TagAlbumListRequest
import com.brivetor.lib_common.bean.response.AlbumListPBResponse
import com.brivetor.lib_common.bean.response.PageResponse
import com.brivetor.lib_common.bean.vo.AlbumVo
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.config.ApiUrls
import com.brivetor.lib_common.config.AppConfig
import com.brivetor.lib_common.config.UserSession
import com.brivetor.lib_common.pagerecord.PageRecordConstant
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity
import com.brivetor.lib_common.ui.activity.HistoryActivity2
import com.brivetor.lib_common.ui.activity.MainActivity
import com.brivetor.lib_common.ui.adapter.NewHomeRecommendAdapter
import com.brivetor.lib_common.ui.collect.CollectActivity
import com.brivetor.lib_common.utils.RecyclerviewAdapterHelper
import com.brivetor.lib_common.view.MyRecyclerView
import com.brivetor.lib_member.delegate.MemberDelegate
import lib.base.net.http.ApiClient
import lib.base.net.http.ResponseCallback
import org.greenrobot.eventbus.EventBus

class NewHomeRecommendFragment : BaseFragment() {
    /**
     * Created in setupRecyclerView; every network callback writes into it through safe calls, so a
     * null adapter makes those updates no-ops.
     */
    private var adapter: NewHomeRecommendAdapter? = null
    /**
     * Set by loadPageData's success callback or by setPageResponse, and read by loadTagAlbums to
     * look up the section at the same index.
     */
    private var pageResponse: PageResponse? = null

    private fun loadPageData() {
        ApiClient.send(
            ApiUrls.PAGE_GET,
            PageRequest(AppConfig.label_ly),
            object : ResponseCallback<PageResponse>(PageResponse::class.java) {
                // pageResponse is assigned before any section request starts, so each section
                // callback can find its pagerecs entry.
                override fun onSuccess(response: PageResponse?) {
                    pageResponse = response
                    response?.page?.layrecs?.let {
                        adapter?.setData(it)
                    }
                    response?.page?.extrecs?.let {
                        adapter?.setElementList(it)
                    }
                    // With no pagerecs, no section requests are made; top data and element list
                    // may still have been applied above.
                    val pagerecs = response?.page?.pagerecs ?: return
                    // Section requests use the list index as the section number, so the adapter
                    // places results by order in pagerecs, not by tag.
                    for (i in pagerecs.indices) {
                        loadTagAlbums(pagerecs[i].eleValue, i)
                        // 只请求前4个 section
                        if (i == 3) break
                    }
                }
            }
        )
    }

    /**
     * Requests the first page of albums for one tag and hands the result to the adapter's section
     * at the given index.
     */
    private fun loadTagAlbums(tagId: String, index: Int) {
        val request = TagAlbumListRequest()
        request.tagId = tagId
        request.px = 2
        request.cur = 1
        // Section size depends on position: index 0 asks for 5 items, 1 for 6, 2 for 10; index 3
        // keeps the request's default pageSize.
        when (index) {
            0 -> request.pageSize = 5
            1 -> request.pageSize = 6
            2 -> request.pageSize = 10
        }
        request.resType = 1
        ApiClient.send(
            ApiUrls.TAG_MENU_LIST,
            request,
            object : ResponseCallback<AlbumListPBResponse>(AlbumListPBResponse::class.java) {
                override fun onSuccess(response: AlbumListPBResponse?) {
                    // An empty or failed body leaves the section unchanged.
                    val elements = response?.listpb?.dataList ?: return
                    // The image description is taken from the stored page response at the same
                    // index, and is null if pageResponse was replaced in the meantime.
                    adapter?.updateSection(
                        elements,
                        pageResponse?.page?.pagerecs?.get(index)?.imgDesA,
                        index
                    )
                }
            }
        )
    }

    /**
     * Must run after rootView is inflated, because it looks up rv_top inside it.
     */
    private fun setupRecyclerView() {
        adapter = RecyclerviewAdapterHelper.instance
            .setHomeTopAdapter(rootView.findViewById<MyRecyclerView>(R.id.rv_top))
        // The focus-up id is the main tab strip's tab id for the position passed through
        // newInstance; the fragment needs a MainActivity host and that argument.
        adapter?.setFocusUpId(
            (activity as MainActivity).tabStrip.getTabId(arguments!!.getInt("navigation_postion")))
        // Positions map to fixed rows: 0–1 top elements, 2 history, 3 collections, 4–5 adapter
        // data, 7–12 element list, 14–18 programs, 20–25 albums, 27–36 operas, and 37 the footer
        // buttons. Each branch returns once handled.
        adapter?.setOnItemClickListener { view: View?, item: Any?, position: Int ->
            val baseCommon = (activity as BaseActivity).baseCommon
            // Both top items jump to the clicked element; position 0 is recorded as the history
            // list and position 1 as the history highlight.
            if (position < 2) {
                val element = item as ElementVo
                SkipNavigator(activity)
                    .jump(element.eleType, element.eleValue, 1)
                (activity as BaseActivity).pageOnclickRecord(
                    if (position == 0) PageRecordConstant.getHistoryList() else PageRecordConstant.getHistoryHighlight(),
                    0
                )
                return@setOnItemClickListener
            }
            // History and collections need a login; otherwise the login web page opens, and the
            // click is recorded in either case.
            if (position == 2) {
                if (UserSession.isLogin()) {
                    baseCommon.openActivity(HistoryActivity2::class.java)
                } else {
                    MemberDelegate.open2LoginWeb(activity, false)
                }
                (activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.getHomeOperatingSmall2(),
                    0
                )
                return@setOnItemClickListener
            }
            if (position == 3) {
                if (UserSession.isLogin()) {
                    baseCommon.openActivity(CollectActivity::class.java)
                } else {
                    MemberDelegate.open2LoginWeb(activity, false)
                }
                (activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.getHomeOperatingLarge1(),
                    0
                )
                return@setOnItemClickListener
            }
            // Positions 4 and 5 read data[2] and data[3]; the size check skips the jump and record
            // when the data is shorter.
            if (position < 6) {
                val section2 = adapter?.data ?: return@setOnItemClickListener
                if (position - 2 < section2.size) {
                    SkipNavigator(activity)
                        .jump(
                            (section2[position - 2] as ElementVo?)?.eleType,
                            (section2[position - 2] as ElementVo?)?.eleValue,
                            1
                        )
                    (activity as BaseActivity).pageOnclickRecord(
                        if (position == 4) PageRecordConstant.getHomeOperatingLarge2() else PageRecordConstant.getHomeUpgradeLater(),
                        0
                    )
                }
                return@setOnItemClickListener
            }
            // Offset 7 maps positions 7–12 to list indexes 0–5, for example position 9 opens
            // elementList[2] and records selected item 2; the lower bound filters out position 6.
            if (position < 13) {
                val elementList = adapter?.getElementList() ?: return@setOnItemClickListener
                if (position - 7 < elementList.size && position - 7 > -1) {
                    SkipNavigator(activity)
                        .jump(
                            elementList[position - 7].eleType,
                            elementList[position - 7].eleValue,
                            1
                        )
                    (activity as BaseActivity).pageOnclickRecord(
                        PageRecordConstant.createHomeSelectedItem(position - 7),
                        0
                    )
                }
                return@setOnItemClickListener
            }
            // Position 14 opens getProgramList()[0] and is recorded with index 0.
            if (position < 19) {
                // The list is cast to AlbumVo so openAlbumDetails can read each item's code.
                val loadMore = adapter?.getProgramList()
                openAlbumDetails(
                    loadMore as List<AlbumVo>?,
                    position - 14
                )
                (activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.createHomeCourseItem(position - 14),
                    position - 14
                )
                return@setOnItemClickListener
            }
            // Folk rows start at 20, so position 22 opens albumList[2] and records index 2 with a
            // second value of 2 + 6 = 8.
            if (position < 26) {
                val albumList = adapter?.getAlbumList()
                openAlbumDetails(
                    albumList as List<AlbumVo>?,
                    position - 20
                )
                (activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.createHomeFolkItem(position - 20),
                    position - 20 + 6
                )
                return@setOnItemClickListener
            }
            // Opera rows start at 27, so position 30 opens operaList[3] and records it with
            // position - 14 = 16 as the second value.
            if (position < 37) {
                val operaList = adapter?.getOperaList()
                openAlbumDetails(
                    operaList as List<AlbumVo>?,
                    position - 27
                )
                (activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.createHomeOperaItem(position - 27),
                    position - 14
                )
                return@setOnItemClickListener
            }
            // The footer row shares one position, so the tapped child view's id picks the action,
            // and a null view matches no branch.
            if (position == 37) {
                when (if (view == null) null else view.id) {
                    R.id.tv_search -> {
                        activity?.baseCommon?.openSearch()
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.getDetailSearch(),
                            0
                        )
                    }

                    R.id.tv_more_wonderful -> {
                        activity?.baseCommon?.openOperaList()
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.getHomeExitStay(),
                            0
                        )
                    }

                    // Scrolling to the top is requested through an EventBus event.
                    R.id.tv_back_top -> {
                        EventBus.getDefault().post(BackToTopEvent())
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.getHistoryClear(),
                            0
                        )
                    }
                }
            }
        }
    }

    fun getAdapter(): NewHomeRecommendAdapter? {
        return adapter
    }

    fun getPageResponse(): PageResponse? {
        return pageResponse
    }

    /**
     * The order matters here: inflate first, then set up the adapter, and only then load data, so
     * the callbacks always have an adapter to fill.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_new_home_recommend, container, false)
        setupRecyclerView()
        loadPageData()
        return rootView
    }

    /**
     * Replacing this changes the image descriptions that section callbacks arriving later will
     * use.
     */
    fun setPageResponse(pageResponse: PageResponse?) {
        this.pageResponse = pageResponse
    }

    /**
     * Opens album details for the item at index i, and does nothing when the list is null or i is
     * past its end.
     */
    private fun openAlbumDetails(list: List<AlbumVo>?, i: Int) {
        if (list != null && i < list.size) {
            AlbumDetailsActivity.start(
                activity,
                list[i].code
            )
        }
    }

    companion object {
        /**
         * Stores the tab position under the "navigation_postion" key, which setupRecyclerView
         * reads with a non-null assertion when resolving the focus-up tab id.
         */
        fun newInstance(position: Int): NewHomeRecommendFragment? {
            val bundle = Bundle()
            bundle.putInt("navigation_postion", position)
            val homeRecommendFragment = NewHomeRecommendFragment()
            homeRecommendFragment.arguments = bundle
            return homeRecommendFragment
        }
    }
}
