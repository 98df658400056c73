/*
 * Shows a coupon-claim screen for the activity code passed in the intent and lets the user claim
 * every coupon of that activity with one button. onCreate binds the views and loads page styling,
 * and each onResume either opens login when there is no member id or runs a chain of requests:
 * activity detail, then unbind, then the user's coupons. The chosen activity's coupon ids go into
 * onlineCouponIds and the user's into userCouponIds, and comparing the two sets the button text.
 * The button text then decides what a click does: claim all online coupons, or open the purchase
 * page. The button pulses while the screen is resumed.
 */
package com.brivetor.lib_common.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.req.GetCouponReq;
import com.brivetor.lib_common.bean.req.MemberId;
import com.brivetor.lib_common.bean.req.MyCouponRequest;
import com.brivetor.lib_common.bean.req.PageRequest;
import com.brivetor.lib_common.bean.response.Coupon;
import com.brivetor.lib_common.bean.response.CouponActivity;
import com.brivetor.lib_common.bean.response.CouponActivityDetailResp;
import com.brivetor.lib_common.bean.response.CouponListResponse;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_member.delegate.MemberDelegate;

import java.util.ArrayList;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils2;
import app.util.UiUtils;

/**
 * @className: GetCouponActivity
 * <p>
 * 获取优惠券
 */
public class GetCouponActivity extends BaseActivity {

    /**
     * mainLayout receives the background image from the page data, and couponButton's text doubles
     * as the claim state that the click handler reads.
     */
    private RelativeLayout mainLayout;
    private TextView couponButton;
    /**
     * Kept in fields so stopButtonAnimation can cancel them when the screen pauses.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    // 用户已有的优惠券列表
    private List<String> userCouponIds = new ArrayList<>();
    // 当前活动的优惠券列表
    private List<String> onlineCouponIds = new ArrayList<>();

    /**
     * Counts successful claim responses in the current getCoupons round; it is reset at the start
     * of the round and again after the last success.
     */
    private int couponSubmitCount;

    /**
     * 开始按钮动态
     */
    private void startButtonAnimation() {

        // Returns without animating when no button was found in the layout.
        if (couponButton == null) {
            return;
        }

        // 控件在X轴和Y轴循环缩放(1.0~1.04)
        scaleXAnimator = ObjectAnimator.ofFloat(couponButton, "scaleX", 1.00f, 1.04f, 1.00f);
        // Values 1.00 to 1.04 to 1.00 over 1000 ms with REVERSE repeat make the button swell by 4
        // percent and back, and INFINITE keeps this going until cancel is called.
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.start();

        // Same timing as the X animator, so the scale stays uniform on both axes.
        scaleYAnimator = ObjectAnimator.ofFloat(couponButton, "scaleY", 1.00f, 1.04f, 1.00f);
        scaleYAnimator.setDuration(1000);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.start();
    }

    /**
     * Load Coupon Activity Detail
     */
    private void loadActivityDetail() {
        // A missing or empty "activity_code" extra shows a message and closes the screen before
        // any request is sent.
        String ActivityCode = getIntent().getStringExtra("activity_code");

        if (TextUtils.isEmpty(ActivityCode)) {
            LogUtils2.show(context, getString(R.string.empty_activity_code), 0);
            finish();
            return;
        }

        //获取券列表
        ApiClient.request(ApiUrls.COUPON_ACTI_DETAIL, new MemberId(), new ResponseCallback<CouponActivityDetailResp>(CouponActivityDetailResp.class) {
            @Override
            public void onSuccess(CouponActivityDetailResp resp) {
                Log.e(TAG, "getActivityDetail onSuccess");

                // A null or empty activity list is handled like an unknown code, and the screen
                // closes.
                if (resp.getActis() != null && resp.getActis().size() > 0) {
                    // Only the first activity's active flag is read, and it decides for the whole
                    // list: a value of 1 goes to the error branch and closes the screen.
                    if (1 != resp.getActis().get(0).getActive()) {
                        CouponActivity couponActivity = null;
                        // The loop does not break, so when several entries share the id, the last
                        // one is used.
                        for (CouponActivity item : resp.getActis()) {
                            if (item.getActiId().equals(ActivityCode)) {
                                couponActivity = item;
                            }
                        }

                        if (couponActivity == null) {
                            LogUtils2.show(context, getString(R.string.error_activity_code), 0);
                            finish();
                            return;
                        }

                        // Cleared before refilling, so repeated onResume calls do not pile up
                        // duplicate ids.
                        onlineCouponIds.clear();
                        for (Coupon coupon : couponActivity.getList()) {
                            onlineCouponIds.add(coupon.getCouponId());
                        }

                        if (onlineCouponIds != null && onlineCouponIds.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String code : onlineCouponIds) {
                                // Each id is followed by a comma for the log; ids A and B give
                                // "A,B,".
                                sb.append(code + ",");
                            }
                            Log.e(TAG, "onlineCouponIdList " + sb);
                        }

                        // The claim state is checked only after onlineCouponIds is filled, because
                        // loadUserCoupons compares the user's coupons against it.
                        unbindUserCoupon();

                    } else {
                        LogUtils2.show(GetCouponActivity.this, getString(R.string.error_activity_code), 0);
                        finish();
                    }
                } else {
                    LogUtils2.show(GetCouponActivity.this, getString(R.string.error_activity_code), 0);
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed detail request is only logged, and the button keeps whatever state it
                // already had.
                Log.e(TAG, "getActivityDetail onError" + e.getMessage());
            }
        });
    }

