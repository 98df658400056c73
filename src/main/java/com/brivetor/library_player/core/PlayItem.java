package com.brivetor.library_player.core;

import android.content.Context;

import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.ui.fragment.player.PagedResLoader;

import java.util.Map;

/**
 * 播放页使用的播放列表：按类型和值分页加载资源（PagedResLoader），
 * play 请求并播放指定位置，playAt 只加载指定页。
 */
public abstract class PlayItem extends PagedResLoader {

    public PlayItem(Context context, String clientId, int pageSize) {
        super(context, clientId, pageSize);
    }

    /**
     * 请求 type/value 的播放列表并播放 position 处的资源
     */
    public void play(String type, String value, int position) {
        prepareSource(type, value, position);
    }

    public void prepareSource(String type, String value, int position) {
        startLoad(type, value, position);
    }

    /**
     * 只加载第 page 页，不切换当前播放
     */
    public void playAt(String type, String value, int page) {
        requestByType(false, type, value, page, position);
    }

    /**
     * 当前播放请求的序号，用来丢弃过期的回调
     */
    public int getToken() {
        return getRequestCount();
    }

    public String getPlayType() {
        return dataType;
    }

    public String getPlayValue() {
        return dataValue;
    }

    public void setPlayType(String playType) {
        dataType = playType;
    }

    public void setPlayValue(String playValue) {
        dataValue = playValue;
    }

    /**
     * 当前资源在整个列表中的位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * 用已有的分页数据替换缓存，null 时清空
     */
    public void setPageData(Map<Integer, PageBean<ResVo>> pageData) {
        pages.clear();
        if (pageData != null) {
            for (Map.Entry<Integer, PageBean<ResVo>> entry : pageData.entrySet()) {
                cachePage(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public Map<Integer, PageBean<ResVo>> getItemMap() {
        return pages;
    }

    public int getCurrentIndex() {
        return getRelativePosition();
    }

    public int getStartPosition() {
        return getCurrentPage() != null ? getCurrentPage().getStart() : -1;
    }

    public boolean isFirstPageMissing() {
        return getCachedPage(1) == null;
    }

    /**
     * 当前位置有可播放的资源
     */
    public boolean isPlaying() {
        return getCurrentItem() != null;
    }

    /**
     * 已请求播放列表，当前页还没有返回
     */
    public boolean isLoadingData() {
        return dataType != null && getCurrentPage() == null;
    }
}
