package com.brivetor.lib_common.ui.home;

import com.brivetor.lib_common.bean.vo.AlbumVo;

/**
 * Callbacks from album rows; groupId tells the receiver which row raised them.
 */
public interface AlbumItemListener {
    /**
     * 专辑焦点改变
     *
     * @param focus   是否获得焦点
     * @param groupId 专辑组ID
     */
    void onAlbumFocusChange(boolean focus, int groupId);

    /**
     * 专辑点击
     *
     * @param position 专辑索引
     * @param vo       专辑
     * @param groupId  专辑组ID
     */
    void onAlbumClick(int position, AlbumVo vo, int groupId);
}