    /**
     * Load Page Data
     */
    private void loadPageData() {
        // The first layout element of this fixed channel's page supplies the background image and
        // button colors.
        ApiClient.request(ApiUrls.PAGE_GET, new PageRequest(AppConfig.channel_ztChild_ly), new ResponseCallback<PageResponse>(PageResponse.class) {
            @Override
            public void onSuccess(PageResponse response) {
                if (response != null && response.getPage() != null) {
                    Log.e(TAG, "getPageData " + new Gson().toJson(response));
                    applyPageElements(response.getPage().getLayrecs());
                }

            }
        });
    }

    /**
     * 领取优惠券
     */
    private void getCoupons() {

        // Nothing is sent while the activity has no coupon ids, for example before the detail
        // response arrives.
        if (onlineCouponIds != null && onlineCouponIds.size() > 0) {

            Log.e(TAG, "getCoupon");
            couponSubmitCount = 0;
            // One receive request is sent per coupon id, and none of them waits for the one
            // before.
            for (int i = 0; i < onlineCouponIds.size(); i++) {
                //领取券
                ApiClient.request(ApiUrls.COUPON_RECEIVE, new GetCouponReq(UserSession.getMemberId(), onlineCouponIds.get(i)), new ResponseCallback<Response>(Response.class) {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        Log.e(TAG, "toGetCoupon onError" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(Response response) {
                        Log.e(TAG, "toGetCoupon onSuccess" + new Gson().toJson(response));
                        couponSubmitCount++;

                        // The success text appears only after every request of the round has
                        // succeeded; three ids need three onSuccess calls. The target is the live
                        // list size, so a refill during the round changes it.
                        if (couponSubmitCount == onlineCouponIds.size()) {
                            couponSubmitCount = 0;
                            showCouponSucceed();
                        }
                    }
                });
            }
        }
    }

    private void loadUserCoupons() {
        //获取券列表
        ApiClient.request(ApiUrls.COUPON_USER, new MyCouponRequest(), new ResponseCallback<CouponListResponse>(CouponListResponse.class) {
            @Override
            public void onSuccess(CouponListResponse response) {
                // A null or empty list means the user holds none of the coupons, so the claim
                // button is shown.
                if (response.getList() != null && response.getList().size() > 0) {
                    Log.e(TAG, "userCouponData" + new Gson().toJson(response));

                    userCouponIds.clear();
                    for (Coupon coupon : response.getList()) {
                        userCouponIds.add(coupon.getCouponId());
                    }

                    if (userCouponIds != null && userCouponIds.size() > 0) {

                        StringBuilder sb = new StringBuilder();
                        for (String code : userCouponIds) {
                            sb.append(code + ",");
                        }
                        Log.e(TAG, "userCouponIdList " + sb);
                    }

                    couponButton.setVisibility(View.VISIBLE);

                    // Walks the online ids in order: each held id sets the success text, and the
                    // first missing id switches to the claim button and stops. With online [A,B,C]
                    // and held [A,C], A sets success and B switches to claim. The success text
                    // remains only when every id is held.
                    for (String coupon : onlineCouponIds) {
                        if (userCouponIds.contains(coupon)) {
                            showCouponSucceed();
                        } else {
                            showGetCouponButton();
                            break;
                        }
                    }
                } else {
                    Log.e(TAG, "onError getUserCoupon == null");
                    showGetCouponButton();
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.e(TAG, "onError" + e.getMessage());
                // If the user's coupons cannot be loaded, the screen falls back to the claim
                // button.
                showGetCouponButton();
            }
        });
    }

    /**
     * Init View
     */
    private void initViews() {
        mainLayout = findViewById(R.id.rl_main);
        couponButton = findViewById(R.id.tv_get_coupon);
        UiUtils.focusView(couponButton);

        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is the state: the claim text claims every online coupon, and any other
                // text opens the purchase web page through baseCommon with argument 2.
                if (getResources().getString(R.string.get_coupon).equals(couponButton.getText())) {
                    getCoupons();
                } else {
                    baseCommon.openBuyWeb(2, null);
                }
            }
        });

    }

    /**
     * Both show methods make the button visible and refocus it after changing the text.
     */
    private void showGetCouponButton() {
        couponButton.setVisibility(View.VISIBLE);
        couponButton.setText(R.string.get_coupon);
        UiUtils.focusView(couponButton);
    }

    private void showCouponSucceed() {
        couponButton.setVisibility(View.VISIBLE);
        couponButton.setText(R.string.get_coupon_succeed);
        UiUtils.focusView(couponButton);
    }

    /**
     * 停止按钮动态
     */
    private void stopButtonAnimation() {

        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
        }

        if (scaleXAnimator != null) {
            scaleYAnimator.cancel();
        }

    }

    private void unbindUserCoupon() {
        // Both outcomes continue to loadUserCoupons, so the button state gets decided whether or
        // not the unbind succeeds.
        ApiClient.request(ApiUrls.UNBIND_USER_COUPON, new MemberId(), new ResponseCallback<Response>(Response.class) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                Log.e(TAG, "unbindUserCoupon onError" + e.getMessage());
                loadUserCoupons();

            }

            @Override
            public void onSuccess(Response response) {
                Log.e(TAG, "unbindUserCoupon onSuccess");
                loadUserCoupons();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only loads page styling; the coupon chain lives in onResume so it runs again
        // when the user returns from login.
        setContentView(R.layout.activity_get_coupoon);
        initViews();
        loadPageData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pulsing while the screen is paused; onResume builds new animators.
        stopButtonAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(UserSession.getMemberId())) {
            // Without a member id the coupon chain waits for a later onResume that has one.
            MemberDelegate.open2LoginWeb(this, false);
        } else {
            loadActivityDetail();
        }

        // Restarts on every resume, even when the screen is redirecting to login.
        startButtonAnimation();
    }

    /**
     * Apply Page Elements
     *
     * @param layrecs 元素list
     */
    private void applyPageElements(List<ElementVo> layrecs) {
        if (layrecs == null || layrecs.size() <= 0) {
            return;
        }

        // Only the first element is used, and its image becomes the layout background once Glide
        // delivers it.
        String imageUrl = layrecs.get(0).getImageVA();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(ImageLoader.resolveUrl(imageUrl)).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    mainLayout.setBackground(resource);
                }
            });
        }

        // The description holds "background&text" colors: "#FF0000&#FFFFFF" gives a red button
        // with white text. Without '&' the layout colors stay, and an unparseable color makes
        // Color.parseColor throw IllegalArgumentException.
        String color = layrecs.get(0).getImgDesA();
        Log.e(TAG, "color " + color);
        if (TextUtils.isEmpty(color)) {
            return;
        }

        if (color.contains("&")) {
            applyButtonStyle(couponButton, color.split("&")[0]);
            couponButton.setTextColor(Color.parseColor(color.split("&")[1]));
        }

    }

    private void applyButtonStyle(TextView button, String backgroundColor) {
        // 背景样式
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE); // 矩形
        shape.setColor(Color.parseColor(backgroundColor));
        // The corner radius and the white stroke width come from dimension resources.
        shape.setCornerRadius(getResources().getDimension(R.dimen.width_54)); // 设置圆角

        shape.setStroke((int) getResources().getDimension(R.dimen.width_8), Color.WHITE);

        // 选择器
        StateListDrawable selector = new StateListDrawable();

        // 未聚焦
        selector.addState(new int[]{-android.R.attr.state_focused}, shape);
        // The shape is registered only for the negated state_focused, so a focused button matches
        // no entry and draws no background.
        button.setBackground(selector);
    }
}
