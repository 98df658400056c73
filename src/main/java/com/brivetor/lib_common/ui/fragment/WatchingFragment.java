/*
 * Runs a TV page with sections on the left, their videos on the right and a small player fragment,
 * all steered by focus. loadSections feeds setSections, which fills the left list and loads the
 * first section. Each later section focus clears the right list and calls tryLazyLoad or
 * loadSectAlbums, whose callbacks feed setResList to update the list and maybe start playback.
 * selectedSect, selectedRes, resList and albums are shared by adapters, focus interceptors,
 * visibility handling and openVideo. loadingSectId lets callbacks drop stale responses.
 */
package com.brivetor.lib_common.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.vo.ResVo;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter;
import com.brivetor.lib_common._base.adapter.ViewHolder;
import com.brivetor.lib_common._base.universal.BaseAppFragment;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.OperaCategoryResponse;
import com.brivetor.lib_common.bean.SearchAlbumPageResponse;
import com.brivetor.lib_common.bean.req.OperaCategoryRequest;
import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.req.SearchAlbumRequest;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.bean.vo.SectVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.activity.MainActivity;
import com.brivetor.lib_common.ui.fragment.small_player.PlayParamsCache;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.TvRecyclerViewFocusCenter;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.core.PlayItem;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

/**
 * The left list holds sections, and focusing one loads its videos into the right list beside a
 * small player. When hasAd is set, a first section with code AppConfig.channelBob is prepended. Its
 * items come from the page API and play as LIVE, while every other section plays as VIDEO.
 */
public class WatchingFragment extends BaseAppFragment implements View.OnClickListener {

    /**
     * Set by setUserVisibleHint; setResList starts the small player only while this is true.
     */
    private boolean visible;
    private View videoView;
    private TvRecyclerViewFocusCenter sectRecyclerView, resRecyclerView;
    private BaseNormalAdapter<SectVo> sectAdapter;
    private BaseNormalAdapter<ResVo> resAdapter;
    private WatchingVideoFragment videoFragment;
    private TextView noDataView;

    /**
     * Rebuilt by setSections. When hasAd is set, index 0 holds the channelBob entry, which is why
     * the "selectedSect <= 0 && hasAd" checks mean the first section, with -1 standing for the
     * first section before any focus.
     */
    private List<SectVo> sects = new ArrayList<>();
    /**
     * setResList replaces this reference with the callback's list and then gives it to resAdapter,
     * so the adapter and this field point at the same list.
     */
    private List<ResVo> resList = new ArrayList<>();
    /**
     * Set by the section list's focus interceptor when focus leaves to the right or upward off the
     * first visible row, so the section that loses focus keeps its selected look.
     */
    private boolean focusedFromRight = false;

    // 当前选中的栏目位置
    private int selectedSect = -1;
    // 当前选中的栏目下的某个视频
    private int selectedRes = -1;
    // 最近一次请求视频列表的栏目
    private String loadingSectId;

    /**
     * Read and cleared in setResList, which plays the selected item once when this is set.
     */
    private boolean pendingAutoPlay = false; // 是否待播放
    /**
     * Read from the MMKV key "is_has_ad" in onCreateView, false by default; it decides whether the
     * channelBob section is prepended and played as LIVE.
     */
    private boolean hasAd = false; //是否有广告

    public WatchingFragment() {
        UUID.randomUUID().toString();
    }

