/*
 * Builds and runs a D-pad driven home screen of tabs backed by a ViewPager, plus its update,
 * popup, exit-tip and login checks. onCreate binds views, registers with EventBus and the
 * UpdateManager, starts an update check and rebuilds the static navigationList: search, my and
 * home first, then tabs fetched from the server. Once the fetch returns, setupViewPager binds that
 * list to the pager and focuses the home tab. When the update check ends without an update, the
 * highest-layer home popup is loaded. Its state (popupShowing, popupButtonResult) is read back in
 * onResume along with loginCheckPending, and a global focus listener added in onResume and removed
 * in onPause restyles the tab strip and expands or collapses the app bar.
 */
package com.brivetor.lib_common.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseFragment;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.BackToTopEvent;
import com.brivetor.lib_common.bean.NetworkStates;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.PageSwitch;
import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.req.PopupListRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.response.PopupListResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.bean.vo.EnvenBusMessage;
import com.brivetor.lib_common.bean.vo.LoginPayStatues;
import com.brivetor.lib_common.bean.vo.PopupVo;
import com.brivetor.lib_common.bean.vo.SectVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.data.source.PopupFeedbackDataSource;
import com.brivetor.lib_common.helper.ExitDialogHelper;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.presenter.HomeDialogPresenter;
import com.brivetor.lib_common.ui.adapter.HomeAdapter;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.lib_common.ui.home.LabelHolder;
import com.brivetor.lib_common.update.UpdateListener;
import com.brivetor.lib_common.update.UpdateManager;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.PagerSlidingTabStrip;
import com.brivetor.lib_common.view.dialogs.ForceLogoutDialog2;
import com.brivetor.lib_common.view.HomeOperationDialog.HomeDismissCallback;
import com.brivetor.lib_common.view.HomeOperationDialog.HomeOperationDialogBuilder;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.DateUtils;
import app.util.LogUtils;
import lib.base.utils.NumberUtils;
import app.util.UiUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

/**
 * Registers itself in onCreate as both the listener and the callback of the UpdateManager
 * instance, so onCheckFinished, onUpdateChoice and onUpdateCancel decide whether the home popup
 * request runs.
 */
public class MainActivity extends BaseTitleActivity implements UpdateListener, UpdateManager.UpdateCallback {

    /**
     * Static, so it is shared by every instance and outlives activity recreation.
     * refreshNavigation clears it before rebuilding, and setupViewPager, onBackPressed,
     * updateBackground and viewPagerCurrent index it by tab position, so its order must match the
     * tab order.
     */
    private static List<SectVo> navigationList = new ArrayList<>();
    /**
     * Written when back is pressed on the focused home tab; the shown code only stores it.
     */
    public long lastBackPressTime = 0;
    public PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private TextView vipText;
    private TextView loginText;
    private HomeAdapter homeAdapter;
    /**
     * Starts at 2 because addDefaultTabs puts home at index 2. setupViewPager replaces it with
     * home's actual index, and onPause and the settings click save the pager's current page into
     * it.
     */
    private int currentTabIndex = 2;
    private boolean appBarExpanded = true;
    /**
     * Recomputed on each back press by searching navigationList for the home name.
     */
    private int homeTabIndex = 2;
    /**
     * Created in onCreate through initExitPresenter, before any back press can reach loadVipTips.
     */
    private HomeDialogPresenter exitPopupPresenter;
    /**
     * 首页弹框是否已显示
     */
    private boolean popupShowing;
    /**
     * Created in bindViews. It is used by the delayed check, by the network event and as the
     * fallback when the exit tips page has nothing to show.
     */
    ExitDialogHelper pagePresenter;
    /**
     * 弹框按钮点击状态：0为没有点击，1、2为所点击的按钮
     */
    private int popupButtonResult;
    /**
     * Guards delayedCheckTask so a run that was posted before onPause does nothing if it still
     * fires.
     */
    private boolean resumed = true;
    /**
     * Set when checkLoginExpired opens the login page; the next onResume consumes it and clears
     * it.
     */
    private boolean loginCheckPending;

