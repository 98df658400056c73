/*
 * Shows one album's detail screen: it reads the album code from the arguments, fills the header,
 * episode list, recommendation row and banner from three independent requests, and handles D-pad
 * clicks on every control. The detail response is what starts the first fetch of the user's
 * collect list; that list fills collectCodes and sets the collection icon, and toggleCollect later
 * uses the same list to decide between adding and removing. The login and VIP header views are
 * refreshed at load, on every resume and on each LoginPayStatues event. onCreateView must inflate
 * rootView before binding listeners, and albumCode must be set before any request is sent.
 */
package com.brivetor.lib_common.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dr.iptv.msg.req.user.store.StoreDelRequest
import com.brivetor.lib_common.bean.req.StoreResListRequest
import com.dr.iptv.msg.res.user.store.StoreAddResponse
import com.dr.iptv.msg.res.user.store.StoreDelResponse
import com.google.gson.Gson
import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.universal.BaseActivity
import com.brivetor.lib_common._base.universal.BaseFragment
import com.brivetor.lib_common._base.universal.UniteLogRecorder
import com.brivetor.lib_common.application.ActivityStack
import com.brivetor.lib_common.bean.MenuDetailReq
import com.brivetor.lib_common.bean.MenuDetailResp
import com.brivetor.lib_common.bean.RecommendMenuResp
import com.brivetor.lib_common.bean.RecommendSplendidReq
import com.brivetor.lib_common.bean.req.PageRequest
import com.brivetor.lib_common.bean.req.StoreAddRequest
import com.brivetor.lib_common.bean.response.PageResponse
import com.brivetor.lib_common.bean.response.ResListResponse
import com.brivetor.lib_common.bean.vo.AlbumResVo
import com.brivetor.lib_common.bean.vo.AlbumVo
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.bean.vo.LoginPayStatues
import com.brivetor.lib_common.config.ApiUrls
import com.brivetor.lib_common.config.AppConfig
import com.brivetor.lib_common.config.OperaNames
import com.brivetor.lib_common.config.UserSession
import com.brivetor.lib_common.pagerecord.PageRecordConstant
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity
import com.brivetor.lib_common.ui.activity.AllDescActivity
import com.brivetor.lib_common.ui.activity.HistoryActivity2
import com.brivetor.lib_common.ui.activity.MainActivity
import com.brivetor.lib_common.ui.activity.OperaListActivity
import com.brivetor.lib_common.ui.adapter.AllMenuAdapter
import com.brivetor.lib_common.ui.adapter.MenuRecommendAdapter
import com.brivetor.lib_common.ui.collect.CollectActivity
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity
import com.brivetor.lib_common.ui.home.LabelHolder
import com.brivetor.lib_common.utils.CircleCropTransformation
import com.brivetor.lib_common.utils.ImageLoader
import com.brivetor.lib_common.utils.RecyclerviewAdapterHelper
import com.brivetor.lib_common.utils.UserUtils
import com.brivetor.lib_common.view.MyRecyclerView
import com.brivetor.lib_common.view.SmoothVerticalScrollView
import com.brivetor.lib_member.delegate.MemberDelegate
import com.brivetor.libsearch.act.SearchActivity
import com.brivetor.library_player.constant.PlayType
import com.brivetor.process.constant.ConstantArg
import com.brivetor.process.constant.ConstantCode
import com.brivetor.process.constant.ConstantValue
import com.tencent.mmkv.MMKV

import app.util.LogUtils2
import lib.base.net.http.ApiClient
import lib.base.net.http.ResponseCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.prisazo.cn.roundview.view.RoundedFrameLayout

/**
 * 专辑详情界面
 */
class AlbumDetailsFragment: BaseFragment(), View.OnClickListener {

