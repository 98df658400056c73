/*
 * Base class for ad presenters. Each instance is bound to one Activity or Fragment, builds a
 * request from loadAd arguments and fetches it through an AdDataSource. Each successful response
 * is kept by position type for subclasses, which render it through a lazily created container.
 * loadAd reports failed checks through the listener's onNoAd. Otherwise it loads directly, or
 * through a Handler message when the SDK reports isInit(). Host lifecycle callbacks drive the
 * container and call release(), which runs once and drops the listener, data source, callbacks,
 * container and handler.
 */
package com.prisazo.ad.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.cache2.CacheManager;
import com.prisazo.ad.data.request.AdRequestBean;
import com.prisazo.ad.data.request.RequestParams;
import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.vo.AdInfo;
import com.prisazo.ad.data.vo.AdNoInfo;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.datasource.AdDataSource;
import com.prisazo.ad.datasource.DefaultAdDataSource;
import com.prisazo.ad.listener.IAdListener;
import com.prisazo.ad.manager.ActivityLifecycleObserver;
import com.prisazo.ad.manager.AdManager;
import com.prisazo.ad.util.PermissionUtil;
import com.prisazo.ad.util.UuidUtils;
import com.prisazo.ad.view.AdViewController;

import h.a.d.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <li>desc 广告请求接口      </li>
 */

