/*
 * Radio playback screen that binds its layout views and then, on resume, picks what to play from
 * the launching intent. It either resumes a paused player, calls playResource for default play, or
 * looks up an album list by the "sect" extra and hands the matching album to playHelper and the
 * child RadioPlayListFragment. Each time the base class refreshes the UI, the background comes
 * from the current item's image or, if that is empty, from a background-list request, and the disk
 * animation is synced with the player two seconds later. A shared PollScheduler is registered on
 * the first resume and stopped in onDestroy, and it drives onTick progress updates. D-pad keys
 * toggle, skip back or skip forward only while the play list is hidden.
 */
package com.brivetor.lib_common.ui.fragment.radio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dr.iptv.msg.req.play.PlayBgListRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.dr.iptv.msg.res.play.PlayBgListResponse;
import com.dr.iptv.msg.vo.ResVo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.req.RadioSectReq;
import com.brivetor.lib_common.bean.response.AlbumResPBResponse;
import com.brivetor.lib_common.bean.vo.AlbumResVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.library_player.timer.PollScheduler;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.DiskView;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.constant.PlayerArgKeys;
import com.brivetor.process.PageProcess;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.Okhttps_host;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

/**
 * Radio playback screen. It takes tick callbacks from PollScheduler, and its background image
 * and disk animation follow the current track.
 */
public class RadioPlayFragment extends RadioBasePlayFragment implements PollScheduler.TickListener {

    /**
     * Bound from the layout in requestCollectData; the field is public.
     */
    public TextView popText;
    private ScrollTextView singerText;
    private SeekBar seekBar3;
    private DiskView diskView;
    private RelativeLayout mainLayout;
    /**
     * Child list fragment created in requestCollectData; onKeyDown checks whether it is hidden,
     * and loadAlbumBySect asks it to load after filling playHelper.
     */
    public RadioPlayListFragment playListFragment;
    /**
     * Makes onResume register with and start PollScheduler once per fragment instance rather than
     * on every resume.
     */
    private boolean firstResume=true;

    /**
     * Returns null because this layout has no marquee view; the other getters returning null
     * likewise report controls this screen does not have.
     */
    @Override
    protected ScrollTextView getMarqueeView() {
        return null;
    }

    @Override
    protected SeekBar getSeekBar() {
        return seekBar3;
    }

    /**
     * Looked up in rootView on every call, so it works only after onCreateView has inflated the
     * layout.
     */
    @Override
    protected ScrollTextView getTitleView() {
        return (ScrollTextView) rootView.findViewById(R.id.tv_song_curr);
    }

    @Override
    protected TextView getDurationView() {
        return rootView.findViewById(R.id.tv_seek_time);
    }

    @Override
    protected TextView getCurrentTimeView() {
        return rootView.findViewById(R.id.tv_show_time);
    }

    @Override
    protected ImageView getPrevButton() {
        return null;
    }

    @Override
    protected ImageView getPlayButton() {
        return null;
    }

    @Override
    protected ImageView getNextButton() {
        return null;
    }

    @Override
    protected ImageView getCloseButton() {
        return null;
    }

    @Override
    protected TextView getEpisodeCountView() {
        return null;
    }

    @Override
    protected ImageView getCollectButton() {
        return null;
    }

    @Override
    protected TextView getHintView() {
        return null;
    }

    /**
     * Returns false, leaving key handling to onKeyDown.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    protected String getPlayerTag() {
        return UserUtils.getUserId();
    }

    @Override
    public void initPlayerManager() {
        super.initPlayerManager();
    }

    /**
     * Runs the base toggle first so that player.isPlaying() already reflects the new state; the
     * disk spins when playing and pauses otherwise, and it is left alone if diskView or player is
     * still null.
     */
    @Override
    public void togglePlayPause() {
        super.togglePlayPause();
        if (!(null == diskView || null == player)) {
            if (player.isPlaying()) {
                diskView.play();
            } else {
                diskView.pauseAnimation();
            }
        }
    }


