/*
 * Shows the albums of one tag in a paged vertical list next to a small embedded player, and hands
 * playback to the full player on click. onCreate splits the intent's tag key into a tag id, a tag
 * type id and an optional background color, then requests the album list and the tag info. Album
 * pages fill the adapter and restart small-window playback on the selected item. selectedPosition
 * is shared by the item listener, onResume and showAlbumList to pick the album that plays, while
 * page and totalCount drive load-more. EventBus small-play status events mark the matching album
 * as selected.
 */
package com.brivetor.lib_common.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.req.TagAlbumListRequest;
import com.brivetor.lib_common.bean.req.TagListRequest;
import com.brivetor.lib_common.bean.response.AlbumListPBResponse;
import com.brivetor.lib_common.bean.response.TagListResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.bean.vo.SmallPlayStatus;
import com.brivetor.lib_common.bean.vo.TagVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.ui.adapter.AlbumTagOperaAdapter;
import com.brivetor.lib_common.ui.fragment.NewWatchingVideoFragment;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.TvRecyclerViewFocusCenter;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.core.PlayerController;
import com.brivetor.process.constant.ConstantCode;

import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreCallback;
import tv.prisazo.cn.libfocuslayout.loadmore.LoadMoreScrollListener;

public class TagListPlayActivity extends BaseActivity implements LoadMoreCallback, View.OnClickListener {