    /**
     * Set in initData from the "key_album_code" argument. The fragment must be created with
     * arguments, as newInstance does, or this is never assigned and the first request that reads
     * it throws.
     */
    lateinit var albumCode: String
    /**
     * First banner entry from loadAdBanner. A click on the banner does nothing while this is null.
     */
    private var element: ElementVo? = null
    /**
     * Album metadata from the detail response. It feeds the name, description, artist line, poster
     * and free tag, and it is handed to AllDescActivity.
     */
    private var album: AlbumVo? = null
    /**
     * First episode of the detail response. It stays null until details load, and onResume uses
     * that to decide whether to refresh the collect state.
     */
    private var albumRes: AlbumResVo? = null
    /**
     * Readable from outside but assigned only in bindListeners. The same holds for
     * recommendAdapter.
     */
    var menuAdapter: AllMenuAdapter? = null
        private set
    var recommendAdapter: MenuRecommendAdapter? = null
        private set
    /**
     * Codes of the user's collected items. requestCollectData rebuilds it, and it is then adjusted
     * after each successful add or remove; toggleCollect decides by whether albumCode is in it.
     */
    private val collectCodes = ArrayList<String>()
    /**
     * Emptied by clearViews when the fragment's view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>() // 视图缓存

    companion object {

        // The code is stored under the same key initData reads. A null code ends up as "" there.
        fun newInstance(albumCode: String?): AlbumDetailsFragment {
            val bundle = Bundle()
            bundle.putString("key_album_code", albumCode)
            val fragment = AlbumDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Order matters: rootView must exist before bindListeners and initData look views up in it.
     * The EventBus registration and the activity's focus listener are both undone in onDestroy.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_album_details2, container, false)
        activity.window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(activity)
        EventBus.getDefault().register(this)
        bindListeners()
        initData()
        return rootView
    }

    /**
     * Every listed view routes to onClick. The two adapters are set up on their recycler views by
     * RecyclerviewAdapterHelper, and their item clicks go to onMenuItemClick and
     * onRecommendItemClick.
     */
    private fun bindListeners() {
        rootView.findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_history).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_favourite).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_vip).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_image_Url).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_vip_image).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_collection).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_open_vip).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_play).setOnClickListener(this)

        // 菜单列表
        menuAdapter = RecyclerviewAdapterHelper.instance.setupAllMenuAdapter(rootView.findViewById(R.id.rv_all_menu))
        menuAdapter?.setOnItemClickListener { view, item, position -> onMenuItemClick(view, item, position)}

        // 推荐列表
        recommendAdapter = RecyclerviewAdapterHelper.instance.setMenuRecommendAdapter(rootView.findViewById(R.id.rv_recommend))
        recommendAdapter?.setOnItemClickListener { view, item, position -> onRecommendItemClick(view, item, position)}

    }

    /**
     * albumCode is assigned first because the three loads at the end all send it. A missing key
     * yields an empty code.
     */
    private fun initData() {
        arguments?.let {
            albumCode = it.getString("key_album_code") ?: ""
        }

        // 初始聚焦
        val flRoot = rootView.findViewById<RoundedFrameLayout>(R.id.rf_image_Url)
        // Puts initial D-pad focus on the poster. Back-to-top in the recommendation footer
        // restores this same focus.
        flRoot?.requestFocus()

        // 显示头部
        val llMainHead = rootView.findViewById<RelativeLayout>(R.id.ll_main_head)
        llMainHead?.visibility = View.VISIBLE

        // Only member type 2 hides the open-VIP button; any other value leaves the layout's
        // visibility alone.
        if (UserSession.getMemberType() == 2) {
            val tvOpenVip = rootView.findViewById<TextView>(R.id.tv_open_vip)
            tvOpenVip?.visibility = View.GONE
        }

        // 埋点
        UniteLogRecorder(activity)

        // 加载内容
        loadAlbumDetail()
        loadRecommend()
        loadAdBanner()
    }

    /** 加载专辑详情 */
    private fun loadAlbumDetail() {
        // The header is refreshed before the request, so it reflects login state even if the
        // detail call fails.
        updateLoginViews(rootView.findViewById(R.id.tv_login), rootView.findViewById(R.id.tv_vip))

        // Asks for page 1 with a page size of Int.MAX_VALUE so that every episode arrives in a
        // single response.
        val req = MenuDetailReq(albumCode, 1, Int.MAX_VALUE, ConstantValue.project, UserUtils.getUserId())
        ApiClient.request(ApiUrls.LIST_DETAIL, req,
                object : ResponseCallback<MenuDetailResp>(MenuDetailResp::class.java){
                    override fun onSuccess(bean: MenuDetailResp?) {
                        // A null body or a null pb leaves albumRes null, so onResume will not
                        // refresh the collect state either.
                        if (bean == null || bean.pb == null) return
                        if (bean.pb.dataList?.isNotEmpty() == true) {
                            albumRes = bean.pb.dataList[0]
                        }

                        // The collect icon state is first fetched here, once details exist.
                        // onResume repeats it on later returns.
                        requestCollectData()

                        album = bean.list

                        // 设置专辑信息
                        if (!TextUtils.isEmpty(album?.name)) {
                            val tvAlbumName = rootView.findViewById<TextView>(R.id.tv_album_name)
                            tvAlbumName?.text = album?.name
                        }
                        if(!TextUtils.isEmpty(album?.des)) {
                            val tvAlbumInfo = rootView.findViewById<TextView>(R.id.tv_album_info)
                            tvAlbumInfo?.text = album?.des
                        }
                        // The artist line is written only when both parts exist, as the OperaNames
                        // name for the sect, then "/", then the artist name.
                        if (!TextUtils.isEmpty(album?.sect) && !TextUtils.isEmpty(albumRes?.artistName)) {
                            val tvArtistInfo = rootView.findViewById<TextView>(R.id.tv_artist_info)
                            tvArtistInfo?.text = OperaNames.getOperaName(album?.sect) + "/" + albumRes?.artistName
                        }
                        val imgResUrl = album?.imgJson?.wh169
                        val imgAlbum = rootView.findViewById<ImageView>(R.id.album_image_Url)
                        ImageLoader.loadImage(imgResUrl, imgAlbum, false)

                        // The episode section appears only with two or more entries; a
                        // single-entry album hides both the list and its title. The title uses the
                        // server's totalCount, not the list size.
                        if (bean.pb != null && bean.pb.dataList != null && bean.pb.dataList.size > 1) {
                            rootView.findViewById<MyRecyclerView>(R.id.rv_all_menu).visibility = View.VISIBLE
                            rootView.findViewById<LinearLayout>(R.id.ll_other_album).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.tv_other_album).text = "剧集列表 (共${bean.pb.totalCount}集)"
                            menuAdapter?.setData(bean.pb?.dataList)
                        } else {
                            rootView.findViewById<MyRecyclerView>(R.id.rv_all_menu).visibility = View.GONE
                            rootView.findViewById<LinearLayout>(R.id.ll_other_album).visibility = View.GONE
                        }

                        // 处理免费标识
                        rootView.findViewById<ImageView>(R.id.iv_tag)?.visibility = if (album?.freeFlag == 1){
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        rootView.findViewById<ImageView>(R.id.iv_tag)?.bringToFront()
                    }
                })
    }

    /** 推荐列表 */
    private fun loadRecommend() {
        // Ten recommendations are requested for this album code. The third argument is passed
        // through as given.
        val recommendPageSize = 10
        val req = RecommendSplendidReq(albumCode, recommendPageSize, 7)
        ApiClient.request(ApiUrls.SPLENDID_MENU, req,
                object :ResponseCallback<RecommendMenuResp>(RecommendMenuResp::class.java){
                    override fun onSuccess(bean: RecommendMenuResp?) {
                        if (bean == null || bean.list == null)
                            return
                        // A null list leaves whatever data the adapter already had.
                        recommendAdapter?.setData(bean.list)
                    }
                })
    }


    /** 加载广告 */
    private fun loadAdBanner() {
        // Only the first layout record is used, both for the image and for the element the banner
        // click jumps to. An empty list leaves element null and the layout's own image; a failed
        // image load shows img_default_ad.
        ApiClient.request(ApiUrls.PAGE_GET, PageRequest(AppConfig.channel_zt_ubp_ly),
                object :ResponseCallback<PageResponse>(PageResponse::class.java) {
                    override fun onSuccess(response: PageResponse?) {
                        if (response != null && response.page != null
                                && response.page.layrecs != null) {
                            if (response.page.layrecs.isNotEmpty()) {
                                element = response.page.layrecs[0]
                                ImageLoader.loadImageWithErrorRes(response.page.layrecs[0].imageVA,
                                        rootView.findViewById<ImageView>(R.id.vip_image_Url), false, R.drawable.img_default_ad)
                            }
                        }
                    }
                })
    }


    /**
     * Delivered on the main thread. Any login or payment status event refreshes the header views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginPayStatues(loginPayStatues: LoginPayStatues) {
        updateLoginViews(rootView.findViewById(R.id.tv_login), rootView.findViewById(R.id.tv_vip))
    }

    /**
     * Unregisters from EventBus and detaches the activity's focus listener. The try/catch keeps a
     * failure there from breaking teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        try {
            if (activity != null) {
                activity.window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refetching the collect list here lets changes made on other screens show once the user
     * returns, but only after details have loaded.
     */
    override fun onResume() {
        super.onResume()
        // 专辑信息已加载时刷新收藏状态
        if (albumRes != null) {
            requestCollectData()
        }
         // 登录 VIP 状态
        updateLoginViews(rootView.findViewById(R.id.tv_login), rootView.findViewById(R.id.tv_vip))
    }

    /**
     * Returns early when either view is missing or the fragment is not added, since the method
     * needs resources. Logged-in means a non-empty memberId: the avatar goes in as the left
     * drawable with zero left padding, and the name is shown if present. Logged-out resets the
     * default icon, the hint text and a width_18 left padding.
     */
    private fun updateLoginViews(tvLogin: TextView?, ivVip: TextView?) {
        if (tvLogin == null || ivVip == null || !isAdded)
            return

        // Pointing right-focus at itself keeps D-pad focus from leaving the VIP button to the
        // right.
        ivVip.nextFocusRightId = ivVip.id
        tvLogin.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
        // A repeat limit of -1 makes the marquee scroll indefinitely.
        tvLogin.marqueeRepeatLimit = -1
        // The VIP text comes from MMKV, using "vip_tip" for VIP logins and "no_vip_tip" otherwise.
        // Either falls back to an empty string.
        val vipTip = MMKV.defaultMMKV().getString("vip_tip", "")
        val tip = MMKV.defaultMMKV().getString("no_vip_tip", "")
        if (UserSession.isVipLogin()) {
            ivVip.text = vipTip
        } else {
            ivVip.text = tip
        }

        val loginInfo = UserSession.getUserInfo()
        //已登录
        if (!TextUtils.isEmpty(loginInfo.memberId)) {
            if (!TextUtils.isEmpty(loginInfo.userImage)) {
                // The avatar is sized to width_48 square, shows icon_head while loading and is
                // cropped to a circle.
                val options = ImageLoader.buildRequestOptions(true).override(resources.getDimensionPixelSize(R.dimen.width_48), resources.getDimensionPixelSize(R.dimen.width_48))
                        .placeholder(R.drawable.icon_head).transform(CircleCropTransformation())
                val with = Glide.with(this).asDrawable()
                val url = ImageLoader.resolveUrl(loginInfo.userImage)
                with.load(url)
                // The result goes to a DrawableTarget, not an ImageView, because it has to become
                // the TextView's compound drawable.
                val drawableTarget = DrawableTarget(tvLogin)
                with.apply(options).into(drawableTarget)
                tvLogin.setPadding(0, tvLogin.paddingTop, tvLogin.paddingRight, tvLogin.paddingBottom)
            }

            if (!TextUtils.isEmpty(loginInfo.userName))
                tvLogin.text = loginInfo.userName

        } else {
            val drawable = resources.getDrawable(R.drawable.selector_home_user)
            tvLogin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tvLogin.setText(R.string.login_hint)
            tvLogin.setPadding(resources.getDimensionPixelOffset(R.dimen.width_18), tvLogin.paddingTop, tvLogin.paddingRight, tvLogin.paddingBottom)
        }
    }

    /**
     * Receives the loaded avatar from Glide and sets it as the TextView's left drawable 200 ms
     * later. A no-argument Handler posts to the looper of the thread that delivers the resource.
     */
    class DrawableTarget(private val textView: TextView) : SimpleTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            Handler().postDelayed({ showDelayedDrawable(textView, resource) }, 200)
        }

        private fun showDelayedDrawable(view: TextView, resource: Drawable) {
            view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
        }
    }

    /**
     * Each branch compares v against a fresh lookup in rootView, and the first match wins. Most
     * branches run their action and also record a click with an id from PageRecordConstant via the
     * hosting BaseActivity.
     */
    override fun onClick(v: View) {
        when {
            v == rootView.findViewById<TextView>(R.id.tv_collection) -> {
                toggleCollect()
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailMore(), 0)
            }
            v == rootView.findViewById<TextView>(R.id.tv_open_vip) -> {
                activity.baseCommon.buyOrLogin(4, albumCode)
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailPlay(), 0)
            }
            // The play text and the poster both start album playback from index 0; they differ
            // only in the analytics id they record.
            v == rootView.findViewById<TextView>(R.id.tv_play) ||
                    v == rootView.findViewById<RoundedFrameLayout>(R.id.rf_image_Url) -> {
                when(v) {
                    rootView.findViewById<RoundedFrameLayout>(R.id.rf_image_Url) -> {
                        val analyticPathId = PageRecordConstant.getDetailFavorite()
                        (getActivity() as BaseActivity).pageOnclickRecord(analyticPathId, 0)
                    }
                    else -> {
                        val playIconId = PageRecordConstant.getDetailPoster()
                        (getActivity() as BaseActivity).pageOnclickRecord(playIconId, 0)
                    }
                }
                activity.baseCommon.playVideo(PlayType.ALBUM, albumCode, 0, 0, 0)
            }
            v == rootView.findViewById<RoundedFrameLayout>(R.id.rf_vip_image) -> { // 点击广告
                // Returns before recording analytics when no banner has loaded.
                if (element == null) return
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getCollectClear(), 0)
                activity.baseCommon.jump(element?.eleType, element?.eleValue, 1)
            }
            v == rootView.findViewById<TextView>(R.id.tv_search) -> {
                activity.baseCommon.openActivity(SearchActivity::class.java)
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailIntro(), 0)
            }
            v == rootView.findViewById<TextView>(R.id.tv_vip) -> {
                activity.baseCommon.buyOrLogin(2, null)
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailLogin(), 0)
            }
            v == rootView.findViewById<TextView>(R.id.tv_history) -> {
                activity.baseCommon.openActivity(HistoryActivity2::class.java)
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailBottomSearch(), 0)
            }
            // Guests are sent to the login web page; logged-in users open CollectActivity.
            v == rootView.findViewById<TextView>(R.id.tv_favourite) -> {
                if (!UserSession.isLogin()) {
                    MemberDelegate.open2LoginWeb(context, false)
                } else {
                    startActivity(Intent(activity, CollectActivity::class.java))
                }
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailBackTop(), 0)
            }
            // A logged-in user closes this and every other AlbumDetailsActivity, plus the EPG web
            // view and the opera list. The "my" tab is then reached by posting a LabelHolder to a
            // running MainActivity, or by opening home if none is running. Guests get the login
            // web page.
            v == rootView.findViewById<TextView>(R.id.tv_login) -> {
                if (!TextUtils.isEmpty(UserSession.getMemberId())) {
                    getActivity()!!.finish()
                    ActivityStack.getInstance().finishActivity(AlbumDetailsActivity::class.java)

                    if (ActivityStack.getInstance().getActivity(MainActivity::class.java) != null) {
                        //复用首页
                        EventBus.getDefault().post(LabelHolder(getString(R.string.my)))
                    } else {
                        activity.baseCommon.openHomeActivity()
                    }
                    ActivityStack.getInstance().finishActivity(EPGWebviewActivity::class.java.simpleName)
                    ActivityStack.getInstance().finishActivity(OperaListActivity::class.java)
                } else {
                    MemberDelegate.open2LoginWeb(activity, false)
                }
                // 埋点
                (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailHistory(), 0)
            }
            v == rootView.findViewById<TextView>(R.id.tv_more) -> {
                // Only a non-empty description opens AllDescActivity, which receives the album
                // under "album_detail". The click is recorded only in that case.
                if (!TextUtils.isEmpty(album?.des)) {
                    val bundle = Bundle()
                    bundle.putParcelable("album_detail", album)
                    activity.baseCommon.openActivityWithArgs(AllDescActivity::class.java, bundle)
                    // 埋点
                    (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailCollect(), 0)
                }
            }
        }
    }

    /**菜单列表点击事件**/
    private fun onMenuItemClick(view: View?, item: Any, position: Int) {
        // The cast throws if the adapter passes anything other than an AlbumResVo. Playback starts
        // at the clicked position, and the same position builds the analytics id.
        item as AlbumResVo
        activity.baseCommon.playVideo(PlayType.ALBUM, albumCode, position, 0, 0)
        val analyticPathId = PageRecordConstant.createDetailListItem(position)
        (getActivity() as BaseActivity).pageOnclickRecord(analyticPathId, position)
    }

    /** 推荐列表点击事件 */
    private fun onRecommendItemClick(view: View?, any: Any?, position: Int) {
        // Position 11 is handled as the footer row, and the clicked child's id picks the action.
        // Other positions are offset by one into the data, so position 1 opens data[0] and
        // position 3 opens data[2].
        if (position == 11) { // 底部按钮处理
            @Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
            when (view?.id) {
                R.id.tv_search -> {
                    activity?.baseCommon?.openSearch()
                    // 埋点
                    (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getDetailBanner(), 0)
                }
                R.id.tv_back_top -> {
                    rootView.findViewById<SmoothVerticalScrollView>(R.id.sv_main)?.scrollTo(0, 0)
                    // 重新聚焦
                    val flRoot = rootView.findViewById<RoundedFrameLayout>(R.id.rf_image_Url)
                    flRoot?.requestFocus()
                    // 埋点
                    (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getCollectList(), 0)
                }
                R.id.tv_more_wonderful -> {
                    // An empty tag is passed to open the opera list.
                    activity?.baseCommon?.openOperaListWithTag("") // Tag直接传空
                    // 埋点
                    (getActivity() as BaseActivity).pageOnclickRecord(PageRecordConstant.getCollectHighlight(), 0)
                }
            }
        } else {
            val data = recommendAdapter?.data ?: return

            if (data.isNotEmpty()) {
                val item = data[position - 1] as AlbumVo?
                AlbumDetailsActivity.start(context, item?.code)
                // 埋点
                val tvId = PageRecordConstant.createDetailHighlightItem(position - 1)
                (getActivity() as BaseActivity).pageOnclickRecord(tvId, position)
            }
        }
    }

    /** 取消收藏 */
    private fun removeCollect(codes: Array<String>) {
        // Deletes the given codes for resource type 4. Only a success code changes anything: the
        // flag is reset, the icon is unselected and the first code is dropped from collectCodes.
        // Other codes and errors leave both state and UI unchanged.
        val req = StoreDelRequest()
        req.userId = (UserUtils.getUserId())
        req.resType = (4)
        req.project = (ConstantValue.project)
        req.codes = (codes)
        ApiClient.request(ConstantArg.getInstant().store_del_res(""), req,
                object : ResponseCallback<StoreDelResponse>(StoreDelResponse::class.java) {
                    override fun onSuccess(response: StoreDelResponse) {
                        if (response.code == ConstantCode.code_success) {
                            albumRes?.setFlag(0)
                            val drawable = resources.getDrawable(R.drawable.icon_collect3)
                            rootView.findViewById<TextView>(R.id.tv_collection)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            collectCodes.remove(codes[0])
                            LogUtils2.toast(getContext(), "删除收藏成功")
                        }
                    }

                    override fun onError(e: Exception) {
                        super.onError(e)
                    }
                })
    }

    /** 取消/添加收藏 */
    private fun toggleCollect() {
        // Membership in collectCodes decides the action. Removal is sent without a login check;
        // adding requires a login and otherwise opens the login web page.
        if (collectCodes.contains(albumCode)) {
            removeCollect(arrayOf(albumCode))
        } else {
            if (!UserSession.isLogin()) {
                MemberDelegate.open2LoginWeb(context, false)
            } else {
                addCollect(albumCode)
            }
        }
    }

    /**请求收藏相关**/
    private fun requestCollectData() {
        // Fetches page 1 with up to 1000 of the user's type-4 stored items and rebuilds
        // collectCodes from them, casting each entry to AlbumVo.
        val req = StoreResListRequest()
        req.cur = (1)
        req.userId = (UserUtils.getUserId())
        req.pageSize = (1000)
        req.resType = (4)
        req.project = (ConstantValue.project)
        Log.i(TAG, "requestCollectData: request = " + Gson().toJson(req))
        ApiClient.request(ConstantArg.getInstant().store_get_reslist(""), req,
                object : ResponseCallback<ResListResponse>(ResListResponse::class.java) {
                    override fun onSuccess(bean: ResListResponse) {
                        // The list is cleared before it is refilled. A response with no list
                        // therefore leaves it empty, and the unselected icon is shown.
                        collectCodes.clear()
                        if (bean.listpb != null && bean.listpb.dataList != null) {
                            for (index in bean.listpb.dataList.indices) {
                                (bean.listpb.dataList[index] as AlbumVo).apply {
                                    val code = (bean.listpb.dataList[index] as AlbumVo).code
                                    collectCodes.add(code)
                                }
                            }
                        }
                        // collectCodes is updated even when detached, but the icon is touched only
                        // while the fragment is added, because resources are needed.
                        if (!isAdded) return
                        //没有代表这个电视剧没有收藏,需要显示出来
                        if (collectCodes.contains(albumCode)) {
                            val drawable = resources.getDrawable(R.drawable.icon_collect3_xz)
                            rootView.findViewById<TextView>(R.id.tv_collection)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        } else {
                            val drawable = resources.getDrawable(R.drawable.icon_collect3)
                            rootView.findViewById<TextView>(R.id.tv_collection)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        }
                    }

                    override fun onError(e: Exception) {
                        super.onError(e)
                    }
                })
    }



    /** 添加收藏 */
    private fun addCollect(code: String) {
        // Adds this code to the user's store with a cap of 100 sent as limitNum. Success adds the
        // code locally, sets the flag and selects the icon.
        val request = StoreAddRequest()
        request.resCode = (code)
        request.resType = (4)
        request.userId = (UserUtils.getUserId())
        request.project = (ConstantValue.project)
        request.item = (AppConfig.sourceTag)
        request.limitNum = (100)
        ApiClient.request(ConstantArg.getInstant().store_add_res(""), request,
                object : ResponseCallback<StoreAddResponse>(StoreAddResponse::class.java) {
                    override fun onSuccess(bean: StoreAddResponse) {
                        if (bean.code == ConstantCode.code_success) {
                            collectCodes.add(code)
                            albumRes?.setFlag(1)
                            val drawable = resources.getDrawable(R.drawable.icon_collect3_xz)
                            rootView.findViewById<TextView>(R.id.tv_collection)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            LogUtils2.toast(getContext(), "收藏成功")
                        }else if(bean.code == 20000006){
                            LogUtils2.toastWithDuration(context, "最多可收藏100戏曲，\n请整理收藏夹后再来", Toast.LENGTH_LONG)
                        }else {
                            Toast.makeText(context, "收藏失败", Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onError(e: Exception) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Only the view cache is released here. EventBus stays registered until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews(){
        viewCache.clear()
    }

}
