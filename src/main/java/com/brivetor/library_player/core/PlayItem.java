/*
 * Adds nothing to PagedResLoader except a common type for play lists such as
 * DefaultPlayListManager. The constructor passes all three arguments to it unchanged.
 */
package com.brivetor.library_player.core;

import android.content.Context;

import com.brivetor.lib_common.ui.fragment.player.PagedResLoader;

/**
 * 播放页使用的播放列表：按类型和值分页加载资源，见 PagedResLoader
 */
public abstract class PlayItem extends PagedResLoader {

    public PlayItem(Context context, String clientId, int pageSize) {
        super(context, clientId, pageSize);
    }
}
