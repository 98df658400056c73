/*
 * Caches media for splash ad responses one response at a time and keeps a copy of each response in
 * preferences so it can be read back later. Responses arrive either from loadCacheAd through
 * onSuccess or directly through addCacheResponse. They are queued in pendingBeans, and the head of
 * the queue is sent as a Handler message that runs processBean. processBean caches one mate of the
 * entry, videos through prepareMate and startDownload and images through ImageUtil. finishCache
 * then saves the response and sends the same entry again, and the entry leaves the queue only once
 * it yields no playable mate. Preferences also hold per-stream done flags and the stored checksums
 * that isCacheValid compares against.
 */
package com.prisazo.ad.cache2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prisazo.ad.DRADSDK;
import com.prisazo.ad.cache.CacheAdEntry;
import com.prisazo.ad.cache3.CacheDownloadCallback;
import com.prisazo.ad.cache3.CacheResultListener;
import com.prisazo.ad.cache3.CacheStateListener;
import com.prisazo.ad.data.request.AdRequestBean;
import com.prisazo.ad.data.response.AdResponse;
import com.prisazo.ad.data.response.PlayUrlResponse;
import com.prisazo.ad.data.vo.MateVo;
import com.prisazo.ad.datasource.AdDataSource;
import com.prisazo.ad.datasource.FastAdDataSource;
import com.prisazo.ad.datasource.PlayUrlDataSource;
import com.prisazo.ad.listener.ICacheAdListener;
import com.prisazo.ad.manager.AdManager;
import com.prisazo.ad.material.MediaResource;
import com.prisazo.ad.util.AdPosTypeUtil;
import com.prisazo.ad.util.ImageUtil;
import com.prisazo.ad.util.JsonUtil;
import com.prisazo.ad.util.Md5Utils;
import com.prisazo.ad.util.PreferenceUtils;
import com.prisazo.ad.util.VideoUrlUtils;

import h.a.a.c.i;
import h.a.a.c.m;
import h.a.a.s;

import java.io.File;
import java.util.ArrayList;

/**
 * 1.拿到广告再做处理
 */
public class CacheManager implements AdDataSource.LoadCallback<AdResponse>, ICacheAdListener {
    public static final String TAG = "CacheManager";
    /**
     * Eager singleton created when the class loads; MessageHandler reaches the queue through
     * getInstance, so all queue state lives in this one object.
     */
    static final CacheManager INSTANCE = new CacheManager();
    /**
     * FIFO of entries still being cached; only the head is processed, and addCacheResponse keeps
     * at most one entry per stream number.
     */
    ArrayList<CacheAdEntry> pendingBeans = new ArrayList<>();

    private PlayUrlDataSource playUrlLoader;
    private FastAdDataSource adLoader;
    /**
     * Video download in flight, set in startDownload and cancelled and cleared by cancelDownload.
     */
    private CacheDownloadCallback currentDownloader;

    /**
     * Built together with INSTANCE by the no-argument Handler constructor, so it binds to the
     * looper of the thread that initializes this class, and processBean runs on that thread.
     */
    MessageHandler handler = new MessageHandler();

