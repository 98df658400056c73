/*
 * Builds the personal center tab of the main screen. It shows the user's login and VIP state, one
 * promotional element loaded from the page API, and entries that open other pages or switch a
 * player preference. onCreateView inflates the layout, registers on EventBus and wires listeners;
 * onLazyLoad then fetches page content and draws the login area. updateLoginUi redraws the account
 * and VIP texts from UserSession and MMKV, and it runs on lazy load, on every LoginPayStatues
 * event and after a successful logout. Clicks are recorded with the host activity and routed to
 * other pages, with login-gated ones sending signed-out users to the login web page; logout goes
 * through a confirm dialog that calls the data source.
 */
package com.brivetor.lib_common.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import lib.base.net.http.ApiClient
import lib.base.net.http.ResponseCallback
import app.util.DateUtils
import app.util.LogUtils
import app.util.LogUtils2
import com.bumptech.glide.request.RequestOptions
import com.dr.iptv.msg.res.base.Response
import com.brivetor.lib_common.R
import com.brivetor.lib_common._base.universal.BaseActivity
import com.brivetor.lib_common._base.universal.BaseAppFragment
import com.brivetor.lib_common.application.ActivityClassProvider
import com.brivetor.lib_common.application.AppCommon
import com.brivetor.lib_common.bean.req.PageRequest
import com.brivetor.lib_common.bean.response.PageResponse
import com.brivetor.lib_common.bean.vo.ElementVo
import com.brivetor.lib_common.bean.vo.LoginPayStatues
import com.brivetor.lib_common.config.ApiUrls
import com.brivetor.lib_common.config.AppConfig
import com.brivetor.lib_common.config.UserSession
import com.brivetor.lib_common.data.OrderDataSource
import com.brivetor.lib_common.data.source.UbpDataSource
import com.brivetor.lib_common.pagerecord.PageRecordConstant
import com.brivetor.lib_common.helper2.PayLogManager
import com.brivetor.lib_common.ui.activity.CDKEYActivity
import com.brivetor.lib_common.ui.activity.HistoryActivity2
import com.brivetor.lib_common.ui.activity.MainActivity
import com.brivetor.lib_common.ui.activity.MyCouponActivity
import com.brivetor.lib_common.ui.collect.CollectActivity
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity
import com.brivetor.lib_common.ui.member.AboutActivity
import com.brivetor.lib_common.ui.member.FeedBackActivity
import com.brivetor.lib_common.utils.CircleCropTransformation
import com.brivetor.lib_common.utils.ImageLoader
import com.brivetor.lib_common.view.NewScrollTextView
import com.brivetor.lib_common.widget.dialog.BaseDialogFragment
import com.brivetor.lib_common.widget.dialog.NiceDialogFragment
import com.brivetor.lib_common.widget.dialog.ViewHolder2
import com.brivetor.lib_member.PayConfig
import com.brivetor.lib_member.delegate.MemberDelegate
import com.tencent.mmkv.MMKV
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.prisazo.cn.libfocuslayout.callback.DataCallback
import tv.prisazo.cn.roundview.view.RoundedFrameLayout

/**
 * Must be hosted by a MainActivity: initViews and openPage cast the activity to it, and the click
 * handlers cast it to BaseActivity.
 */
