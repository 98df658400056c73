/*
 * Runs keyword searches against the album menu API and shows the results in a paged, focusable
 * grid, with a separate adapter for artists. Text arrives through onSearchTextChanged and is
 * lowercased. It either starts a new search at page 1 or, for the same keyword, asks for the next
 * page, which the LoadMoreScrollListener triggers through onLoadMore. showResults appends each
 * response to albums, toggles the title and grid, adds or removes the scroll listener based on
 * hasMore, and reports state to loadStateListener. searchGeneration ties each request to its
 * keyword, so late responses for older text are dropped.
 */
package com.brivetor.libsearch.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dr.iptv.msg.vo.ArtistVo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseFragment;
import com.brivetor.lib_common.bean.MenuListResp;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.req.SearchMenuReq;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.adapter.recycler.GeneralAdapter;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.libsearch.LoadStateListener;
import com.brivetor.libsearch.SearchTextListener;
import com.brivetor.process.constant.ConstantCode;

import java.util.ArrayList;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;
import app.util.UiUtils;

import org.jetbrains.annotations.NotNull;

import tv.prisazo.cn.libfocuslayout.leanback.PrisazoGridLayoutManager;
import tv.prisazo.cn.libfocuslayout.leanback.PrisazoVerticalGridView;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreScrollListener;

public class SearchResultFragment extends BaseFragment implements SearchTextListener, LoadMoreCallback {

