/*
 * Shows the user's play history grouped as today, within a week and earlier, and switches to a
 * no-data panel with up to four recommended albums when there is nothing to list. onCreate hides
 * both panels and loads recommendations once, while every onResume fetches history again. Tapping
 * a history item opens the album detail, its menu action deletes that one record and reloads, and
 * the clear button deletes all history after a confirmation dialog. showHistoryList and showNoData
 * swap which views are visible and set where focus moves down from the clear button.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.req.user.play.PlayHisResListRequest;
import com.dr.iptv.msg.res.user.play.PlayHisDelResponse;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.RecommendMenuReq;
import com.brivetor.lib_common.bean.RecommendMenuResp;
import com.brivetor.lib_common.bean.req.HistoryPlayDelRequest;
import com.brivetor.lib_common.bean.response.HistoryListResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.adapter.HistoryListItem;
import com.brivetor.lib_common.ui.adapter.HistoryResAdapterNew;
import com.brivetor.lib_common.ui.collect.CollectElementAdapter;
import com.brivetor.lib_common.ui.collect.listener.OnIndexSelectListener;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.SmoothVerticalScrollView;
import com.brivetor.lib_common.widget.dialog.BaseDialogFragment;
import com.brivetor.lib_common.widget.dialog.NiceDialogFragment;
import com.brivetor.lib_common.widget.dialog.ViewHolder2;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.process.constant.OkhttpsArg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils;
import app.util.UiUtils;

/**
 * History
 */

public class HistoryActivity2 extends BaseActivity implements OnIndexSelectListener {

    // ================= view =======================
    private RecyclerView historyRecyclerView, noDataRecyclerView;
    private LinearLayout noDataLayout;
    // 全部删除、删除历史
    private TextView clearAllButton, clearHistoryButton;

