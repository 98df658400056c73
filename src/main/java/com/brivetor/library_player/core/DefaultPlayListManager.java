/*
 * Adds the play page's reactions to PlayItem's paged loading. When a page arrives for the newest
 * play request, it asks the fragment to fetch the current item's play address. When onPageLoaded
 * is called with go set, it writes a no-resource message into the current play log record.
 */
package com.brivetor.library_player.core;

import android.content.Context;
import android.os.Handler;

import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.library_player.BasePlayFragment;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;

/**
 * 播放页默认的播放列表：当前播放请求的数据返回后，由播放页请求该资源的播放地址。
 */
public class DefaultPlayListManager extends PlayItem {

    protected BasePlayFragment fragment;

    protected Handler handler;

    /**
     * userId is passed through PlayItem to PagedResLoader as its client id, together with
     * pageSize.
     */
    public DefaultPlayListManager(Context context, Handler handler, BasePlayFragment fragment, String userId, int pageSize) {
        super(context, userId, pageSize);
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(boolean go, PageBean<ResVo> page, int goPlayCount) {
        PlayerLog.debug(tag, "onPageChanged: go = " + go + ", goPlayCount = " + goPlayCount);
        // 只播放最新一次播放请求的数据
        if (go && goPlayCount == getToken()) {
            // goPlayCount goes along with the current item, so the fragment receives the request
            // number it belongs to.
            fragment.requestPlayResVo(getCurrentItem(), goPlayCount);
        }
    }

    @Override
    public void onPageLoaded(boolean go, PageBean<ResVo> page, int goPlayCount) {
        PlayerLog.debug(tag, "onPageLoaded: 请求播放数据失败 go = " + go);
        if (go) {
            // The message names the list's type and value. For example, an album list with value
            // 12 records "no resource for album 12".
            PlayLogDataHolder.getInstance().getCurrent().getDataFailMessage = "no resource for " + dataType + " " + dataValue;
        }
    }
}
