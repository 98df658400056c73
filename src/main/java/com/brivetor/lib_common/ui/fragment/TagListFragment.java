/*
 * Shows the albums of one tag in a four-column grid, loads them page by page and opens an album
 * when it is clicked. newInstance stores the tag id in the arguments, and initViews reads it and
 * makes the first request. The load-more scroll listener later calls onLoadMore while hasMore
 * reports true. Every request raises the shared page counter. Its callback replaces the grid for
 * the first page and appends to it for later pages, so page, totalCount and the adapter's item
 * count have to stay in step.
 */
package com.brivetor.lib_common.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common._base.universal.BaseAppFragment;
import com.brivetor.lib_common.bean.req.TagAlbumListRequest;
import com.brivetor.lib_common.bean.response.AlbumListPBResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.collect.TagListAdapter;
import com.brivetor.lib_common.ui.collect.listener.OnItemClickListener;
import com.brivetor.lib_common.view.TvRecyclerViewFocusCenter;
import com.brivetor.process.constant.ConstantCode;

import java.util.List;
import java.util.UUID;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import com.prisazo.ad.util.ToastUtils;

import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreScrollListener;

/**
 * Description：标签专辑列表
 */

public class TagListFragment extends BaseAppFragment implements LoadMoreCallback, OnItemClickListener {

    private TvRecyclerViewFocusCenter albumRecyclerView;

    private TagListAdapter albumAdapter;
    /**
     * Read from the "tag_Id" argument in initViews; when it is empty, no request is made and a
     * toast is shown instead.
     */
    private String tagId;
    /**
     * Raised before each request, so the first request asks for cur 1 and later ones for 2, 3 and
     * so on; nothing in this class resets it.
     */
    private int page = 0;
    /**
     * Total reported by the last successful, non-empty page. It stays 0 until then, which keeps
     * hasMore false.
     */
    private int totalCount;

    private void tryLazyLoad() {
        TagAlbumListRequest albumListRequest = new TagAlbumListRequest();
        page++;
        albumListRequest.setTagId(tagId);
        albumListRequest.setPx(1);
        albumListRequest.setCur(page);
        albumListRequest.setPageSize(30);

        ApiClient.request(getActivity(), ApiUrls.TAG_ALBUM_LIST, "", albumListRequest, new ResponseCallback<AlbumListPBResponse>(AlbumListPBResponse.class) {
            @Override
            public void onSuccess(AlbumListPBResponse data) {

                // A non-success code or an empty data list changes nothing, and the grid and
                // totalCount keep their values.
                if (data != null && data.getCode() == ConstantCode.code_success) {
                    if (data != null && data.getPb() != null && data.getPb().getDataList() != null && data.getPb().getDataList().size() > 0) {
                        List<AlbumVo> listMenu = data.getPb().getDataList();
                        totalCount = data.getPb().getTotalCount();
                        // page has already been raised at this point, so 1 means the response to
                        // the first request, which replaces the grid and scrolls back to the top.
                        if (page <= 1) {
                            albumAdapter.replaceAlbums(listMenu);
                            albumRecyclerView.scrollToPosition(0);
                        } else {
                            // The old count is where the insertion starts: with 30 rows shown and
                            // 30 new albums, rows 30 to 59 are reported as inserted.
                            int position = albumAdapter.getItemCount();
                            albumAdapter.appendAlbums(listMenu);
                            albumAdapter.notifyItemRangeInserted(position, listMenu.size());
                        }
                    }
                }
            }
        }, false);
    }

    @Override
    public void onLoadMore() {
        tryLazyLoad();
    }

    @Override
    public boolean hasMore() {
        boolean result = false;
        if (albumAdapter.getItemCount() < totalCount) {
            result = true;
        }
        return result;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // rootView must be set before setupView, because initViews finds the grid through this
        // field and not through its parameter.
        rootView = inflater.inflate(R.layout.fragment_tag_list, container,false);
        setupView(rootView);
        return rootView;
    }

    /**
     * Stores the tag id under "tag_Id", the key initViews reads, and the position under "pos".
     */
    public static TagListFragment newInstance(String mContentId, int mPosition) {

        Bundle args = new Bundle();
        args.putString("tag_Id", mContentId);
        args.putInt("pos", mPosition);
        TagListFragment pageFragment = new TagListFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    private void setupView(View view) {
        initViews();
    }

    private void initViews() {
        albumRecyclerView = rootView.findViewById(R.id.rv_album);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);

        albumAdapter = new TagListAdapter(this);


        albumAdapter.setClickListener(this);

        albumRecyclerView.setLayoutManager(gridLayoutManager);

        albumRecyclerView.setAdapter(albumAdapter);
        // The listener gets this fragment as its LoadMoreCallback, so further pages are requested
        // through onLoadMore and hasMore.
        albumRecyclerView.addOnScrollListener(new LoadMoreScrollListener(albumRecyclerView.getLayoutManager(), this));
        // getArguments() must not be null, which holds when the fragment is built through
        // newInstance.
        tagId = getArguments().getString("tag_Id");
        if (!TextUtils.isEmpty(tagId)) {
            tryLazyLoad();
        } else {
            ToastUtils.showToast(getActivity(), "" + getString(R.string.no_tag), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
        if (data == null) {
            return;
        }
        // Clicked data must be an AlbumVo, and the host must be a BaseActivity for the cast that
        // records the click; each record carries a new random UUID.
        AlbumVo bean = (AlbumVo) data;
        ((BaseActivity)getActivity()).baseRecorder.recordButtonClick("lyhxq_"+bean.getCode(),bean.getName(),"TagPage","标签专辑", "album",bean.getCode(),0, UUID.randomUUID().toString());


        AlbumDetailsActivity.start(getActivity(), bean.getCode());
    }
}
