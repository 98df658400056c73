/*
 * Supplies VideoPlayFragment with a play list of recommended resources, fetching pages through
 * RecommendProcess into PlayItem's page map. Unless sequential is set, indexing is relative.
 * cachePage tracks the lowest start offset seen, getCurrentIndex maps the absolute position onto
 * it, and nextPosition steps through loaded items in list or random mode before converting back.
 * Results reach the fragment's playHandler as messages carrying the position and page number. A
 * failed or empty first load shows a toast and sends message 18 after two seconds.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.Context;

import app.util.DateUtils;
import app.util.LogUtils;
import com.prisazo.ad.util.ToastUtils;
import app.util.UiUtils;

import com.brivetor.lib_common.bean.response.ResListResponse;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.ui.fragment.recommend.RecommendProcess;
import com.brivetor.lib_common.utils.HandlerUtils;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.library_player.core.PlayItem;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.process.constant.ConstantValue;

import java.util.Calendar;

import lib.base.net.http.ResponseCallback;

import okhttp3.Call;

/**
 * Play list of recommended resources, loaded page by page.
 */

class RecommendDataLoader extends PlayItem {
    private final VideoPlayFragment playFragment;
    /**
     * When true, navigation and indexing defer to PlayItem, and positions count over the whole
     * list.
     */
    private boolean sequential;
    /**
     * Smallest start offset among cached pages; -1 until a non-null page is cached.
     */
    private int startPosition = -1;


    public RecommendDataLoader(Context context, VideoPlayFragment playFragment, String recDiv, int start) {
        super(context, recDiv, start);
        this.playFragment = playFragment;
    }

    @Override
    public void startLoad(String type, String value, int position) {
        // The client id is refreshed from the current user before every load.
        clientId = UserUtils.getUserId();
        playFragment.updateDebugInfo(type, value, position + "", 0, 0);
        super.startLoad(type, value, position);
    }

    /**
     * Action 1 steps back and 2 steps forward with wrap-around; other actions keep the index.
     * Example: 10 loaded items, position 25, startPosition 20 gives index 5; next gives 6 and
     * returns 6 + 25 - 5 = 26. Previous from index 0 wraps to 9 and returns 29.
     */
    @Override
    public int nextPosition(int action) {
        if (sequential) {
            return super.nextPosition(action);
        }
        int nextIndex = getCurrentIndex();
        int itemCount = countItems();
        // No loaded items returns absolute position 0.
        if (itemCount <= 0) {
            return 0;
        }
        if (playMode == 1) // 列表模式
        {
            if (action == 1) { // 上一个
                nextIndex--;
                if (nextIndex < 0) {
                    nextIndex = itemCount - 1;
                }
            } else if (action == 2) { // 下一个
                nextIndex++;
                if (nextIndex > itemCount - 1) {
                    nextIndex = 0;
                }
            }
        } else if (playMode == 2 // 随机模式
                && itemCount > 1) {
            // Random mode needs at least two items; with one item the index stays put.
            nextIndex = UiUtils.nextRandomNot(getCurrentIndex(), itemCount);
        }
        // nextIndex counts from the first loaded page; callers play by position in the whole list.
        return nextIndex + position - getCurrentIndex();
    }

    /**
     * Example: position 25 with startPosition 20 gives 5. Before any page is cached, startPosition
     * is -1 and position is returned unchanged.
     */
    @Override
    public int getCurrentIndex() {
        if (isFullList()) {
            return position;
        }
        // 将 [startPosition, startPosition + n] 映射到 [0, n].
        if (startPosition == -1) {
            return position;
        }
        return position - startPosition;
    }

    @Override
    public int getStartPosition() {
        return startPosition;
    }

    @Override
    public boolean isFullList() {
        return sequential;
    }




    /**
     * True when no page is cached under page number 1.
     */
    @Override
    public boolean isFirstPageMissing() {
        PageBean<ResVo> pageBean = pages.get(1);
        return pageBean == null;
    }



