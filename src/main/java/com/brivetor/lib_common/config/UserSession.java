/*
 * Keeps the logged-in user's record as static state. getUserInfo lazily parses the JSON stored
 * under MemberConfig in the default MMKV store and caches it, and getMemberId and getUserName
 * cache single fields from it. saveUserInfo writes the record and clears all three caches, so the
 * next read parses it again. Member id and token fall back to MemberDelegate when the record lacks
 * them. Login status means a non-empty member id.
 */
package com.brivetor.lib_common.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.brivetor.lib_common.bean.UserInfo;
import com.brivetor.lib_common.helper.MergeManager;
import com.brivetor.lib_common.helper2.PayLogManager;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_member.bean.MemberInfo;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

public class UserSession {

    private static String userName,memberId;
    private static UserInfo userInfo;

    /**
     * 临时缓存用户是否认证标记
     */
    public static void setAuth(boolean auth) {
        UserInfo userInfo = getUserInfo();
        if (null == userInfo) {
            userInfo = new UserInfo();
        }
        userInfo.setAuth(auth ? 1 : 0);
        saveUserInfo(userInfo);
    }

    /**
     * 清空用户缓存
     */
    private static void clearUserSession() {
        clearCache();
        MemberDelegate.cleanMemberInfo();
    }

    /**
     * 获得用户Id
     */
    public static String getMemberId() {

        // getUserInfo never returns null, so reading memberId here cannot throw. Once memberId is
        // non-empty it stays cached until clearCache runs.
        if(TextUtils.isEmpty(memberId)) {
            memberId = getUserInfo().memberId;
        }

        if (TextUtils.isEmpty(memberId)) {
            MemberInfo memberInfo = MemberDelegate.getMemberInfo();
            if(null != memberInfo && !TextUtils.isEmpty(memberInfo.memberId)) {
                memberId = memberInfo.memberId;
            }
        }

        return memberId;
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {

        // An empty or missing stored string, or JSON that parses to null, yields a fresh empty
        // UserInfo, so callers always get an object.
        if (null == userInfo) {

            MMKV mmkv = MMKV.defaultMMKV();

            String sharedUserInfo = mmkv.getString("MemberConfig", "");

            if (!TextUtils.isEmpty(sharedUserInfo)) {
                userInfo = new Gson().fromJson(sharedUserInfo, UserInfo.class);
            }

            if (null == userInfo) {
                userInfo = new UserInfo();
            }

        }
        return userInfo;
    }

    /**
     * 用户名
     */
    public static String getUserName() {

        if(TextUtils.isEmpty(userName)) {
            userName = getUserInfo().userName;
        }

        return userName;
    }

    /**
     * 用户Token
     */
    public static String getUserToken() {

        // Unlike the member id, the token is not cached; it is looked up again on every call.
        String userToken = getUserInfo().userToken;

        if (TextUtils.isEmpty(userToken)) {
            MemberInfo memberInfo = MemberDelegate.getMemberInfo();
            if(null != memberInfo && !TextUtils.isEmpty(memberInfo.userToken)) {
                userToken = memberInfo.userToken;
            }
        }

        return userToken;
    }

    /**
     * 用户类型：0，匿名:1，普通用户:2，会员用户，
     */
    public static int getMemberType() {

        // Not logged in gives 0 even when the stored record is VIP; a logged-in VIP gives 2, and
        // any other logged-in user gives 1.
        if (!isLogin())
            return 0;
        if (getUserInfo().isVIP()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getMemberId());
    }
    /**
     * 是否特殊节点，一些策略需屏蔽
     */
    public static boolean isSpecialNode() {
        return "001000".equals(ConstantValue.nodeCode);
    }


    public static boolean isVipLogin() {
        return getUserInfo().isVIP() && isLogin();
    }

    /**
     * 登出
     */
    public static void logout(@NonNull Context context) {
        jumpToLogin(context);
        clearUserSession();
    }

    /**
     * 保存用户资料
     */
    public static void saveUserInfo(UserInfo mUserInfo) {
        // Saving clears the caches, so the next getUserInfo returns a newly parsed copy rather
        // than the object passed in.
        if (null != mUserInfo) {
            clearCache();

            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode("MemberConfig", new Gson().toJson(mUserInfo));
            mmkv.encode("LastMemberConfig",new Gson().toJson(mUserInfo));
        }
        // Runs even for a null argument, which leaves storage untouched but sets the pay log's
        // user info to null.
        PayLogManager.getInstance().getPayLog().mUserInfo = mUserInfo;
    }

    /**
     * 跳转登录
     */
    public static void jumpToLogin(@NonNull Context context) {
        String uuid = UserUtils.getUserId();
        MergeManager.getInstance().fetchMerge(context, uuid, null);

    }
    /**
     * Clears memory only; the record stored under MemberConfig remains, so the next getUserInfo
     * loads it again.
     */
    private static void clearCache() {
        userInfo = null;
        userName = null;
        memberId=null;
    }
}