    /**
     * Posted on loginText with a 3000 ms delay from onResume and removed in onPause. It only
     * reaches pagePresenter when the update dialog status is not 1 and no home popup is showing.
     */
    Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!resumed) return;

            if (UpdateManager.getInstance(MainActivity.this).dialogStatus != 1 && !popupShowing) {
                pagePresenter.isDialogShowing();
            }
        }
    };
    /**
     * Keeps offline dialogs from stacking; the dismiss listener clears it so a later offLine event
     * can show the dialog again.
     */
    private boolean offlineDialogShowing = false;

    /**
     * Requests the channel page and turns each layrec into a SectVo whose background, id and name
     * come from the element. The tab is merged into navigationList after the three default tabs
     * are already present.
     */
    private void loadNavigationData() {
        ApiClient.post(ApiUrls.PAGE_GET, new PageRequest(AppConfig.channel_ly), new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse pageResponse) {
                if (pageResponse != null && pageResponse.getPage() != null) {
                    Log.e(TAG, "getMoreNavigation " + new Gson().toJson(pageResponse));
                    List<ElementVo> layrecs = pageResponse.getPage().getLayrecs();
                    if (layrecs != null && layrecs.size() > 0) {
                        Log.e(TAG, "custom navigation data" + new Gson().toJson(layrecs));
                        for (int i = 0; i < layrecs.size(); i++) {
                            SectVo sectVo = new SectVo();
                            sectVo.setNavigationBg(layrecs.get(i).getImageVA());
                            sectVo.setNavigationId(layrecs.get(i).getEleValue());
                            String name = layrecs.get(i).getImgDesA();
                            String projectCode = "";
                            // A name such as "Opera&XY" becomes name "Opera" and projectCode "XY".
                            // A name without "&" keeps projectCode empty.
                            if (name.contains("&")) {
                                String[] split = name.split("&");
                                name = split[0];
                                if (split.length >= 2) {
                                    projectCode = split[1];
                                }
                            }
                            sectVo.setName(name);
                            Log.e(TAG, "projectCode" + projectCode);
                            String elementSmallImg = layrecs.get(i).getMarkWords();
                            // Keeps the tab when projectCode is empty or does not contain
                            // AppConfig.sourceTag; tabs tagged for this source are dropped.
                            if ((!TextUtils.isEmpty(projectCode) && !projectCode.contains(AppConfig.sourceTag)) || (TextUtils.isEmpty(projectCode))) {
                                //自定义位置
                                if (!TextUtils.isEmpty(elementSmallImg) && NumberUtils.isNumeric(elementSmallImg)) {
                                    int startIndex = Integer.parseInt(elementSmallImg);
                                    // The insert index is clamped to the list size. With search,
                                    // my and home present (size 3), markWords "1" inserts at 1 and
                                    // pushes home to 3, while "9" appends at 3. setupViewPager
                                    // finds home by name afterwards.
                                    navigationList.add(Math.min(startIndex, navigationList.size()), sectVo);
                                } else {
                                    navigationList.add(sectVo);
                                }
                            }
                        }

                    } else {
                        Log.e(TAG, "no more navigation ");
                    }
                    // Runs only when the response and its page are non-null. The error path also
                    // calls setupViewPager, so the default tabs still appear when the request
                    // fails.
                    setupViewPager();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.e(TAG, "getMoreNavigation onError " + e.getMessage());
                setupViewPager();
            }
        });
    }

    /**
     * Logs three readings of the display size for diagnostics: getRealMetrics and getRealSize give
     * the full display, and getMetrics gives the area the platform reports for the app. Nothing
     * else reads these values.
     */
    private void logScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int widthPixel1 = dm.widthPixels;
        int heightPixel1 = dm.heightPixels;

        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int widthPixels2 = dm1.widthPixels;
        int heightPixels2 = dm1.heightPixels;

        WindowManager wm = getWindow().getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        int widthPixels3 = point.x;
        int heightPixe3 = point.y;

        Log.e(TAG, "widthPixel1= " + widthPixel1 + ",heightPixel1 = " + heightPixel1 + "widthPixels2= " + widthPixels2 + ",heightPixels2 = " + heightPixels2 + "widthPixels3= " + widthPixels3 + ",heightPixe3 = " + heightPixe3);

    }

    /**
     * Inserts search at 0, my at 1 and home at 2, each only when contains (using SectVo's equals)
     * finds no equal entry. After refreshNavigation clears the list, all three are added in this
     * order. Any exception is swallowed and the list is returned as it stands.
     */
    private List<SectVo> addDefaultTabs() {
        if (navigationList == null) {
            navigationList = new ArrayList<>();
        }
        try {
            SectVo searchSect = new SectVo();
            searchSect.setName(getString(R.string.search));
            // The page id holds the string resource id itself, the same value used for the name.
            searchSect.setPageId(R.string.search);
            if (!navigationList.contains(searchSect)) {
                navigationList.add(0, searchSect);
            }
            SectVo myselfSect = new SectVo();
            myselfSect.setName(getString(R.string.my));
            myselfSect.setPageId(R.string.my);
            if (!navigationList.contains(myselfSect)) {
                navigationList.add(1, myselfSect);
            }
            SectVo defaultHomeSect = new SectVo();
            defaultHomeSect.setName(getString(R.string.home));
            defaultHomeSect.setPageId(R.string.home);
            if (!navigationList.contains(defaultHomeSect)) {
                navigationList.add(2, defaultHomeSect);
            }
            for (SectVo vo : navigationList) {
                Log.e(TAG, "导航剧种" + vo.getName());
            }
        } catch (Exception ex) {

        }
        return navigationList;
    }


    /**
     * Must run before anything touches the views or pagePresenter; onCreate calls it right after
     * setContentView.
     */
    private void bindViews() {
        appBarLayout = findView(R.id.appbar_layout);
        viewPager = findView(R.id.vp_main_act);
        tabStrip = findView(R.id.tab_layout);
        vipText = findViewById(R.id.tv_vip);
        loginText = findViewById(R.id.tv_login);
        pagePresenter = new ExitDialogHelper();
        tabStrip.setLimitedFastSlide(true);
    }

    /**
     * Sets the flag before showing, so a second offLine event that arrives while this dialog is up
     * returns early. The positive button dismisses the dialog and opens the login web page, and
     * the negative button only dismisses it.
     */
    @MainThread
    private void showOfflineDialog() {
        if (offlineDialogShowing) return;

        offlineDialogShowing = true;

        ForceLogoutDialog2.Builder builder = new ForceLogoutDialog2.Builder(context);
        builder.setNegativeButton((dialog, which) -> dialog.dismiss());
        builder.setPositiveButton((dialog, which) -> {
            dialog.dismiss();
            MemberDelegate.open2LoginWeb(context, false);
        });
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> offlineDialogShowing = false);
    }

    /**
     * Resets the focus target to home's default index, clears the shared list, re-adds the default
     * tabs and starts the asynchronous fetch. The pager is rebuilt only when that fetch calls
     * back. Callers are onCreate, a 4097 OK result and the set_Drama event.
     */
    private void refreshNavigation() {
        currentTabIndex = 2;
        if (navigationList == null) {
            navigationList = new ArrayList<>();
        }
        navigationList.clear();
        addDefaultTabs();
        loadNavigationData();
    }

    /**
     * Requests popups for the home position and shows at most one of them. Failures are ignored.
     */
    private void loadPopups() {

        PopupListRequest popupListRequest = new PopupListRequest();
        //首页弹框请求
        popupListRequest.position = 2;
        PopupFeedbackDataSource dataSource = new PopupFeedbackDataSource();
        dataSource.getPopupList(popupListRequest, new DataCallback<PopupListResponse>() {
            @Override
            public void onGetDataSuccess(PopupListResponse response) {
                List<PopupVo> pops = response.popups;
                if (pops != null && pops.size() > 0) {
                    int maxLayer = 0;
                    int postion = 0;
                    // Picks the popup with the largest layer, and the first one on ties. Layers
                    // [1, 3, 3] pick index 1; if no layer exceeds 0, index 0 is used.
                    for (int i = 0; i < response.popups.size(); i++) {
                        if (response.popups.get(i).layer > maxLayer) {
                            maxLayer = response.popups.get(i).layer;
                            postion = i;
                        }
                    }
                    PopupVo popupVo = response.getPopups().get(postion);
                    if (popupVo.rule == 1) {
                        // Rule 1 shows a popup only once per key, where the key is DateUtils.now()
                        // concatenated with the element id. The key is written before showing, so
                        // a crash in showPopup still counts as shown. Any other rule shows the
                        // popup every time.
                        boolean isPopUp = MMKV.defaultMMKV().getBoolean(DateUtils.now() + popupVo.getEleId(), false);
                        if (!isPopUp) {
                            MMKV.defaultMMKV().encode(DateUtils.now() + popupVo.getEleId(), true);
                            showPopup(popupVo);
                        }
                    } else {
                        showPopup(popupVo);
                    }

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });

    }

    /**
     * The fallback path used whenever loadVipTips has no usable exit page.
     */
    private void attachPagePresenter() {
        pagePresenter.showDialog(this);

    }

    /**
     * Runs when back is pressed while the home tab has focus. Only a response with code 10000000,
     * a page and at least one layrec goes to exitPopupPresenter.showPage. A null response, any
     * other code, a missing page, empty layrecs or a request error all fall back to
     * pagePresenter.showDialog.
     */
    public void loadVipTips() {
        LogUtils.error(TAG, "  getExitPopupVo  ");
        ApiClient.post(ApiUrls.PAGE_GET, new PageRequest(AppConfig.toutiao), new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse response) {
                if (response == null || response.getCode() != 10000000) {
                    attachPagePresenter();
                    return;
                }
                if (response.getPage() == null
                        || response.getPage().getLayrecs() == null || response.getPage().getLayrecs().size() <= 0) {
                    attachPagePresenter();
                    return;
                }
                exitPopupPresenter.showPage(response);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                attachPagePresenter();
            }
        });

    }


    /**
     * 初始化
     */
    public void initExitPresenter() {
        exitPopupPresenter = new HomeDialogPresenter(this);
    }

    /**
     * Uses the home tab's index by name. If no tab is named home, currentTabIndex keeps its
     * previous value, which is 2 after refreshNavigation. A new HomeAdapter is built on every
     * call, so a refresh replaces all pages.
     */
    public void setupViewPager() {

        for (int i = 0; i < navigationList.size(); i++) {
            if (getString(R.string.home).equals(navigationList.get(i).getName())) {
                currentTabIndex = i;
                break;
            }
        }

        homeAdapter = new HomeAdapter(getSupportFragmentManager(), navigationList);
        viewPager.setAdapter(homeAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps D-pad down from the vip and login views landing on the newly selected tab.
                // It also swaps the screen background and records the tab switch.
                setTabNextFocusDown(tabStrip.getTabId(position));
                updateBackground(position);
                PageRecordConstant pageRecord = PageRecordConstant.Companion.createStartNavItem(position);
                pageOnclickRecord(pageRecord, position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setTabNextFocusDown(tabStrip.getTabId(currentTabIndex));
        // Posted so it runs after the tab strip has created its tab views; getChildAt would return
        // null before that.
        tabStrip.post(() -> {
            tabStrip.getTabsContainer().getChildAt(currentTabIndex).setFocusable(true);
            tabStrip.getTabsContainer().getChildAt(currentTabIndex).setFocusableInTouchMode(true);
            tabStrip.getTabsContainer().getChildAt(currentTabIndex).requestFocus();
        });
        Log.e(TAG, "mCurrentItem" + currentTabIndex);
        viewPager.setCurrentItem(currentTabIndex);
        tabStrip.animateToPage(currentTabIndex);


    }

    /**
     * instantiateItem returns the fragment for the current position, which is cast to
     * BaseFragment. A RecyclerView root jumps to item 0 and a ScrollView root scrolls to 0,0.
     * Focus then returns to the current tab. Callers wrap this method in try/catch because the
     * casts and child lookups can throw.
     */
    public void scrollCurrentToTop() {
        if (viewPager != null) {
            HomeAdapter adapter = (HomeAdapter) viewPager.getAdapter();
            if (adapter != null) {
                BaseFragment fragment = (BaseFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment.getView() instanceof RecyclerView) {
                    ((RecyclerView) fragment.getView()).scrollToPosition(0);
                } else if (fragment.getView() instanceof ScrollView) {
                    ((ScrollView) fragment.getView()).scrollTo(0, 0);
                }

            }
        }
        if (null != tabStrip && null != viewPager)
            ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(viewPager.getCurrentItem()).requestFocus();
    }

    @Override
    protected int getBackgroundRes() {
        return 0;
    }

    @Override
    public boolean isDownloadEnabled() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the tab strip holds focus, a DPAD_DOWN press moves focus into the ViewPager and
        // consumes the event. All other keys take the default dispatch.
        if (tabStrip.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                //下键将焦点移到ViewPager
                viewPager.requestFocus();
                return true;
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                tabStrip.hasFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result for request 1001 while the update is mandatory closes every activity
        // through ActivityStack.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1001) {
            if (UpdateManager.getInstance(this).isMustUpdate()) {
                ActivityStack.getInstance().exit();
            }
        }

        // An OK result for request 4097 rebuilds the tabs from scratch.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            refreshNavigation();
        }
    }

    /**
     * Never calls super, so back never finishes the activity from here. It returns early until the
     * views and the current page's tab exist.
     */
    @Override
    public void onBackPressed() {
        if (null == tabStrip || null == appBarLayout || null == viewPager) {
            return;

        }

        if (((ViewGroup) tabStrip.getChildAt(0)).getChildAt(viewPager.getCurrentItem()) == null) {
            return;
        }
        for (int i = 0; i < navigationList.size(); i++) {
            if (getString(R.string.home).equals(navigationList.get(i).getName())) {
                homeTabIndex = i;
                break;
            }
        }
        boolean isHomeChosen = false;
        if (null != tabStrip && ((ViewGroup) tabStrip.getChildAt(0)) != null) {

            if (((ViewGroup) tabStrip.getChildAt(0)).getChildAt(homeTabIndex) != null) {
                isHomeChosen = ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(homeTabIndex).isFocused();
            }
            // Back with the home tab focused starts the exit tips flow, records the time and shows
            // a toast.
            if (isHomeChosen) {

                loadVipTips();
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(getApplication(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            } else {
                // On the home page with focus in the content, back scrolls it to the top. On
                // another page, focus goes to the home tab if the strip already has focus,
                // otherwise to the current page's tab. For example, on tab 4 with content focused,
                // the first back focuses tab 4 and the next one focuses home.
                if (homeTabIndex == viewPager.getCurrentItem()) {
                    try {
                        scrollCurrentToTop();
                    } catch (Exception e) {

                    }
                } else {
                    ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(tabStrip.hasFocus() ? homeTabIndex : viewPager.getCurrentItem()).requestFocus();
                }
            }
        }

    }

    /**
     * Triggered by a BackToTopEvent posted on EventBus; exceptions from scrolling are swallowed.
     */
    @Subscribe
    public void onBackToTop(BackToTopEvent event) {
        try {
            scrollCurrentToTop();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up views. The listener and callback are
        // set before checkUpdate so that its result reaches this activity.
        setContentView(R.layout.act_main);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        bindViews();
        initExitPresenter();
        EventBus.getDefault().register(this);
        UpdateManager.getInstance(this).setListener(this);
        UpdateManager.getInstance(this).setCallback(this);
        UpdateManager.getInstance(this).checkUpdate(true);
        logScreenMetrics();
        refreshNavigation();
    }

    @Override
    protected void onDestroy() {
        // Broadcasts the finish action so the EPG web view activity closes together with this one.
        // It then unregisters from EventBus, resets the play parameters and saves them.
        Intent intent = new Intent(EPGWebviewActivity.ACTION_FINISH);
        sendBroadcast(intent);

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PlayParamsCache.getInstance(AppCommon.getInstance()).resetParams();
        PlayParamsCache.getInstance(AppCommon.getInstance()).saveParams();
    }

    /**
     * Records the new focus in focusView, except that a RecyclerView is stored as null. A tab
     * gaining focus gets the focused tab background, and the app bar expands when the old focus
     * allows it. Focus leaving the tabs switches to the unfocused background, and the same check
     * applied to the new focus collapses the bar.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) {
            return;
        }

        if (newFocus instanceof RecyclerView) {
            focusView = null;
        } else {
            focusView = newFocus;
        }
        LogUtils.debug("=====>", "" + focusView + newFocus);

        if (isInTabLayout(newFocus)) {
            LogUtils.debug("=====>", "new focus is in tab layout");

            tabStrip.setTabSelectedTextColor(R.color.white);
            tabStrip.setTabSelectedBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_tab_bg, null));

            // Moving from the content into the tabs expands the bar. Moving from the vip or login
            // row, whose parent is ll_main_head, does not.
            boolean shouldExpandAppBar = shouldExpandAppBar(oldFocus);

            if (shouldExpandAppBar) {
                setAppBarExpanded(true);
            }
        } else if (tabStrip.getTabSelectedBackground() != null) {
            tabStrip.setTabSelectedTextColor(R.color.white);
            tabStrip.setTabSelectedBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_tab_bg_unfocus, null));

            boolean shouldExpandAppBar = shouldExpandAppBar(newFocus);

            if (shouldExpandAppBar) {
                setAppBarExpanded(false);
            }
        }
    }


    /**
     * Refreshes the login and vip views for every action. Only offLine does more: it logs out and
     * shows the offline dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPayStatues(LoginPayStatues statues) {
        String action = statues.mAction;
        boolean status = statues.mStatues;
        LogUtils.info(TAG, "onLoginPayStatues: " + action + " ,," + status);
        bindUserView(loginText, vipText);
        if ("loginInit".equalsIgnoreCase(action) || "logout".equalsIgnoreCase(action) || "login".equalsIgnoreCase(action)) {
        } else if ("offLine".equalsIgnoreCase(action)) {
            UserSession.logout(this);
            showOfflineDialog();
        } else if ("pay".equalsIgnoreCase(action)) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnvenBusMessage messageEvent) {
        // The set_Drama action rebuilds the whole tab list.
        if (messageEvent.mAction.equals("set_Drama")) {
            refreshNavigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkState(NetworkStates networkStates) {
        boolean connect = networkStates.isConnect();
        Log.e("jc", "networkStates" + networkStates);
        // Once the network is connected, any dialog held by pagePresenter is dismissed.
        if (connect) {
            if (pagePresenter != null) {
                pagePresenter.dismissDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSwitch(PageSwitch pageSwitch) {
        // The position is used directly as the child index in the tabs container.
        UiUtils.focusView(tabStrip.getTabsContainer().getChildAt(pageSwitch.getPostion()));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing resumed and removing the posted task keeps delayedCheckTask from acting while
        // the activity is in the background.
        resumed = false;
        if (loginText != null) {
            loginText.removeCallbacks(delayedCheckTask);
        }

        currentTabIndex = viewPager.getCurrentItem();

        // Paired with the add in onResume, so the listener is registered at most once.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        // Three branches. A pending login check runs after 500 ms. A home popup closed with button
        // 2 resets the result and checks login at once. Otherwise the delayed check is posted for
        // 3000 ms.
        if (loginCheckPending) {
            loginText.postDelayed(() -> checkLoginExpired(false), 500);
            loginCheckPending = false;
        } else if (popupShowing && popupButtonResult == 2) {
            popupButtonResult = 0;
            checkLoginExpired(false);
        } else {
            if (loginText != null) {
                loginText.postDelayed(delayedCheckTask, 3000);
            }
        }
        bindUserView(loginText, vipText);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);

        Log.e(TAG, "onResume: gc");
        try {
            // Asks the runtime to run finalizers and collect garbage on each resume; any exception
            // is only printed.
            System.runFinalization();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTitleClick(View title) {
        // Saves the current page before the base class handles a settings click.
        if (title.getId() == R.id.tv_settings) {
            currentTabIndex = viewPager.getCurrentItem();
        }
        super.onTitleClick(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void viewPagerCurrent(LabelHolder index) {
        if (index != null) {
            // Falls back to currentTabIndex when no tab name matches the label. The switch is
            // immediate, without animation, and focus then moves to that page's tab.
            int position = currentTabIndex;
            for (int i = 0; i < navigationList.size(); i++) {
                if (index.getLabel().equals(navigationList.get(i).getName())) {
                    position = i;
                    break;
                }
            }
            viewPager.setCurrentItem(position, false);

            if (tabStrip != null) {
                ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(viewPager.getCurrentItem()).requestFocus();
            }

        }
    }

    @Override
    public void onUpdateCancel() {
        checkLoginExpired(false);
    }

    /**
     * Skips the call when the requested state matches the flag. The flag changes only here, so
     * scrolling the AppBarLayout by other means does not update it.
     */
    private void setAppBarExpanded(boolean expanded) {
        if (this.appBarExpanded == expanded) {

            return;
        }
        this.appBarExpanded = expanded;

        appBarLayout.setExpanded(expanded);
    }

    /**
     * Acts only when forced is true, the stored check date is not the same day as now (0 counts as
     * never checked) and no user is logged in. It then marks a pending check for onResume, opens
     * the login page and stores the current time. A logged-in user leaves the date unchanged.
     */
    private void checkLoginExpired(boolean forced) {
        long lastCheckDate = MMKV.defaultMMKV().getLong("check_login_date", 0);
        boolean isNow = DateUtils.isSameDay(lastCheckDate, System.currentTimeMillis());
        if (forced && !isNow) {
            if (!UserSession.isLogin()) {
                loginCheckPending = true;
                MemberDelegate.open2LoginWeb(this, false);
                MMKV.defaultMMKV().encode("check_login_date", System.currentTimeMillis());
            }
        }
    }

    /**
     * A tab view's parent is the tabs container, whose parent is the PagerSlidingTabStrip, so only
     * direct tab children match, not views nested deeper inside a tab.
     */
    boolean isInTabLayout(View view) {
        if (view == null || view.getParent() == null) {
            return false;
        }

        if (view.getParent().getParent() instanceof PagerSlidingTabStrip)
            return true;
        else
            return false;
    }

    /**
     * An empty URL restores the default background through prepareBackgroundManager. Otherwise
     * Glide loads the resolved URL into a ViewBackgroundTarget on the content root, posted so that
     * the root is attached.
     */
    private void updateBackground(int position) {
        String backgroundUrl = navigationList.get(position).getNavigationBg();

        if (TextUtils.isEmpty(backgroundUrl)) {
            prepareBackgroundManager();
        } else {
            View root = findViewById(android.R.id.content);
            root.post(() -> {
                com.bumptech.glide.Glide.with(MainActivity.this).load(ImageLoader.resolveUrl(backgroundUrl)).into(new ViewBackgroundTarget(MainActivity.this, root));
            });
        }
    }

    /**
     * Points D-pad down from the vip and login views at the given tab id.
     */
    private void setTabNextFocusDown(int id) {
        vipText.setNextFocusDownId(id);
        loginText.setNextFocusDownId(id);
    }

    @Override
    public void onCheckFinished(boolean needUpdate) {
        // When an update is needed, the app exits; otherwise the flow goes on exactly as if the
        // user declined the update.
        if (needUpdate) {
            ActivityStack.getInstance().exit();
        } else {
            onUpdateChoice(false);
        }
    }

    @Override
    public void onUpdateChoice(boolean isUpdate) {
        Log.e(TAG, "isUpdate " + isUpdate);
        // Loads home popups only when no update is taking place, so a popup never competes with
        // the update flow.
        if (!isUpdate) {

            loadPopups();
        }
    }

    /**
     * On API 19 or lower with no previous focus, the result is true only while the bar is
     * collapsed. Otherwise a null view gives false, a parent RelativeLayout with id ll_main_head
     * gives false, and any other parent gives true.
     */
    private boolean shouldExpandAppBar(View oldFocus) {
        boolean shouldExpandAppBar = false;

        if (Build.VERSION.SDK_INT <= 19 && oldFocus == null) {
            LogUtils.debug("=====>", "expand because of sdk version");

            shouldExpandAppBar = !appBarExpanded;
        } else {
            if (oldFocus == null) return false;

            ViewParent parent = oldFocus.getParent();

            LogUtils.debug("=====>", "expand because of view parent");

            if (parent instanceof RelativeLayout && ((View) parent).getId() == R.id.ll_main_head) {
                shouldExpandAppBar = false;
            } else {
                shouldExpandAppBar = true;
            }
        }
        return shouldExpandAppBar;
    }

    private void showPopup(PopupVo popupVo) {

        if (null == popupVo) return;
        // The flag is set before the dialog exists, so delayedCheckTask skips the exit check while
        // a popup is up.
        popupShowing = true;
        popupButtonResult = 0;
        LogUtils.error(TAG, "showPopUpDialog, popupVo = " + new com.google.gson.Gson().toJson(popupVo));
        HomeOperationDialogBuilder builder = new HomeOperationDialogBuilder(context);
        // Falls back to the normal image when no focused image is given.
        if (TextUtils.isEmpty(popupVo.imgFocus)) {
            popupVo.imgFocus = popupVo.image;
        }
        builder.setTitle(popupVo.image);
        builder.setImageUrl(popupVo.imgFocus);
        builder.setDismissCallback(new HomeDismissCallback() {
            @Override
            public void onDismissed() {
                LogUtils.error(TAG, " showPopUpDialog, isBtnClick = " + popupButtonResult);
                // The dismiss callback covers results 0 and 1. Result 2 leaves through
                // jumpToPopup, and onResume handles it when the user comes back.
                if (popupButtonResult == 0
                        || popupButtonResult == 1) {
                    checkLoginExpired(false);
                }
            }

        });
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The result is stored before dismiss, so the dismiss callback sees 1.
                popupButtonResult = 1;
                recordButtonClick(PageRecordConstant.Companion.getHomePopupAd(), popupVo.eleValue, popupVo.eleType);
                dialogInterface.dismiss();

            }
        });
        builder.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Set before dismiss so the dismiss callback skips the login check and leaves it
                // to onResume.
                popupButtonResult = 2;
                dialog.dismiss();
                baseCommon.jumpToPopup(popupVo);
                recordButtonClick(PageRecordConstant.Companion.getHomePopupClose(), popupVo.eleValue, popupVo.eleType);
            }
        });
        builder.create().show();
    }

    /**
     * Fills the base record bean with the button name and by-name from the constant, the element
     * value and type, and sends it through baseRecorder.
     */
    private void recordButtonClick(PageRecordConstant buttonByNameCode, String eleValue, String buttonFlag) {
        PageOnclickRecordBean pageOnclickRecordBean = getPageOnclickRecordBean();
        pageOnclickRecordBean.setButtonByName(buttonByNameCode.getByName());
        pageOnclickRecordBean.setButtonName(buttonByNameCode.getName());
        pageOnclickRecordBean.setValue(eleValue);
        pageOnclickRecordBean.setType(buttonFlag);
        baseRecorder.sendClickLog(pageOnclickRecordBean);
    }
}
