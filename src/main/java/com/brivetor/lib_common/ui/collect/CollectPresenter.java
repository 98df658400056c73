/*
 * Connects a collect view to a data source. loadCollectData asks for the first page of up to 100
 * stored items for the current user and shows them; when there are none or the request fails, it
 * fetches a recommendation menu and shows that instead. deleteCollect sends a delete and reports
 * back to the view only on a success code. The view is held weakly and checked with isActive
 * before every call into it, so replies arriving after the screen closes are dropped.
 */
package com.brivetor.lib_common.ui.collect;

import com.dr.iptv.msg.res.user.store.StoreDelResponse;
import com.brivetor.lib_common.bean.AlbumListResponse;
import com.brivetor.lib_common.bean.RecommendMenuReq;
import com.brivetor.lib_common.bean.RecommendMenuResp;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.ui.collect.presenter.CollectDataSource;
import com.brivetor.lib_common.ui.collect.presenter.CollectView;
import com.brivetor.lib_common.ui.collect.presenter.ResultCallback;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;

import java.lang.ref.WeakReference;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

public class CollectPresenter {
    private final CollectDataSource dataSource;
    /**
     * Weak, so a pending network callback doesn't keep a closed view alive.
     */
    private final WeakReference<CollectView> viewRef;


    public CollectPresenter(CollectView viewRef, CollectDataSource dataSource) {
        this.dataSource = dataSource;
        this.viewRef=new WeakReference<>(viewRef);
    }

    private void requestRecommendMenu() {
        // The values 4 and 7 are passed through as given; the user id is read at call time.
        ApiClient.post(ApiUrls.RECOMMEND_MENU, new RecommendMenuReq(4, ConstantValue.project, 7, UserUtils.getUserId()), new ResponseCallback<RecommendMenuResp>(RecommendMenuResp.class) {
            @Override
            public void onSuccess(RecommendMenuResp recommendMenuResp) {

                // A null or empty menu shows nothing, leaving the screen without a list.
                if (recommendMenuResp != null && recommendMenuResp.getList() != null && recommendMenuResp.getList().size() > 0) {
                    if(viewRef.get()==null || !viewRef.get().isActive()){
                        return;
                    }
                    // The menu list is wrapped in an AlbumListResponse so the view's showAlbumList
                    // path can render it.
                    AlbumListResponse albumListResponse = new AlbumListResponse();
                    albumListResponse.setData(recommendMenuResp.getList());
                    viewRef.get().showAlbumList(albumListResponse);
                }
            }
        });
    }

    public void loadCollectData() {
        String userId = UserUtils.getUserId();
        // The repository delivers every reply through onFailure, including null on a network
        // error, so all handling lives there and onSuccess stays empty.
        dataSource.loadList(1, 100, userId, new ResultCallback<ResListResponse>() {
            @Override
            public void onFailure(ResListResponse response) {
                if (response != null && response.getCode() == ConstantCode.code_success && response.getListpb().getDataList() != null && response.getListpb().getDataList().size() > 0) {
                    if(viewRef.get()==null || !viewRef.get().isActive()){
                        return;
                    }
                    viewRef.get().showResList(response);
                } else {
                    // Runs whenever the request failed, the code is not success or the list is null
                    // or empty, even if the view is gone. The view check happens later, in the menu
                    // callback.
                    requestRecommendMenu();
                }
            }

            @Override
            public void onSuccess(ResListResponse response) {

            }
        });
    }

    public void deleteCollect(String[] codes,int isDeleteAll) {

        dataSource.deleteStoreItems(codes, UserUtils.getUserId(), isDeleteAll, new ResultCallback<StoreDelResponse>() {
            @Override
            public void onFailure(StoreDelResponse data) {

                // Only a success code with a live view reaches showDeleteResult, which gets back
                // the same codes and flag the call was made with.
                if(data.getCode() != ConstantCode.code_success || viewRef.get()==null || !viewRef.get().isActive()){
                    return;
                }
                viewRef.get().showDeleteResult(codes,isDeleteAll);
            }

            @Override
            public void onSuccess(StoreDelResponse response) {

            }
        });
    }
}