    /**
     * Package-visible so the artist key handlers can read its selected position and holders.
     */
    PrisazoVerticalGridView gridView;
    private TextView titleView;
    private View rootView2;
    /**
     * Called with (false, true) when there is no keyword or no results, and with (true, false)
     * when results are shown; may be null.
     */
    private LoadStateListener loadStateListener;
    /**
     * Stored lowercased; null until the first search and empty after the text is cleared.
     */
    private String keyword;
    /**
     * Set from each successful response as cur != last; the scroll listener reads it through
     * hasMore().
     */
    private boolean hasMore;
    private LoadMoreScrollListener scrollListener;
    /**
     * Backing list for albumAdapter; pages are appended in arrival order, and only resetSearch and
     * clearResults empty it.
     */
    private final ArrayList<AlbumVo> albums = new ArrayList<>();
    GeneralAdapter<AlbumVo> albumAdapter;
    /**
     * 1-based page number sent with the request; raised before each request for the same keyword.
     */
    private int pageIndex = 1;
    /**
     * Changes whenever the keyword changes, so responses for an earlier keyword are dropped.
     */
    private int searchGeneration;
    /**
     * Kept so setupGrid can remove the previous decoration before adding a new one.
     */
    private RecyclerView.ItemDecoration itemSpacing;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept; when onCreateView runs again, the kept view is
        // detached from container before it is returned, and initViews rebinds it.
        if (rootView2 == null) {
            rootView2 = inflater.inflate(R.layout.fragment_search_result, container, false);
        } else {
            container.removeView(rootView2);
        }
        initViews();
        return rootView2;
    }

    @Override
    public void onLoadMore() {
        loadSearchResults(keyword);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private void loadSearchResults(String query) {
        String query2 = query;
        if (!TextUtils.isEmpty(query2)){
            query2 = query2.toLowerCase();
        }
        // An empty query stops the search: raising searchGeneration makes any request still in
        // flight drop its response, and the listener gets the empty state. Albums already shown
        // are left as they are.
        if (TextUtils.isEmpty(query2)) {
            keyword = query2;
            searchGeneration++;
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(false, true);
            }
            return;
        }
        // 同一关键字时加载下一页，否则重新搜索
        if (query2.equals(keyword)) {
            // E.g. typing "ab" after "a" resets to page 1, while onLoadMore with "ab" again
            // requests page 2.
            pageIndex++;
        } else {
            resetSearch();
            keyword = query2;
            searchGeneration++;
        }
        // Captured per request; onSuccess compares it with the current value.
        final int generation = searchGeneration;
        ApiClient.post(context, ApiUrls.SEARCH_MENU_LIST, "", new SearchMenuReq(pageIndex, AppConfig.sourceTag, keyword, 10, 7, ""), new ResponseCallback<MenuListResp>(MenuListResp.class) {
            @Override
            public void onSuccess(MenuListResp resp) {
                // A keyword change or clear since this request was sent makes the response stale,
                // so it is ignored.
                if (generation != searchGeneration) {
                    return;
                }
                // E.g. cur 1 and last 3 leaves more pages; cur 3 and last 3 ends loading.
                hasMore = resp.getListpb().getCur()!= resp.getListpb().getLast();
                showResults(resp);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // showResults returns at once for null, so a failed request leaves the grid as it
                // was.
                showResults(null);
            }

            @Override
            public void onResponse(String code, int status) {
                super.onResponse(code, status);
            }
        }, false);
    }

    private void resetSearch() {
        // Used when the keyword changes: stops load-more, empties the list and scrolls back to the
        // top through notifyAlbumsChanged.
        gridView.removeOnScrollListener(scrollListener);
        pageIndex = 1;
        albums.clear();
        notifyAlbumsChanged();
        hasMore = false;
    }

    private void clearResults() {
        // Used when a response has no albums; like resetSearch but without scrolling, since
        // showResults has already hidden the grid.
        gridView.removeOnScrollListener(scrollListener);
        pageIndex = 1;
        albums.clear();
        hasMore = false;
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }
    }

    private void notifyAlbumsChanged() {
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
            // Scrolls to the first item so a new result set starts at the top.
            gridView.scrollToPosition(0);
        }
    }

    private void initViews() {
        bindViews(rootView2);

        setupEmptyState();

        setupGrid();

        // On first creation the keyword is null, so this only reports the empty state. A kept
        // keyword is not searched again, since its results are still held.
        if (TextUtils.isEmpty(keyword)) {
            loadSearchResults(keyword);
        }
    }

    private void setupGrid() {
        // The grid's layout manager must be a PrisazoGridLayoutManager, or this cast throws.
        final PrisazoGridLayoutManager prisazoGridLayoutManager = (PrisazoGridLayoutManager) gridView.getLayoutManager();
        prisazoGridLayoutManager.setFocusOutAllowed(true, false);
        gridView.setLayoutManager(prisazoGridLayoutManager);
        // initViews runs on each onCreateView with the kept view, so without removing the old
        // decoration the spacing would be added again each time.
        if (itemSpacing != null) {
            gridView.removeItemDecoration(itemSpacing);
        }
        gridView.addItemDecoration(itemSpacing = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                                       @NotNull RecyclerView.State state) {
                // Every item gets the same left, right and bottom spacing from dimension
                // resources.
                outRect.left = (int) getResources().getDimension(R.dimen.width_15);
                outRect.bottom = (int) getResources().getDimension(R.dimen.width_24);
                outRect.right = (int) getResources().getDimension(R.dimen.width_15);
            }
        });
        // A new adapter is made on each setup, always over the same albums list.
        albumAdapter = new GeneralAdapter<AlbumVo>(getContext(), albums, R.layout.item_search_recommend) {
            @Override
            protected void convert(final ViewHolder holder, final AlbumVo t, int position, List<Object> payloads) {
                // Reads albums at the bound position, the same list the adapter was built with.
                final AlbumVo vo = albums.get(position);
                View rflContainer = holder.getView(R.id.rfl_container);
                ImageView imageView = (ImageView) holder.getView(R.id.image_view);
                final TextView textView = (TextView) holder.getView(R.id.tv_name);
                View iv_tag = holder.getView(R.id.iv_tag);
                textView.setText(vo.getName());
                // The new tag takes priority: a new item never shows the free tag, and other items
                // show it only when freeFlag is 1.
                if (vo.getNewFlag() == 1) {
                    iv_tag.setVisibility(View.GONE);
                    holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_new).setVisibility(View.GONE);
                    iv_tag.setVisibility(vo.getFreeFlag() == 1 ? View.VISIBLE : View.GONE);
                }
                float round = (int) getView().getResources().getDimension(R.dimen.width_5);
                if (vo.getImgJson() != null) {
                    // Glide loads the resolved getWh169 URL with img_default as placeholder and
                    // error image, and rounds the corners by round.
                    RequestOptions options = ImageLoader.buildRequestOptions(true).override(imageView.getWidth(), imageView.getHeight()).error(R.mipmap.img_default).placeholder(R.mipmap.img_default).transform(new RoundedCornersTransformation(round));
                    com.bumptech.glide.Glide.with(imageView.getContext()).load(ImageLoader.resolveUrl(vo.getImgJson().getWh169())).apply(options).into(imageView);
                }

                rflContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int pos = holder.getAdapterPosition();
                        LogUtils.error("SearchResultFragment", " pos = " + pos + ", fromDel = " + KeyboardFragment.fromDel + ", fromLetterIndexView = " + KeyboardFragment.fromLetterIndexView);
                        // 从字母索引移入第一行时，焦点改到第一项
                        if ((pos == 1 || pos == 2) && !KeyboardFragment.fromDel && KeyboardFragment.fromLetterIndexView) {
                            // Cleared so later focus on items 1 or 2 behaves normally; when
                            // fromDel is set, focus stays where it landed.
                            KeyboardFragment.fromLetterIndexView = false;
                            RecyclerView.ViewHolder holder = (ViewHolder)
                            gridView.findViewHolderForAdapterPosition(0);
                            if (holder != null)
                                UiUtils.focusView(holder.itemView);
                        } else {
                            // The cast fails if tv_name is not a ScrollTextView; the exception is
                            // caught so focus handling goes on.
                            try {
                                ((ScrollTextView) textView).setTextColor(hasFocus);
                                ((ScrollTextView) textView).setMyFocus(hasFocus);
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                rflContainer.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        int total = albumAdapter.getItemCount();
                        int pos = holder.getAdapterPosition();
                        int diff = total - pos;
                        // total % 3 is the number of items in a partly filled last row of three,
                        // and 0 when that row is full.
                        int itemPos = total % 3;

                        // 处理最后一行不满三项时的焦点移动
                        boolean special1 = (diff == 3 || diff == 2) && (itemPos == 1);
                        // E.g. with 7 items, itemPos is 1, so down from position 4 (diff 3) or 5
                        // (diff 2) jumps to item 6. With 8 items, itemPos is 2, so down from
                        // position 5 (diff 3) goes to item 7, while position 4 has diff 4 and
                        // keeps default handling.
                        boolean special2 = diff == 3 && itemPos == 2;
                        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && (itemPos == 1 || itemPos == 2)) {
                            if (special1 || special2) {
                                final RecyclerView.ViewHolder holder = (ViewHolder)
                                        gridView.findViewHolderForAdapterPosition(total - 1);
                                if (holder != null)
                                    UiUtils.focusView(holder.itemView);
                                // The event is consumed even when the holder is not laid out, so
                                // in that case focus does not move.
                                return true;
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && diff == 1) {
                            if (itemPos == 1 || itemPos == 2) {
                                if (pos >= 3) {
                                    final RecyclerView.ViewHolder holder = (ViewHolder)
                                            gridView.findViewHolderForAdapterPosition(pos - 2);
                                    if (holder != null)
                                        UiUtils.focusView(holder.itemView);
                                }
                            }
                            // Right on the last item is always consumed, so focus cannot leave the
                            // grid to the right from there; e.g. with 7 items, right on item 6
                            // moves focus to item 4.
                            return true;
                        }
                        return false;
                    }
                });

                rflContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the album's detail screen by its code.
                        AlbumDetailsActivity.start(SearchResultFragment.this.getContext(), vo.getCode());
                    }
                });
            }
        };
        gridView.setAdapter(albumAdapter);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.search_title_tv);
        gridView = view.findViewById(R.id.fr_new_main_container);
    }

    private void setupEmptyState() {
    }

    private void showResults(MenuListResp resp) {
        // Failed or unsuccessful responses change nothing on screen.
        if (resp == null || resp.getCode() != ConstantCode.code_success) {
            return;
        }
        final List<AlbumVo> albumList = resp.getListpb().getDataList();
        // An empty page hides the title and grid and clears all albums and paging state.
        if (albumList == null || albumList.isEmpty()) {
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(false, true);
            }
            titleView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            clearResults();
            return;
        }
        if (loadStateListener != null) {
            loadStateListener.onLoadStateChanged(true, false);
        }
        titleView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);

        // The scroll listener is attached only on the first page of a multi-page result, and
        // dropped once the last page arrives.
        if (albums.size() == 0 && hasMore) {
            scrollListener = new LoadMoreScrollListener(gridView.getLayoutManager(), SearchResultFragment.this);
            gridView.addOnScrollListener(scrollListener);
        }
        if (!hasMore && scrollListener != null) {
            gridView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }

        albums.addAll(albumList);
        // Sizes match only when albums was empty before addAll, which is the first page. E.g. 10
        // new items in an empty list give 10 == 10, so the grid refreshes and scrolls to the top;
        // a second page of 10 gives 20 != 10, so it only refreshes.
        if (albums.size() == albumList.size()) {
            notifyAlbumsChanged();
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(true, false);
            }
        } else {
            albumAdapter.notifyDataSetChanged();
        }
    }

    public void removeLoadStateListener(LoadStateListener loadStateListener) {
        // Only the listener currently registered is cleared; any other one passed in is ignored.
        if (loadStateListener == this.loadStateListener) {
            this.loadStateListener = null;
        }
    }

    @Override
    public void onSearchTextChanged(String result) {
        // Receives the full search text and treats it as a new query, or as the next page when it
        // matches the current keyword.
        loadSearchResults(result);
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }


    /**
     * Binds artist names. The click and key handlers go through fragment, this fragment.
     */
    GeneralAdapter<ArtistVo> artistAdapter = new GeneralAdapter<ArtistVo>(null, 0) {
        // Holds the outer fragment so the handlers can read artists, albumAdapter and gridView.
        SearchResultFragment fragment = SearchResultFragment.this;

        @Override
        protected void convert(final ViewHolder holder, final ArtistVo vo, final int position, List<Object> payloads)
        {
            holder.setText(R.id.text_view_song, vo.getName());
            LinearLayout layout = (LinearLayout) holder.getView(R.id.item_ll_root);
            layout.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Records the clicked artist's name, code and position, read from artists at
                    // the bound position, and sends it as a click log.
                    PageOnclickRecordBean recordBean = fragment.activity.getPageOnclickRecordBean();
                    recordBean.setButtonName(fragment.artists.get(position).getName());
                    recordBean.setButtonByName("热门名家");
                    recordBean.setPosition(position);
                    recordBean.setValue(fragment.artists.get(position).getCode());
                    recordBean.setType("art");
                    fragment.activity.baseRecorder.sendClickLog(recordBean);
                }
            });
            layout.setOnKeyListener(new View.OnKeyListener()
            {
                public boolean onKey(View view, int keyCode, KeyEvent event)
                {
                    int itemCount = fragment.artistAdapter.getItemCount();
                    int adapterPosition = holder.getAdapterPosition();
                    int diff = itemCount - adapterPosition;
                    // Rows of five: itemPos 0 with diff <= 5 is the first item of the last row,
                    // e.g. position 10 of 12. Down from there moves focus to the grid's selected
                    // album if there are albums and its holder is laid out; otherwise false keeps
                    // default handling.
                    int itemPos = adapterPosition % 5;
                    // 最后一行的首项按下键时，焦点移到结果列表的选中项
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && (itemPos == 0) && (diff <= 5) && (fragment.albumAdapter != null) && (fragment.albumAdapter.getItemCount() > 0))
                    {
                        int nextPos = fragment.gridView.getSelectedPosition();
                        LogUtils.error("SearchResultFragment", "名家, nextPos = " + nextPos + ", total = " + itemCount + ", pos = " + adapterPosition + ", itemPos = " + itemPos + ", diff = " + diff);
                        RecyclerView.ViewHolder nextHolder = (ViewHolder)fragment.gridView.findViewHolderForAdapterPosition(nextPos);
                        if (nextHolder != null) {
                            UiUtils.focusView(nextHolder.itemView);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    };
    /**
     * Indexed by the artist click handlers at the bound position.
     */
    List<ArtistVo> artists = new ArrayList<>();
}