    /**
     * tagId filters the albums in loadAlbumList and is searched for in loadTagInfo; tagTypeId
     * chooses which tag list is fetched for that search.
     */
    private String tagId, tagTypeId;
    private TvRecyclerViewFocusCenter operaRecyclerView;
    private AlbumTagOperaAdapter adapter;
    private FrameLayout watchingVideoLayout;
    private NewWatchingVideoFragment watchingVideoFragment;
    /**
     * Starts at 0, so the first album plays until an item is clicked.
     */
    private int selectedPosition;//记录选中的标签下视频的位置
    /**
     * 1-based page counter; onLoadMore raises it before each request, and showAlbumList replaces
     * the list only while it is 1 or less.
     */
    private int page = 1;
    private TextView titleView, toOperaView, checkDetailView, collectVideoView;
    /**
     * Total album count from the server, compared with the adapter's item count in hasMore to stop
     * paging.
     */
    private int totalCount;
    private LinearLayout mainLayout;
    /**
     * Hex color from the tag key with a '#' prepended; when set, it restyles the buttons once the
     * background image has loaded.
     */
    private String bgColor;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list_play);
        // EventBus throws if a subscriber is registered twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String tagKey = getIntent().getStringExtra("tag_key");
        Log.e(TAG, "tagKey" + tagKey);
        // Example: "12,3,ff8800" gives tagId "12", tagTypeId "3" and bgColor "#ff8800". A key
        // without a comma leaves all three null, so neither request is sent.
        if (tagKey.contains(",")) {
            String[] split = tagKey.split(",");
            if (split.length >= 2) {
                this.tagId = split[0];
                this.tagTypeId = split[1];
            }
            if (split.length >= 3) {
                this.bgColor = "#" + split[2];
            }
        }
        Log.e(TAG, "mTagId" + tagId + " mTagTypeId" + tagTypeId + " mBgColor" + bgColor);
        // Views and the adapter must exist before the requests, because their callbacks write to
        // titleView and the adapter.
        initViews();
        if (!TextUtils.isEmpty(tagId))
            loadAlbumList();
        // The tag info callback searches the returned tags for tagId to set the title and the
        // background.
        if (!TextUtils.isEmpty(tagTypeId))
            loadTagInfo();
    }


    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_tag_play;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册
        // commitAllowingStateLoss is used because state is already saved by onDestroy, where a
        // plain commit can throw. The shared play cache is then cleared and the cleared state
        // persisted.
        getSupportFragmentManager().beginTransaction().remove(watchingVideoFragment).commitAllowingStateLoss();
        PlayParamsCache.getInstance(AppCommon.getInstance()).resetParams();
        PlayParamsCache.getInstance(AppCommon.getInstance()).saveParams();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // A new fragment replaces the old one on every resume, so playback always restarts in a
        // fresh fragment.
        setupWatchingFragment();
        // Playback starts only when albums are loaded. The call is posted 200 ms later, after the
        // fragment transaction committed in setupWatchingFragment has had a chance to run.
        if (adapter != null && adapter.items != null && adapter.items.size() > 0)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    watchingVideoFragment.startPlayback(PlayType.TYPE_ALBUM, adapter.items.get(selectedPosition).getCode(), 0);
                }
            }, 200);
    }


    private void loadAlbumList() {
        TagAlbumListRequest request = new TagAlbumListRequest();
        request.setTagId(tagId);
        request.setPx(2);
        request.setCur(page);
        // Seven albums per page: with totalCount 20, pages 1 to 3 load everything and hasMore then
        // turns false.
        request.setPageSize(7);
        request.setResType(1);
        Log.e(TAG, "TagAlbumListRequest" + new Gson().toJson(request));
        ApiClient.sendRequest(ApiUrls.TAG_MENU_LIST, request, new ResponseCallback<AlbumListPBResponse>(AlbumListPBResponse.class) {
            @Override
            public void onSuccess(AlbumListPBResponse response) {
                // Only a successful response with a non-empty list updates totalCount and the
                // list; empty pages and errors leave the screen unchanged.
                if (response != null && response.getCode() == ConstantCode.code_success && response != null && response.getListpb() != null && response.getListpb().getDataList() != null && response.getListpb().getDataList().size() > 0) {
                    totalCount = response.getListpb().getTotalCount();
                    showAlbumList(response.getListpb().getDataList());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void loadTagInfo() {
        // Fetches the tags of tagTypeId and stops at the first tag whose id, turned into a string,
        // equals tagId.
        ApiClient.sendRequest(ApiUrls.TAG_TYPE_LIST, new TagListRequest(tagTypeId), new ResponseCallback<TagListResponse>(TagListResponse.class) {
            @Override
            public void onSuccess(TagListResponse response) {
                if (response != null && response.getCode() == ConstantCode.code_success && response.getTags() != null && response.getTags().size() > 0) {
                    for (int i = 0; i < response.getTags().size(); i++) {
                        if (tagId.equals("" + response.getTags().get(i).getTagId())) {
                            TagVo tagVo = response.getTags().get(i);
                            titleView.setText(tagVo.getName());
                            loadBackground(tagVo);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    /**
     * Removes any previous fragment, then builds a new one from the activity's seek bar, artist,
     * collect, duration and charge views and places it in watching_video_rl.
     */
    private void setupWatchingFragment() {
        if (watchingVideoFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(watchingVideoFragment).commitAllowingStateLoss();
        }
        NewWatchingVideoFragment.WatchingVideoFragmentBuilder builder = NewWatchingVideoFragment.WatchingVideoFragmentBuilder.builder();
        builder.setSeekBar((SeekBar) findViewById(R.id.sb_seekBar));
        builder.setArtistView((TextView) findViewById(R.id.tv_video_artist_name));
        builder.setCollectView(collectVideoView);
        builder.setDurationView((TextView) findViewById(R.id.tv_video_time));
        builder.setChargeView((TextView) findViewById(R.id.tv_charge_tag));
        watchingVideoFragment = builder.build();
        getSupportFragmentManager().beginTransaction().replace(R.id.watching_video_rl, watchingVideoFragment).commit();
        if (watchingVideoFragment != null)
            watchingVideoFragment.setCollectEnabled(true);
    }

    private void initAdapter() {
        adapter = new AlbumTagOperaAdapter(this);

        operaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        operaRecyclerView.setAdapter(adapter);
        // The listener is given this activity as its callback, which supplies hasMore and
        // onLoadMore.
        operaRecyclerView.addOnScrollListener(new LoadMoreScrollListener(operaRecyclerView.getLayoutManager(), this));

        // The play cache is cleared first so progress saved for the previous album is not reused
        // for this one. The old resource's progress is reported before the new album starts at 0.
        adapter.setItemListener((itemData, position) -> {
            // The clicked index is kept so onResume and later pages replay this album.
            selectedPosition = position;
            PlayParamsCache.getInstance(AppCommon.getInstance()).resetParams();
            PlayParamsCache.getInstance(AppCommon.getInstance()).saveParams();
            ResVo currentRes = watchingVideoFragment.playListManager.getCurrentItem();
            if (currentRes != null) {
                String code = currentRes.getCode();
                watchingVideoFragment.playRecordReporter.updatePlayProcess(code);
            }
            watchingVideoFragment.startPlayback(PlayType.TYPE_ALBUM, itemData.getCode(), 0);
        });
    }

    private void initViews() {
        operaRecyclerView = findViewById(R.id.rv_opera);
        watchingVideoLayout = findViewById(R.id.watching_video_rl);
        titleView = findViewById(R.id.tv_title);
        toOperaView = findViewById(R.id.tv_to_opera);
        checkDetailView = findViewById(R.id.tv_check_detail);
        mainLayout = findViewById(R.id.ll_main);
        collectVideoView = findViewById(R.id.tv_collect_video);
        checkDetailView.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        toOperaView.setOnClickListener(this);
        initAdapter();

        // The size is read in a posted runnable because the layout has not been measured yet
        // during onCreate, where it would report 0.
        watchingVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                Log.e("jc", "getWidth" + watchingVideoLayout.getWidth() + "getHeight" + watchingVideoLayout.getHeight());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With page above 1, showAlbumList appends the next page instead of replacing the list.
        page++;
        loadAlbumList();
    }

    @Override
    public boolean hasMore() {
        // Example: 7 items shown with totalCount 20 gives true; after three pages, 20 items, it
        // gives false.
        return adapter.getItemCount() < totalCount;
    }

    /**
     * Hands small-window playback to the full player, passing the play list manager's type, value
     * and position along with the current progress.
     */
    public void playCurrentAlbum() {
        if (watchingVideoFragment == null || watchingVideoFragment.playListManager == null || watchingVideoFragment.playerService == null) {
            return;
        }
        PlayParamsCache paramsCache = PlayParamsCache.getInstance(AppCommon.getInstance());
        paramsCache.ready = true;
        int process = (int) watchingVideoFragment.playerService.getCurrentPosition();
        // With no progress from the player, the cached progress is reused only if the cache has
        // the same type, value and position. For example, a cache at 42000 for the same album and
        // index gives 42000, while a different album keeps 0.
        if (process <= 0) {
            if (paramsCache.getPlayType().equals(watchingVideoFragment.playListManager.getPlayType()) && paramsCache.getPlayValue().equals(watchingVideoFragment.playListManager.getPlayValue()) && paramsCache.getPosition() == watchingVideoFragment.playListManager.getPosition())
                process = (int) paramsCache.getProcess();
        }
        String playType = watchingVideoFragment.playListManager.getPlayType();
        String playValue = watchingVideoFragment.playListManager.getPlayValue();
        int position = watchingVideoFragment.playListManager.getPosition();
        if (adapter.items.size() > 0) {
            // The whole album list and the selected index go with the play parameters; with no
            // albums, nothing is opened.
            baseCommon.playVideoWithList(playType, playValue, position, process, 0, adapter.items, selectedPosition);
        } else {
            Log.e(TAG, " mAlbumOperaAdapter.data<=0");
        }
        // The small player's surface is hidden after the hand-off.
        if (watchingVideoFragment.surfaceView != null) {
            watchingVideoFragment.surfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes adapter items and refreshes the list; an empty
     * album code leaves the selection as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmallPlayStatus(SmallPlayStatus smallPlayStatus) {
        if (!TextUtils.isEmpty(smallPlayStatus.getAlbumCode())) {
            // Every item whose code matches the event's album code is selected, and all others are
            // cleared.
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.items.get(i).getCode().equals(smallPlayStatus.getAlbumCode())) {
                    adapter.items.get(i).setSelect(true);
                } else {
                    adapter.items.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {

        // Play state 4 resumes the small player in place; any other state opens full playback.
        if (view.getId() == R.id.ll_main) {
            if (watchingVideoFragment.playerService.getPlayState() == 4) {
                watchingVideoFragment.playerService.start();
            } else {
                playCurrentAlbum();
            }
        } else if (view.getId() == R.id.tv_check_detail) {
            // The detail page uses the album code of the resource now playing, not the selected
            // list item, and nothing opens when none is playing.
            ResVo resVo = watchingVideoFragment.currentResVo;
            if (resVo != null)
                AlbumDetailsActivity.start(context, resVo.getAlbumCode());
        } else if (view.getId() == R.id.tv_to_opera) {
            baseCommon.openOperaListWithTag("");
        }
    }

    private void showAlbumList(List<AlbumVo> albumList) {
        // Page 1 replaces the list and scrolls to the top. Later pages append and notify only the
        // inserted range, e.g. 7 items plus a page of 7 inserts positions 7 to 13.
        if (page <= 1) {
            adapter.setItems(albumList);
            operaRecyclerView.scrollToPosition(0);
        } else {
            int itemCount = adapter.getItemCount();
            adapter.addItems(albumList);
            adapter.notifyItemRangeInserted(itemCount, albumList.size());
        }
        // Starts the selected album when a player exists and its state is not 3; this check runs
        // after every page, appended pages included.
        PlayerController playerController = watchingVideoFragment.playerService;
        if (playerController != null && playerController.getPlayState() != 3 && watchingVideoFragment != null) {
            if (adapter.items != null && adapter.items.size() > 0) {
                watchingVideoFragment.startPlayback(PlayType.TYPE_ALBUM, adapter.items.get(selectedPosition).getCode(), 0);
            }
        }
    }

    private void loadBackground(TagVo tagVo) {
        // Without a wh11 image, both the background and the button styling are skipped, even when
        // bgColor is set.
        if (null == tagVo.getImgs() || TextUtils.isEmpty(tagVo.getImgs().wh11)) {
            return;
        }
        //获取根View
        final View content = this.findViewById(android.R.id.content);
        String bg = tagVo.getImgs().wh11;
        if (!TextUtils.isEmpty(bg)) {
            // The image becomes the background of the content root, and the tag color is applied
            // to the buttons only after the image arrives.
            com.bumptech.glide.Glide.with(this).load(ImageLoader.resolveUrl(bg)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    content.setBackground(resource);
                    if (!TextUtils.isEmpty(bgColor)) {
                        setTextStyle(checkDetailView);
                        setTextStyle(toOperaView);
                        setTextStyle(collectVideoView);
                        setLayoutStyle(mainLayout);
                    }
                }
            });
        }

    }

    /**
     * Builds a state drawable: focused shows the tag color with a white width_8 stroke and
     * width_40 corners, and unfocused shows the same fill without a stroke.
     */
    private void setTextStyle(TextView textView) {
        GradientDrawable sd1 = new GradientDrawable();// 创建drawable
        sd1.setShape(GradientDrawable.RECTANGLE);
        sd1.setColor(Color.parseColor(bgColor));
        sd1.setCornerRadius(getResources().getDimension(R.dimen.width_40));
        // A dash width and gap of 0 make the stroke a solid line.
        sd1.setStroke((int) getResources().getDimension(R.dimen.width_8), getResources().getColor(R.color.white), 0, 0);

        GradientDrawable sd2 = new GradientDrawable();// 创建drawable
        sd2.setShape(GradientDrawable.RECTANGLE);
        sd2.setColor(Color.parseColor(bgColor));
        sd2.setCornerRadius(getResources().getDimension(R.dimen.width_40));
        StateListDrawable sd = new StateListDrawable();

        // StateListDrawable uses the first state set that matches, and the negated attribute
        // matches any unfocused view.
        sd.addState(new int[]{android.R.attr.state_focused}, sd1);
        sd.addState(new int[]{-android.R.attr.state_focused}, sd2);
        textView.setBackground(sd);

    }

    /**
     * Same styling as setTextStyle but with width_10 corners, used for the main layout.
     */
    private void setLayoutStyle(LinearLayout layout) {
        GradientDrawable sd1 = new GradientDrawable();// 创建drawable
        sd1.setShape(GradientDrawable.RECTANGLE);
        sd1.setColor(Color.parseColor(bgColor));
        sd1.setCornerRadius(getResources().getDimension(R.dimen.width_10));
        sd1.setStroke((int) getResources().getDimension(R.dimen.width_8), getResources().getColor(R.color.white), 0, 0);

        GradientDrawable sd2 = new GradientDrawable();// 创建drawable
        sd2.setShape(GradientDrawable.RECTANGLE);
        sd2.setColor(Color.parseColor(bgColor));
        sd2.setCornerRadius(getResources().getDimension(R.dimen.width_10));
        StateListDrawable sd = new StateListDrawable();

        sd.addState(new int[]{android.R.attr.state_focused}, sd1);
        sd.addState(new int[]{-android.R.attr.state_focused}, sd2);
        layout.setBackground(sd);

    }
}
