package com.brivetor.lib_common.config;

import com.brivetor.lib_common.bean.ProjectItemValue;
import com.brivetor.process.constant.ConstantValue;
import com.tencent.mmkv.MMKV;

import lib.base.net.http.ApiClient;

public class AppConfig extends ConstantValue {
    public static String region = null;
    public static String channel = null;
    public static String tag_ly = "lyhott_Tag";
    public static String channel_ly = "lntv1.0_pdy";
    public static String channel_ubp_ly = "lntv1.0_grzx";
    public static String channel_zt_ubp_ly = "lntv_hdgg_1.0_ad";
    public static String channel_ztChild_ly = "djq_lyzsxtott_ys";
    public static String channelBob = "lysh_zb";
    public static String label_ly = "ott_lntv1.0_home";
    public static String label_song_ly = "lntv_sskdh_ott";
    public static String toutiao = "lntv1.0_tctj";
    public static String toutiao_qbjc = "lntv_qbjc";
    public static String addl_ly = "";
    public static String customerId = null;
    public static String deviceTypeCode = null;
    public static String testAppKeyId = null;
    public static String agencyCode;
    public static int versionCode;
    public static int startMode;

    public static String versionName;
    public static String cpid;
    public static boolean debugMode;

    static {
        // Runs once, when AppConfig is first initialized. It overwrites the inherited
        // ConstantValue fields and the ApiClient product and project codes. Code that reads those
        // fields through ConstantValue before AppConfig loads sees their earlier values.
        AppConfig.platform = 2;
        AppConfig.resolution = 2;
        AppConfig.date_format = "yyyy-MM-dd HH:mm:ss";
        AppConfig.stbType = "ad";
        AppConfig.areaCode = "";
        AppConfig.entryId = "1";
        ApiClient.productCode = "10001";
        ApiClient.projectCode = "iptv1_rop2_prisazo";

    }

    /**
     * 是否为阿里渠道
     */
    public static boolean isAlitv() {
        // The constant is on the left, so a null channel gives false instead of throwing. The same
        // holds for isKukai and isXiaomi.
        return ProjectItemValue.alitv.channel.equals(channel);
    }

    /**
     * 是否为酷开渠道
     */
    public static boolean isKukai() {
        return ProjectItemValue.kukai.channel.equals(channel);
    }

    /**
     * 是否尚未同意用户协议
     */
    public static boolean needAgreeProtocol() {
        // Returns true when the stored flag is absent or false.
        MMKV mmkv  = MMKV.defaultMMKV();
        boolean agreed = mmkv.getBoolean("is_agree_user_protocol", false);
        if (!agreed) {
            return true;
        }
        return false;
    }

    /**
     * 小米渠道
     */
    public static boolean isXiaomi() {
        return ProjectItemValue.xiaomi.channel.equals(channel);
    }

    public static String sourceTag;
    public static String appId;
    public static String date_format;
    /** The box serial (see AppCommon.initDeviceSerial). */
    public static String deviceName;
    /** A new id for each splash screen, sent as the logs' uuid. */
    public static String deviceCode;
    public static String uuid;
    /** The android_id. */
    public static String androidId;
    /** The user's city and province codes from the login answer. */
    public static String channelTag;
    public static String channelCode;
    public static int buildNumber;

    /**
     * The kukai channel leaves the screen's keep-on flag alone.
     */
    public static boolean isKeepScreenOnDisabled() {
        return isKukai();
    }

    /**
     * The xiaomi channel does not watch the network state.
     */
    public static boolean isNetworkMonitorDisabled() {
        return isXiaomi();
    }
}