    /**
     * Sums the data lists of cached pages only, with null entries counting 0, so this is the
     * loaded count rather than the total.
     */
    public int countItems() {
        int count = 0;
        for (int i : pages.keySet()) {
            PageBean<ResVo> pageBean = pages.get(i);
            count += pageBean != null ? pageBean.getDataList().size() : 0;
        }
        return count;
    }

    @Override
    protected void onLoadByType(final boolean isInit, String type, String value, int cur, final int reqPageSize, final int position) {
        LogUtils.error(tag, " reqRecommendData , " +
                "type = " + type +
                " value = " + value +
                " cur = " + cur +
                "  reqPageSize = " + reqPageSize);
        new RecommendProcess().requestRecommend(ConstantValue.project, UserUtils.getUserId(),
                cur, getPageSize(), new ResponseCallback<ResListResponse>(ResListResponse.class) {

                    @Override
                    public void onSuccess(ResListResponse response) {
                        RecommendDataLoader.this.handleResList(isInit, response, position);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed request is reported as onPageLoaded with no page.
                        onPageLoaded(isInit, null, position);

                    }
                });
    }

    /**
     * Whatever the response holds, this records a failure time and a "no related resource" message
     * in the play log, shows the toast, and sends message 18 after 2 s.
     */
    @Override
    public void onPageLoaded(boolean isInit, PageBean<ResVo> response, int position) {
        PlayLogDataHolder.getInstance().getPlayLog().getDataFailAfterTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        PlayLogDataHolder.getInstance().getPlayLog().getDataFailMessage = "no related resource";
        ToastUtils.showStringRes(AppCommon.getInstance(), R.string.finish_after_no_data);
        VideoPlayFragment fragment = playFragment;
        HandlerUtils.sendDelayedMessage(fragment.playHandler, 18, 2000L);
    }

    /**
     * For an init load with data, sends message 34 with the position and page number if a player
     * service exists; otherwise it records the reason. For an init load with no data, it sends the
     * toast and message 18. For a later page, it sends message 39.
     */
    @Override
    public void onPageChanged(boolean isInit, PageBean<ResVo> response, int position) {
        PlayLogDataHolder.getInstance().getPlayLog().getDataSuccessAfterTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
        if (isInit) {
            if (response != null && response.getDataList().size() > 0) {
                if (playFragment.playerService != null) {
                    HandlerUtils.sendMessage(playFragment.playHandler, 34, position, response.getCur());
                }else{
                    PlayLogDataHolder.getInstance().getPlayLog().getDataFailMessage = "mPlayerService is null";
                }
            } else {
                ToastUtils.showStringRes(AppCommon.getInstance(), R.string.finish_after_no_data);
                PlayLogDataHolder.getInstance().getPlayLog().getDataFailMessage = "no related resource";
                //无数据
                VideoPlayFragment fragment = playFragment;
                HandlerUtils.sendDelayedMessage(fragment.playHandler, 18, 2000L);
            }
        } else {
            HandlerUtils.sendMessage(playFragment.playHandler, 39, position, response.getCur());
        }
    }



    /**
     * Example: pages starting at 40 and then 20 leave startPosition at 20; a null response leaves
     * it unchanged.
     */
    @Override
    protected void cachePage(int cur, PageBean<ResVo> response) {

        if (response != null) {
            int start = response.getStart();

            if (startPosition == -1) {
                startPosition = start;
            } else if (start < startPosition) {
                startPosition = start;
            }
        }
        LogUtils.info(tag, "setCurPageBean:mStartPosition =  " + startPosition);

        super.cachePage(cur, response);
    }

    /**
     * Number of pages of the whole list (totalCount over pageSize, rounded up).
     */
    public int getPageCount() {
        // Example: 45 items with page size 20 gives (45 + 19) / 20 = 3. getPageSize() must be
        // nonzero.
        return (getTotalCount() + getPageSize() - 1) / getPageSize();
    }
}
