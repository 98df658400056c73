/*
 * Lists preset feedback problems and submits one when its item is clicked. setFeedbackList
 * converts FeedBackVo entries to FeedbackData. applyFeedbackList marks each entry clickable unless
 * it was submitted today (by a timestamp kept in MMKV per user and problem) or its flag is 1, then
 * moves the clickable entries ahead of the rest. Binding disables non-clickable items and gives
 * focus to the first clickable item bound. A click sends the problem through a lazily created
 * PopupFeedbackDataSource; on success the timestamp is stored and the list is re-evaluated, so the
 * submitted item becomes disabled and moves down.
 */
package com.brivetor.lib_common.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.res.base.Response;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.FeedbackData;
import com.brivetor.lib_common.data.source.PopupFeedbackDataSource;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.member.FeedBackActivity;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.lib_member.bean.FeedBackVo;
import com.brivetor.lib_member.datasource.MemberDataSource;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.DateUtils;
import app.util.LogUtils;
import app.util.LogUtils2;
import tv.prisazo.cn.libfocuslayout.callback.DataCallback;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    private List<FeedbackData> feedbackList = new ArrayList<>();//反馈列表
    /**
     * Read once in the constructor; together with each problem id it forms the MMKV key
     * "prob_<userId>_<problemId>".
     */
    private final String userId;
    /**
     * Created on the first click and reused after that; clearFeedbacks cancels its requests.
     */
    private PopupFeedbackDataSource feedbackRepository;

    private FeedBackActivity activity;

    public FeedbackAdapter(MemberDataSource dataService, OnSubmitListener submitListener, FeedBackActivity activity) {
        super();


        this.submitListener = submitListener;

        userId = UserUtils.getUserId();
        this.activity = activity;
    }

    private final OnSubmitListener submitListener;

    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    /**
     * Lets only one item request focus per pass over the list; it is reset after a successful
     * submission so the first clickable item after re-sorting takes focus.
     */
    private boolean focusRequested = false;

    private void applyFeedbackList(Context context, List<FeedbackData> dataList) {
        for (FeedbackData feedbackData : dataList) {
            try {
                boolean isToday;
                // A missing key yields 0, which counts as never submitted.
                long clickTime = MMKV.defaultMMKV().getLong("prob_" + userId + "_" + feedbackData.problemId, 0);
                LogUtils.debug("==>", clickTime + "");
                isToday = clickTime > 0 && DateUtils.isToday(clickTime);
                LogUtils.debug("==>_isToday", isToday + "");
                // 记录当天内点击过的选项
                feedbackData.clickAble = !isToday;

                // Flag 1 disables the item whatever its stored click time.
                if (feedbackData.flag == 1) {
                    feedbackData.clickAble = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Collections.sort is stable, so clickable items move to the front while each group keeps
        // its order; for example, [A locked, B open, C open] becomes [B, C, A].
        Collections.sort(dataList, new Comparator<FeedbackData>() {
            @Override
            public int compare(FeedbackData lhs, FeedbackData rhs) {
                if (lhs.clickAble == rhs.clickAble){
                    return 0;
                }
                return lhs.clickAble ? -1 : 1;
            }
        });
        // The passed list is kept, not copied; on resubmission it is this same list, re-sorted in
        // place.
        this.feedbackList = dataList;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_layout, parent, false));
    }

    public void setFeedbackList(Context context, List<FeedBackVo> feedbackList) {
        // A null list is ignored and leaves the current items in place.
        if (null != feedbackList) {
            List<FeedbackData> dataList = new ArrayList<>();
            FeedbackData feedbackData;
            for (FeedBackVo feedBackVo : feedbackList) {
                feedbackData = new FeedbackData();
                feedbackData.setFeedBackData(feedBackVo);
                dataList.add(feedbackData);
            }
            applyFeedbackList(context, dataList);
        }
    }

    public void clearFeedbacks() {
        // Empties the backing list without notifying the RecyclerView, and cancels any submission
        // still in flight.
        if (this.feedbackList != null) {
            this.feedbackList.clear();
        }
        if (feedbackRepository != null) {
            feedbackRepository.cancelAll();
        }
    }

    public List<FeedbackData> getFeedbackList() {
        return feedbackList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final FeedbackData feedbackData = feedbackList.get(position);
        holder.titleView.setText(feedbackData.problem);
        // Views are recycled, so the enabled, focusable and clickable states are reset before this
        // item's state is applied.
        holder.containerView.setEnabled(true);
        holder.containerView.setFocusable(true);
        holder.containerView.setClickable(true);
        if (!feedbackData.clickAble) {
            holder.containerView.setEnabled(false);
            holder.containerView.setFocusable(false);
            holder.containerView.setClickable(false);
        } else if (!focusRequested) {
            focusRequested = true;
            holder.containerView.requestFocus();
        }
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                holder.getAdapterPosition();
                // Records the click with the position captured at bind time.
                activity.pageOnclickRecord(PageRecordConstant.Companion.createFeedbackItem(position),position);
                if (null == feedbackRepository) {
                    feedbackRepository = new PopupFeedbackDataSource();
                }
                feedbackRepository.addFeedback(view.getContext(), feedbackData.problemId, new DataCallback<Response>() {
                    @Override
                    public void onGetDataSuccess(Response data) {
                        submitListener.onSubmitted();
                        LogUtils2.showToast(view.getContext(), "提交成功", 2000);
                        // Storing the current time here is what makes applyFeedbackList treat this
                        // problem as submitted today.
                        MMKV.defaultMMKV().encode("prob_" + userId + "_" + feedbackData.problemId, System.currentTimeMillis());
                        view.clearFocus();
                        focusRequested = false;
                        // Re-evaluates and re-sorts the current list, so the submitted item is
                        // disabled and placed behind the clickable ones.
                        applyFeedbackList(view.getContext(), feedbackList);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            LogUtils2.showToast(view.getContext(), msg, 1000);
                        }
                    }
                });
            }
        });
        holder.containerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Copies the container's focus state onto the title view.
                holder.titleView.setMyFocus(hasFocus);
            }
        });
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final ScrollTextView titleView;
        private final View containerView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            containerView = itemView.findViewById(R.id.fl_container);
        }
    }

    public interface OnSubmitListener {
        void onSubmitted();
    }
}