    // ================ data =========================
    private List<AlbumVo> recommendAlbums;
    /**
     * Created in onCreate before initViews, because initViews attaches its listener and sets it on
     * the list.
     */
    private HistoryResAdapterNew historyAdapter;
    /**
     * Declared with the base adapter type and cast to CollectElementAdapter wherever albums or the
     * click listener are set.
     */
    private RecyclerView.Adapter recommendAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_2);
        // The activity itself receives focus changes from the whole window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);

        historyAdapter = new HistoryResAdapterNew(this);
        initViews();

        // Everything starts hidden until the first history response picks the list or the no-data
        // panel.
        clearHistoryButton.setNextFocusDownId(-1);
        clearHistoryButton.setVisibility(View.GONE);
        clearAllButton.setVisibility(View.GONE);
        historyRecyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        // Recommendations load once per creation, while history loads in onResume.
        loadRecommendMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        SmoothVerticalScrollView historyScrollView = findViewById(R.id.his_scroll_view);
        historyScrollView.setCenter(true);
        clearAllButton = findViewById(R.id.tv_del_all);
        clearHistoryButton = findViewById(R.id.history_clear);
        noDataLayout = findViewById(R.id.ll_nodata);

        historyRecyclerView = findViewById(R.id.his_rec_view);
        noDataRecyclerView = findViewById(R.id.nodata);

        // Four columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        historyRecyclerView.setLayoutManager(manager);

        historyAdapter.setListener(new HistoryResAdapterNew.AlbumActionListener() {
            @Override
            public void onAlbumMenu(AlbumVo album) {
                deleteHistoryItem(album);
            }

            @Override
            public void onAlbumClick(AlbumVo album, int position) {
                openAlbum(album, position);
            }

        });

        historyRecyclerView.setAdapter(historyAdapter);

        // Starts without data; albums are added when the recommendation response arrives.
        recommendAdapter = new CollectElementAdapter(null);
        ((CollectElementAdapter) recommendAdapter).setClickListener(this);
        noDataRecyclerView.setAdapter(recommendAdapter);

        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //历史记录-删除历史
                pageOnclickRecord(PageRecordConstant.Companion.getHistoryClear(), 0);
                final NiceDialogFragment dialogFragment = NiceDialogFragment.newInstance();
                dialogFragment.setLayoutId(R.layout.dialog_clear_history);
                dialogFragment.setConvertListener(new BaseDialogFragment.ConvertListener() {
                    @Override
                    public void convert(ViewHolder2 holder, final BaseDialogFragment dialog) {
                        // Focus starts on the confirm button of the dialog.
                        holder.getView(R.id.dialog_positive_tv).requestFocus();
                        holder.setOnClickListener3(R.id.dialog_positive_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFragment.dismiss();
                                // The dialog closes before the request is sent, and the no-data
                                // panel appears only when the server returns the success code;
                                // otherwise the list stays unchanged.
                                deleteAllHistory(UserUtils.getUserId(),
                                        new ResponseCallback<PlayHisDelResponse>(PlayHisDelResponse.class) {

                                            @Override
                                            public void onSuccess(PlayHisDelResponse response) {
                                                if (response.getCode() == ConstantCode.code_success) {
                                                    showNoData();
                                                }
                                            }
                                        });
                            }
                        });
                        holder.setOnClickListener3(R.id.dialog_negative_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFragment.dismiss();
                            }
                        });
                    }
                });
                dialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        dialogFragment.dismiss();
                    }
                });
                dialogFragment.showFragment(getSupportFragmentManager());
            }
        });
    }

    /**
     * 按今天、一周内、更早之前对历史记录分组，每组前加一个标题项，
     * 并记录每一项在组内的序号
     */
    private void loadHistory() {
        requestPlayHistory(UserUtils.getUserId(), new ResponseCallback<HistoryListResponse>(HistoryListResponse.class) {

            @Override
            public void onSuccess(final HistoryListResponse response) {
                // A non-success code and an empty list both lead to the no-data panel.
                if (response.getCode() != ConstantCode.code_success) {
                    showNoData();
                    return;
                }

                if (response.getListpb() == null || response.getListpb().getDataList() == null || response.getListpb().getDataList().size()
                        == 0) {
                    showNoData();
                    return;
                }

                // The list view is made visible before the items are built; the adapter receives
                // them at the end.
                showHistoryList();

                List<AlbumVo> rawDatas = response.getListpb().getDataList();
                List<HistoryListItem> albums = new ArrayList<>();

                boolean toDayFlag, weekFlag, ohtersFlag;
                toDayFlag = weekFlag = ohtersFlag = false;
                int toDaycount, weekcount, oherscount;
                toDaycount = weekcount = oherscount = 0;
                List<HistoryListItem> todays = new ArrayList<>();
                List<HistoryListItem> week = new ArrayList<>();
                List<HistoryListItem> others = new ArrayList<>();
                // Each record's age from daysSince picks its group: below 1 is today, 1 to 7 is
                // within a week, and anything else is earlier, so 0, 7 and 8 land in the three
                // groups in turn. Data items have type 1 and carry their raw index i and their
                // 1-based position within the group.
                for (int i = 0; i < rawDatas.size(); i++) {
                    AlbumVo album = rawDatas.get(i);
                    String date = album.getPlayTime();
                    int time = daysSince(date);
                    if (time < 1) {
                        toDaycount++;
                        todays.add(new HistoryListItem(i, 1, album, "today", "今天", toDaycount));
                        toDayFlag = true;
                    } else if (time >= 1 && time <= 7) {
                        weekcount++;
                        week.add(new HistoryListItem(i, 1, album, "week", "一周内", weekcount));
                        weekFlag = true;
                    } else {
                        oherscount++;
                        others.add(new HistoryListItem(i, 1, album, "longer", "更早之前", oherscount));
                        ohtersFlag = true;
                    }
                }
                // Caps the output at 100 data items plus one header (type 4) per group shown: each
                // group raises countLimit by one before its header, so headers do not use up data
                // slots. With 60 today and 50 week, today fills 61 of 101 and week gets a header
                // plus 40 items up to 102, dropping 10.
                int countLimit = 100;
                if (toDayFlag) {
                    countLimit +=1;
                    albums.add(new HistoryListItem(0, 4, null, "today", "今天", toDaycount));
                    for (int i = 0; i < todays.size(); i++) {
                        if(albums.size()<countLimit){
                            albums.add(todays.get(i));
                        }
                    }
                }
                if (weekFlag) {
                    countLimit +=1;
                    // 已满时不再加标题项
                    if (albums.size() < countLimit - 1) {
                        albums.add(new HistoryListItem(0, 4, null, "week", "一周内", weekcount));
                        for (int i = 0; i < week.size(); i++) {
                            if(albums.size()<countLimit){
                                albums.add(week.get(i));
                            }
                        }
                    }
                }

                if (ohtersFlag) {
                    countLimit +=1;
                    // Uses the same rule as the week group, so the earlier group is skipped
                    // whenever the two groups before it already filled the cap.
                    if (albums.size() < countLimit - 1) {
                        albums.add(new HistoryListItem(0, 4, null, "longer", "更早之前", oherscount));
                        for (int i = 0; i < others.size(); i++) {
                            if(albums.size()<countLimit){
                                albums.add(others.get(i));
                            }
                        }
                    }
                }

                historyAdapter.setItems(albums);
            }

            @Override
            public void onError(Exception e) {
                // The error is logged only when the callback holds a bean class, and the screen
                // then falls back to the no-data panel.
                if (beanClass != null) {
                    Log.e(TAG, "onError: " + beanClass.getName() + " = " + e.getMessage());
                }
                showNoData();
            }
        });
    }

    /**
     * 加载推荐页面
     */
    private void loadRecommendMenu() {
        // Requests recommendations with the fixed arguments 4 and 7, the project and the user id.
        ApiClient.request(ApiUrls.RECOMMEND_MENU, new RecommendMenuReq(4, ConstantValue.project,
                7, UserUtils.getUserId()), new ResponseCallback<RecommendMenuResp>(RecommendMenuResp.class) {
            @Override
            public void onSuccess(RecommendMenuResp response) {
                if (response == null || response.getList() == null || response.getList().size() <= 0) {
                    return;
                }

                recommendAlbums = response.getList();
                // Only the first four are kept, and onIndexSelected indexes into this truncated
                // list.
                if (recommendAlbums.size() > 4) {
                    recommendAlbums = recommendAlbums.subList(0, 4);
                }

                ((CollectElementAdapter) recommendAdapter).addAlbums(recommendAlbums);
                // The adapter is set again and then notified, so the grid redraws with the added
                // albums.
                noDataRecyclerView.setAdapter(recommendAdapter);
                recommendAdapter.notifyDataSetChanged();

            }

        });
    }

    //显示历史记录列表
    private void showHistoryList() {
        // -1 equals View.NO_ID and clears the down target that showNoData sets, so focus search
        // falls back to the default.
        clearHistoryButton.setNextFocusDownId(-1);
        clearHistoryButton.setVisibility(View.VISIBLE);
        clearAllButton.setVisibility(View.VISIBLE);
        historyRecyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    private void showNoData() {
        clearHistoryButton.setVisibility(View.GONE);
        clearAllButton.setVisibility(View.GONE);
        historyRecyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        // From the clear button, moving down goes to the recommendation grid, which also receives
        // focus.
        clearHistoryButton.setNextFocusDownId(R.id.nodata);
        UiUtils.focusView(noDataRecyclerView);
    }

    //返回与当前时间相隔的天数
    private int daysSince(String createTime) {
        // Approximates the day difference from calendar fields, counting years as 365 days and
        // months as 30. Played on day 28 of the previous month and now day 2 gives 1*30 + (2-28) =
        // 4. A string not in "yyyy-MM-dd HH:mm:ss" form fails parsing, and the method returns 0,
        // which counts as today.
        int day = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            day = (new Date().getYear() - format.parse(createTime).getYear()) * 365 + (new Date().getMonth() - format.parse(createTime).getMonth()) * 30 + (new Date().getDate() - format.parse(createTime).getDate());
        } catch (ParseException e) {
            LogUtils.errorWithStack("error==>", e);
        }
        return day;

    }

    @Override
    protected int getBackgroundRes() {
        return 0;
    }

    /**
     * 获取用户播放历史
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every time the screen resumes, history is fetched again and the list or the no-data
        // panel is rebuilt.
        loadHistory();
    }

    private void requestPlayHistory(String userId, ResponseCallback<HistoryListResponse> responseCallback) {
        PlayHisResListRequest request = new PlayHisResListRequest();
        request.setProject(ConstantValue.project);
        request.setNodeCode(ConstantValue.nodeCode);
        // Asks for the first page of up to 100 records of resource type 4, which matches the
        // 100-item cap in loadHistory.
        request.setPageSize(100);
        request.setCur(1);
        request.setResType(4);
        request.setUserId(userId);
        ApiClient.requestWithContext(this, ConstantArg.getInstant().reslist(""), "", request, responseCallback, false);
    }

    //点击打开专辑详情
    private void openAlbum(AlbumVo album, final int position) {
        AlbumDetailsActivity.start(this, album.getCode());
        // The click is recorded with the item's adapter position, which counts header rows.
        pageOnclickRecord(PageRecordConstant.Companion.getHistoryList(), position);
    }

    private void deleteHistoryItem(AlbumVo album) {
        HistoryPlayDelRequest request = new HistoryPlayDelRequest();
        request.setProject(ConstantValue.project);
        request.setResType(4);
        request.setUserId(UserUtils.getUserId());
        // Here range 0 is sent with a single album code, while deleteAllHistory sends range 1 and
        // no codes.
        request.setRange(0);
        String[] code = new String[1];
        code[0] = album.getCode();
        request.setCodes(code);
        LogUtils.debug("==>", OkhttpsArg.play_del_res + "-->" + new Gson().toJson(request));
        ApiClient.requestWithContext(this, OkhttpsArg.play_del_res, "", request, new ResponseCallback<PlayHisDelResponse>
                (PlayHisDelResponse.class) {

            @Override
            public void onSuccess(PlayHisDelResponse response) {
                // The list reloads only on the code 10000000; any other code leaves it unchanged.
                if (response.getCode() == 10000000) {
                    LogUtils.debug("==>", OkhttpsArg.play_del_res + "-->" + new Gson().toJson(response));
                    loadHistory();
                }
            }
        }, false);

    }

    @Override
    public void onIndexSelected(int index) {
        // The index comes from the recommendation grid and selects from recommendAlbums, which
        // holds at most four entries.
        AlbumDetailsActivity.start(context, recommendAlbums.get(index).getCode());
        pageOnclickRecord(PageRecordConstant.Companion.getHistoryHighlight(), index);
    }

    /**
     * 全部删除历史
     *
     * @param userId
     * @param listener
     */
    private void deleteAllHistory(String userId, ResponseCallback<PlayHisDelResponse> listener) {
        HistoryPlayDelRequest request = new HistoryPlayDelRequest();
        request.setProject(ConstantValue.project);
        request.setResType(4);
        request.setUserId(userId);
        request.setRange(1);
        // The endpoint comes from ConstantArg, while the single-record delete uses
        // OkhttpsArg.play_del_res.
        ApiClient.requestWithContext(this, ConstantArg.getInstant().play_del_res(""), "", request, listener, false);
    }
}
