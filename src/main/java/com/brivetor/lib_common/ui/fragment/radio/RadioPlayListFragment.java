/*
 * Drives a three-column TV browser for radio content: a section column, an album column filled
 * from the focused section, and a resource column filled from the focused album, with playback
 * handed to the owning RadioPlayFragment. Data moves by focus rather than by clicks. requestSects
 * fills the sections and restoreSelection picks one; focusing a section loads albums through one
 * of three requests; setAlbums stores them and loads the first or saved album's resources;
 * setResources fills the last column. Clicks and the onPlayPrepared event go through playSelected
 * and selectAlbumAndRes, which record the album and resource codes that the play icons compare
 * with the player's current item. Two flags steer the first load: defaultPlayPending when the
 * intent asks to play a given section, and restorePlayPending when saved state from playHelper
 * names an album to resume.
 */
package com.brivetor.lib_common.ui.fragment.radio;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.vo.ResVo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter;
import com.brivetor.lib_common._base.adapter.ViewHolder;
import com.brivetor.lib_common._base.universal.BaseAppFragment;
import com.brivetor.lib_common.bean.req.NewOperaReq;
import com.brivetor.lib_common.bean.req.NewPlayHisResListRequest;
import com.brivetor.lib_common.bean.req.RadioSectReq;
import com.brivetor.lib_common.bean.response.AlbumDetailResponse;
import com.brivetor.lib_common.bean.response.AlbumResPBResponse;
import com.brivetor.lib_common.bean.response.PageSetResponse;
import com.brivetor.lib_common.bean.response.RadioHistoryListResponse;
import com.brivetor.lib_common.bean.vo.AlbumResVo;
import com.brivetor.lib_common.bean.vo.RadioPlayStatus;
import com.brivetor.lib_common.bean.vo.SectVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.TvRecyclerViewFocusCenter;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;

import java.util.ArrayList;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;

/**
 * Needs the owning RadioPlayFragment at construction, because every play request, the player's
 * current item and the saved play state are reached through it.
 */
public class RadioPlayListFragment extends BaseAppFragment implements LoadMoreCallback {
    /**
     * The section, album and resource columns; custom layout managers built in initAdapters move
     * D-pad focus between them, aiming at the remembered selection in each.
     */
    private TvRecyclerViewFocusCenter resRecycler, sectRecycler, albumRecycler;
    private BaseNormalAdapter<SectVo> sectAdapter;
    private BaseNormalAdapter<AlbumResVo> albumAdapter;
    private BaseNormalAdapter<ResVo> resAdapter;
    /**
     * Created once and refilled in place by setSects, because sectAdapter is built over this same
     * list object.
     */
    private List<SectVo> sectList = new ArrayList<>();
    /**
     * Both are null until the first album or resource reply arrives. The code that clears them on
     * a section change checks for null first.
     */
    private List<AlbumResVo> albumList;
    private List<ResVo> resList;

    /**
     * -1 means nothing is selected. The section index decides which load a focus change starts;
     * the album and resource indexes follow focus and play events and locate the items to refocus
     * when the fragment is shown again.
     */
    private int selectedSectPosition = -1;
    private int selectedAlbumPosition = -1;
    private int selectedResPosition = -1;
    /**
     * Codes of the album and resource last passed through selectAlbumAndRes; a play icon shows
     * only where the item's code matches one of these and also the player's current item.
     */
    private String selectedAlbumCode, selectedResCode;
    /**
     * albumFocusFromRight is set by the section layout manager when focus leaves rightward into
     * the albums, or upward from the first visible section; while it is set, the section that
     * loses focus keeps its selected look.
     */
    private boolean resFocusPending, albumFocusFromRight;
    /**
     * Set when the intent requests a default play; setResources consumes it by starting playback
     * once the first album's resources arrive.
     */
    private boolean defaultPlayPending;
    /**
     * Set when saved play state names a section and album to resume; setResources clears it only
     * on a reply for that saved album.
     */
    private boolean restorePlayPending;
    /**
     * Album code of the newest resource request; a reply that arrives late for an earlier album is
     * dropped by comparing against it.
     */
    private String requestedAlbumCode;

    private RadioPlayFragment radioPlayFragment;

    public void setPlayCallback(PlayCallback playCallback) {

    }

    public interface PlayCallback {

    }

