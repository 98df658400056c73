/*
 * Base activity for screens with a title bar of search, VIP, history, favourite and login entries.
 * onTitleClick routes each entry by view id and opens the matching screen or the login web page.
 * It records the click with a channel constant when the screen is an OperaListActivity, and with a
 * home-top constant otherwise. bindUserView fills the user entry from UserSession and hands the
 * avatar to AvatarTarget through Glide. loadVipTips runs on every resume and after each bind; it
 * fetches the VIP slogans and shows the one that matches the login state. userInfo is shared with
 * AvatarTarget and AvatarDrawableApplier.
 */
package com.brivetor.lib_common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.CopyWritingResponse;
import com.brivetor.lib_common.bean.UserInfo;
import com.brivetor.lib_common.bean.req.CopyWritingRequest;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.collect.CollectActivity;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_common.ui.home.LabelHolder;
import com.brivetor.lib_common.utils.CircleCropTransformation;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.libsearch.act.SearchActivity;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

public class BaseTitleActivity extends BaseActivity {

    /**
     * These defaults are kept until the copy-writing response supplies slogans. Both start with
     * the same text, so VIP and non-VIP users see the same text until then.
     */
    private String noVipTip = "限时低价开通会员";
    private String vipTip = "限时低价开通会员";


    /**
     * Last session snapshot. It is package-private so AvatarTarget can replace it and
     * AvatarDrawableApplier can read memberId from it.
     */
    UserInfo userInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the slogans each time the screen comes back, so the VIP text matches the current
        // login state.
        loadVipTips();

    }

    /**
     * 加载会员提示slogan
     */
    private void loadVipTips() {
        CopyWritingRequest request = new CopyWritingRequest();
        request.setProject(ConstantValue.project);
        TextView tvVip = findView(R.id.tv_vip);
        if (tvVip != null) {
            // A non-VIP user sees the cached noVipTip at once. For a VIP user the view keeps its
            // current text until the request succeeds.
            if (!UserSession.isVipLogin()) {
                tvVip.setText(noVipTip);
                tvVip.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvVip.setMarqueeRepeatLimit(-1);
            }
        }
        // The request is sent even when tv_vip is absent, so the slogans are still fetched and
        // stored to MMKV on screens without that view.
        ApiClient.request(ApiUrls.COPY_WRITING, request, new ResponseCallback<CopyWritingResponse>(CopyWritingResponse.class) {
            @Override
            public void onSuccess(CopyWritingResponse response) {
                if (response != null) {
                    Log.e(TAG, "getMemberTips " + new Gson().toJson(response));
                    TextView tvVip = findView(R.id.tv_vip);
                    List<CopyWritingResponse.ListBean> recommendZone = response.getList();
                    if (recommendZone != null && recommendZone.size() > 0) {
                        for (CopyWritingResponse.ListBean listBean : recommendZone) {
                            // Entries are matched by title against string resources. Titles that
                            // do not match are skipped, and a later entry with the same title
                            // overwrites an earlier one.
                            if (getString(R.string.user_non_vip_tip).equals(listBean.getTitle())) {
                                noVipTip = listBean.getTipSlogans();
                                // Stored under fixed keys in the default MMKV store so the latest
                                // slogan outlives the activity.
                                MMKV.defaultMMKV().encode("no_vip_tip", noVipTip);
                            } else if (getString(R.string.user_vip_tip).equals(listBean.getTitle())) {
                                vipTip = listBean.getTipSlogans();
                                MMKV.defaultMMKV().encode("vip_tip", vipTip);
                            }
                        }
                    }

                    if (tvVip == null) {
                        return;
                    }
                    // Visibility is set only here, after a response arrives. A failed request
                    // leaves the view as the layout or earlier code left it.
                    tvVip.setVisibility(View.VISIBLE);

                    // Login state is read again at response time because it may have changed while
                    // the request was in flight.
                    if (UserSession.isVipLogin()) {
                        tvVip.setText(vipTip);
                    } else {
                        tvVip.setText(noVipTip);
                    }


                    tvVip.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvVip.setMarqueeRepeatLimit(-1);

                }
            }
        });

    }

    /**
     * Bound to the title entries. In each branch, the instanceof OperaListActivity check only
     * chooses which record constant is logged.
     */
    public void onTitleClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_search) {
            baseCommon.openActivity(SearchActivity.class);
            if (this instanceof OperaListActivity)
                pageOnclickRecord(PageRecordConstant.Companion.getChannelSearch(), 0);
            else
                pageOnclickRecord(PageRecordConstant.Companion.getHomeTopSearch(), 0);
        } else if (id == R.id.tv_vip) {
            if (this instanceof OperaListActivity)
                pageOnclickRecord(PageRecordConstant.Companion.getChannelVip(), 0);
            else
                pageOnclickRecord(PageRecordConstant.Companion.getHomeTopVipOpen(), 0);
            baseCommon.buyOrLogin(2, null);
        } else if (id == R.id.tv_history) {
            baseCommon.openActivity(HistoryActivity2.class);

            if (this instanceof OperaListActivity)
                pageOnclickRecord(PageRecordConstant.Companion.getChannelHistory(), 0);
            else
                pageOnclickRecord(PageRecordConstant.Companion.getHomeTopHistory(), 0);

        } else if (id == R.id.tv_favourite) {
            // Favourite needs a login. When logged out, only the login page opens and no click is
            // recorded.
            if (!UserSession.isLogin()) {
                MemberDelegate.open2LoginWeb(context, false);
            } else {
                Intent intent = new Intent(this, CollectActivity.class);
                startActivity(intent);
                if (this instanceof OperaListActivity)
                    pageOnclickRecord(PageRecordConstant.Companion.getChannelFavorite(), 0);
                else
                    pageOnclickRecord(PageRecordConstant.Companion.getHomeTopFavorite(), 0);
            }

        } else if (id == R.id.tv_login) {
            // An empty member id means logged out. Otherwise the login entry leads to the "my"
            // label.
            if (TextUtils.isEmpty(UserSession.getMemberId())) {
                if (this instanceof OperaListActivity)
                    pageOnclickRecord(PageRecordConstant.Companion.getChannelLogin(), 0);
                else
                    pageOnclickRecord(PageRecordConstant.Companion.getHomeTopLogin(), 0);
                MemberDelegate.open2LoginWeb(this, false);
            } else {
                // From an OperaListActivity, this screen is finished and a LabelHolder with the my
                // label is posted on the default EventBus. Any EPGWebviewActivity and
                // AlbumDetailsActivity in ActivityStack are then finished by simple class name.
                if (this instanceof OperaListActivity) {
                    pageOnclickRecord(PageRecordConstant.Companion.getChannelLogin(), 0);
                    finish();
                    EventBus.getDefault().post(new LabelHolder(getString(R.string.my)));
                    ActivityStack.getInstance().finishActivity(EPGWebviewActivity.class.getSimpleName());
                    ActivityStack.getInstance().finishActivity(AlbumDetailsActivity.class.getSimpleName());
                } else {
                    pageOnclickRecord(PageRecordConstant.Companion.getHomeTopMine(), 0);
                    EventBus.getDefault().post(new LabelHolder(getString(R.string.my)));
                }
            }
        }
    }


    /**
     * Both views are required. If either is null, nothing happens, not even the slogan load. A
     * repeat limit of -1 makes the marquee loop indefinitely.
     */
    protected void bindUserView(TextView textView, TextView tvVip) {
        if (textView == null || tvVip == null) {
            return;
        }

        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        // Assumes UserSession returns a non-null UserInfo, since memberId is read from it
        // directly.
        userInfo = UserSession.getUserInfo();
        if (TextUtils.isEmpty(userInfo.memberId)) {
            // Only the icon is delayed by 200 ms, on a Handler tied to the calling thread's
            // looper. The text and padding apply at once.
            new Handler().postDelayed(() -> textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selector_home_user), null, null, null), 200);
            textView.setText(R.string.login_hint);
            textView.setPadding(getResources().getDimensionPixelOffset(R.dimen.width_18), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        } else {
            // With an empty userImage, the view keeps its current drawable and padding, and only
            // the name may change.
            if (!TextUtils.isEmpty(userInfo.userImage)) {
                // The avatar is requested as a width_48 square, circle-cropped, with icon_head
                // shown until it loads. AvatarTarget then applies it after its own delay.
                com.bumptech.glide.request.RequestOptions options = ImageLoader
                        .buildRequestOptions(true)
                        .override(getResources().getDimensionPixelSize(R.dimen.width_48),
                                getResources().getDimensionPixelSize(R.dimen.width_48))
                        .placeholder(R.drawable.icon_head)
                        .transform(new CircleCropTransformation());
                com.bumptech.glide.Glide.with(BaseTitleActivity.this).asDrawable()
                        .load(ImageLoader.resolveUrl(userInfo.userImage))
                        .apply(options).into(new AvatarTarget(BaseTitleActivity.this, textView));

                // Left padding drops to 2 px at once, before the image arrives, replacing the
                // width_18 padding of the logged-out look.
                textView.setPadding(2, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
            }
            if (!TextUtils.isEmpty(userInfo.userName)) {
                textView.setText(userInfo.userName);
            }
        }
        // Fetches the slogans after binding, in addition to the call in onResume.
        loadVipTips();
    }


}
