/*
 * Data-access contract for a collection screen: it loads one page of resources for an album and
 * deletes stored items, and reports each outcome through ResultCallback.
 */
package com.brivetor.lib_common.ui.collect.presenter;

import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.brivetor.lib_common.bean.response.ResListResponse;

public interface CollectDataSource {
    void loadList(int page, int pageSize, String albumNo, ResultCallback<ResListResponse> resultCallback);
    void deleteStoreItems(String[] resourceCodes, String memberId, int type, ResultCallback<StoreDelResponse> resultCallback);
}
