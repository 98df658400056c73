/*
 * Shows one configurable page inside MainActivity's tab strip. Page elements, a row of tag albums
 * and tool buttons all sit in one recycler adapter. newInstance stores the page id and tab
 * position in the arguments. onCreateView inflates the layout and wires the adapter, and
 * onLazyLoad later reads the page id and requests the page. The first page record then supplies
 * the tag for a follow-up album request and for the "more" button, and clicks are routed by
 * adapter position to jumps, album details or tool actions, each followed by a click record.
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
import com.brivetor.lib_common.bean.BackToTopEvent
import com.brivetor.lib_common.bean.req.PageRequest
import com.brivetor.lib_common.bean.req.TagAlbumListRequest
import com.brivetor.lib_common.bean.response.AlbumListPBResponse
import com.brivetor.lib_common.bean.response.PageResponse
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.config.ApiUrls
import com.brivetor.lib_common.pagerecord.PageRecordConstant
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity
import com.brivetor.lib_common.ui.activity.MainActivity
import com.brivetor.lib_common.ui.adapter.CustomPageAdapter
import com.brivetor.lib_common.utils.RecyclerviewAdapterHelper
import com.brivetor.lib_common.view.MyRecyclerView
import com.brivetor.lib_common.view.PagerSlidingTabStrip
import com.brivetor.lib_common.view.SmoothVerticalScrollView
import com.brivetor.library_base_project.key.KeyEventHandler
import com.brivetor.library_player.utils.PlayerLog
import lib.base.net.http.ApiClient
import lib.base.net.http.ResponseCallback
import org.greenrobot.eventbus.EventBus

class CustomPageFragment : BaseAppFragment(), KeyEventHandler {

    /**
     * Public read and private write; null until setupAdapter runs inside onCreateView, so the
     * network callbacks only fill it once the view exists.
     */
    var pageAdapter: CustomPageAdapter? = null
        private set
    /**
     * Empty until onLazyLoad, and null afterwards if the argument is missing, which is why some
     * click records fall back to an empty string.
     */
    private var pageId: String? = ""
    /**
     * Holds the first page record's value once the page loads; the more-wonderful button passes it
     * on and gets an empty string before then.
     */
    private var currentTag: String? = ""

    fun setCurrentTag(tag: String?) {
        currentTag = tag
    }

    companion object {
        /**
         * The keys "page_id" and "navigation_postion" must match the reads in onLazyLoad and
         * setupAdapter exactly as spelled here.
         */
        fun newInstance(pageId: String?, position: Int): CustomPageFragment {
            val args = Bundle()
            args.putString("page_id", pageId)
            args.putInt("navigation_postion", position)
            val fragment = CustomPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupAdapter() {
        // The unchecked cast means this fragment only works when hosted by MainActivity.
        val mainActivity = activity as MainActivity
        val tabStrip: PagerSlidingTabStrip = mainActivity.tabStrip
        // The tab id at this fragment's own position is given to the adapter as its next-focus-up
        // id.
        val id = tabStrip.getTabId(arguments!!.getInt("navigation_postion"))
        val instancelazy = RecyclerviewAdapterHelper.instance
        // Must run after rootView is inflated, because rv_top is looked up from it.
        pageAdapter = instancelazy.setCustomAdapter(rootView!!.findViewById<MyRecyclerView>(R.id.rv_top))
        pageAdapter?.setNextFocusUpId(id)
        // 0-5：页面元素；7-16：标签专辑；17：工具按钮
        pageAdapter?.setOnItemClickListener { view, o, position ->
            if (position < 6) {
                // Element clicks without a data object are ignored.
                if (o != null) {
                    val mainActivity = (activity as MainActivity?)!!
                    val baseCommon = mainActivity.baseCommon
                    val vo = o as ElementVo
                    baseCommon.jump(vo.getEleType(), vo.getEleValue(), 1)
                    (activity as BaseActivity).pageOnclickRecord(
                        PageRecordConstant.createChannelPositionItem(position, pageId?:""), position, vo.getEleValue()
                    )
                }
            }
            else if (position < 17){
                // Converts an adapter position to an album index, so position 9 maps to
                // albumList[2].
                val index = position - 7
                pageAdapter?.getAlbumList()?.let { albumList ->
                    if (index < albumList.size) {
                        AlbumDetailsActivity.start(activity, albumList[index].code)
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.createChannelTagItem(index, pageId?:""), index, albumList[index].code
                        )
                    }
                }
            }
            else if (position == 17){
                // The tool row dispatches on the clicked child view id, and any other id does
                // nothing. The records use indexes 0, 1 and 2 for back-to-top, more and search.
                when (view?.id) {
                    R.id.tv_back_top -> {
                        // Posted on the default EventBus for whichever subscriber handles
                        // scrolling back to the top.
                        EventBus.getDefault().post(BackToTopEvent())
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.createChannelItem(0,pageId), 0
                        )
                    }

                    R.id.tv_more_wonderful -> {
                        activity?.baseCommon?.openOperaListWithTag(currentTag)
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.createChannelItem(1,pageId), 0
                        )
                    }
                    R.id.tv_search -> {
                        activity?.baseCommon?.openSearch()
                        (activity as BaseActivity).pageOnclickRecord(
                            PageRecordConstant.createChannelItem(2,pageId), 0
                        )
                    }
                }
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The page request waits for lazy load instead of onCreateView and is skipped entirely
        // when there is no page_id.
        pageId = arguments?.getString("page_id")
        PlayerLog.log(TAG, "pageId $pageId")

        pageId?.let {
            loadPage(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View?{
        rootView = inflater.inflate(R.layout.fragment_custom_page_new, container, false)
        setupAdapter()
        return rootView
    }

    private fun loadPage(pageId: String) {
        // This is a two-step load: the tag album request depends on the page response. Only
        // success is handled, so a failure leaves the adapter as it was.
        ApiClient.request(
            ApiUrls.PAGE_GET,
            PageRequest(pageId),
            object : ResponseCallback<PageResponse>(PageResponse::class.java) {
                override fun onSuccess(response: PageResponse?) {
                    response?.page?.layrecs?.let {
                        pageAdapter?.setData(it)
                    }
                    response?.page?.pagerecs?.let {
                        // Only the first page record is read. Its element value is the tag id, and
                        // its imgDesA travels with the albums to the adapter.
                        val tags = it[0].eleValue
                        val imgDesA = it[0].imgDesA
                        fetchTagAlbums(tags, imgDesA)
                        // Set right after the album request is sent, so the more button gets the
                        // tag whatever the album request returns.
                        setCurrentTag(it[0].eleValue)
                    }
                }
            }
        )

    }

    private fun fetchTagAlbums(tagId: String, imgDesA: String) {
        val request = TagAlbumListRequest()
        request.tagId = tagId
        request.px = 2
        request.cur = 1
        // Asks for the first page of at most 10 albums for the tag.
        request.pageSize = 10
        request.resType = 1
        ApiClient.request(
            ApiUrls.TAG_MENU_LIST,
            request,
            object : ResponseCallback<AlbumListPBResponse>(AlbumListPBResponse::class.java) {
                override fun onSuccess(response: AlbumListPBResponse?) {
                    // A missing list leaves the adapter untouched.
                    response?.listpb?.dataList?.let {
                        pageAdapter?.updateAlbums(it, imgDesA)
                    }
                }
            }
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Action 1 is KeyEvent.ACTION_UP, so the scroll resets when back is released, not when it
        // is pressed.
        if ((1 == event.getAction() && KeyEvent.KEYCODE_BACK == event.getKeyCode())) {
            //重置
            rootView?.findViewById<SmoothVerticalScrollView>(R.id.sv_main)?.scrollTo(0,0)
        }
        // Always returns false, so the back event still reaches the host's own handling after the
        // reset.
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key presses and releases are never consumed here.
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onDestroyView() {
        // Only delegates to the base class; the adapter and page state stay in their fields.
        super.onDestroyView()
    }
}
