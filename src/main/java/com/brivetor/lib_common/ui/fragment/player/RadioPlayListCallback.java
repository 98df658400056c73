/*
 * Loads paged radio resources through PagedResLoader and turns each page result into fragment
 * actions. A failed load shows a toast and posts a PlayListDataBean event. An empty successful
 * page shows a toast and closes the fragment two seconds later. A non-empty page hands the current
 * item to the fragment to start playing.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.response.PlayListDataBean;
import com.brivetor.lib_common.ui.fragment.radio.RadioBasePlayFragment;
import com.brivetor.library_player.utils.PlayerLog;

import org.greenrobot.eventbus.EventBus;

public class RadioPlayListCallback extends PagedResLoader {

    protected RadioBasePlayFragment fragment;

    protected Handler handler;


    public RadioPlayListCallback(Context context, Handler mHandler,
                                 RadioBasePlayFragment fragment, String type, int sectSize) {
        // super receives the context before the null checks below run, because Java requires the
        // super call to come first.
        super(context,type,sectSize);

        if (context == null) {
            throw new NullPointerException("context is null");
        }

        if (mHandler == null) {
            throw new NullPointerException("handler is null");
        }

        this.handler = mHandler;
        this.fragment = fragment;

    }

    @Override
    public void onPageLoaded(boolean requestSuccess, PageBean<ResVo> pageData, int currentPage) {
        // Whatever requestSuccess holds, this shows the failure toast and posts a PlayListDataBean
        // whose first flag is false; requestSuccess only travels as the second flag.
        PlayerLog.debug(tag, "getDataFailAfter: 播控页请求数据回调失败");

        if (fragment == null || (fragment.getContext() == null)) return;

            Context context = fragment.getContext().getApplicationContext();
            if (context != null)
                Toast.makeText(context, R.string.finish_after_fail_data, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new PlayListDataBean(false, requestSuccess));
    }


    @Override
    public void onPageChanged(boolean success, PageBean<ResVo> pageBean, int currentPage) {
        PlayerLog.debug(tag, "getDataSuccessAfter: 播控页请求数据回调成功");
        if (success) {
            // An empty page returns before the event at the end is posted, so listeners get no
            // PlayListDataBean for it.
            if (pageBean == null || pageBean.getDataList() == null || pageBean.getDataList().size() <= 0) {
                if (fragment == null || (fragment.getContext() == null)) return;
                Context context = fragment.getContext().getApplicationContext();
                if (context != null)
                    Toast.makeText(context, R.string.finish_after_no_data, Toast.LENGTH_SHORT).show();
                if (handler != null) {
                    handler.postDelayed(hideControlsTask, 2000);
                }
                return;
            }

            PlayerLog.debug(tag, "getDataSuccessAfter: ");
            // 用当前资源开始播放
            if (fragment.player != null) {
                // Playback only starts when the fragment already has a player; the event below is
                // posted either way.
                fragment.onResVoReady(getCurrentItem(), currentPage);
            }
        }
        EventBus.getDefault().post(new PlayListDataBean(true, success));
    }

    /**
     * Scheduled on the handler with a 2000 ms delay when a successful page turns out empty.
     */
    protected Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            fragment.goBack();
        }
    };
}