    public RadioPlayListFragment(RadioPlayFragment fragment) {
        this.radioPlayFragment = fragment;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before initViews runs, because initViews looks up the three lists
        // in it.
        rootView = inflater.inflate(R.layout.fragment_radio_list, container, false);
        initViews();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * 隐藏或显示时调用，重新显示时恢复焦点
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("jc", "onHiddenChanged");
        if (!hidden) {
            // No section is selected before the section list has been restored, so there is
            // nothing to refocus yet.
            if (selectedSectPosition == -1) {
                return;
            }
            // Tries the selected section first, then the selected album, then the selected
            // resource, moving on only when that item's holder is not laid out.
            RecyclerView.ViewHolder viewHolder = sectRecycler.findViewHolderForAdapterPosition
                    (selectedSectPosition);
            if (viewHolder != null) {
                viewHolder.itemView.setSelected(true);
                UiUtils.focusView(viewHolder.itemView);
            } else {
                viewHolder = albumRecycler.findViewHolderForAdapterPosition(selectedAlbumPosition);
                if (viewHolder != null) {
                    viewHolder.itemView.setSelected(true);
                    UiUtils.focusView(viewHolder.itemView);
                } else {
                    viewHolder =
                            resRecycler.findViewHolderForAdapterPosition(selectedResPosition);
                    if (viewHolder != null) {
                        viewHolder.itemView.setSelected(true);
                        UiUtils.focusView(viewHolder.itemView);
                    }
                }
            }

        } else {
            // Marks the next section focus callback, whether focus is gained or lost, to be
            // ignored by the section adapter without touching the albums, resources or selection.
            skipFocusChange = true;
        }
    }

    /**
     * Delivered on the main thread. Only the onPlayPrepared status is used: it marks the album and
     * resource the player reports, by ablumPosition and position, as selected, and that refreshes
     * both play icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadioPlayStatus(RadioPlayStatus eventBean) {
        if (eventBean.playStatus.equals("onPlayPrepared")) {
            selectAlbumAndRes(eventBean.ablumPosition, eventBean.position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Records the choice first, so selectedAlbumPosition equals albumPosition before the list
     * lookup below. It then starts album playback at resPosition, hands the whole album list to
     * the player and records the album index. With albumPosition -1, only the selection step and
     * the list hand-over run. Example: clicking the third resource while the second album is
     * selected calls playSelected(1, 2), which plays albumList.get(1) from resource index 2.
     */
    private void playSelected(int albumPosition, int resPosition) {
        selectAlbumAndRes(albumPosition, resPosition);
        if (albumPosition != -1) {
            radioPlayFragment.playResource(PlayType.ALBUM,
                    albumList.get(selectedAlbumPosition).getCode(), resPosition);
        }
        if (albumList != null) {
            if (albumList.size() > 0) {
                radioPlayFragment.setAlbumList(albumList);
            }
        }
        if (albumPosition != -1) {
            radioPlayFragment.setAlbumIndex(albumPosition);
        }
    }

    /**
     * 隐藏后忽略分类列表的下一次焦点变化
     */
    private boolean skipFocusChange;


    /**
     * Chooses the starting section once the section list has arrived. An intent section with
     * isDefaultPlay loads that section for a default play. Otherwise saved state with both a type
     * value and an album code resumes its saved section. With neither, the recommend entry at 0 is
     * selected and loaded. If the named or saved section code is not in the list, nothing is
     * selected or loaded.
     */
    private void restoreSelection() {

        String sect = getActivity().getIntent().getStringExtra("sect");
        boolean defaultPlay =
                getActivity().getIntent().getBooleanExtra("isDefaultPlay", false);
        if (!TextUtils.isEmpty(sect) && defaultPlay) {
            for (int i = 0; i < sectList.size(); i++) {
                if (sectList.get(i).getCode().equals(sect)) {
                    // selectedSectPosition is set before the notify. The rebound item then
                    // requests focus and reaches the focus handler as the current position, so the
                    // handler does not start a second load.
                    selectedSectPosition = i;
                    sectAdapter.notifyDataSetChanged();
                    defaultPlayPending = true;
                    radioPlayFragment.playHelper.clearState(getActivity());

                    loadSectResources(sect);
                    return;
                }
            }

        } else {
            // Saved type value, section code and album code all come from playHelper; resuming
            // needs both the type value and the album code.
            String path = radioPlayFragment.playHelper.getType3(getActivity());
            String sectCode = radioPlayFragment.playHelper.getCurrentSect(getActivity());
            String albumCode = radioPlayFragment.playHelper.getValue(getActivity());
            if (!TextUtils.isEmpty(path)
                    && !TextUtils.isEmpty(albumCode)) {
                for (int i = 0; i < sectList.size(); i++) {
                    if (sectList.get(i).getCode().equals(sectCode)) {
                        selectedSectPosition = i;
                        sectAdapter.notifyDataSetChanged();
                        restorePlayPending = true;
                        loadSectResources(sectCode);
                        return;
                    }
                }

            } else {
                // Fallback when there is no default play and no saved album: the recommend entry,
                // loaded directly rather than through loadSectResources.
                selectedSectPosition = 0;
                sectAdapter.notifyDataSetChanged();
                loadRecommend();
            }
        }
    }

