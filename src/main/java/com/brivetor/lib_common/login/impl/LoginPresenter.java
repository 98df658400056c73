/*
 * Concrete login presenter. getAuth stores the listener and posts a login-init request built from
 * device constants, the stored session and a city code. initPayAndGetUserInfo answers
 * synchronously with the local user id and a fixed province "100". The network callback stamps the
 * time or error into the shared pay log according to its order type. It then passes the response,
 * or null on failure, to setPayConfig and to the saved listener. Only the latest listener is kept,
 * so an earlier getAuth caller loses its callback if another call replaces it before the reply
 * arrives.
 */
package com.brivetor.lib_common.login.impl;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.vo.CityBean;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.login.CancelPayCallback;
import com.brivetor.lib_common.login.LoginInitListener;
import com.brivetor.lib_common.login.SubscribeCallback;
import com.brivetor.lib_common.login.UserIdListener;
import com.brivetor.lib_common.utils.CommonUtils;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_member.bean.LoginInitRequest;
import com.brivetor.lib_member.bean.LoginInitResponse;
import com.brivetor.lib_member.datasource.MemberDataSource;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.DateUtils;
import app.util.LogUtils;

/**
 * 登录相关的逻辑
 */
public class LoginPresenter extends BaseLoginPresenter {
    private LoginInitListener listener;

    public LoginPresenter() {
        MemberDataSource dataSource = new MemberDataSource();
    }

    private void requestLoginInit() {
        String[] pros = new String[]{ConstantValue.project};
        LoginInitRequest req = new LoginInitRequest();
        req.setUserId(UserUtils.getUserId());
        req.setPlatform(ConstantValue.platform);
        req.setResolution(ConstantValue.resolution);
        req.setStbType(ConstantValue.stbType);
        req.setProvince(ConstantValue.provinceId);
        req.setProductCode(ConstantValue.productCode);
        req.setRegion(ConstantValue.region);
        req.setProject(pros);
        req.setIp(ConstantValue.cip);
        req.setMacAddr(ConstantValue.mac);
        req.memberId = UserSession.getMemberId();
        req.setCityCode(getCityCode());
        req.setUserToken(UserSession.getUserToken());

        // The item tag prefers AppConfig.sourceTag and falls back to the stored projectItem value,
        // which is empty if unset. The version name follows the same in-memory-first pattern.
        req.item = TextUtils.isEmpty(AppConfig.sourceTag) ?
                MMKV.defaultMMKV().getString("projectItem", "") : AppConfig.sourceTag;
        req.stbNo = UserUtils.getStbId();
        req.stbName = Build.MODEL;
        req.proVersion = TextUtils.isEmpty(AppConfig.versionName) ?
                CommonUtils.getVersionName(AppCommon.getInstance().getApplicationContext()) : AppConfig.versionName;
        req.chanel = AppConfig.channel;
        ApiClient.request(ConstantArg.getInstant().userLoginInit(""), req, new ResponseCallback<LoginInitResponse>(LoginInitResponse.class) {
            // Holds the raw body captured in onResponse so it can be forwarded to
            // onLoginInitResult.
            private String responseBody;

            @Override
            public void onSuccess(LoginInitResponse response) {
                // getPayLog creates a record when none exists, so these reads never see null.
                // Order type 2 records into the after-pay fields, type 1 into the after-login
                // fields, and other types record nothing.
                if (PayLogManager.getInstance().getPayLog().orderType == 2) {
                    PayLogManager.getInstance().getPayLog().userLoginAfterPayTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
                } else if (PayLogManager.getInstance().getPayLog().orderType == 1) {
                    PayLogManager.getInstance().getPayLog().userLoginAfterLoginTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());
                }
                onLoginInitResult(response, responseBody);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                if (PayLogManager.getInstance().getPayLog().orderType == 2) {
                    PayLogManager.getInstance().getPayLog().userLoginAfterPayError = ex.getCause() + " " + ex.getMessage();
                } else if (PayLogManager.getInstance().getPayLog().orderType == 1) {
                    PayLogManager.getInstance().getPayLog().userLoginAfterLoginError = ex.getCause() + " " + ex.getMessage();
                }
                // A failure still reaches the listener, with a null response that setPayConfig
                // ignores.
                onLoginInitResult(null, responseBody);
            }

            @Override
            public void onResponse(String body, int responseCode) {
                // Stores the raw body and logs the request as JSON before handing on to the
                // default handling.
                responseBody = body;
                LogUtils.debug("userLoginInit", "req: " + new Gson().toJson(req));
                super.onResponse(responseBody, responseCode);
            }
        });
    }

    /**
     * 请求登录接口
     * @param listener 回调
     */
    @Override
    public void getAuth(LoginInitListener listener) {
        this.listener = listener;
        requestLoginInit();
    }

    /**
     * 初始化支付信息, 获取用户信息
     * @param listener 回调
     */
    @Override
    public void initPayAndGetUserInfo(UserIdListener listener) {
        // Writes the static fields inherited from BaseLoginPresenter before notifying; the
        // listener runs on the calling thread.
        userId = UserUtils.getUserId();
        provinceId = "100";
        if (listener != null) listener.onUserIdReady(userId, provinceId);
    }

    /**
     * 处理登录初始化结果
     * @param response 登录结果
     * @param responseBody 接口返回内容
     */
    private void onLoginInitResult(LoginInitResponse response, String responseBody) {
        // The session is saved before the listener runs, so the listener can read the updated
        // UserSession.
        setPayConfig(response);

        // 调用回调
        if (null != listener) listener.onLoginInit(response);
    }

    /**
     * Uses ConstantValue.cid when it is set. Otherwise the stored "IPBean" JSON is read and its
     * cid is used. Returns "0000" when nothing is stored.
     */
    private String getCityCode() {//获取cityCode，取cid的后4位
        if (TextUtils.isEmpty(ConstantValue.cid)) {//没有配置cid，走ip
            String ipBean = MMKV.defaultMMKV().getString("IPBean", null);
            if (TextUtils.isEmpty(ipBean)) return "0000";
            CityBean cityBean = new Gson().fromJson(ipBean, CityBean.class);
            if (cityBean != null) return trimCityCode(cityBean.cid);
        }
        return trimCityCode(ConstantValue.cid);
    }

    /**
     * Keeps the last four characters of longer codes; for example, "110105" becomes "0105". Codes
     * of four characters or fewer, empty codes and null come back unchanged.
     */
    private String trimCityCode(String cityCode) {
        if (!TextUtils.isEmpty(cityCode) && cityCode.length() > 4) {
            cityCode = cityCode.substring(cityCode.length() - 4);
        }
        return cityCode;
    }

    /**
     * 取消支付通知
     */
    public void cancelPay(CancelPayCallback callback) {

    }

    /**
     * 订阅支付通知
     */
    public void subsPay(SubscribeCallback callback) {

    }

    @Override
    protected boolean isCheckLogin() {
        // Returning true makes setUserVo start the member timer for each response that carries a
        // user.
        return true;
    }
}
