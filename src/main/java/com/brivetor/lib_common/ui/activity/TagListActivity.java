/*
 * Loads a page layout by the AppConfig.tag_ly code, builds one pager page per element through
 * TagTitleAdapter, and links a tab strip to the pager. The "tag_Id" extra picks the starting tab
 * by matching element values, and focus starts on that tab. Global focus changes switch the
 * strip's selected style between a focused look and an unfocused look, depending on whether focus
 * is on a tab. Back first returns focus to the current tab, then finishes, and can open the home
 * screen when MMKV flags allow it.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.response.NewPageResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.adapter.TagTitleAdapter;
import com.brivetor.lib_common.view.MyViewPager;
import com.brivetor.lib_common.view.PagerSlidingTabStrip;
import com.tencent.mmkv.MMKV;

import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;
import app.util.UiUtils;

public class TagListActivity extends BaseActivity {
    //顶部标题tab
    public PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    private List<ElementVo> elements;
    private TagTitleAdapter tagAdapter;

    private String tagId;//选中的栏目id
    private int currentIndex = 0;//默认选中第几个tab 默认第一个

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);
        // Null or empty leaves currentIndex at 0, the first tab.
        tagId = getIntent().getStringExtra("tag_Id");
        Log.e(TAG, "jc: TagListActivity 创建");
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);//注册监听
        bindViews();
        // Tabs are built only in the success callback; until then the strip has no tabs and back
        // finishes at once.
        loadPageData();
    }

    private void loadPageData() {
        PageRequest pageRequest = new PageRequest();
        pageRequest.setCode(AppConfig.tag_ly);
        ApiClient.request(ApiUrls.PAGE_GET, pageRequest, new ResponseCallback<NewPageResponse>(NewPageResponse.class) {
            @Override
            public void onSuccess(NewPageResponse response) {

                // Replaces any earlier list; the same list feeds both the adapter and the id
                // search below.
                elements = response.getPage().getLayrecs();
                setupTabs();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    private void bindViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        viewPager = (MyViewPager) findViewById(R.id.vp_main_act);

    }

    private void setupTabs() {


        tagAdapter = new TagTitleAdapter(getSupportFragmentManager(), elements);
        viewPager.setAdapter(tagAdapter);
        tabStrip.setViewPager(viewPager);

        //根据传入的栏目id找到要选中的tab
        if (!TextUtils.isEmpty(tagId)) {
            // The loop does not stop at a match, so with duplicate values the last one wins; no
            // match keeps 0. For example, values [a,b,a] with tagId a give 2.
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i).getEleValue().equals(tagId)) {
                    currentIndex = i;
                }
            }
        }
        // 聚焦选中的tab
        View view = tabStrip.getTabsContainer().getChildAt(currentIndex);
        UiUtils.focusView(view);

        // The pager and the strip are moved to the same index so the page and the highlighted tab
        // agree.
        viewPager.setCurrentItem(currentIndex);
        tabStrip.animateToPage(currentIndex);

    }

    /**
     * True only when the view's grandparent is the strip, meaning the view sits inside the strip's
     * tab container. A null view or a missing parent or grandparent gives false.
     */
    boolean isTabView(View view) {
        if (view == null || view.getParent() == null || view.getParent().getParent() == null) return false;
        return view.getParent().getParent() instanceof PagerSlidingTabStrip;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        super.onGlobalFocusChanged(oldFocus, newFocus);
        if (isTabView(newFocus)) {
            LogUtils.debug("=====>", "new focus is in tab layout");
            // Checking the current background restyles the strip only on entering or leaving it,
            // not on each move between tabs.
            if (tabStrip.getTabSelectedBackground() == null) {
                // The color resource id is passed as it stands.
                tabStrip.setTabSelectedTextColor(R.color.white);
                tabStrip.setTabSelectedBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_tab_bg, null));
            }
        } else {
            if (null != tabStrip.getTabSelectedBackground()) {
                tabStrip.setTabSelectedTextColor(R.color.blue_34dcd3);
                tabStrip.setTabSelectedBackground(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Child 0 of the strip is taken as the tabs container. Back finishes only while the
        // current tab has focus or no tab exists yet; otherwise it moves focus to that tab.
        ViewGroup vg = (ViewGroup) (tabStrip.getChildAt(0));
        // A missing tab, for example before the page data has arrived, is treated like a focused
        // one, so back finishes.
        View currentTab = vg.getChildAt(viewPager.getCurrentItem());
        if (currentTab == null || currentTab.isFocused()) {
            finish();
            //返回首页
            if (MMKV.defaultMMKV().getBoolean("backmain", false)&&!MMKV.defaultMMKV().getBoolean("epgRun",false)) {
                if (baseCommon != null) {
                    Log.e(TAG, " backmain => openHomeActivity ");
                    MMKV.defaultMMKV().encode("backmain", false);
                    baseCommon.openHomeActivity();
                }
            }
        } else {
            // Moves focus back to the current tab, so the next back press finishes.
            currentTab.requestFocus();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected int getBackgroundRes() {
        // Returns 0 as the background resource for this screen.
        return 0;
    }
}