    /***
     * 加载历史
     */
    private void loadHistory() {
        // Fetches the first page of up to 100 history entries for the current user and shows them
        // in the album column. A null, failed or empty reply leaves the column as it was, which
        // after a section change means empty.
        NewPlayHisResListRequest request = new NewPlayHisResListRequest();
        request.setCur(1);
        request.setKlokFlag(0);
        request.setNodeCode("001000");
        request.setPageSize(100);
        request.setProject(ConstantValue.project);
        request.setResType(5);
        request.setUserId(UserUtils.getUserId());
        request.setMediaType(2);
        ApiClient.request(getActivity(), ApiUrls.PLAY_HISTORY_LIST, "", request,
                new ResponseCallback<RadioHistoryListResponse>(RadioHistoryListResponse.class) {
                    @Override
                    public void onSuccess(RadioHistoryListResponse response) {
                        if (response != null && response.getCode() == ConstantCode.code_success) {
                            if (response.getPb() != null) {
                                if (response.getPb().getDataList() != null && response.getPb().getDataList().size() > 0) {
                                    setAlbums(response.getPb().getDataList());
                                }
                            }
                        }

                    }
                }, false);
    }

    /***
     * 加载推荐
     */
    private void loadRecommend() {
        //广播发现默认就是推荐
        NewOperaReq operaReq = new NewOperaReq();
        // Asks for radio albums by resource type alone, with no section or user. Results replace
        // the album column through setAlbums; an empty or failed reply is dropped.
        operaReq.setResType(2);
        ApiClient.request(getActivity(), ApiUrls.ARTIST_ALBUM_LIST, "",
                operaReq, new ResponseCallback<AlbumResPBResponse>(AlbumResPBResponse.class) {
                    @Override
                    public void onSuccess(AlbumResPBResponse response) {
                        if (response != null && response.getCode() == ConstantCode.code_success) {
                            if (response.getPb() != null) {
                                if (response.getPb().getDataList() != null && response.getPb().getDataList().size() > 0) {
                                    setAlbums(response.getPb().getDataList());

                                }
                            }
                        }

                    }
                }, false);
    }


    private void initViews() {
        // The guard matters because EventBus rejects registering the same subscriber twice, and a
        // fragment's view can be created more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sectRecycler = (TvRecyclerViewFocusCenter) rootView.findViewById(R.id.rv_sect);
        albumRecycler = (TvRecyclerViewFocusCenter) rootView.findViewById(R.id.rv_album);
        resRecycler = (TvRecyclerViewFocusCenter) rootView.findViewById(R.id.rv_res);
        initAdapters();
        String sectCode =
                getActivity().getIntent().getStringExtra("sect");

        boolean defaultPlay =
                getActivity().getIntent().getBooleanExtra("isDefaultPlay", false);
        // Sections load now when the intent names no section or asks for a default play; for a
        // named section without a default play, loading waits until tryLazyLoad is called.
        if (TextUtils.isEmpty(sectCode) || defaultPlay) {
            tryLazyLoad();
        }
    }

