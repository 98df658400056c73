/*
 * Turns a successful login-init response into a stored UserInfo. Member profile fields are copied,
 * the project's ProStatus order is mapped to an auth level, and the VIP end date and remaining
 * days are computed. The session is then saved, a LoginPayStatues event is posted and a user log
 * is recorded. Subclasses supply the network request and decide through isCheckLogin whether a
 * member timer starts. userId and provinceId are static, so every presenter instance shares the
 * last values written.
 */
package com.brivetor.lib_common.login.impl;

import android.text.TextUtils;
import android.util.Log;

import com.brivetor.lib_common._base.universal.UniteLogRecorder;
import com.brivetor.lib_common.bean.UserInfo;
import com.brivetor.lib_common.bean.vo.LoginPayStatues;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.data.source.UbpDataSource;
import com.brivetor.lib_common.login.LoginApi;
import com.brivetor.lib_member.bean.LoginInitResponse;
import com.brivetor.lib_member.bean.ProStatus;
import com.brivetor.lib_member.bean.UserVo;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import app.util.DateUtils;
import app.util.LogUtils;

public abstract class BaseLoginPresenter implements LoginApi {

    static String userId;
    static String provinceId;

    public static float min4Sale;  //最小包月值
    public static String minSalesPrice;//最小包少产品信息
    public static final int playFreeTime = 1000 * 60 * 3;//当前播放多久后提醒


    public void onDestroy() {
    }

    /**
     * Maps the server order code to the local auth level: 3 becomes 2, 2 becomes 5, 1 and 0 keep
     * their value, and anything else becomes -10. For example, order 3 is stored as auth 2. Codes
     * of 0 or less first trigger a pending-order sync.
     */
    private int setAuth(int rst) {
        if (rst <= 0) synchronizedPayState();
        if (rst == 3) {
            return 2;
        } else if (rst == 1) {
            return 1;
        } else if (rst == 2) {
            return 5;
        } else if (rst == 0) {
            return 0;
        } else {
            return -10;
        }
    }


    private void setUserAuthDate(UserInfo userInfo, String endDay) {
        Date now = new Date();
        Date end = DateUtils.parseWithPattern(endDay, "yyyy-MM-dd");
        LogUtils.debug("M-->", now + "===>" + end);
        userInfo.vipValidDate = DateUtils.formatDate(end);
        // Remaining days are set only for an end date still in the future; an expired date leaves
        // vipDays at its default.
        if (now.before(end)) {
            userInfo.vipDays = DateUtils.daysBetween(DateUtils.now(),
                    DateUtils.formatWithPattern(end, "yyyy-MM-dd"));
        }
    }

    /**
     * 设置用户身份等信息
     * @param userVo 用户信息
     * @param user 用户身份等信息
     */
    private void setUserVo(UserVo userVo, UserInfo user) {
        if (null == userVo) return;
        user.userProvinceId = userVo.getProvince();
        user.userCityId = userVo.getCityCode();
        user.userImage = userVo.headImg;
        // A null, blank or whitespace-only nickname falls back to the member id as the display
        // name.
        if (userVo.nickName != null && !TextUtils.isEmpty(userVo.nickName.trim()))
            user.userName = userVo.nickName;
        else user.userName = userVo.memberId;
        user.memberId = userVo.memberId;
        user.userToken = userVo.userToken;
        // City code and province are also written to global AppConfig fields, where other code can
        // read them.
        AppConfig.channelTag = userVo.getCityCode();
        AppConfig.channelCode = userVo.getProvince();

        if (isCheckLogin()) MemberDelegate.getInstance().startTimer(user.memberId);
    }

    private void synchronizedPayState() {
        Log.d("BasePayHelper", "synchronizedPayState");
        if (UserSession.isVipLogin()) {
            String orderId = MMKV.defaultMMKV().getString("PrisazoOrderId", "");
            Log.d("BasePayHelper", "synchronizedPayState==>" + orderId);
            // Only a non-empty order id saved under PrisazoOrderId is synced, and only for a VIP
            // login.
            if (!TextUtils.isEmpty(orderId)) {
                UbpDataSource ubpDataSource = new UbpDataSource();
                ubpDataSource.syncOrder(orderId);
            }
        }
    }

    protected abstract boolean isCheckLogin();

    /**
     * A null response or a non-success code leaves the stored session untouched, and no event is
     * posted.
     */
    void setPayConfig(LoginInitResponse response) {
        if (null != response && response.getCode() == ConstantCode.code_success) {
            int rst = 0;
            UserInfo userInfo = new UserInfo();
            UserVo uservo = response.userVo;
            // Auth starts at 0 and stays there unless the project status carries a positive order.
            userInfo.setAuth(0);
            setUserVo(uservo, userInfo);

            if (null != response.statusMap && response.statusMap.containsKey(ConstantValue.project)) {
                ProStatus status = response.statusMap.get(ConstantValue.project);
                if (null != status) userInfo.continueType = status.continueType;
                if (null != status) rst = status.order;
                if (rst > 0) {
                    userInfo.setAuth(setAuth(rst));
                    setUserAuthDate(userInfo, status.validDate);
                }
            }
            UserSession.saveUserInfo(userInfo);
            EventBus.getDefault().post((new LoginPayStatues("loginInit", UserSession.isLogin())));
            new UniteLogRecorder().recordUserLog(userInfo);
        }
    }
}
