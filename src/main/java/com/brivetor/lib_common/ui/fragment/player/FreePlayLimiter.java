/*
 * Keeps a daily free-play count for logged-in VIP users in MMKV storage. Each refresh resets the
 * stored count to ConstantValue.membleCount on the first play or on a new day, copies the count
 * into freeVideoCount, and then stores it minus one.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.text.TextUtils;

import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;

import app.util.DateUtils;
import app.util.LogUtils;

public class FreePlayLimiter {
    public static int freeVideoCount =  ConstantValue.membleCount;
    /**
     * Scales timeFree by 1000, so a timeFree of 30 gives 30000.
     */
    public static int freeTimeMillis = 1000*ConstantValue.timeFree;
    /**
     * 刷新今日的免费观看次数（跨天或首次播放时重置），并扣减一次
     */
    public static void refreshFreeCount() {
        if (UserSession.isVipLogin()) {
            try {
                String   lastTime=DateUtils.formatMillisDateTime(System.currentTimeMillis());

                String temp = "";
                temp = MMKV.defaultMMKV().getString("_key_last_time_play_media", "");
                // The previous play time is read before this overwrite, so the day check below
                // compares against the last play and not the current one.
                MMKV.defaultMMKV().encode("_key_last_time_play_media", lastTime);
                final boolean isFirstPlay    = TextUtils.isEmpty(temp);
                if (isFirstPlay || !DateUtils.isToday(temp)){
                    MMKV.defaultMMKV().encode("_key_free_video_count", ConstantValue.membleCount);
                }
                // Holds the count from before this play's deduction. For example, with a quota of
                // 3, the first play of a day sets 3 here and stores 2.
                freeVideoCount = MMKV.defaultMMKV().getInt("_key_free_video_count", -1);
                MMKV.defaultMMKV().encode("_key_free_video_count", freeVideoCount - 1);
            } catch (ParseException e) {
                // A date that cannot be parsed skips the reset and the deduction, and is only
                // logged.
                LogUtils.errorWithStack("error==>",e);
            }
        }
    }

}