    /**
     * Only the player area reacts; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.watching_video_view) {
            openVideo();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadSections, because the section callback fills sectAdapter
        // and may use videoFragment, both created there.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_watching, container, false);
        initViews(rootView);
        loadSections();
        hasAd = MMKV.defaultMMKV().getBoolean("is_has_ad", false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible it restarts the small player and when hidden it pauses it;
        // the player fragment's play-when-ready flag follows visibility too.
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (videoFragment != null) videoFragment.setPlayWhenReady(isVisibleToUser);

        if (isVisibleToUser) {
            // 页签可见
            if (videoFragment != null) {
                // 不是给的默认地址的时候就播放这个地址,如果为空播放服务端地址
                PlayItem playListManager = videoFragment.playListManager;
                // This branch covers a manager that already has a play value, or an empty list;
                // the else-if handles a missing manager or a blank play value while items exist,
                // and plays item 0.
                if (playListManager != null && (!TextUtils.isEmpty(playListManager.getPlayValue()) || resList.size() <= 0)) {
                    // 尝试播放
                    if (resList.size() > 0 && resList.size() > selectedRes && videoFragment.playListManager != null) {
                        // -1 means nothing has been chosen yet and maps to item 0; with 5 items
                        // and selectedRes 3, item 3 is replayed.
                        int selectedResTemp = selectedRes == -1 ? 0 : selectedRes;
                        // The first section with ads always plays item 0 as LIVE, whatever
                        // selectedRes holds.
                        if (selectedSect <= 0 && hasAd) {
                            //有广告时的首个栏目
                            videoFragment.playLittleVideo(PlayType.LIVE, resList.get(0).getCode(), 0);
                        } else {
                            videoFragment.playLittleVideo(PlayType.VIDEO, resList.get(selectedResTemp).getCode(), 0);
                        }
                    }

                } else if (resList.size() > 0) {
                    if (selectedSect <= 0 && hasAd) {
                        //有广告时的首个栏目
                        videoFragment.playLittleVideo(PlayType.LIVE, resList.get(0).getCode(), 0);
                    } else {
                        videoFragment.playLittleVideo(PlayType.VIDEO, resList.get(0).getCode(), 0);
                    }
                }
            }
        } else {
            // 页签不可见
            if (videoFragment != null && videoFragment.playerService != null) {
                videoFragment.playerService.pause();
            }
        }
    }

    /**
     * 尝试拉取数据
     */
    private void tryLazyLoad() {

        // Marking the channelBob section as the latest request lets the callback below ignore this
        // response if the user has already focused another section.
        loadingSectId = AppConfig.channelBob;
        PageRequest pageRequest = new PageRequest(AppConfig.channelBob);
        ApiClient.post(ApiUrls.PAGE_GET, pageRequest, new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse data) {
                if (!AppConfig.channelBob.equals(loadingSectId)) return;
                // A non-success code shows the empty view; a success without layout entries falls
                // back to loadSectAlbums for sects.get(0), which is the channelBob entry itself
                // when hasAd is set.
                if (data != null && data.getCode() == ConstantCode.code_success) {
                    if (data != null && data.getPage() != null && data.getPage().getLayrecs() != null && data.getPage().getLayrecs().size() > 0) {

                        List<ResVo> listMenu = new ArrayList<>();
                        // Clears albums left over from an earlier section; this section's items
                        // are built from page elements, not albums.
                        albums.clear();
                        for (ElementVo vo : data.getPage().getLayrecs()) {
                            ResVo resVo = new ResVo();
                            // Each page element becomes a ResVo with eleValue as its code and
                            // imgDesA as its name, the code that is later played as LIVE.
                            resVo.setCode(vo.getEleValue());
                            resVo.setName(vo.getImgDesA());

                            listMenu.add(resVo);
                        }
                        setResList(listMenu);
                        Log.e(TAG, "getTagData" + new Gson().toJson(data));
                        noDataView.setVisibility(View.GONE);

                    } else {
                        // 没有获取到数据,按第一个栏目请求数据
                        loadSectAlbums(sects.get(0).getCode());
                    }
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化栏目和视频列表适配器
     */
    private void initAdapters() {

        // 栏目分类
        sectAdapter = new BaseNormalAdapter<SectVo>(getActivity(), sects, false, false) {
            @Override
            protected int getLayoutId(int position) {
                return R.layout.item_recycler_watching_sect_vo;
            }

            @Override
            protected void bindItem(ViewHolder holder, SectVo item, final int position) {
                // Row 0 is shown selected while selectedSect is still -1, which is the state right
                // after setSections loaded the first section without any focus event.
                TextView itemTv = (TextView) holder.findView(R.id.item_tv);
                itemTv.setText(item.getName());

                // 列表项的选中状态
                if (position == 0 && selectedSect == -1) {
                    itemTv.setSelected(true);
                } else if (position == selectedSect) {
                    itemTv.setSelected(true);
                } else {
                    itemTv.setSelected(false);
                }

                // 第一项向上设置向上焦点
                if (position == 0) {
                    // The first row's up key goes to a tab in MainActivity's tab strip, so the
                    // host must be a MainActivity.
                    holder.getRootView().setNextFocusUpId(((MainActivity) activity).tabStrip.getTabId(8));
                } else {
                    holder.getRootView().setNextFocusUpId(View.NO_ID);
                }
            }

            @Override
            protected void onItemFocus(View view, SectVo item, final int position, boolean hasFocus) {
                // On focus, the old selected row is cleared and, if the section changed, the right
                // list is emptied and refilled. Example: moving from row 0 to row 1 clears row 0,
                // empties resList, resets selectedRes to -1 and loads row 1's code. Refocusing the
                // same row loads nothing.
                super.onItemFocus(view, item, position, hasFocus);
                if (hasFocus) {

                    // 请求焦点时
                    // 设置未选中项
                    RecyclerView.ViewHolder holder = sectRecyclerView.findViewHolderForAdapterPosition(selectedSect);
                    // The holder is null when the previous row is not bound, for example after it
                    // scrolled out of view, and then nothing needs clearing.
                    if (holder != null) {
                        holder.itemView.setSelected(false);
                    }

                    // 设置选中项
                    if (position != selectedSect) {
                        // 栏目变更，清空资源列表
                        resList.clear();
                        // Reset so that bindItem picks item 0 or the item matching the play value
                        // once the new list arrives.
                        selectedRes = -1;
                        resAdapter.setData(resList);
                        // 加载专辑列表
                        if (!TextUtils.isEmpty(item.getCode())) {
                            // Only the prepended channelBob entry uses the page API; a server
                            // section with the same code but no hasAd is searched as free albums.
                            if (AppConfig.channelBob.equals(item.getCode()) && hasAd) {
                                tryLazyLoad();
                            } else {
                                loadSectAlbums(item.getCode());
                            }

                        }
                    }
                    // Updated after the load is started, so the callbacks and the LIVE/VIDEO
                    // checks see the newly focused section.
                    selectedSect = position;
                    view.setSelected(true);
                } else {
                    // When focus went right to the video list, or up off the first row, the
                    // section stays highlighted to show which list is open.
                    if (!focusedFromRight) {
                        view.setSelected(false);
                    }
                }
            }
        };

        // 栏目下视频列表
        resAdapter = new BaseNormalAdapter<ResVo>(getActivity(), resList, false, false) {
            @Override
            protected int getLayoutId(int position) {
                return R.layout.item_recycler_watching_res_vo;
            }

            @Override
            protected void bindItem(ViewHolder holder, ResVo item, int position) {
                TextView itemTv = (TextView) holder.findView(R.id.item_tv);
                ImageView itemIv = (ImageView) holder.findView(R.id.item_iv);

                itemTv.setText(item.getName());

                // 第一项向上设置向上焦点
                if (position == 0) {
                    holder.getRootView().setNextFocusUpId(((MainActivity) activity).tabStrip.getTabId(8));
                } else {
                    holder.getRootView().setNextFocusUpId(View.NO_ID);
                }

                // Binding sets selectedRes as a side effect. It picks the item matching the
                // current play value, or item 0 when nothing has been chosen yet. Until
                // playListManager exists, no row matches the play value.
                if (videoFragment.playListManager != null && item.getCode() != null && item.getCode().equals(videoFragment.playListManager.getPlayValue())) {
                    selectedRes = position;
                    itemIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(itemIv, R.drawable.ic_playing, false);
                } else if (selectedRes == -1 && position == 0) {
                    selectedRes = position;
                    itemIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(itemIv, R.drawable.ic_playing, false);
                } else {
                    itemIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onItemFocus(View view, ResVo item, final int position, boolean hasFocus) {
                super.onItemFocus(view, item, position, hasFocus);
                // Video rows show the selected look only while they hold focus; the playing icon
                // set in bindItem marks the current item instead.
                view.setSelected(hasFocus);
            }
        };

        // 视频点击切换
        resAdapter.setOnItemClickListener(new BaseNormalAdapter.OnItemClickListener() {
            // In the first section with ads the item plays as LIVE without saving progress.
            // Elsewhere, the progress of the item currently in the manager is saved before the new
            // VIDEO starts.
            @Override
            public void onItemClick(View view, Object data, int position) {
                //播放新的

                if (selectedSect <= 0 && hasAd) {
                    if (position <= resList.size())
                        videoFragment.playLittleVideo(PlayType.LIVE, resList.get(position).getCode(), 0);
                } else {
                    // 记录上一个视频的历史

                    ResVo item = videoFragment.playListManager.getCurrentItem();
                    if (item != null) {
                        String itemCod = item.getCode();
                        videoFragment.playRecorder.updatePlayProcess(itemCod);

                    }

                    videoFragment.playLittleVideo(PlayType.VIDEO, resList.get(position).getCode(), 0);
                }

                // The full rebind lets bindItem move the playing icon to the clicked row.
                selectedRes = position;
                resAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 播放视频
     */
    private void openVideo() {

        // The first section with ads opens a full-screen LIVE play of the selected item with its
        // code and name, and returns when selectedRes is out of range.
        if (selectedSect <= 0 && hasAd) {
            if (selectedRes < 0 || selectedRes >= resList.size()) return;
            activity.baseCommon.playVideoWithExtra(PlayType.LIVE, resList.get(selectedRes).getCode(), resList.get(selectedRes).getName());
        } else {
            // The video path needs the player fragment, its play list and its player service; if
            // any of them is missing the click does nothing.
            if (videoFragment == null) return;
            if (videoFragment.playListManager == null) return;
            if (videoFragment.playerService == null) return;

            // 标记播放参数已就绪
            PlayParamsCache playCache = PlayParamsCache.getInstance(AppCommon.getInstance());
            playCache.ready = true;

            // 需要获取的播放参数
            String playType, playValue;
            int playIndex, playPos, playAlbum;

            playType = videoFragment.playListManager.getPlayType();
            playValue = videoFragment.playListManager.getPlayValue();
            playIndex = videoFragment.playListManager.getPosition();
            playPos = (int) videoFragment.playerService.getCurrentPosition();
            // A position of 0 or less with a cache for the same type, value and index resumes from
            // the cached progress. Example: the player reports 0 and the cache holds the same item
            // with progress 120000, so 120000 is passed. Any other case keeps the player's
            // position.
            playPos = (playPos <= 0 && playCache.getPlayType().equals(videoFragment.playListManager.getPlayType()) && playCache.getPlayValue().equals(videoFragment.playListManager.getPlayValue()) && playCache.getPosition() == videoFragment.playListManager.getPosition()) ? (int) playCache.getProcess() : playPos;
            playAlbum = 0;//视频传0
            // albums and resList are built from the same response in loadSectAlbums, so
            // selectedRes points at the same album in both lists.
            activity.baseCommon.playVideoWithList(playType, playValue, playIndex, playPos, playAlbum, albums, selectedRes);
        }
    }

    private void loadSections() {

        OperaCategoryRequest menuRequest = new OperaCategoryRequest();

        // An appId containing "ott" or a province id of "100" sends the client IP; every other
        // case sends the province id.
        if ((AppConfig.appId.contains("ott") || ("100").equalsIgnoreCase(ConstantValue.provinceId))) {
            menuRequest.setIp(ConstantValue.cip);
        } else {
            menuRequest.setProvince(ConstantValue.provinceId);
        }

        menuRequest.setType("opera");
        menuRequest.setProject(ConstantValue.project);
        Log.e(TAG, "requestSelectedData: " + new Gson().toJson(menuRequest));
        ApiClient.request(getActivity(), ApiUrls.RECOMMEND_LOCAL_OTT_SECT, "", menuRequest, new ResponseCallback<OperaCategoryResponse>(OperaCategoryResponse.class) {
            @Override
            public void onSuccess(OperaCategoryResponse data) {
                // Only a success code with non-null data fills the sections; on failure the left
                // list stays empty and nothing loads.
                if (data != null && data.getCode() == ConstantCode.code_success && data.getData() != null) {
                    Log.e(TAG, "onSuccess: " + new Gson().toJson(data.getData()));
                    setSections(data.getData());
                }
            }
        }, false);
    }

    /**
     * 设置栏目数据
     *
     * @param sectItems 栏目列表
     */
    private void setSections(List<SectVo> sectItems) {

        // The sections are cleared first, so a repeated response cannot leave old entries or a
        // second channelBob entry.
        sects.clear();
        if (hasAd) {
            SectVo sectVo = new SectVo();
            sectVo.setCode(AppConfig.channelBob);
            sectVo.setName("梨园生活");
            sects.add(0, sectVo);
        }

        if (sectItems != null) sects.addAll(sectItems);

        // No focus event fires here, so the first section's load starts below, and bindItem shows
        // row 0 as selected while selectedSect is -1.
        sectAdapter.setData(sects);
        // 默认选中第一项、加载专辑列表
        if (!sects.isEmpty() && !TextUtils.isEmpty(sects.get(0).getCode())) {
            if (AppConfig.channelBob.equals(sects.get(0).getCode()) && hasAd) {
                //获取视频列表
                tryLazyLoad();
            } else {
                //加载栏目下的专辑
                loadSectAlbums(sects.get(0).getCode());
            }

        }
    }

    /**
     * 初始化控件
     *
     * @param rootView 根视图
     */
    private void initViews(View rootView) {
        sectRecyclerView = (TvRecyclerViewFocusCenter) rootView.findViewById(R.id.watching_sect_vo_rv);
        resRecyclerView = (TvRecyclerViewFocusCenter) rootView.findViewById(R.id.watching_res_vo_rv);
        videoView = rootView.findViewById(R.id.watching_video_view);
        noDataView = rootView.findViewById(R.id.tv_no_data);

        FrameLayout frame = rootView.findViewById(R.id.watching_video_rl);
        // Posting defers the log until the frame has been laid out, when its width and height are
        // known.
        frame.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "frameLayout " + " "+frame.getWidth() + "| " + frame.getHeight());
            }
        });


        // 视频区域的上、右、下焦点
        videoView.setNextFocusUpId(((MainActivity) activity).tabStrip.getTabId(8));
        // Right and down point back at the player area itself, so those keys keep focus there; up
        // goes to the same tab as the list rows.
        videoView.setNextFocusRightId(R.id.watching_video_view);
        videoView.setNextFocusDownId(R.id.watching_video_view);

        // 初始化适配器
        initAdapters();

        // 栏目列表
        LinearLayoutManager sectLayoutManager = new LinearLayoutManager(getActivity()) {
            @Nullable
            @Override
            public View onInterceptFocusSearch(@NonNull View focused, int direction) {
                // Cleared on every key and set again only for right, or for up from the first
                // visible row, the two moves that keep the section highlighted.
                focusedFromRight = false;
                if (direction == View.FOCUS_LEFT) {
                    // 禁用向左焦点
                    return focused;
                } else if (direction == View.FOCUS_RIGHT) {
                    // 向右焦点跳转到视频列表第一项
                    focusedFromRight = true;
                    // Right jumps to video row 0 when it is bound; otherwise the default search
                    // runs.
                    RecyclerView.ViewHolder holder = resRecyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        return holder.itemView;
                    }
                } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                    // 上下方向滚动
                    int currPos = getPosition(focused);
                    int maxCount = getItemCount();
                    int lastCount = findLastVisibleItemPosition();

                    int newPos = currPos;
                    if (direction == View.FOCUS_UP) {
                        // Up from the first visible child means focus is about to leave the list,
                        // so the section keeps its highlight.
                        if (getChildAt(0) == focused) focusedFromRight = true;
                        newPos = currPos - 1;
                    } else if (direction == View.FOCUS_DOWN) {
                        // Down on the last item returns the focused view, so focus stops at the
                        // end of the list.
                        if (currPos == (maxCount - 1)) return focused;
                        newPos = currPos + 1;
                    }

                    // When the next row is past the last visible one, scrolling first lays it out
                    // so the default search can find it.
                    if (direction == View.FOCUS_DOWN && newPos > lastCount) {
                        scrollToPosition(newPos);
                    }
                }
                return super.onInterceptFocusSearch(focused, direction);
            }
        };
        sectRecyclerView.setLayoutManager(sectLayoutManager);
        sectRecyclerView.setAdapter(sectAdapter);

        // 资源列表
        LinearLayoutManager resLayoutManager = new LinearLayoutManager(getActivity()) {
            @Nullable
            @Override
            public View onInterceptFocusSearch(@NonNull View focused, int direction) {
                if (direction == View.FOCUS_LEFT) {
                    // 向左焦点向左跳转直接定位
                    RecyclerView.ViewHolder holder = sectRecyclerView.findViewHolderForAdapterPosition(selectedSect);
                    if (holder == null) {
                        holder = sectRecyclerView.findViewHolderForAdapterPosition(0);
                    }
                    if (holder != null) {
                        return holder.itemView;
                    }
                } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
                    // 上下方向滚动
                    int currPos = getPosition(focused);
                    int maxCount = getItemCount();
                    int lastCount = findLastVisibleItemPosition();

                    int newPos = currPos;
                    if (direction == View.FOCUS_UP) {
                        newPos = currPos - 1;
                    } else if (direction == View.FOCUS_DOWN) {
                        // Down on the last video keeps focus in place, as in the section list.
                        if (currPos == (maxCount - 1)) return focused;
                        newPos = currPos + 1;
                    }

                    if (direction == View.FOCUS_DOWN && newPos > lastCount) {
                        scrollToPosition(newPos);
                    }
                }
                return super.onInterceptFocusSearch(focused, direction);
            }
        };
        resRecyclerView.setLayoutManager(resLayoutManager);
        resRecyclerView.setAdapter(resAdapter);

        // 播放器
        videoFragment = new WatchingVideoFragment();
        // commit() runs later on the main thread, so the child's playListManager and playerService
        // may still be null; several paths here check them before use.
        getChildFragmentManager().beginTransaction().replace(R.id.watching_video_rl, videoFragment).commit();

        videoView.setOnClickListener(this);
        videoView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // DPAD_LEFT from the player area focuses the selected video row, or row 0, and
                // consumes the key; other keys, or no bound row, fall through to default handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // 向左焦点向左跳转直接定位
                    RecyclerView.ViewHolder holder = resRecyclerView.findViewHolderForAdapterPosition(selectedRes);
                    if (holder == null) {
                        holder = resRecyclerView.findViewHolderForAdapterPosition(0);
                    }
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /*
    * 保存专辑列表
    * */
    public ArrayList<AlbumVo> albums = new ArrayList<>();

    /**
     * 加载栏目下所有专辑的视频列表
     *
     * @param sectId 栏目ID
     */
    private void loadSectAlbums(String sectId) {
        SearchAlbumRequest request = new SearchAlbumRequest();
        // Asks for one page of up to 100 free albums for this single section.
        request.cur = 1;
        request.pageSize = 100;
        request.sect = new String[]{sectId};
        request.free = 1; //免费视频
        // Recorded before the request so the callback can tell whether this section is still the
        // latest one asked for.
        loadingSectId = sectId;

        Log.e("SearchAlbumRequest", new Gson().toJson(request));

        ApiClient.request(getActivity(), ApiUrls.FREE_ALBUM_LIST, "", request, new ResponseCallback<SearchAlbumPageResponse>(SearchAlbumPageResponse.class) {

            @Override
            public void onSuccess(SearchAlbumPageResponse searchAlbumPageResponse) {
                // Example: focusing section A and then B quickly sets loadingSectId to B, so A's
                // late response is dropped and does not overwrite B's list.
                if (!sectId.equals(loadingSectId)) return;
                // A non-success code leaves the list and the empty view as they are; an empty data
                // list shows the empty view.
                if (searchAlbumPageResponse != null && searchAlbumPageResponse.getCode() == ConstantCode.code_success) {
                    if (searchAlbumPageResponse != null && searchAlbumPageResponse.getPb() != null && searchAlbumPageResponse.getPb().getDataList() != null && searchAlbumPageResponse.getPb().getDataList().size() > 0) {
                        List<ResVo> tempResList = new ArrayList<>();
                        albums.clear();
                        // albums keeps the full AlbumVo objects in the same order as the ResVo
                        // items built below, for openVideo.
                        albums.addAll(searchAlbumPageResponse.getPb().getDataList());
                        for (AlbumVo albumInfoVo : searchAlbumPageResponse.getPb().getDataList()) {
                            // 专辑转视频参数
                            ResVo resVo = new ResVo();
                            resVo.setCode(albumInfoVo.getCode());
                            resVo.setName(albumInfoVo.getName());

                            tempResList.add(resVo);
                        }

                        setResList(tempResList);
                        Log.e(TAG, "getSectAlbumList" + new Gson().toJson(searchAlbumPageResponse));
                        noDataView.setVisibility(View.GONE);

                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, false);
    }

    /**
     * 设置加载数据
     *
     * @param resItems 类别下的资源列表
     */
    private void setResList(List<ResVo> resItems) {
        // A null list is ignored, and the adapter keeps its current data.
        if (resItems != null) {
            resList = resItems;

            // 待播放，则开始播放
            if (pendingAutoPlay && visible && resItems.size() > selectedRes) {

                // The first section with ads always plays item 0 as LIVE; other sections play the
                // selected item as VIDEO.
                if (selectedSect <= 0 && hasAd) {
                    //有广告时的首个栏目
                    videoFragment.playLittleVideo(PlayType.LIVE, resList.get(0).getCode(), 0);
                } else {
                    videoFragment.playLittleVideo(PlayType.VIDEO, resList.get(selectedRes).getCode(), 0);
                }
                // Cleared so the pending play happens only once.
                pendingAutoPlay = false;
            } else if (visible && (videoFragment.playListManager == null || ((TextUtils.isEmpty(videoFragment.playListManager.getPlayValue())) && resList.size() > 0))) {
                // 可见且当前没有播放地址时播放第一项
                if (selectedSect <= 0 && hasAd) {
                    //有广告时的首个栏目
                    videoFragment.playLittleVideo(PlayType.LIVE, resList.get(0).getCode(), 0);
                } else {
                    videoFragment.playLittleVideo(PlayType.VIDEO, resList.get(0).getCode(), 0);
                }
            }

            // Binding the new list recomputes selectedRes and the playing icon from the player's
            // current play value.
            resAdapter.setData(resList);

        }
    }
}
