package com.brivetor.lib_common.play;

import android.app.Activity;
import android.text.TextUtils;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.library_player.PlayCallback;
import com.brivetor.process.AliVideoPlayProcess;
import com.brivetor.process.constant.ConstantAliVaule;
import com.brivetor.process.vo.GetPlayInfoResponse;
import com.brivetor.process.vo.PlayInfo;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import app.util.LogUtils;
import app.util.LogUtils2;

import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

public class PlayUrlHelperALi extends PlayUrlHelper_default {
    private String TAG = "PlayUrlHelper_ott";
    private String mDefinition = "LD";
    private AliVideoPlayProcess mPlayProcess;
    /**
     * Set on each non-HTTP call; if the callback has been garbage-collected by the time play info
     * arrives, the URL is silently dropped.
     */
    WeakReference<PlayCallback> iPlayUrlCallbackWeakReference;
    String InvalidVideo_NotFound = "InvalidVideo.NotFound";
    String InvalidTimeStamp_Expired = "InvalidTimeStamp.Expired";
    /**
     * Counts retries across calls; onFail increments it and playUrl resets it to zero.
     */
    int count = 0;


    public PlayUrlHelperALi() {

        // These fields are static and shared, so constructing any instance overwrites them and
        // clears the timestamp.
        ConstantAliVaule.accessKeyId = "YOUR_ACCESS_KEY_ID";
        ConstantAliVaule.secret = "YOUR_ACCESS_KEY_SECRET";
        ConstantAliVaule.timestamp = "";


    }


    @Override
    public void handlePlayUrl(String playUrl, long wsPlayDuration, PlayCallback playUrlCallback, int token) {
        if (!TextUtils.isEmpty(playUrl) && playUrl.contains("http://")) {
            playUrlCallback.onPlayUrl(playUrl, token);

        } else {
            iPlayUrlCallbackWeakReference = new WeakReference<>(playUrlCallback);
            // A non-positive value means the current time is used for the timestamp.
            if (wsPlayDuration <= 0) {
                wsPlayDuration = System.currentTimeMillis();
            }
            ConstantAliVaule.timestamp = getCurrentTime(wsPlayDuration);
            getPlayAuth(playUrl, token);
        }


    }

    private void getPlayAuth(String playUrl, int token) {
        LogUtils.info(TAG, "getPlayAuth: " + ConstantAliVaule.timestamp);
        // The process is created once and reused for later requests and retries.
        if (mPlayProcess == null) {
            mPlayProcess = new AliVideoPlayProcess(null);
        }
        getPlayInfo(playUrl, token);
    }


    private void getPlayInfo(final String playUrl, final int token) {
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().newBuilder().retryOnConnectionFailure(true).build();

        try {
            mPlayProcess.getPlayInfo(playUrl, new ResponseCallback<GetPlayInfoResponse>(GetPlayInfoResponse.class) {
                @Override
                public void onSuccess(GetPlayInfoResponse response) {
                    setPlayInfo(response, token);
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    String msg = e.getMessage();
                    LogUtils.info(TAG, "onError: " + msg);
                    // Only HTTP 400 replies and truncated streams trigger a retry; any other error
                    // is logged and ends the attempt without notifying the callback.
                    if (!TextUtils.isEmpty(msg) && (msg.contains("reponse's code is : 400") || msg.contains("unexpected end of stream"))) {
                        onFail(playUrl, token);
                    }
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }




    private boolean onFail(String playUrl, int token) {
        // With count starting at 0, failures one to five each retry and raise count, reaching 5;
        // the sixth failure shows the get_data_fail toast and returns true.
        if (count >= 5) {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity != null) {
                LogUtils2.showToast(activity, activity.getResources().getString(R.string.get_data_fail));
            }
            return true;
        } else {
            ConstantAliVaule.timestamp = getCurrentTime(System.currentTimeMillis());
            getPlayAuth(playUrl, token);
            count++;
        }
        return false;

    }


    private void playUrl(String f_playUrl, int token) {
        if (iPlayUrlCallbackWeakReference.get() != null) {
            count = 0;
            iPlayUrlCallbackWeakReference.get().onPlayUrl(f_playUrl, token);
        }
    }

    private void setPlayInfo(GetPlayInfoResponse response, int token) {
        if (response != null) {
            if (!TextUtils.isEmpty(response.Code)) {
                // A not-found video is ignored, so no URL is delivered and no retry happens.
                if (response.Code.contains(InvalidVideo_NotFound)) {

                } else if (response.Code.contains(InvalidTimeStamp_Expired)) {
                    // An expired timestamp retries with the reply's VideoId; once retries are
                    // exhausted, onFail returns true and the method stops.
                    if (response.VideoBase != null && onFail(response.VideoBase.VideoId, token)) {
                        return;
                    }
                }

            } else {

                if (response.PlayInfoList != null) {
                    List<PlayInfo> list = response.PlayInfoList.PlayInfo;
                    for (int i = 0; i < list.size(); i++) {
                        PlayInfo power = list.get(i);
                        // Prefers the entry whose Definition matches mDefinition ("LD"); otherwise
                        // the first entry is used, and an empty list delivers nothing.
                        if (mDefinition.equals(power.Definition)) {
                            playUrl(power.PlayURL, token);
                            return;
                        }
                    }
                    if (list.size() >= 1) {
                        PlayInfo power = list.get(0);
                        playUrl(power.PlayURL, token);
                    }
                }
            }
        }

    }

    /**
     * 当前时间
     * 如:UTC时间:2015-08-03T05:52:17Z
     */
    public String getCurrentTime(long pTime) {
        long time = pTime;
        if (pTime <= 0) {
            time = System.currentTimeMillis();

        }
        Date date = new Date(time);
        // SimpleTimeZone takes its offset in milliseconds, so 8 shifts the time by only 8 ms; for
        // example, an input of 1000 formats as 1970-01-01T00:00:01Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleTimeZone timeZone = new SimpleTimeZone(8, "GMT");
        format.setTimeZone(timeZone);
        return format.format(date);

    }
}