    private void initAdapters() {
        sectAdapter = new BaseNormalAdapter<SectVo>(getActivity(), sectList, false) {

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_recycler_radio_sect;
            }

            @Override
            protected void bindItem(ViewHolder holder, SectVo sectVo, int position) {
                TextView textView = holder.findView(R.id.item_tv);
                textView.setText(sectVo.getName());
                // Before any selection, the recommend entry at 0 only shows as selected, without
                // taking focus. Once a section is selected, its item both shows as selected and
                // requests focus when bound, which is how a restored section gets focus.
                if (position == 0 && selectedSectPosition == -1) {
                    holder.itemView.setSelected(true);
                } else if (position == selectedSectPosition) {
                    holder.itemView.setSelected(true);
                    holder.itemView.requestFocus();
                } else {
                    holder.itemView.setSelected(false);
                }

            }

            @Override
            protected void onItemFocus(View itemView, SectVo sectVo, int position, boolean b) {
                super.onItemFocus(itemView, sectVo, position, b);
                // Consumes the flag set when the fragment was hidden, skipping this one callback
                // whatever its focus state.
                if (skipFocusChange) {
                    skipFocusChange = false;
                    return;
                }
                if (b) {
                    Log.e("jc", "onItemViewFocusChange");
                    RecyclerView.ViewHolder lastSelectedHolder =
                            sectRecycler.findViewHolderForAdapterPosition
                                    (selectedSectPosition);
                    // Clears the previous item's selected look first; an item that is not laid out
                    // yields no holder and is skipped.
                    if (lastSelectedHolder != null) {
                        lastSelectedHolder.itemView.setSelected(false);
                    }
                    // Refocusing the current section keeps its columns. Only a different section
                    // clears the albums and resources and resets their selection before the new
                    // load, so the old lists are gone while the new albums load.
                    if (position != selectedSectPosition) {
                        if (albumList != null) {
                            albumList.clear();
                            albumAdapter.setData(albumList);
                            selectedAlbumPosition = -1;
                            albumAdapter.notifyDataSetChanged();
                        }

                        if (resList != null) {
                            resList.clear();
                            resAdapter.setData(resList);
                            selectedResPosition = -1;
                            resAdapter.notifyDataSetChanged();
                        }
                        // Entries 0 and 1 are the fixed recommend and history entries added by
                        // setSects. Later entries load by section code, and one without a code
                        // loads nothing.
                        if (position == 0) {
                            loadRecommend();
                        } else if (position == 1) {
                            loadHistory();
                        } else if (!TextUtils.isEmpty(sectVo.getCode())) {
                            loadSectResources(sectVo.getCode());

                        }
                    }
                    // Recorded on every focus gain, so selectedSectPosition tracks the focused
                    // section even when no new load started.
                    selectedSectPosition = position;
                    itemView.setSelected(true);
                } else {
                    // On focus loss, the selected look stays only when the section layout manager
                    // flagged the exit as rightward into the albums or upward off the first
                    // visible item.
                    if (!albumFocusFromRight) {
                        itemView.setSelected(false);
                    }
                }
            }
        };
        albumAdapter = new BaseNormalAdapter<AlbumResVo>(getActivity(), albumList, false, true) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_recycler_album;
            }

            @Override
            protected void bindItem(ViewHolder holder, AlbumResVo albumResVo, int position) {
                TextView title = holder.findView(R.id.tv_title);
                TextView desc = holder.findView(R.id.tv_desc);
                ImageView play = holder.findView(R.id.iv_play_album);
                title.setText(albumResVo.getName());
                desc.setText(TextUtils.isEmpty(albumResVo.getArtistName()) ? "" : albumResVo.getArtistName());
                if (play != null) {
                    ImageLoader.loadResourceImage(play, R.drawable.yybd_xz, false);

                    // The icon shows only on the album that is both the last selected album and
                    // the album of the player's current item; with no selection or no current
                    // item, it is hidden.
                    if (!TextUtils.isEmpty(selectedAlbumCode) && radioPlayFragment.playManager.getCurrentItem() != null) {
                        String playCode = radioPlayFragment.playManager.getCurrentItem().getAlbumCode();
                        play.setVisibility(selectedAlbumCode.equals(albumResVo.getCode()) && selectedAlbumCode.equals(playCode) ?
                                View.VISIBLE : View.GONE);
                    } else {
                        play.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onItemFocus(View itemView, AlbumResVo albumResVo, int position, boolean hasFocus) {
                super.onItemFocus(itemView, albumResVo, position, hasFocus);
                if (hasFocus) {
                    RecyclerView.ViewHolder lastSelectedHolder =
                            albumRecycler.findViewHolderForAdapterPosition
                                    (selectedAlbumPosition);
                    if (lastSelectedHolder != null) {
                        lastSelectedHolder.itemView.setSelected(false);
                    }
                    // Focusing an album immediately requests its resources, so the resource column
                    // follows focus; requestedAlbumCode turns any earlier reply stale.
                    if (!TextUtils.isEmpty(albumResVo.getCode())) {
                        loadAlbumDetail(albumResVo.getCode());
                    }
                    // selectedAlbumPosition follows focus, and both click listeners play from this
                    // position.
                    selectedAlbumPosition = position;
                    itemView.setSelected(hasFocus);
                }
            }
        };
        albumAdapter.setOnItemClickListener(new BaseNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // Clicking an album plays it from its first resource. It uses
                // selectedAlbumPosition, which focus has already set to this item, rather than the
                // click position.
                playSelected(selectedAlbumPosition, 0);
            }
        });

        resAdapter = new BaseNormalAdapter<ResVo>(getActivity(), resList, false, true) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_recycler_res;
            }

            @Override
            protected void bindItem(ViewHolder holder, ResVo resVo, int position) {
                TextView title = holder.findView(R.id.tv_title);
                TextView desc = holder.findView(R.id.tv_desc);
                ImageView play = holder.findView(R.id.iv_play_res);
                title.setText(resVo.getName());
                if (play != null) {
                    ImageLoader.loadResourceImage(play, R.drawable.yybd_xz, false);
                    // Same rule as for albums: the icon marks the resource whose code matches both
                    // selectedResCode and the code of the player's current item.
                    if (!TextUtils.isEmpty(selectedResCode) && radioPlayFragment.playManager.getCurrentItem() != null) {
                        String playResCode = radioPlayFragment.playManager.getCurrentItem().getCode();
                        play.setVisibility(selectedResCode.equals(resVo.getCode()) && selectedResCode.equals(playResCode) ?
                                View.VISIBLE : View.GONE);
                    } else {
                        play.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onItemFocus(View itemView, ResVo resVo, int position, boolean b) {
                super.onItemFocus(itemView, resVo, position, b);
                // Mirrors focus onto the title's selected state only; the row's own selected look
                // is not changed here.
                TextView tvTitle = itemView.findViewById(R.id.tv_title);
                tvTitle.setSelected(b);
            }
        };

        resAdapter.setOnItemClickListener(new BaseNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // The clicked index is played within the album at selectedAlbumPosition, the last
                // focused album.
                playSelected(selectedAlbumPosition, position);
            }
        });

        // Focus rules for the section column. LEFT keeps focus in place. RIGHT jumps to the
        // selected album item, or to the first album if that one is not laid out; if neither is
        // laid out, the default search decides. DOWN stops on the last item.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity()) {
            @Nullable
            @Override
            public View onInterceptFocusSearch(@NonNull View focused, int direction) {
                {
                    // Reset on every search, so the flag reflects only the move that is leaving
                    // the section column now.
                    albumFocusFromRight = false;
                    if (direction == View.FOCUS_LEFT) {
                        return focused;
                    } else if (direction == View.FOCUS_RIGHT) {
                        albumFocusFromRight = true;
                        RecyclerView.ViewHolder viewHolder = albumRecycler.findViewHolderForAdapterPosition(selectedAlbumPosition);
                        if (viewHolder == null)
                            viewHolder = albumRecycler.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null)
                            return viewHolder.itemView;

                    } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                        // Works out the target index. DOWN from the last item keeps focus: with 12
                        // sections, index 11 stays. UP from the first visible child also sets the
                        // flag, so that section keeps its selected look.
                        int position = getPosition(focused);
                        int size = getItemCount();
                        int lastVisibleItemPosition = findLastVisibleItemPosition();
                        switch (direction) {
                            case View.FOCUS_DOWN:
                                if (position == size - 1)
                                    return focused;
                                else
                                    position += 1;
                                break;
                            case View.FOCUS_UP:
                                if (getChildAt(0) == focused) {
                                    albumFocusFromRight = true;
                                }
                                position -= 1;
                                break;
                        }
                        // When moving down past the last visible row, the next item is scrolled in
                        // first so the default search has a view to move to; UP is left to the
                        // default search.
                        if (direction == View.FOCUS_DOWN && position > lastVisibleItemPosition) {
                            scrollToPosition(position);
                        }

                    }
                    return super.onInterceptFocusSearch(focused, direction);
                }
            }
        };
        sectRecycler.setLayoutManager(layoutManager1);
        sectRecycler.setAdapter(sectAdapter);
        // Focus rules for the album column. LEFT returns to the selected section item or the first
        // section. RIGHT goes to the selected resource item or the first resource. If neither
        // holder is laid out, the default search decides. Vertical moves use the same last-item
        // stop and scroll-ahead as the section column.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity()) {
            @Nullable
            @Override
            public View onInterceptFocusSearch(@NonNull View focused, int direction) {
                resFocusPending = false;
                if (direction == View.FOCUS_LEFT) {
                    RecyclerView.ViewHolder viewHolder = sectRecycler.findViewHolderForAdapterPosition(selectedSectPosition);
                    if (viewHolder == null)
                        viewHolder = sectRecycler.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null)
                        return viewHolder.itemView;
                    else {
                        resFocusPending = true;
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    RecyclerView.ViewHolder viewHolder = resRecycler.findViewHolderForAdapterPosition(selectedResPosition);
                    if (viewHolder == null)
                        viewHolder = resRecycler.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null)
                        return viewHolder.itemView;
                    else {
                        resFocusPending = true;
                    }

                } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                    int position = getPosition(focused);
                    int size = getItemCount();
                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                    switch (direction) {
                        case View.FOCUS_DOWN:
                            if (position == size - 1)
                                return focused;
                            else
                                position += 1;
                            break;
                        case View.FOCUS_UP:
                            position -= 1;
                            break;
                    }
                    if (direction == View.FOCUS_DOWN && position > lastVisibleItemPosition) {
                        scrollToPosition(position);
                    }

                }

                return super.onInterceptFocusSearch(focused, direction);
            }
        };
        albumRecycler.setLayoutManager(layoutManager2);
        albumRecycler.setAdapter(albumAdapter);
        // Focus rules for the resource column. LEFT returns to the selected album item or the
        // first album, and RIGHT is left to the default search; vertical moves stop at the last
        // item and scroll ahead.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity()) {
            @Nullable
            @Override
            public View onInterceptFocusSearch(@NonNull View focused, int direction) {
                if (direction == View.FOCUS_LEFT) {
                    RecyclerView.ViewHolder viewHolder = albumRecycler.findViewHolderForAdapterPosition(selectedAlbumPosition);
                    if (viewHolder == null)
                        viewHolder = albumRecycler.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null)
                        return viewHolder.itemView;

                } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                    int position = getPosition(focused);
                    int size = getItemCount();
                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                    switch (direction) {
                        case View.FOCUS_DOWN:
                            // The pre-decrement makes this the same last-index check as in the
                            // other columns: with 5 resources, index 4 keeps focus.
                            if (position == --size)
                                return focused;
                            else
                                position += 1;
                            break;
                        case View.FOCUS_UP:
                            position -= 1;
                            break;
                    }
                    if (direction == View.FOCUS_DOWN && position > lastVisibleItemPosition) {
                        scrollToPosition(position);
                    }

                }
                return super.onInterceptFocusSearch(focused, direction);
            }
        };
        resRecycler.setLayoutManager(layoutManager3);
        resRecycler.setAdapter(resAdapter);
    }

    /**
     * Loads the section list. A successful reply with sections rebuilds the column and then runs
     * restoreSelection, which needs the full list to find the intent's or the saved section by
     * code. A failed reply, or one without sections, changes nothing and restores nothing.
     */
    private void requestSects() {
        RadioSectReq radioSectReq = new RadioSectReq();
        radioSectReq.setResType(2);
        ApiClient.request(getActivity(), ApiUrls.SECT_LIST, "", radioSectReq,
                new ResponseCallback<PageSetResponse>(PageSetResponse.class) {
                    @Override
                    public void onSuccess(PageSetResponse response) {
                        if (response != null && response.getCode() == ConstantCode.code_success) {
                            if (null != response.getSects()) {
                                setSects(response.getSects());
                                restoreSelection();
                            }
                        }

                    }
                }, false);
    }

    /**
     * Entry point for the first load; each call requests the sections again and re-runs
     * restoreSelection on the reply.
     */
    public void tryLazyLoad() {
        requestSects();
    }

    private void loadAlbumDetail(final String albumCode) {
        // Set before the request goes out, so any reply for an album focused earlier fails the
        // check in the callback.
        requestedAlbumCode = albumCode;
        RadioSectReq radioSectReq = new RadioSectReq();
        radioSectReq.setAlbumCode(albumCode);
        radioSectReq.setCur(1);
        // Only the first page of up to 300 resources is loaded. Paging is disabled in hasMore.
        radioSectReq.setPageSize(300);
        radioSectReq.setResType(2);
        ApiClient.request(getActivity(), ApiUrls.ALBUM_RES_LIST, "", radioSectReq,
                new ResponseCallback<AlbumDetailResponse>(AlbumDetailResponse.class) {
                    @Override
                    public void onSuccess(AlbumDetailResponse response) {
                        if (response != null && response.getCode() == ConstantCode.code_success) {
                            if (response.getPb() != null) {
                                if (response.getPb().getDataList() != null && response.getPb().getDataList().size() > 0) {
                                    // A failed or empty reply keeps the previous resource list,
                                    // and a reply for an album no longer requested is ignored.
                                    if (albumCode.equals(requestedAlbumCode)) {
                                        setResources(response.getPb().getDataList());
                                    }
                                }
                            }
                        }
                    }
                }, false);
    }

    /***
     * 内部状态记录
     */
    private void selectAlbumAndRes(int ablumPosition, int resPosition) {
        // Both positions are stored first. With album position -1, selectedAlbumCode stays as it
        // was, so the request below reuses the last selected album. That album's resources are
        // fetched again instead of read from resList, because resList follows album focus and may
        // belong to another album.
        selectedResPosition = resPosition;
        selectedAlbumPosition = ablumPosition;
        if (albumList != null && ablumPosition != -1) {
            selectedAlbumCode = albumList.get(selectedAlbumPosition).getCode();

        }

        RadioSectReq radioSectReq = new RadioSectReq();
        radioSectReq.setAlbumCode(selectedAlbumCode);
        radioSectReq.setCur(1);
        radioSectReq.setResType(2);
        radioSectReq.setPageSize(300);
        ApiClient.request(getActivity(), ApiUrls.ALBUM_RES_LIST, "", radioSectReq,
                new ResponseCallback<AlbumDetailResponse>(AlbumDetailResponse.class) {
                    @Override
                    public void onSuccess(AlbumDetailResponse response) {
                        if (response != null && response.getCode() == ConstantCode.code_success) {
                            if (response.getPb() != null) {
                                if (response.getPb().getDataList() != null && response.getPb().getDataList().size() > 0) {
                                    // The resource code is taken only for an index inside the
                                    // reply: with 8 resources, position 3 yields the fourth code,
                                    // while position 9 keeps the previous code.
                                    if (selectedResPosition >= 0 && selectedResPosition < response.getPb().getDataList().size()) {
                                        selectedResCode =
                                                response.getPb().getDataList().get(selectedResPosition).getCode();
                                    }
                                    // Both adapters are rebound 400 ms later, redrawing every play
                                    // icon from selectedAlbumCode, selectedResCode and the
                                    // player's current item at that moment; the reply's list
                                    // itself is never shown.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            resAdapter.notifyDataSetChanged();
                                            albumAdapter.notifyDataSetChanged();

                                        }
                                    }, 400);
                                }
                            }
                        }
                    }
                }, false);
    }

    /**
     * Replaces the album column. A pending default play takes the first album and loads its
     * resources. Otherwise, on any album reply, an album whose code matches the saved album is
     * selected, scrolled into view and has its resources loaded. With no match, nothing further
     * happens.
     */
    private void setAlbums(List<AlbumResVo> albumResVos) {
        if (albumResVos != null) {
            this.albumList = albumResVos;
            albumAdapter.setData(albumResVos);
            if (defaultPlayPending) {
                selectedAlbumPosition = 0;
                loadAlbumDetail(albumList.get(0).getCode());
            } else {
                String path = radioPlayFragment.playHelper.getType3(getActivity());
                String sectCode = radioPlayFragment.playHelper.getCurrentSect(getActivity());
                String albumCode = radioPlayFragment.playHelper.getValue(getActivity());
                if (!TextUtils.isEmpty(path) &&
                        !TextUtils.isEmpty(albumCode)) {
                    for (int i = 0; i < albumList.size(); i++) {
                        if (albumList.get(i).getCode().equals(albumCode)) {
                            selectedAlbumPosition = i;
                            albumAdapter.notifyDataSetChanged();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Scrolls three items past the saved album when the list has
                                    // them: with 20 albums and index 5 it targets 8, and with 7
                                    // albums and index 5 it targets 5. The scroll runs 500 ms
                                    // after the notify.
                                    albumRecycler.smoothScrollToPosition(selectedAlbumPosition + 3 < albumList.size() ? selectedAlbumPosition + 3 : selectedAlbumPosition);
                                }
                            }, 500);

                            loadAlbumDetail(albumCode);

                            return;
                        }
                    }

                }
            }
        }

    }

    /**
     * Replaces the resource column and decides whether this reply starts a default play or resumes
     * saved playback.
     */
    private void setResources(List<ResVo> resources) {
        if (resources != null) {
            this.resList = resources;
            resAdapter.setData(resources);
            if (defaultPlayPending) {
                // A default play starts from the player fragment's own album index and the play
                // manager's position. The resource selection is then reset to 0 and the flag
                // cleared, so later replies only refresh the list.
                playSelected(radioPlayFragment.albumIndex,
                        radioPlayFragment.playManager.getPosition());
                selectedResPosition = 0;
                defaultPlayPending = false;
            } else {
                String path = radioPlayFragment.playHelper.getType3(getActivity());
                String albumCode = radioPlayFragment.playHelper.getValue(getActivity());
                int index = radioPlayFragment.playHelper.getPosition(getActivity());

                // Resuming requires the pending flag and a reply for the saved album itself. The
                // flag is cleared before the index check, so a saved index outside this list plays
                // nothing and is not retried.
                if (restorePlayPending && !TextUtils.isEmpty(path) &&
                        !TextUtils.isEmpty(albumCode) && albumCode.equals(requestedAlbumCode)) {
                    restorePlayPending = false;
                    // Matches only when the saved index lies inside the list: index 2 of 5
                    // resources plays the third, and index 7 of 5 plays none.
                    for (int i = 0; i < resList.size(); i++) {
                        if (i == index) {
                            selectedResPosition = index;
                            playSelected(selectedAlbumPosition, index);
                            selectedResCode = resList.get(selectedResPosition).getCode();
                            // Focus moves to the resumed resource only if its row is laid out at
                            // this moment.
                            RecyclerView.ViewHolder viewHolder =
                                    resRecycler.findViewHolderForAdapterPosition(selectedResPosition);
                            if (viewHolder != null) {
                                viewHolder.itemView.setSelected(true);
                                UiUtils.focusView(viewHolder.itemView);
                            }

                            return;
                        }

                    }


                }
            }

        }
    }

    private void setSects(List<SectVo> sectVos) {
        // Builds two local entries, recommend and history. The section focus handler picks their
        // loads by position 0 and 1 instead of by code.
        SectVo recommend = new SectVo();
        recommend.setCode("");
        recommend.setName("推荐");
        SectVo history = new SectVo();
        history.setCode("");
        history.setName("历史");
        // sectList is refilled, so the fixed ones come before the server sections.
        sectList.clear();
        sectList.add(recommend);
        sectList.add(history);
        if (sectVos != null) {
            sectList.addAll(sectVos);
        }
        sectAdapter.setData(sectList);
    }

    /**
     * Searches albums in one section for the current user, first page of up to 300. The reply goes
     * through setAlbums, where a default play or resume continues; a null, failed or empty reply
     * stops that chain and leaves any pending flag set.
     */
    private void loadSectResources(String sectCode) {
        List<String> sects = new ArrayList<>();
        sects.add(sectCode);
        RadioSectReq operaReq = new RadioSectReq();
        operaReq.setResType(2);
        operaReq.setSect(sects);
        operaReq.setCur(1);
        operaReq.setPageSize(300);
        operaReq.setUserId(UserUtils.getUserId());
        ApiClient.request(getActivity(), ApiUrls.ALBUM_SEARCH_LIST, "",
                operaReq, new ResponseCallback<AlbumResPBResponse>(AlbumResPBResponse.class) {
                    @Override
                    public void onSuccess(AlbumResPBResponse response) {
                        if (response != null && response.getCode() == ConstantCode.code_success) {
                            if (response.getPb() != null) {
                                if (response.getPb().getDataList() != null && response.getPb().getDataList().size() > 0) {
                                    setAlbums(response.getPb().getDataList());
                                }
                            }
                        }
                    }
                }, false);
    }

}