    private static class MessageHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Only what == 1 messages, sent by sendDownloadBean, carry a CacheAdEntry; the entry
            // is handled after the normal dispatch has run.
            if (msg.what == 1) {
                CacheManager.getInstance().processBean((CacheAdEntry) msg.obj);
            }
        }
    }

    private void processNext() {
        // Starts only the head; callers are addCacheResponse when the queue grows from empty to
        // one and processBean after removing a finished head.
        int size = pendingBeans.size();
        h.a.d.d.DebugLog.log(TAG, "startCheckMap: " + size);
        if (size > 0) {
            sendDownloadBean(pendingBeans.get(0));
        }
    }

    private String getFileName(String url) {
        if (! TextUtils.isEmpty(url)) {
            String[] split = url.split("/");
            if (split.length > 1) {
                return split[split.length - 1];
            }
        }

        return null;
    }

    private String getLocalKey(String platformId) {
        // Example: "p1" becomes "p1local", the key shared by getLocalData and saveLocalData.
        return platformId + "local";
    }

    private boolean isStreamCached(String streamNo) {
        // Reads the flag that removeStreamFlag sets to true; an unknown stream defaults to false.
        return PreferenceUtils.getBoolean2(DRADSDK.getInstance().getContext(), streamNo, false);
    }

    private boolean isSplashPosition(String platformId) {
        return AdPosTypeUtil.isSplashAd(platformId);
    }


    /**
     * 获取本地保存的数据
     */
    public AdResponse getLocalData(String platformId) {
        // Non-splash positions never have stored data, so preferences are not read for them.
        if (!isSplashPosition(platformId)) return null;

        String localData = PreferenceUtils.getString2(DRADSDK.getInstance().getContext(), getLocalKey(platformId), "");
        h.a.d.d.DebugLog.log(TAG, "getLocalData: " + localData);
        if (TextUtils.isEmpty(localData)) return null;

        // Parses the JSON written by saveLocalData, whose mate list holds only the last mate
        // finishCache handled, with its cacheStatus.
        return JsonUtil.fromJson2(localData, AdResponse.class);
    }

    public String getValidFile(String url) {
        h.a.d.d.DebugLog.log(TAG, "getValidFile: ");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Derives the same directory and file name as startDownload, so a file downloaded there is
        // found here.
        String fileName = getFileName(url);
        String fileDirPath = getCacheFilePath(fileName);
        File fileDir = new File(fileDirPath);
        File file = new File(fileDir, fileName);
        String filePath = file.getPath();
        // The MD5 of the URL is the preference key whose stored value must equal the MD5 of the
        // file on disk.
        String md5 = Md5Utils.md5String(url);
        if (isCacheValid(fileName, Md5Utils.md5File(file), md5)) {
            return filePath;
        }

        return null;
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }


    private String getCacheFilePath(String fileName) {
        return AdManager.getInstance().getAdStore().getCacheDirPath() + File.separator + Md5Utils.md5String(fileName);
    }

    /**
     * 加载广告
     */
    public void loadCacheAd(AdRequestBean adRequest) {
        h.a.d.d.DebugLog.log(TAG, "loadCacheAd: ");
        // Created on first use; this object receives the result in onSuccess or onFailure.
        if (adLoader == null) {
            adLoader = new FastAdDataSource();
        }
        adLoader.loadAd(adRequest, this);
    }

    private void cancelDownload() {
        if (currentDownloader != null) {
            // Cancelling and then nulling means a second call, from onVideoCached or cancelLoad,
            // does nothing.
            currentDownloader.cancel();
            currentDownloader = null;
        }
    }

    /**
     * 启动资源缓存
     */
    public void addCacheResponse(String platformId, AdResponse adResponse, ICacheAdListener listener) {
        h.a.d.d.DebugLog.log(TAG, "addCacheResponse: ");
        // Each guard below returns silently, without notifying the listener.
        if (null == adResponse) {
            return;
        }

        if (TextUtils.isEmpty(platformId)) {
            //无广告位id
            return;
        }

        if (null == listener) {
            // 回调监听
            return;
        }

        if (null == adResponse.getSpace()) {
            //无广告位配置
            return;
        }

        String streamNo = adResponse.getStreamNo();
        if (TextUtils.isEmpty(streamNo)) {
            return;
        }

        if (!isSplashPosition(platformId)) return;

        // A stream already marked done is reported at once and never queued again.
        if (isStreamCached(streamNo)) {
            listener.onAdCache(platformId);
            return;
        }
        for (CacheAdEntry pendingBean : pendingBeans) {
            // Skips a response whose stream number is already queued, so its first listener is the
            // only one notified.
            if (streamNo.equals(pendingBean.getAdResponse().getStreamNo())) {
                //存在未下载完该类型广告
                return;
            }
        }

        CacheAdEntry cacheAdEntry = new CacheAdEntry();
        cacheAdEntry.setPlacementId(platformId);
        cacheAdEntry.setAdResponse(adResponse);
        cacheAdEntry.setCacheListener(listener);
        pendingBeans.add(cacheAdEntry);

        int size = pendingBeans.size();
        h.a.d.d.DebugLog.log(TAG, "addCacheResponse: start cache=" + size);

        // Example: adding to an empty queue gives size 1 and starts caching; adding while one
        // entry is in progress gives size 2 and waits until processBean removes the head and calls
        // processNext.
        if (size == 1) {
            processNext();
        }
    }

    /**
     * 分发下载数据
     */
    private void sendDownloadBean(CacheAdEntry downBean) {
        h.a.d.d.DebugLog.log(TAG, "sendDownloadBean: ");
        if (handler != null) {
            // Posting instead of calling directly means the repeat send from finishCache runs
            // after the current callback returns rather than recursively.
            Message message = handler.obtainMessage(1, downBean);
            handler.sendMessage(message);
        }
    }

    /**
     * 缓存mate
     */
    private void cacheMate(MateVo vo, CacheStateListener listener) {
        h.a.d.d.DebugLog.log(TAG, "cacheInfoBean: ");
        String mediaType = vo.getMediaType();
        String showUrl = vo.getShowUrl();
        // Only "vid" goes down the video path; any other media type, null included, is preloaded
        // as an image.
        if ("vid".equals(mediaType)) {
            prepareMate(vo, (media, isSuccess) -> {
                onVideoCached(listener, media, isSuccess);
            });
        } else {
            //图片加载预缓存
            ImageUtil.loadImageByUrl(showUrl, vo.getWidth(), vo.getHeight(), (isSuccess) -> {
                notifyResult(listener, isSuccess);
            });
        }
    }

    private void onVideoCached(CacheStateListener listener, MediaResource media, boolean isSuccess) {
        h.a.d.d.DebugLog.log(TAG, "addCacheResponse:cacheVideoFile end  " + media.getSourceUrl());
        // The finished download is cancelled and cleared before the result is passed on.
        cancelDownload();
        if (listener != null) {
            listener.onStateChanged(isSuccess);
        }
    }

    private static void notifyResult(CacheStateListener listener, boolean isSuccess) {
        h.a.d.d.DebugLog.log(TAG, "onLoad: " + isSuccess);
        if (listener != null) {
            listener.onStateChanged(isSuccess);
        }
    }

    private void saveLocalData(String platformId, AdResponse adResponse) {
        h.a.d.d.DebugLog.log(TAG, "saveLocalData: " + platformId);
        //更新
        if (adResponse == null || !isSplashPosition(platformId)) return;

        // Serializes the whole response, including the single-mate list set by finishCache.
        String json = JsonUtil.toJson2(adResponse);
        h.a.d.d.DebugLog.log(TAG, "saveLocalData: " + json);
        PreferenceUtils.putString2(DRADSDK.getInstance().getContext(), getLocalKey(platformId), json);
    }

    private void removeStreamFlag(AdResponse adResponse) {
        if (adResponse != null) {
            String streamNo = adResponse.getStreamNo();
            // Stores true under the stream number, so later addCacheResponse calls for the same
            // stream report it at once.
            PreferenceUtils.putBoolean2(DRADSDK.getInstance().getContext(), streamNo, true);
        }

    }

    public void cancelLoad(String cacheUrl) {
        // Passes the URL to s.a_2.a before cancelling the current video download.
        s.a_2.a((Object) cacheUrl);
        cancelDownload();
    }

    private void reset() {

    }

    /**
     * 预缓存媒体资源
     */
    private void prepareMate(MateVo vo, CacheResultListener callback) {
        if (vo == null) return;

        String showUrl = vo.getShowUrl();
        String playUrl = VideoUrlUtils.getPlayUrl(vo);
        // Sources are tried in order: an http showUrl, then a play URL already on the mate, then a
        // new play-URL request.
        if (VideoUrlUtils.isHttpUrl(showUrl)) {
            //通过showUrl预缓存资源
            startDownload(showUrl, showUrl, callback);
        } else if (!TextUtils.isEmpty(playUrl)) {
            startDownload(playUrl, showUrl, callback);
        } else {
            //发起新的请求
            if (playUrlLoader == null) {
                playUrlLoader = new PlayUrlDataSource();
            }
            // The request completes asynchronously and continues in applyPlayUrl.
            playUrlLoader.requestPlayUrl(showUrl, (PlayUrlResponse response) -> {
                applyPlayUrl(vo, showUrl, callback, response);
            });
        }
    }

    private void applyPlayUrl(MateVo vo, String showUrl, CacheResultListener callback, PlayUrlResponse response) {
        // On success the play URL and both quality URLs are copied onto the mate, and the URL to
        // fetch is computed again from it; otherwise the result is failure with a resource that
        // has no file name or directory.
        if (response != null && response.isSuccess()) {
            vo.setPlayUrl(response.getPlayUrl());
            vo.setHD(response.getHd());
            vo.setSD(response.getSd());
            startDownload(VideoUrlUtils.getPlayUrl(vo), showUrl, callback);
        } else {
            callback.onResult(new MediaResource(showUrl, showUrl, null, null), false);
        }
    }

    private void startDownload(String playUrl, String showUrl, CacheResultListener callback) {
        // Same layout as getValidFile: cache dir / md5(file name) / file name.
        String fileName = getFileName(playUrl);
        String fileDirPath = getCacheFilePath(fileName);
        File file = new File(fileDirPath);
        File sourceFile = new File(file, fileName);
        String md5Result = Md5Utils.md5File(sourceFile);
        //比较之前保存的数据与实际文件
        MediaResource media = new MediaResource(playUrl, showUrl, fileName, fileDirPath);
        // A valid cached file is reported as success at once and not downloaded again.
        if (!isCacheValid(fileName, md5Result, media.getChecksum())) {
            currentDownloader = new CacheDownloadCallback(media, callback);

            m.b downloadRequest = s.a_2.a(playUrl);

            downloadRequest.a((Object) playUrl);

            downloadRequest.a(currentDownloader.getDownloadCallback());
            // The file name and directory given here are those getValidFile derives from the same
            // URL.
            downloadRequest.c(fileName);
            downloadRequest.b(fileDirPath);
            downloadRequest.a((i) currentDownloader);

        } else {
            callback.onResult(media, true);
        }
    }

    /**
     * 比较文件的md5与之前保存的md5是否一致
     */
    private boolean isCacheValid(String path, String checksum, String md5) {
        h.a.d.d.DebugLog.log(TAG, "isValid: fileName=" + path + " ;md5= " + md5 + " ;md5Digest=" + checksum);
        String preferenceMd5 = PreferenceUtils.getString2(DRADSDK.getInstance().getContext(), md5, "");
        // Returns false when the file checksum or the name is empty; otherwise true only when the
        // file checksum equals the stored value, and a missing stored value reads as "".
        if (TextUtils.isEmpty(checksum) || TextUtils.isEmpty(path)) return false;
        if (TextUtils.equals(checksum, preferenceMd5)) return true;
        return false;
    }

    @Override
    public void onSuccess(AdResponse adResponse, String placementId, boolean isPreGet) {

        //启动缓存，视频
        if (adResponse != null && adResponse.isSuccess()) {
            ArrayList<MateVo> mates = adResponse.getMates();
            if (mates != null && mates.size() > 0) {
                addCacheResponse(placementId, adResponse, this);
            }
        }
    }

    @Override
    public void onFailure(int errNo, String message, String requestUuid) {

    }

    private void processBean(CacheAdEntry downBean) {
        h.a.d.d.DebugLog.log(TAG, "checkDownBean: ");
        if (downBean != null) {
            h.a.d.d.DebugLog.log(TAG, "checkDownBean: " + downBean.getPlacementId());
            //开始缓存
            MateVo mate = downBean.getPlayableMate();
            if (mate != null) {
                cacheMate(mate, (isSuccess) -> {
                    finishCache(mate, downBean, isSuccess);
                });
            } else {
                h.a.d.d.DebugLog.log(TAG, "checkDownBean: end");
                // Completion order: mark the stream done, notify the listener, drop the entry,
                // then start the next one.
                removeStreamFlag(downBean.getAdResponse());
                //加载完成

                ICacheAdListener cacheListener = downBean.getCacheListener();
                if (cacheListener != null) {
                    cacheListener.onAdCache(downBean.getPlacementId());
                }
                pendingBeans.remove(downBean);

                //启动缓存下一个
                processNext();
            }
        }
    }


    private void finishCache(MateVo mate, CacheAdEntry downBean, boolean isSuccess) {
        h.a.d.d.DebugLog.log(TAG, "cacheInfoBean:isSuccess= " + isSuccess);
        // 1 marks a successful cache and -1 a failed one.
        int cacheStatus = isSuccess ? 1 : -1;
        mate.setCacheStatus(cacheStatus);
        AdResponse adResponse = downBean.getAdResponse();
        ArrayList<MateVo> mates = new ArrayList<>();
        mates.add(mate);
        adResponse.setMates(mates);
        // The response is saved with only this mate before the entry is sent again, so the stored
        // copy shows the latest mate's status.
        saveLocalData(downBean.getPlacementId(), adResponse);
        //继续下一个下载
        sendDownloadBean(downBean);
    }

    @Override
    public void onAdCache(String platform) {
    }
}
