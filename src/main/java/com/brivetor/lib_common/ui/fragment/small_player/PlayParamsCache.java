/*
 * Process-wide store for the small player's last play type, value, list position, playback
 * progress and old-user flag, backed by the private SharedPreferences file "small_play_params".
 * getInstance creates the single instance on its first call and loads the stored values into
 * memory. Setters and resetParams change only memory until saveParams writes everything back.
 */
package com.brivetor.lib_common.ui.fragment.small_player;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PlayParamsCache {

    private Application application;
    /**
     * volatile so that other threads see the instance only after loadParams has filled it, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile PlayParamsCache instance;
    private String playType;
    private String playValue;
    private int position;
    private long process;
    public boolean ready = false;
    private boolean oldUser;

    private PlayParamsCache() {
    }

    /**
     * 通过 application单例 获取 PlayParamsCache单例
     *
     * @param application application单例
     * @return PlayParamsCache单例
     */
    public static PlayParamsCache getInstance(final Application application) {
        if (application == null) {
            throw new NullPointerException("application is null");
        }
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from creating two instances. Any application passed
        // on later calls is not used.
        if (instance == null) {
            synchronized (PlayParamsCache.class) {
                if (instance == null) {
                    PlayParamsCache created = new PlayParamsCache();
                    created.application = application;
                    created.loadParams();
                    instance = created;
                }
            }
        }
        return instance;
    }

    private void loadParams() {
        SharedPreferences pref = application.getSharedPreferences("small_play_params", Context.MODE_PRIVATE);
        playType = pref.getString("playType", "");
        playValue = pref.getString("playValue", "");
        position = pref.getInt("position", 0);
        process = pref.getLong("process", 0);
        oldUser = pref.getBoolean("isOldUser",false);
    }

    /**
     * A null value, as left by resetParams, reads back as "", so callers can call equals on the
     * result.
     */
    public String getPlayValue() {
        return playValue == null ? "" : playValue;
    }

    public void setPlayValue(String playValue) {
        this.playValue = playValue;
    }

    public String getPlayType() {
        return playType == null ? "" : playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    public void setOldUser(boolean oldUser) {
        this.oldUser = oldUser;
    }

    /**
     * Writes all five fields with apply, which updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public void saveParams() {
        SharedPreferences pref = application.getSharedPreferences("small_play_params", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("playType", playType);
        edit.putString("playValue", playValue);
        edit.putInt("position", position);
        edit.putLong("process", process);
        edit.putBoolean("isOldUser", oldUser);
        edit.apply();
    }

    /**
     * Clears the playback fields in memory only; oldUser is kept, and nothing is persisted until
     * saveParams runs.
     */
    public void resetParams() {
        setPlayType(null);
        setPlayValue(null);
        setPosition(0);
        setProcess(0);
    }
}