class PersonalCenterFragment : BaseAppFragment(), View.OnClickListener {
    /**
     * Data source used only for logout; a new UbpDataSource is created in each onCreateView.
     */
    private var presenter: OrderDataSource? = null
    /**
     * Layout records from the last successful page load, null until then; only the first entry is
     * shown and used as the target of rfl_element.
     */
    private var elements: List<ElementVo>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = UbpDataSource()
        rootView = inflater.inflate(R.layout.fragment_personal, container, false)
        // The isRegistered check lets onCreateView run again for the same instance without a
        // second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppCommon.getInstance().refreshAuth()
        initViews(rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消事件绑定
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it touches views; the action and status are only
     * logged, and any event, success or failure, leads to a full redraw from UserSession.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginPayStatues(loginPayStatues: LoginPayStatues) {
        val mAction = loginPayStatues.mAction
        val mStatues = loginPayStatues.mStatues
        LogUtils.info(TAG, "onLoginPayStatues: $mAction ,,$mStatues")
        updateLoginUi()
    }

    /**
     * Re-reads is_media_player on every resume: a missing or false value shows swatch_1_player,
     * true shows swatch_2_player, the same mapping onClick uses when it flips the flag.
     */
    override fun onResume() {
        super.onResume()
        if (MMKV.defaultMMKV().getBoolean("is_media_player", false)) {
            rootView.findViewById<TextView>(R.id.tv_switch_player).setText(R.string.swatch_2_player)
        } else {
            rootView.findViewById<TextView>(R.id.tv_switch_player).setText(R.string.swatch_1_player)
        }
    }

    private fun initViews(rootView: View) {
        // Throws if the host is not a MainActivity or if arguments lack navigation_postion, which
        // newInstance supplies.
        val tabStrip = (activity as MainActivity?)!!.tabStrip
        // Maps this fragment's position to its tab view's id, so pressing up from the top row of
        // cards returns focus to this tab.
        val tabId = tabStrip.getTabId(arguments!!.getInt("navigation_postion"))
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_account).nextFocusUpId = tabId
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_element).nextFocusUpId = tabId
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_coupon).nextFocusUpId = tabId
        // The build label is "release" only when PayConfig.Host_rop contains the release.example
        // marker; any other host shows "debug".
        val infoText = String.format(
            getString(R.string.format_version),
            AppConfig.versionName,
            AppConfig.sourceTag,
            if (PayConfig.Host_rop.contains("release.example")) "release" else "debug"
        )
        rootView.findViewById<TextView>(R.id.tv_version_info).text = infoText
        // Every entry shares this fragment as its listener, and onClick tells them apart by view
        // identity.
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_account).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_open_vip).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_element).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_coupon).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_his).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_collect).setOnClickListener(this)
        rootView.findViewById<RoundedFrameLayout>(R.id.rfl_cdkey).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_question).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_about_us).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_my_order).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_feedback).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_switch_player).setOnClickListener(this)
        // The card receives focus, so its focus state is forwarded to the NewScrollTextView inside
        // it through setMyFocus.
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_open_vip).setOnFocusChangeListener { view, hasFocus ->
            focusVipTitle(
                rootView,
                view,
                hasFocus
            )
        }
        rootView.findViewById<RoundedFrameLayout>(R.id.rf_account).setOnFocusChangeListener { view, hasFocus ->
            focusName(
                rootView,
                view,
                hasFocus
            )
        }
    }

    private fun focusVipTitle(rootView: View, view: View?, hasFocus: Boolean) {
        rootView.findViewById<NewScrollTextView>(R.id.tv_open_vip_title2).setMyFocus(hasFocus)
    }

    private fun focusName(rootView: View, view: View?, hasFocus: Boolean) {
        rootView.findViewById<NewScrollTextView>(R.id.tv_name).setMyFocus(hasFocus)
    }

    /**
     * The page request is asynchronous, so the login area is drawn first from local session data
     * and the element image arrives later.
     */
    override fun onLazyLoad() {
        loadPageContent()
        updateLoginUi()
    }

    /**
     * Reads only UserSession and MMKV, so repeated calls give the same result; isAdded stops it
     * when the fragment is not attached, for example when the delayed call after logout fires.
     */
    private fun updateLoginUi() {
        if (!isAdded) return
        // The status text is set unconditionally; only its visibility depends on login.
        rootView.findViewById<TextView>(R.id.tv_login_status).setText(R.string.click_logout)
        if (UserSession.isLogin()) {
            // The avatar is loaded circle-cropped only when an image URL exists; with an empty one
            // the ImageView keeps whatever it showed before.
            if (!TextUtils.isEmpty(UserSession.getUserInfo().userImage)) {
                val options = ImageLoader.buildRequestOptions(true).transform(CircleCropTransformation()) as RequestOptions
                ImageLoader.loadImageWithOptions(
                    UserSession.getUserInfo().userImage, rootView.findViewById<ImageView>(
                        R.id.iv_head
                    ), options
                )
                Log.e(TAG, "userImage" + UserSession.getUserInfo().userImage)
            }
            rootView.findViewById<NewScrollTextView>(R.id.tv_name).setText(UserSession.getUserInfo().userName)
            rootView.findViewById<TextView>(R.id.tv_id)
                .setText(String.format(getString(R.string.format_id), UserSession.getMemberId()))
            (rootView.findViewById<View>(R.id.tv_id) as TextView).visibility = View.VISIBLE
            Log.e(TAG, "UserConfig.isMember()")
            (rootView.findViewById<View>(R.id.tv_login_status) as TextView).visibility = View.VISIBLE
        } else {
            // Signed out: default avatar, login hint as the name, and both the id and status rows
            // removed from layout with GONE.
            rootView.findViewById<ImageView>(R.id.iv_head).setImageResource(R.mipmap.img_head_nologin)
            rootView.findViewById<NewScrollTextView>(R.id.tv_name).text = getString(R.string.login_hint)
            rootView.findViewById<TextView>(R.id.tv_id).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_login_status).visibility = View.GONE
            Log.e(TAG, "!UserConfig.isMember()")
        }
        // Both tips default to an empty string, and the VIP branch below is chosen by isVipLogin
        // independently of the login branch above.
        val tipVip = MMKV.defaultMMKV().getString("vip_tip", "")
        val tipNovip = MMKV.defaultMMKV().getString("no_vip_tip", "")
        if (!UserSession.isVipLogin()) {//没开vip
            rootView.findViewById<NewScrollTextView>(R.id.tv_open_vip_title2).setText(tipNovip)
            rootView.findViewById<TextView>(R.id.tv_open_vip_title1).setText(R.string.un_open_vip)
        } else {//开通了
            rootView.findViewById<NewScrollTextView>(R.id.tv_open_vip_title2).setText(tipVip)
            // vip_date is a format string into which the user's vipValidDate is inserted.
            rootView.findViewById<TextView>(R.id.tv_open_vip_title1)
                .setText(String.format(getString(R.string.vip_date), UserSession.getUserInfo().vipValidDate))
        }
    }

    /**
     * Requests the page for channel AppConfig.channel_ubp_ly. A null response, page or layrecs
     * leaves elements untouched; an empty list replaces it but loads no image.
     */
    private fun loadPageContent() {
        ApiClient.request<PageResponse>(
            ApiUrls.PAGE_GET,
            PageRequest(AppConfig.channel_ubp_ly),
            object : ResponseCallback<PageResponse>(PageResponse::class.java) {
                public override fun onSuccess(response: PageResponse?) {
                    val layrecs = response?.page?.layrecs
                    if (layrecs != null) {
                        elements = layrecs
                        if (layrecs.isNotEmpty()) {
                            ImageLoader.loadImageDefault(
                                layrecs[0].getImageVA(),
                                rootView?.findViewById<ImageView>(R.id.iv_element)
                            )
                        }
                    }
                }
            })
    }

    /**
     * Each branch compares the clicked view by identity against a fresh lookup of one id, so a
     * view matching no id does nothing.
     */
    override fun onClick(v: View) {
        if (v === rootView.findViewById<View?>(R.id.rf_account)) {
            // Signed out opens the login web page; signed in goes to toggleLogin, which repeats
            // the check and so shows the logout dialog.
            if (!UserSession.isLogin()) {
                (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.getPersonalLogoutConfirm(), 0)
                MemberDelegate.open2LoginWeb(activity, false)
            } else {
                (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.getPersonalFeedback(), 0)
                toggleLogin()
            }
        } else if (v === rootView.findViewById<View?>(R.id.rf_open_vip)) {
            (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.getPersonalLogout(), 0)
            (activity as BaseActivity?)!!.baseCommon
                .buyOrLogin(2, null)
        } else if (v === rootView.findViewById<View?>(R.id.rfl_element)) {
            //元素区
            if (elements != null && elements!!.size > 0) {
                (activity as MainActivity?)!!.baseCommon
                    .jump(elements!![0].getEleType(), elements!![0].getEleValue(), 1)
                (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.getPersonalBanner(), 0)
            }
        } else if (v === rootView.findViewById<View?>(R.id.rfl_coupon)) {
            // Coupons, history, favorites, CDKEY and orders pass needLogin true; feedback and
            // about pass false and open even when signed out.
            openPage(MyCouponActivity::class.java, PageRecordConstant.getPersonalBanner(), true)
        } else if (v === rootView.findViewById<View?>(R.id.rfl_his)) {
            openPage(HistoryActivity2::class.java, PageRecordConstant.getPersonalLogoutCancel(), true)
        } else if (v === rootView.findViewById<View?>(R.id.rfl_collect)) {
            openPage(CollectActivity::class.java, PageRecordConstant.getPersonalAbout(), true)
        } else if (v === rootView.findViewById<View?>(R.id.rfl_cdkey)) {
            openPage(CDKEYActivity::class.java, PageRecordConstant.getChannelVip(), true)
        } else if (v === rootView.findViewById<View?>(R.id.tv_question)) {
            // Opens the help page in the EPG web view at Host_file plus a fixed path, with no
            // login check.
            EPGWebviewActivity.start(activity, com.brivetor.process.constant.Okhttps_host.Host_file + "LYSHwebEPG/", false)
            (activity as BaseActivity).pageOnclickRecord(PageRecordConstant.getPersonalLogin(), 0)
        } else if (v === rootView.findViewById<View?>(R.id.tv_feedback)) {
            openPage(FeedBackActivity::class.java, PageRecordConstant.getPersonalVoucher(), false)
        } else if (v === rootView.findViewById<View?>(R.id.tv_about_us)) {
            openPage(AboutActivity::class.java, PageRecordConstant.getChannelLogin(), false)
        } else if (v === rootView.findViewById<View?>(R.id.tv_my_order)) {
            // The order page class comes from the app's activity router, which must be an
            // ActivityClassProvider or the cast throws.
            openPage((AppCommon.getInstance().activityRouter as ActivityClassProvider).OrderHistoryActivity(), PageRecordConstant.getPersonalHistory(), true)
        } else if (v === rootView.findViewById<View?>(R.id.tv_switch_player)) {
            // Flips the persisted flag and sets the label to match, so onResume and this click
            // always agree.
            if (MMKV.defaultMMKV().getBoolean("is_media_player", false)) {
                MMKV.defaultMMKV().encode("is_media_player", false)
                rootView.findViewById<TextView>(R.id.tv_switch_player).setText(R.string.swatch_1_player)
            } else {
                MMKV.defaultMMKV().encode("is_media_player", true)
                rootView.findViewById<TextView>(R.id.tv_switch_player).setText(R.string.swatch_2_player)
            }
        }
    }


    /**
     * The click is recorded before any check, so a signed-out click on a gated page is still
     * counted although only the login page opens.
     */
    private fun openPage(mClass: Class<*>, pageRecordConstant: PageRecordConstant, needLogin: Boolean) {

        (activity as MainActivity).pageOnclickRecord(pageRecordConstant, 0)
        if (!needLogin) {
            (activity as MainActivity?)!!.baseCommon.openActivity(mClass)
            return
        }
        if (!UserSession.isLogin()) {
            MemberDelegate.open2LoginWeb(activity, false)
        } else {
            (activity as MainActivity?)!!.baseCommon.openActivity(mClass)
        }
    }

    /**
     * Signed out opens the login page; signed in builds the logout confirm dialog, whose buttons
     * bindLogoutDialog wires when the dialog's view is converted.
     */
    private fun toggleLogin() {

        if (!UserSession.isLogin()) {
            LogUtils.error(TAG, " doLoginIn ")
            MemberDelegate.open2LoginWeb(activity, false)
        } else {
            LogUtils.error(TAG, " doLoginOut ")
            val dialogFragment = NiceDialogFragment.newInstance()
            dialogFragment.setLayoutId(R.layout.dialog_layout_logout)
            dialogFragment
                .setConvertListener { holder, dialog: BaseDialogFragment ->
                    bindLogoutDialog(
                        this@PersonalCenterFragment, holder, dialog
                    )
                }
            // Uses the activity's fragment manager, so it throws if the fragment is no longer
            // attached.
            dialogFragment.showFragment(activity!!.supportFragmentManager)
        }
    }

    /**
     * Receives the fragment explicitly and reaches activity, presenter and updateLoginUi through
     * it.
     */
    private fun bindLogoutDialog(
        personalCenterFragment: PersonalCenterFragment,
        holder: ViewHolder2,
        dialog: BaseDialogFragment
    ) {
        // Focus starts on the negative button, so confirming logout needs an explicit move to the
        // positive one.
        holder.getView<View>(R.id.dialog_negative_tv).requestFocus()
        holder
            .setOnClickListener3(R.id.dialog_positive_tv) { v: View? ->
                dialog.dismiss()
                (personalCenterFragment.activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.getPersonalFavorite(),
                    0
                )
                // The logout start time is stamped in the pay log before the request, formatted
                // with DateUtils.timeFormat.
                val payLog = PayLogManager.getInstance().payLog
                payLog.loginOutStartTime = DateUtils.format(
                    Calendar.getInstance().time,
                    DateUtils.timeFormat.get()
                )
                // The activity is captured before the request so that UserSession.logout gets a
                // non-null activity even if the callback runs after the fragment has lost it.
                val hostActivity = personalCenterFragment.activity!!
                personalCenterFragment.presenter!!.logout(object :
                    DataCallback<Response<*>?> {
                    override fun onGetDataSuccess(data: Response<*>?) {
                        val payLog = PayLogManager.getInstance().payLog
                        payLog.loginOutSuccessTime = DateUtils.format(
                            Calendar.getInstance().time,
                            DateUtils.timeFormat.get()
                        )
                        // Success order: stamp the time, clear the session, cancel the member
                        // timer, then post a successful logout event; every subscriber, this
                        // fragment included, redraws from the cleared session.
                        UserSession.logout(hostActivity)

                        MemberDelegate.getInstance().cancelTimer();
                        EventBus.getDefault().post(LoginPayStatues("logout", true))
                        // A further redraw follows 200 ms later, still subject to updateLoginUi's
                        // isAdded check.
                        val handler = Handler()
                        handler.postDelayed(Runnable {
                            personalCenterFragment.updateLoginUi()
                        }, 200)
                    }

                    // Failure keeps the session, stores errMsg in the pay log, shows a toast and
                    // posts a failed logout event, which still triggers a redraw here.
                    override fun onFailed(errMsg: String) {
                        val payLog = PayLogManager.getInstance().payLog
                        payLog.loginOutError = errMsg
                        LogUtils2.showToast(personalCenterFragment.activity,
                            "退出失败"
                        )
                        EventBus.getDefault().post(LoginPayStatues("logout", false))
                    }
                })
            }
        // Cancel records the click and closes the dialog without touching the session.
        holder
            .setOnClickListener3(
                R.id.dialog_negative_tv
            ) { v: View? ->
                (personalCenterFragment.activity as BaseActivity).pageOnclickRecord(
                    PageRecordConstant.getPersonalExchange(),
                    0
                )
                dialog.dismiss()
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(navigationPostion: Int): PersonalCenterFragment {
            val fragment: PersonalCenterFragment = PersonalCenterFragment()
            val args = Bundle()
            // The key must match the one initViews reads; a fragment built without newInstance has
            // no arguments and fails there.
            args.putInt("navigation_postion", navigationPostion)
            fragment.setArguments(args)
            return fragment
        }
    }
}