    /**
     * Inflates rootView first because requestCollectData looks up its views there and the callback
     * in toggleCollect draws into mainLayout; the view fields are bound before super.onCreateView
     * runs, so getSeekBar and the other overrides already return them by then.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_radio_play, container, false);
        requestCollectData();
        toggleCollect();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Fetches a page by its key and sets one randomly chosen extra recommendation image as the
     * screen background.
     */
    private void toggleCollect() {

        new PageProcess(mContext).get("ott_lyh2.3_ting", new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse pageResponse) {
                List<ElementVo> extrecs = pageResponse.getPage().getExtrecs();
                // Returns when there is no element or the fragment is detached, since Glide needs
                // the activity and nextInt needs a positive bound.
                if (extrecs.size()<=0 || getActivity() == null){
                    return;
                }
                Random rand = new Random();
                // Uniform pick among the elements: with 5 extrecs, nextInt(5) yields an index from
                // 0 to 4.
                int i = rand.nextInt(extrecs.size());
                Glide
                        .with(getActivity())
                        .load(ImageLoader.resolveUrl(pageResponse.getPage().getExtrecs().get(i).getImageVA()))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                mainLayout.setBackground(drawable);
                            }
                        });
            }

        }, false);

    }

    /**
     * Releases the player after the base teardown, stops the shared PollScheduler that onResume
     * started, and halts the disk animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        PollScheduler.getInstance().stop();
        if (null != diskView) {
            diskView.stop();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("jc","RadioPlayFragment onPause");
        // Pauses playback on leaving; onResume can resume it through togglePlayPause when the
        // player state is 4 and canAutoPlay allows it.
        if (null != player && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            PollScheduler.getInstance().addListener(this);
            PollScheduler.getInstance().start();
            firstResume=false;
        }
        // The three branches are exclusive: a player in state 4 (a value onTick also accepts) is
        // resumed if allowed; otherwise an isDefaultPlay intent calls playResource; otherwise a
        // non-empty "sect" extra starts an album lookup.
        boolean isDefaultPlay = getActivity().getIntent().getBooleanExtra("isDefaultPlay", false);
        Log.e("jc","RadioPlayFragment onResume");
        if (null != player && player.getPlayState() == 4) {
            if (canAutoPlay()) {
                togglePlayPause();
            }
        } else if (isDefaultPlay) {
            // playResource ignores an empty URL, so this call starts no playback by itself.
            playResource(PlayType.ALBUM, "",0);

        } else {
            String sect = getActivity().getIntent().getStringExtra("sect");
            if (!TextUtils.isEmpty(sect)) {
                loadAlbumBySect(sect);
            }
        }
    }

    /**
     * Adds the play list as a child fragment in rl_play_list and brings that container to the
     * front so it draws over the player, then binds the view fields used elsewhere.
     */
    private void requestCollectData() {
        playListFragment = new RadioPlayListFragment(this);
        getChildFragmentManager().
                beginTransaction().
                setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                .replace(R.id.rl_play_list, playListFragment)
                .commit();
        playListFragment.setPlayCallback(new RadioPlayListFragment.PlayCallback() {

        });
        singerText = rootView.findViewById(R.id.tv_sing);
        rootView.findViewById(R.id.rl_play_list).bringToFront();
        popText = rootView.findViewById(R.id.tv_pop_text);
        diskView = rootView.findViewById(R.id.disk_view);
        mainLayout = rootView.findViewById(R.id.rl_main);
        seekBar3 = rootView.findViewById(R.id.sb_seekBar);
    }

    /**
     * Picks the background for the current item: its own image if set, otherwise the first image
     * from requestBackgroundList. It does nothing when there is no play manager or no current
     * item.
     */
    private void initEvents() {
        if (playManager != null) {
            ResVo resVo = playManager.getCurrentItem();
            if (resVo != null) {
                String image = resVo.getImage();
                if (TextUtils.isEmpty(image)) {
                    requestBackgroundList(resVo);
                } else {
                    showBackgroundDelayed(image);
                }
            }
        }

    }

    /**
     * Searches albums of resource type 2 in the given sect, asking for the first page of up to 300
     * entries for the current user.
     */
    private void loadAlbumBySect(String value) {
        List<String> sects = new ArrayList<>();
        sects.add(value);
        RadioSectReq req = new RadioSectReq();
        req.setResType(2);
        req.setSect(sects);
        req.setPageSize(300);
        req.setCur(1);
        req.setUserId(UserUtils.getUserId());
        ApiClient.postRequest(getActivity(), ApiUrls.ALBUM_SEARCH_LIST, "", req, new ResponseCallback<AlbumResPBResponse>(AlbumResPBResponse.class) {
            @Override
            public void onSuccess(AlbumResPBResponse response) {
                // Each guard drops the response silently: a null body, a non-success code, no page
                // block, or a missing or empty data list.
                if (null == response) {
                    return;
                }
                if (response.getCode() != ConstantCode.code_success) {
                    return;
                }
                if (null == response.getPb()) {
                    return;
                }
                if (null == response.getPb().getDataList()) {
                    return;
                }
                if (response.getPb().getDataList().size() <= 0) {
                    return;
                }
                String playType = getActivity().getIntent().getStringExtra(PlayerArgKeys.PLAY_TYPE);
                String playValue = getActivity().getIntent().getStringExtra(PlayerArgKeys.PLAY_VALUE);
                int processTime = getActivity().getIntent().getIntExtra(PlayerArgKeys.PROCESS_TIME, 0);
                List<AlbumResVo> resVo = response.getPb().getDataList();
                // Only the first album whose code equals the intent's PLAY_VALUE is used. With a
                // match at index 2, playHelper gets position 2, album position 0, the progress
                // extra (0 if absent) and the whole list, and then the play list fragment is asked
                // to load. No match leaves playHelper unchanged.
                for (int i = 0; i < resVo.size(); i++) {
                    if (playValue.equals(resVo.get(i).getCode())) {
                        playHelper.setValue(getActivity(), playValue);
                        playHelper.setType(getActivity(), playType);
                        playHelper.setPlayProgressPosition(getActivity(), processTime);
                        playHelper.setAlbumPosition(getActivity(), 0);
                        playHelper.setPosition(getActivity(), i);
                        playHelper.setAlbumList(getActivity(), resVo);
                        playHelper.setCurrentSect(getActivity(), resVo.get(i).getSect());
                        playListFragment.tryLazyLoad();
                        break;
                    }
                }
            }
        }, false);
    }


    /**
     * Pauses the disk while the new background loads, then after 2000 ms sets the disk to match
     * whether the player is playing.
     */
    private void showBackgroundDelayed(String imgUrl) {
        diskView.pause();
        if (getActivity() != null) {
            // Skipped when detached because Glide.with needs the activity.
            Glide
                    .with(getActivity())
                    .load(ImageLoader.resolveUrl(imgUrl))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            mainLayout.setBackground(drawable);
                        }
                    });
        }
        if (!(null == diskView || null == player)) {
            Handler handler = new Handler();
            // The delayed runnable checks the activity again because the fragment may detach
            // during the two seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        diskView.setPlaying(isPlayerPlaying());
                    }
                }
            }, 2000);
        }
    }

    /**
     * Each base UI refresh also refreshes the background and the disk state through initEvents.
     */
    @Override
    protected void refreshUi() {
        super.refreshUi();
        initEvents();
    }

    /**
     * Shows the current item's artist in singerText and its name after the "正在播放：" prefix in the
     * title view; with no current item, only the base update runs.
     */
    @Override
    public void updateTitle() {
        super.updateTitle();
        ResVo resVo = playManager.getCurrentItem();
        if (null != resVo) {
            singerText.setText(resVo.getArtistName());
            getTitleView().setText("正在播放：" + resVo.getName());
        }
    }


    /**
     * Starts playUrl as an album at startTime; an empty URL or a missing play manager makes this a
     * no-op.
     */
    public void playResource(String resourceType, String playUrl, int startTime) {
        if (playManager == null) {
            return;
        }
        if (!TextUtils.isEmpty(playUrl)) {
            playManager.play(PlayType.ALBUM, playUrl, startTime);
        }
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While the play list is showing, every key returns false so the list can handle it.
        if(!playListFragment.isHidden())return false;
        // Centre or Enter toggles playback, up plays the previous item and down plays the next;
        // handled keys return true.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            togglePlayPause();
            return true;
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            playPrevious();
            return true;
        } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            playNext();
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return false;
    }

	/**
	 * Posts the resource code and artist code to the background-list endpoint and shows the first
	 * returned image; an empty image list leaves the background unchanged.
	 */
	public void requestBackgroundList(ResVo resVo) {
        String url = Okhttps_host.Host_rop + "/play/get/bglist";
        PlayBgListRequest req = new PlayBgListRequest();
        req.setResCode(resVo.getCode());
        req.setArtistCode(resVo.getArtistCode());
        ApiClient.post(url, req, new ResponseCallback<PlayBgListResponse>(PlayBgListResponse.class) {

            @Override
            public void onSuccess(PlayBgListResponse response) {
                if (response.getImages().size() <= 0) {
                    return;
                }
                showBackgroundDelayed(response.getImages().get(0));
            }
        });
    }

    /**
     * Called by PollScheduler; progress and the start and setup hooks run only while the player
     * reports state 3 or 4, and other states skip the tick.
     */
    @Override
    public void onTick() {
        if(player.getPlayState() == 3||player.getPlayState() == 4) {
            updateProgress();
            onStartHook();
            onSetupHook();
        }
    }
}
