package com.brivetor.lib_member;

import android.content.Context;

import com.brivetor.lib_member.bean.OttChannel;

import java.util.UUID;

/**
 * Hosts, pay page addresses and the user and project values that the member and pay pages send.
 * HostConfig sets the hosts and page addresses; AppCommon calls init once the user is known.
 */
public class PayConfig {

    /** Permission that the pay, login and exit broadcasts are sent and received with. */
    public static final String BROADCAST_PERMISSION_DISC = "com.brivetor.lntv_ott.permission.PAY_BROADCAST";

    public static String Host_ubp = "";
    public static String Host_rop = "";
    public static String Login_url = "";
    public static String Pay_url = "";

    /** Shows the pay channels' results as toasts. */
    public static boolean Pay_debug = false;

    /** With CHANNEL_DEBUG, testChannel replaces the channel read from the manifest. */
    public static boolean CHANNEL_DEBUG = false;
    public static OttChannel testChannel = OttChannel.xiaomi;

    public static final long XIAOMI_APP_ID = 0L;
    public static final String AliTV_app_key = "";
    public static final String AliTV_app_secret = "";

    /** How often, in milliseconds, MemberDelegate asks whether the member is still logged in. */
    public static long checkLoginTime = 5 * 60 * 1000;

    public static String uuid = UUID.randomUUID().toString();

    private static String userId = "";
    private static String projectItem = "";
    private static String salseId = "";
    private static int payType = 1;

    public static void init(Context context, String userId, String projectItem) {
        PayConfig.userId = userId;
        PayConfig.projectItem = projectItem;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getProjectItem() {
        return projectItem;
    }

    public static String getSalseId() {
        return salseId;
    }

    /** The pay and login pages open in this process (NoProcessWebviewActivity). */
    public static boolean getOpenProcess() {
        return false;
    }

    public static int getPayType() {
        return payType;
    }

    public static void setPayType(int payType) {
        PayConfig.payType = payType;
    }
}
