/*
 * View contract for the collection screen; isActive lets callers check the view before they push
 * album, resource or deletion results to it.
 */
package com.brivetor.lib_common.ui.collect.presenter;

import com.brivetor.lib_common.bean.AlbumListResponse;
import com.brivetor.lib_common.bean.response.ResListResponse;

public interface CollectView {
    void showAlbumList(AlbumListResponse response);

    void showResList(ResListResponse response);

    void showDeleteResult(String[] resourceCodes, int type);

    boolean isActive();
}
