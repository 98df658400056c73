/*
 * Persists the radio player's resume state in the default MMKV store and reports radio play logs
 * to the server. saveState reads the play value, type, list position, playback progress, album
 * index, album list and the current album's sect from the fragment, writing each under its own
 * fixed key. The getters read these back with defaults, and clearState overwrites them with -1 or
 * null. Because the keys are fixed and the store is the default one, every instance shares one
 * saved state. addPlayLog posts a play-log request and keeps a successful reply.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.app.Activity;
import android.text.TextUtils;

import app.util.LogUtils;

import com.dr.iptv.msg.res.user.play.PlayLogAddResponse;
import com.dr.iptv.msg.vo.PlayResVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.req.PlayLogAddRequestV2;
import com.brivetor.lib_common.bean.vo.AlbumResVo;
import com.brivetor.lib_common.ui.fragment.radio.RadioBasePlayFragment;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

public class RadioPlayStore {

    private final String tag = RadioPlayStore.class.getSimpleName();
    private final RadioBasePlayFragment fragment;


    private PlayResVo playRes;
    /**
     * Kept from the previous call, or 0 on a fresh instance, when the play type is neither ALBUM
     * nor BU.
     */
    private int sourceType;

    private PlayLogAddResponse playLogResponse;

    public RadioPlayStore(RadioBasePlayFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * 获取来源类型
     */
    private int getSourceType() {
        // Uses the same mapping as the video reporter, read from the fragment's paged loader:
        // ALBUM gives 100 up to TEACH at 106. Any other type, or a missing fragment or loader,
        // gives 0.
        if (fragment == null) return 0;
        PagedResLoader loader=  fragment.playManager;
        if (loader == null)  return 0;

        String playValue = loader.getPlayType();
        if (PlayType.ALBUM.equals(playValue)) {
            return 100;
        } else if (PlayType.CHIP.equals(playValue)) {
            return 101;
        } else if (PlayType.GOV_CHIP.equals(playValue)) {
            return 102;
        } else if (PlayType.DAILY.equals(playValue)) {
            return 103;
        } else if (PlayType.TASK.equals(playValue)) {
            return 104;
        } else if (PlayType.BU.equals(playValue)) {
            return 105;
        }else if (PlayType.TEACH.equals(playValue)) {
            return 106;
        }
        return 0;
    }


    /**
     * Does nothing unless the fragment, its loader and its player all exist.
     */
    public void saveState() {
        if (fragment == null) return;
        if (fragment.playManager == null)  return;
        if (fragment.player == null) return;

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        String value = fragment.playManager.getPlayValue();
        String type = fragment.playManager.getPlayType();
        int position =fragment.playManager.getPosition();
        setValue(activity, value);
        setType(activity, type);
        setPosition(activity, position);

        // The player's position is narrowed to int before it is written.
        setPlayProgressPosition(activity, (int) fragment.player.getCurrentPosition());

        setAlbumPosition(activity, fragment.getAlbumIndex());
        setAlbumList(activity, fragment.getAlbumList());

        // The sect is saved only for a non-empty album list. It is taken from the entry at
        // getAlbumIndex(), so that index must lie inside the list.
        if (fragment.getAlbumList() != null && fragment.getAlbumList().size() > 0) {
            setCurrentSect(activity, fragment.getAlbumList().get(fragment.getAlbumIndex()).getSect());
        }
    }

    public int getPlayProgressPosition(Activity activity) {
        // Defaults to 0 when never saved; after clearState it reads -1.
        return MMKV.defaultMMKV().getInt("playProgressPosition", 0);
    }

    public int getPosition(Activity activity) {
        // Defaults to -1 when never saved, the same value clearState writes.
        return MMKV.defaultMMKV().getInt("position", -1);
    }

    public String getType3(Activity activity) {
        return MMKV.defaultMMKV().getString("type", null);
    }

    public String getValue(Activity activity) {
        return MMKV.defaultMMKV().getString("value", null);
    }

    public String getCurrentSect(Activity activity) {
        return MMKV.defaultMMKV().getString("current_sect", null);
    }


    public void addPlayLog() {
        this.playRes = null;

        if (fragment == null) return;
        PlayResVo resVo = fragment.playResVo;
        if (resVo == null) return;
        if (fragment.player == null)
            return;
        this.playRes =  fragment.playResVo;

        PagedResLoader mPlayManager = fragment.playManager;
        if (mPlayManager != null && (PlayType.ALBUM.equals(mPlayManager.getPlayType()) || PlayType.BU.equals(mPlayManager.getPlayType()))) {
            sourceType = getSourceType();
        }

        String userId = UserUtils.getUserId();
        PlayLogAddRequestV2 request = new PlayLogAddRequestV2();
        request.setResCode(playRes.getCode());
        request.setEntryId(ConstantValue.entryId);
        request.setUserId(userId);
        request.setProject(ConstantValue.project);
        // Radio logs use resource type 2, where the video reporter sends 4.
        request.setResType(2);
        request.sourceType = sourceType;
        // sourceValue comes from the current item's album code whatever the play type. With no
        // current item, the request goes out without it.
        if (fragment.playManager.getCurrentItem()!= null) {
            request.sourceValue = fragment.playManager.getCurrentItem().getAlbumCode();
        }

        ApiClient.post(ConstantArg.getInstant().play_add_res(""), request, new ResponseCallback<PlayLogAddResponse>(PlayLogAddResponse.class) {
            @Override
            public void onSuccess(PlayLogAddResponse playLogAddResponse) {
                // Only a success code stores the reply in playLogResponse.
                if (playLogAddResponse.getCode() == (ConstantCode.code_success)) {
                    LogUtils.debug(tag, "添加音频播放记录成功：playLogAddResponse.getPlayhisId() = "+ playLogAddResponse.getPlayhisId());
                    playLogResponse = playLogAddResponse;
                }
            }
        });

    }

    public void setCurrentSect(Activity activity, String sect) {
        MMKV.defaultMMKV().encode("current_sect", sect);
    }

    public void setPosition(Activity activity, int position) {
        MMKV.defaultMMKV().encode("position", position);
    }

    public int getAlbumPosition(Activity activity) {
        return MMKV.defaultMMKV().getInt("albumPosition", 0);
    }

    public void setValue(Activity activity, String value) {
        MMKV.defaultMMKV().encode("value", value);
    }

    public void setPlayProgressPosition(Activity activity, int position) {
        MMKV.defaultMMKV().encode("playProgressPosition", position);
    }

    public List<AlbumResVo> getAlbumList(Activity activity) {
        String json = MMKV.defaultMMKV().getString("albumList", null);
        List<AlbumResVo> arr = null;
        if (!TextUtils.isEmpty(json)) {
            // Gson needs the TypeToken to rebuild a List of AlbumResVo instead of a raw list. An
            // empty or missing entry returns null.
            arr = new Gson().fromJson(json, new TypeToken<List<AlbumResVo>>() {
            }.getType());
        }
        return arr;
    }


    public void clearState(Activity activity) {
        // Progress and positions become -1, while value, type and sect become null. The album list
        // is written as Gson's text for a null list.
        setPlayProgressPosition(activity, -1);
        setPosition(activity, -1);

        setValue(activity, null);
        setType(activity, null);

        setAlbumPosition(activity, -1);
        setAlbumList(activity, null);
        setCurrentSect(activity, null);
    }

    public void setType(Activity activity, String type) {
        MMKV.defaultMMKV().encode("type", type);
    }


    public void setAlbumPosition(Activity activity, int position) {
        MMKV.defaultMMKV().encode("albumPosition", position);
    }


    public void setAlbumList(Activity activity, List<AlbumResVo> list) {
        // Gson turns a null list into the text "null", which getAlbumList parses back into a null
        // list.
        String json = new Gson().toJson(list);
        MMKV.defaultMMKV().encode("albumList", json);
    }
}
