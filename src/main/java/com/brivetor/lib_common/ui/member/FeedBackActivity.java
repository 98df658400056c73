/*
 * Builds the feedback screen, which has a three-column grid of preset feedback problems, a version
 * label and an optional QR code. On creation the grid and its FeedbackAdapter are set up first.
 * The problem list is then fetched once through MemberDataSource and handed to the adapter, which
 * handles each item's submission itself. On destroy the data source's pending requests are
 * cancelled and the adapter is emptied.
 */
package com.brivetor.lib_common.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.ui.member.adapter.FeedbackAdapter;
import com.brivetor.lib_member.bean.FeedBackListGetResponse;
import com.brivetor.lib_member.datasource.MemberDataSource;

import tv.prisazo.cn.libfocuslayout.callback.DataCallback;
import tv.prisazo.cn.libfocuslayout.leanback.PrisazoVerticalGridView;

public class FeedBackActivity extends BaseActivity {
    private TextView versionText;
    private MemberDataSource dataSource = new MemberDataSource();
    private PrisazoVerticalGridView gridView;
    private FeedbackAdapter feedbackAdapter;//反馈问题列表适配器

    private void clearAdapter() {
        feedbackAdapter.clearFeedbacks();//清除反馈数据，并取消所有请求
    }

    private void setupGrid() {
        gridView.setNumColumns(3);
        feedbackAdapter = new FeedbackAdapter(dataSource, new FeedbackAdapter.OnSubmitListener() {
            @Override
            public void onSubmitted() {
                feedbackAdapter.getFeedbackList();
            }
        },this);
        gridView.setAdapter(feedbackAdapter);
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_new_default;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        gridView = findViewById(R.id.dvg_list);

        versionText = findViewById(R.id.tv_version);
        // Combines the version name and source tag into a label of the form "V name ( tag )".
        versionText.setText("V " + AppConfig.versionName + " ( " + AppConfig.sourceTag + " )");
        // setupGrid must run before the fetch below, because the success callback uses
        // feedbackAdapter.
        setupGrid();

        // The QR code is made INVISIBLE rather than GONE, so it keeps its layout space; it shows
        // only for a special-node session.
        if (!UserSession.isSpecialNode()) {
            findView(R.id.iv_qrcode).setVisibility(View.INVISIBLE);
        }

        dataSource.getFeedbackList(this, new DataCallback<FeedBackListGetResponse>() {
            @Override
            public void onGetDataSuccess(FeedBackListGetResponse data) {
                // Clearing first also cancels any pending submission requests held by the adapter;
                // a failed fetch leaves the grid unchanged.
                feedbackAdapter.clearFeedbacks();
                feedbackAdapter.setFeedbackList(FeedBackActivity.this, data.fblist);
            }

            @Override
            public void onFailed(String msg) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataSource.cancelAllRequest();
        dataSource = null;
        clearAdapter();
    }
}
