/*
 * Reports video play history to the server and keeps a local resume point for the player fragment
 * it is built with. addPlayLog or addPlayLogAndCache posts a play-log request for the fragment's
 * current resource. When the reply succeeds for that same resource, it is kept in playLogResponse.
 * updatePlayProcess and clearPlayProcess then post progress updates that reuse the reply's history
 * and log ids, so they send nothing until an add-log call has succeeded. The resume point lives in
 * the shared PlayParamsCache, written by savePlayParams and reset by clearLocalRecord; playRes,
 * sourceValue, sourceType and playLogResponse persist between calls on one instance.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.text.TextUtils;
import android.util.Log;

import app.util.LogUtils;

import com.dr.iptv.msg.res.user.play.PlayLogAddResponse;
import com.dr.iptv.msg.res.user.play.PlayProcessUpdateResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.req.PlayLogAddRequestV2;
import com.brivetor.lib_common.bean.req.PlayProcessUpdateRequestV2;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.core.PlayItem;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.library_player.utils.PlayerLog;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

public class PlayRecordReporter {

    private final String tag = PlayRecordReporter.class.getSimpleName();
    private final BasePlayFragment fragment;
    /**
     * Static, so one value is shared by every reporter instance. Whatever was last assigned is
     * copied into every add-log and progress request, and it stays null until something assigns
     * it.
     */
    public static String source;


    /**
     * The resource the latest add-log call was made for. Reply callbacks compare against it to
     * drop answers to an older call, and both progress methods require the resCode they are given
     * to equal its code.
     */
    private PlayResVo playRes;
    /**
     * sourceValue and sourceType are overwritten only when the play type is ALBUM or BU. For other
     * types the values from an earlier call are sent again, or null and 0 on a fresh instance.
     */
    private String sourceValue;
    private int sourceType;

    /**
     * Set only by a successful add-log reply, or in addPlayLogAndCache by the cached one. While it
     * is null, updatePlayProcess and clearPlayProcess return before building a request.
     */
    private PlayLogAddResponse playLogResponse;

    public PlayRecordReporter(BasePlayFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * 获取来源类型
     */
    private int getSourceType() {
        // Maps the play list's play type to a fixed code from 100 (ALBUM) to 106 (TEACH). A
        // missing fragment, a missing play list or an unlisted type all give 0.
        if (fragment == null)  return 0;
        PlayItem playManager = fragment.playListManager;
        if (playManager == null) return 0;

        String playValue = playManager.getPlayType();
        if (PlayType.ALBUM.equals(playValue)) {
            return 100;
        }else if (PlayType.CHIP.equals(playValue)) {
            return 101;
        }else if (PlayType.GOV_CHIP.equals(playValue)) {
            return 102;
        } else if (PlayType.DAILY.equals(playValue))  {
            return 103;
        } else if (PlayType.TASK.equals(playValue)) {
            return 104;
        } else if (PlayType.BU.equals(playValue)) {
            return 105;
        } else if (PlayType.TEACH.equals(playValue)) {
            return 106;
        }
        return 0;
    }

    /**
     * 添加播放日志
     */
    public void addPlayLog() {
        // Both fields are cleared before any guard, so an early return still leaves the progress
        // methods disabled until a later add-log succeeds.
        playLogResponse = null;
        playRes = null;

        if (fragment == null) return;
        PlayResVo resVo = fragment.playResVo;
        if (resVo == null) return;
        if (fragment.playerService == null) return;
        // getPlayDuration prefers the player's duration and falls back to the resource's own
        // total. The integer division truncates, so 183500 becomes 183.
        int allPlayTime = getPlayDuration(fragment.playerService, resVo);
        allPlayTime = allPlayTime / 1000;

        playRes = fragment.playResVo;

        PlayItem mPlayManager = fragment.playListManager;
        // Source fields are refreshed only for the ALBUM and BU play types; both arms of the
        // condition read the same play list.
        if (mPlayManager != null && (PlayType.ALBUM.equals(mPlayManager.getPlayType()) || PlayType.BU.equals(fragment.playListManager.getPlayType()))) {
            sourceValue = fragment.playListManager.getPlayValue();
            sourceType = getSourceType();
        }

        String userId = UserUtils.getUserId();
        PlayLogAddRequestV2 request = new PlayLogAddRequestV2();
        request.setNodeCode(ConstantValue.nodeCode);
        request.setProject(ConstantValue.project);
        request.setResType(4);
        request.setEntryId(ConstantValue.entryId);
        request.setUserId(userId);
        request.setResCode(playRes.getCode());
        request.setAllTime(allPlayTime);
        request.setStopTime(0);
        request.setSource(source);
        request.sourceValue = sourceValue;
        request.sourceType = sourceType;
        request.setItem(AppConfig.sourceTag);
        request.area = UserSession.getUserInfo().userCityId;
        request.proVersion = AppConfig.versionName;
        request.province = UserSession.getUserInfo().userProvinceId;
        LogUtils.debug("==>", ConstantArg.getInstant().play_add_res("") + new Gson().toJson(request));
        ApiClient.post(ConstantArg.getInstant().play_add_res(""), request, new ResponseCallback<PlayLogAddResponse>(PlayLogAddResponse.class) {
            @Override
            public void onSuccess(PlayLogAddResponse playLogAddResponse) {
                // If another add-log call has replaced playRes since this request was sent, the
                // reply belongs to the older resource and is dropped. A late reply therefore
                // cannot attach its ids to the newer resource.
                if (playRes != resVo) return;
                // Only a success code stores the reply; any other code leaves playLogResponse
                // null, as set at the start of the call.
                if (playLogAddResponse.getCode() == (ConstantCode.code_success)) {
                    LogUtils.debug(tag, "添加播放记录成功：playLogAddResponse.getPlayhisId() = "+ playLogAddResponse.getPlayhisId());
                    playLogResponse = playLogAddResponse;
                }
            }
        });

    }

    /**
     * 清除本地继续播放记录
     */
    public void clearLocalRecord() {
        if (fragment == null) return;
        if (fragment.playListManager == null) return;
        // Keeps the current play type and value but sets position and progress to zero, so the
        // cached resume point names the first item of the same list at its start.
        PlayParamsCache save = PlayParamsCache.getInstance(AppCommon.getInstance());
        save.resetParams();
        save.setOldUser(true);
        save.setPlayType(fragment.playListManager.getPlayType());
        save.setPlayValue(fragment.playListManager.getPlayValue());

        save.setPosition(0);
        save.setProcess(0L);
        save.saveParams();
        PlayerLog.info(tag, "清除本地历史记录 " + save.getProcess());
    }


    /**
     * 记录继续播放
     */
    public void savePlayParams() {
        if (fragment == null) return;
        if (fragment.playerService == null) return;
        if (fragment.playListManager == null) {
            return;
        }
        // Nothing is written when the play list has no current item.
        if (fragment.playListManager.getCurrentItem() != null) {
            // 仅在播放中或播放状态为 4、2 时保存
            if (!fragment.playerService.isPlaying()) {
                if (fragment.playerService.getPlayState() != 4 &&
                        fragment.playerService.getPlayState() != 2)
                    return;
            }
            PlayParamsCache save = PlayParamsCache.getInstance(AppCommon.getInstance());
            save.resetParams();
            save.setOldUser(true);
            save.setPlayType(fragment.playListManager.getPlayType());
            save.setPlayValue(fragment.playListManager.getPlayValue());
            save.setPosition(fragment.playListManager.getPosition());
            // The progress stored here is the player's position as returned, without the division
            // by 1000 applied to the values sent to the server.
            save.setProcess(fragment.playerService.getCurrentPosition());
            save.saveParams();
            Log.i(tag, "savePlayPrams: save.getProcess() = " + save.getProcess());
        }
    }

    /**
     * Sends the same add-log request as addPlayLog, but first saves the resume point. It also
     * mirrors a successful reply into MMKV under "play_log_add", so a later duplicate-add reply
     * can restore the history and log ids from there instead of leaving progress updates disabled.
     */
    public void addPlayLogAndCache() {
        this.playLogResponse = null;
        this.playRes = null;

        if (fragment == null) return;
        if (fragment.playResVo == null) return;
        if (fragment.playerService == null) return;

        //记录下数据
        savePlayParams();

        int allPlayTime = getPlayDuration(fragment.playerService, fragment.playResVo);
        // requestRes pins the resource this request is for; the reply is checked against it rather
        // than against a value read later.
        final PlayResVo requestRes = fragment.playResVo;
        allPlayTime = allPlayTime / 1000;

        playRes = fragment.playResVo;

        PlayItem mPlayManager = fragment.playListManager;
        if (mPlayManager != null && (PlayType.ALBUM.equals(mPlayManager.getPlayType()) || PlayType.BU.equals(fragment.playListManager.getPlayType()))) {
            sourceValue = fragment.playListManager.getPlayValue();
            sourceType = getSourceType();
        }


        String userId = UserUtils.getUserId();
        PlayLogAddRequestV2 request = new PlayLogAddRequestV2();
        request.setNodeCode(ConstantValue.nodeCode);
        request.setProject(ConstantValue.project);
        request.setResType(4);
        request.setEntryId(ConstantValue.entryId);
        request.setUserId(userId);
        request.setResCode(playRes.getCode());
        request.setAllTime(allPlayTime);
        request.setStopTime(0);
        request.setSource(source);
        request.sourceValue = sourceValue;
        request.sourceType = sourceType;
        request.setItem(AppConfig.sourceTag);
        request.area = UserSession.getUserInfo().userCityId;
        request.proVersion = AppConfig.versionName;
        request.province = UserSession.getUserInfo().userProvinceId;
        LogUtils.debug("==>", ConstantArg.getInstant().play_add_res("") + new Gson().toJson(request));
        ApiClient.post(ConstantArg.getInstant().play_add_res(""), request, new ResponseCallback<PlayLogAddResponse>(PlayLogAddResponse.class) {
            @Override
            public void onSuccess(PlayLogAddResponse playLogAddResponse) {
                if (playRes != requestRes) return;
                if (playLogAddResponse.getCode() == (ConstantCode.code_success)) {
                    LogUtils.debug(tag, "添加播放记录成功：playLogAddResponse.getPlayhisId() = "+ playLogAddResponse.getPlayhisId());
                    playLogResponse = playLogAddResponse;
                    // Serialised with Gson so the duplicate branch below can rebuild the same
                    // response object from the text.
                    MMKV.defaultMMKV().encode("play_log_add", new Gson().toJson(playLogResponse));
                } else if (playLogAddResponse.getCode() == ConstantCode.code_error_20000001) {
                    //重复添加 获取缓冲播放日志实体
                    String temp = MMKV.defaultMMKV().getString("play_log_add", "");
                    // The entry is the one written by the last successful cached add-log, since
                    // every call uses the same key in the default MMKV store. An empty or absent
                    // entry leaves playLogResponse null.
                    if (!TextUtils.isEmpty(temp)) {
                        PlayLogAddResponse tempResp = new Gson().fromJson(temp, PlayLogAddResponse.class);
                        if (tempResp != null) {
                            playLogResponse = tempResp;
                            LogUtils.debug(tag, "重复添加 获取缓冲播放日志实体 ");
                        }

                    }

                }
            }
        });
    }

    /**
     * 更新播放时长
     */
    public void updatePlayProcess(String resCode) {
        //记录下数据
        savePlayParams();

        // The resume point above is saved even when one of these guards returns. A request is only
        // sent after a successful add-log for the same resCode; a null or empty resCode, or one
        // for a different resource, sends nothing.
        if (playLogResponse == null) return;
        if (playRes == null) return;
        if (TextUtils.isEmpty(resCode)) return;
        if (!playRes.getCode().equals(resCode)) return;
        if (fragment == null) return;
        if (fragment.playerService == null) return;
        // The cast applies before the division, so a position of 65400 gives 65. The same value is
        // sent as both play time and use time.
        int stopTime = (int) fragment.playerService.getCurrentPosition() / 1000;
        int allPlayTime = getPlayDuration(fragment.playerService, playRes) / 1000;


        PlayProcessUpdateRequestV2 request = new PlayProcessUpdateRequestV2();
        request.setUserId(UserUtils.getUserId());
        request.setPlayTime(stopTime);
        request.setAllTime(allPlayTime);
        request.setPlayhisId(playLogResponse.getPlayhisId());
        request.setPlaylogId(playLogResponse.getPlaylogId());
        request.setUseTime(stopTime);

        request.setSource(source);
        request.sourceType = sourceType;
        request.sourceValue = sourceValue;

        ApiClient.post(ConstantArg.getInstant().processUpdate(""), request, new ResponseCallback<PlayProcessUpdateResponse>(PlayProcessUpdateResponse.class) {
            @Override
            public void onSuccess(PlayProcessUpdateResponse playProcessUpdateResponse) {
                Log.i(tag, "onSuccess: 更新进度成功 stopTime = " + stopTime + ",  allTime = " + allPlayTime);
            }
        });
    }

    /**
     * 清除播放进度
     */
    public void clearPlayProcess(String resCode) {
        //清除继续播放记录
        clearLocalRecord();

        // The local resume point is reset first, even when these guards then stop the server
        // update. The guards are the same ones updatePlayProcess uses.
        if (playLogResponse == null) return;
        if (playRes == null) return;
        if (TextUtils.isEmpty(resCode)) return;
        if (!playRes.getCode().equals(resCode)) return;
        if (fragment == null) return;
        if (fragment.playerService == null) return;
        int allPlayTime = getPlayDuration(fragment.playerService, playRes) / 1000;


        PlayProcessUpdateRequestV2 request = new PlayProcessUpdateRequestV2();
        request.setUserId(UserUtils.getUserId());
        // A fixed play time and use time of 1 are sent with the real total, in place of the
        // player's position.
        request.setPlayTime(1);
        request.setAllTime(allPlayTime);
        request.setPlayhisId(playLogResponse.getPlayhisId());
        request.setPlaylogId(playLogResponse.getPlaylogId());
        request.setUseTime(1);

        request.setSource(source);
        request.sourceType = sourceType;
        request.sourceValue = sourceValue;

        ApiClient.post(ConstantArg.getInstant().processUpdate(""), request, new ResponseCallback<PlayProcessUpdateResponse>(PlayProcessUpdateResponse.class) {
            @Override
            public void onSuccess(PlayProcessUpdateResponse playProcessUpdateResponse) {
                PlayerLog.info(tag, "onSuccess: 清除记录成功 stopTime = 1,  allTime = " + allPlayTime);
            }
        });
    }


    // 播放时长
    private int getPlayDuration(PlayerController playerControlService, PlayResVo resVo) {
        // Returns 0 when either argument is null. The player's duration is narrowed to int, and a
        // value of 0 or below is replaced by the resource's getAllTime().
        if (resVo == null) return 0;

        if (playerControlService == null) return 0;
        int retTime = (int) playerControlService.getDuration();
        if (retTime <= 0) {
            retTime = resVo.getAllTime();
        }
        return retTime;
    }


}