public abstract class AbsAdPresenter<M extends AdInfo,T extends IAdListener<M>,C extends AdViewController>
        implements AdDataSource.LoadCallback<AdResponse>
{

    private static final String TAG = "AbsAdPresenter";
    /**
     * Generated once per presenter in initialize() by UuidUtils.randomUuid(32).
     */
    private String sessionId;

    /**
     * Created by showAd2 through createContainer and reused for later shows. Lifecycle callbacks
     * act on it only while it is non-null.
     */
    protected   C adContainer;

    private T adListener;
    /**
     * Set from createDataSource() in initialize() and nulled by releaseDataSource. loadAd and
     * AdHandler both check it for null, so loads after release are dropped.
     */
    private AdDataSource dataSource;
    //广告子类对应的广告信息
    protected   M adInfo;

    protected RequestParams requestParams;

    /**
     * Holds requestParams. loadAd fills the params in place, so every request sends the latest
     * values through the same bean.
     */
    private AdRequestBean requestBean;

    /**
     * Latest successful response per position type. A newer response for the same type replaces
     * the older one.
     */
    protected HashMap<String,AdResponse> responses;


    /**-------------------生命周期------------------*/

    AdHandler handler;

    /**
     * Nulled by release(). isActivityGone treats null as gone.
     */
    protected Activity activity;

    /**
     * Makes release() run only once and makes isActivityGone report true from then on.
     */
    private boolean released;

    private Fragment fragment;

    /**
     * Stays null when the shared observer did not exist at construction.
     */
    ActivityLifecycleObserver.ActivityLifecycleListener lifecycleCallbacks;

    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;


    /**
     * requestBean must exist before initialize(), which attaches the new RequestParams to it.
     * initialize() throws a NullPointerException when the SDK has no context.
     */
    public AbsAdPresenter(Activity activity) {
        handler = new AdHandler(this);
        requestBean = new AdRequestBean();
        responses = new HashMap<>();
        this.activity = activity;
        registerActivityCallbacks();
        initialize();
    }

    /**
     * The activity is taken from the fragment at construction. If the fragment is not yet attached
     * it is null, and loadAd then reports the presenter as gone.
     */
    public AbsAdPresenter(Fragment fragment) {
        handler = new AdHandler(this);
        requestBean = new AdRequestBean();
        responses = new HashMap<>();
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        registerFragmentCallbacks();
        initialize();
    }

    private void checkSdkInitialized() {
        Context context = DRADSDK.getInstance().getContext();
        if (context == null) {
            throw new NullPointerException("DRADSDK 未初始化");
        }
    }

    /**
     * Calls the overridable createAdInfo and createDataSource while the base constructor runs,
     * before any subclass constructor body. Overrides therefore must not rely on subclass fields
     * set there.
     */
    private void initialize() {
        checkSdkInitialized();
        adInfo = createAdInfo();
        sessionId = UuidUtils.randomUuid(32);
        dataSource = createDataSource();
        requestParams = new RequestParams();
        requestBean.setRequestParams(requestParams);
    }

    //注册观察者
    private void registerActivityCallbacks() {
        ActivityLifecycleObserver lifecycleCallbacks1 = AdManager.getInstance().getLifecycleCallbacks();
        // Skips when init() has not created the shared observer, or when this presenter already
        // registered, so it registers at most once.
        if (lifecycleCallbacks1 == null || lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new ActivityLifecycleObserver.ActivityLifecycleListener() {
            @Override
            public void onActivityDestroyed(Activity activity1) {
                // Only events for this presenter's own activity count, compared by identity.
                if (activity == activity1) {
                    release();
                }
            }

            @Override
            public void onActivityPaused(Activity activity1) {
                Log.i(TAG, "onActivityPaused: "+activity1);
                // A pause of the host calls destroy() on the container and a resume calls
                // dismiss(). Both are skipped until showAd2 has created a container.
                if (adContainer != null && activity == activity1){
                    adContainer.destroy();
                }
            }

            @Override
            public void onActivityResumed(Activity activity1) {
                Log.i(TAG, "onActivityResumed: "+activity1);
                if (adContainer != null && activity == activity1){
                    adContainer.dismiss();
                }
            }
        };
        lifecycleCallbacks1.registerListener(lifecycleCallbacks);

    }

    private void registerFragmentCallbacks(){
        // With no FragmentManager, nothing is registered, so the presenter is released only by an
        // explicit release() call.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null){
            return;
        }
        fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
                if (fragment == f) {
                    release();
                }
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentPaused(fm, f);
                if (adContainer != null && fragment == f){
                    adContainer.destroy();
                }
            }

            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
                if (adContainer != null && fragment == f){
                    adContainer.dismiss();
                }
            }
        };
        // true also delivers events for nested child fragments. The fragment == f checks keep only
        // this fragment's own events.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks,true);
    }

    @Keep
    public void release() {
        Logger.info(TAG,"release: ");
        // Later calls return at once, so both lifecycle events and explicit calls can invoke it.
        if (released) {
            return;
        }
        released = true;
        adListener = null;
        activity = null;
        // The data source goes first, so a message already queued finds it null. The handler goes
        // last, dropping queued messages and its back-reference.
        releaseDataSource();
        unregisterActivityCallbacks();
        unregisterFragmentCallbacks();
        releaseContainer();
        releaseHandler();
    }

    private void releaseContainer() {
        if (adContainer == null) {
            return;
        }
        adContainer.show();
    }

    private void releaseDataSource() {
        Logger.info(TAG,"releaseDataSource: ");
        if (dataSource == null) {
            return;
        }
        dataSource.destroy();
        dataSource = null;
    }

    private void unregisterFragmentCallbacks() {
        // Unregistering is guarded and wrapped in try, and fragment is cleared either way, so
        // release() continues even if the manager is gone or throws.
        if (fragment!=null && fragmentCallbacks!=null && fragment.getFragmentManager()!=null){
            try {
                fragment.getFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
                fragmentCallbacks = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment = null;
    }

    private void releaseHandler() {
        if (handler == null) {
            return;
        }
        // A null token removes every pending message and callback, including a load posted by
        // loadAd that has not yet run.
        handler.removeCallbacksAndMessages(null);
        handler.clearPresenter();
        handler = null;
    }

    private void unregisterActivityCallbacks() {
        activity = null;
        ActivityLifecycleObserver lifecycleCallbacks1 = AdManager.getInstance().getLifecycleCallbacks();
        if (lifecycleCallbacks1 != null) {
            lifecycleCallbacks1.unregisterListener(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
    }

    /**
     * True once released, or when there is no activity or it is finishing. loadAd reports code
     * -20002 in that case.
     */
    public boolean isActivityGone() {
        return released || (activity == null || activity.isFinishing());
    }

    @Keep
    public boolean isShowAd() {
        if (adContainer != null) {
            // Without a container no ad can be showing.
            return adContainer.isAdShowing();
        } else {
            return false;
        }
    }

    @Keep
    public void setAdListener(T listener) {
        Logger.info(TAG,"setAdListener: "+listener);
        this.adListener = listener;
    }

    public T getAdListener(){
        return adListener;
    }

    public AdDataSource getDataSource() {
        return dataSource;
    }
    /**
     * 获取session id
     *
     * @return
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Called by showAd2 with the current activity the first time an ad is shown.
     */
    protected abstract C createContainer(Context context);


    /**
     * 默认使用 DefaultAdDataSource 数据获取
     *
     * @return
     */
    protected AdDataSource createDataSource() {
        // Subclasses may override this. It runs during construction through initialize().
        return new DefaultAdDataSource();
    }

    /**
     * Runs during construction, and the result is stored in adInfo.
     */
    protected abstract M createAdInfo();

    @Keep
    public void closeAd() {
        Log.i(TAG, "closeAd:mAdContainer= " + adContainer);
        if (adContainer != null) {
            // Closing means notifying the container with false and no data. showAd2 calls this
            // before each render, so a previous ad is closed first.
            adContainer.notifyResult(false,null);
        }
    }

    @Keep
    public void loadAd(String resCode, String spaceCode, String adPosType, String userId, int extra) {
        Logger.info(TAG,"loadAd: ");
        if ( DRADSDK.getInstance().getContext() == null){
            if (getAdListener() != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(adPosType);
                adNoInfo.setCode(-1);
                adNoInfo.setMsg("广告 SDK 未初始化");
                getAdListener().onNoAd(adNoInfo);
            }
        }  else if (TextUtils.isEmpty(AdManager.getInstance().getAdService().getUserAgent())){
            if (getAdListener() != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(adPosType);
                adNoInfo.setCode(-20000);
                adNoInfo.setMsg("必须在主线程获取广告");
                getAdListener().onNoAd(adNoInfo);
            }
            return;
        }

        if (isActivityGone()) {
            if (getAdListener() != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(adPosType);
                adNoInfo.setCode(-20002);
                adNoInfo.setMsg("广告对象已被释放或者传入的Activity或Fragment为空");
                getAdListener().onNoAd(adNoInfo);
            }
        } else if (!PermissionUtil.checkPermission2(Manifest.permission.INTERNET)) {
            if (getAdListener() != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(adPosType);
                adNoInfo.setCode(-1);
                adNoInfo.setMsg("无法连接网络");
                getAdListener().onNoAd(adNoInfo);
            }
        } else if (DRADSDK.getInstance().isInitFail()) {
            if (getAdListener() != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(adPosType);
                adNoInfo.setCode(-1);
                adNoInfo.setMsg("SDK 初始化失败");
                getAdListener().onNoAd(adNoInfo);
            }
        } else {
            //走到这里说明广告可以去加载了
            fillRequestParams(resCode, spaceCode, adPosType, 1,userId,extra);
            if (DRADSDK.getInstance().isInit()) {
                // The handler was built with the Looper of the thread that constructed the
                // presenter, so the load runs there. release() removes the message if it has not
                // yet run.
                handler.sendEmptyMessage(1);
            } else {
                if (dataSource != null) {
                    // The presenter itself is the callback, so results return through onSuccess or
                    // onFailure.
                    dataSource.loadAd(requestBean, this);
                }
            }
        }
    }

    /**
     * 请求成功
     *
     * @param adInfoResponse
     */
    @Override
    public void onSuccess(AdResponse adInfoResponse, String adPosType,boolean fromCache) {
        // A null response, or one whose isSuccess() is false, is not stored and is reported as
        // code 1.
        if (adInfoResponse != null && adInfoResponse.isSuccess()) {
            //保存响应结果
            if (!fromCache){
                CacheManager.getInstance().addCacheResponse(adPosType,adInfoResponse,adListener);
            }
            responses.put(adPosType,adInfoResponse);

            // By default this forwards to onAdDataReady. A subclass can override onResponseReady
            // to act before that.
            this.onResponseReady(adPosType);
        }  else {
            //接口请求数据异常
            if (adListener != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(adPosType);
                adNoInfo.setCode(1);
                adNoInfo.setMsg("获取广告数据异常");
                adListener.onNoAd(adNoInfo);
            }
        }
    }

    protected void onResponseReady(String adPosType){
        onAdDataReady(adPosType);
    }

    protected abstract void onAdDataReady(String type);



    /**
     * 请求失败
     *
     * @param errorCode
     * @param msg
     */
    @Override
    public void onFailure(int errorCode, String msg, String adPosType) {
        // Passes the code and message unchanged to the listener. responses keeps any earlier entry
        // for the type.
        Logger.info(TAG,"onError: " + errorCode +adPosType+ "  msg= " + msg);
        if (adListener != null) {
            AdNoInfo adNoInfo = new AdNoInfo();
            adNoInfo.setMsg(msg);
            adNoInfo.setCode(errorCode);
            adNoInfo.setAdPosType(adPosType);
            adListener.onNoAd(adNoInfo);
        }
    }

    /**
     * 填充请求参数
     */
    private void fillRequestParams(String resCode, String spaceCode, String adPosType, int viewCount,String userId,int extra) {
        // The values are written into the shared requestParams, so both load paths send them.
        requestParams.setSpaceCode(resCode);
        requestParams.setResCode(spaceCode);
        requestParams.setAdPosType(adPosType);
        //设置同时展示的广告数量
        requestParams.setCount(viewCount);
        requestParams.setResName(userId);
    }



    public AdResponse getResponse(String adPosType){
        // A null or empty type returns null without a lookup. Otherwise null also means no
        // successful response for that type yet.
        if (TextUtils.isEmpty(adPosType)){
            return null;
        }
        return responses.get(adPosType);
    }

    /**
     * Null when there is no stored response or its mates list is null or empty. Otherwise the
     * first entry.
     */
    protected MateVo getFirstMate(String adPosType){
        AdResponse adResponse = responses.get(adPosType);
        if (adResponse==null){
            return null;
        }
        ArrayList<MateVo> mates = adResponse.getMates();
        if (mates ==null || mates.size() <= 0){
            return null;
        }
        return mates.get(0);
    }

    /**
     * A static nested class, so the presenter is reachable only through the field that
     * clearPresenter() clears on release.
     */
    public static class AdHandler extends Handler {
        private AbsAdPresenter presenter;
        public AdHandler(AbsAdPresenter presenter) {
            this.presenter = presenter;
        }

        public void clearPresenter(){
            this.presenter = null;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what value is ignored. Any message loads the presenter's current
            // request bean unless the presenter was cleared or its data source released.
            if (presenter!=null && presenter.dataSource != null) {
                presenter.dataSource.loadAd(presenter.requestBean, presenter);
            }
        }
    }

    protected void showAd2(ViewGroup decorView, String viewType) {
        // A null view group reports code 1 and shows nothing.
        if (decorView == null) {
            if (getAdListener() != null) {
                AdNoInfo adNoInfo = new AdNoInfo();
                adNoInfo.setAdPosType(viewType);
                adNoInfo.setCode(1);
                adNoInfo.setMsg("广告容器不能为null");
                getAdListener().onNoAd(adNoInfo);
            }
            return;
        }
        closeAd();

        // The container is created once, with the activity of that moment, and receives the
        // listener then. A later setAdListener does not reach an existing container.
        if (adContainer == null) {
            adContainer = createContainer(activity);
            adContainer.setAdListener(adListener);
        }
        adContainer.setDecorView(decorView);
        // Null when nothing was loaded for viewType, and passed to render as is.
        AdResponse adData = responses.get(viewType);
        adContainer.render(adData,viewType);
    }
}
