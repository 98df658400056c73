/*
 * Picks the IThirdPay implementation for the build's channel. MemberUtil.getChannelName is checked
 * first against fixed names, in order, and a match returns at once. Only when no name matches is
 * the OttChannel enum read and switched on. The static payWithLeiNiao field is state shared with
 * other code: it keeps the most recent LeiNiao instance.
 */
package com.brivetor.lntv_ott.helper;

import android.content.Context;
import android.util.Log;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.OttChannel;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lib_member.delegate.PayWithKukai;
import com.brivetor.lib_member.utils.MemberUtil;

public class ThirdPayDelegate {

    /**
     * A new instance is stored here each time a leiniao or leiniao_lm channel is resolved. Other
     * channels leave the earlier value in place.
     */
    public static PayWithLeiNiao payWithLeiNiao;

    /**
     * Returns null for the bee channel and for any enum value that has no case below, so callers
     * must handle null.
     */
    public static IThirdPay getPayWay(Context context) {
        String channel = MemberUtil.getChannelName(context);
        // The comparisons ignore case, so "BEE" or "Leiniao" match the same way as the lower-case
        // names.
        if ("bee".equalsIgnoreCase(channel)) {
            return null;
        }
        if ("leiniao".equalsIgnoreCase(channel) || "leiniao_lm".equalsIgnoreCase(channel)) {
            payWithLeiNiao = new PayWithLeiNiao();
            return payWithLeiNiao;
        }
        if ("lenovo".equalsIgnoreCase(channel)) {
            return new PayWithLenovo();
        }
        if ("DB_baofeng_pay".equalsIgnoreCase(channel)
                || "DB_sony_pay".equalsIgnoreCase(channel)
                || "DB_konka_pay".equalsIgnoreCase(channel)
                || "DB_pptv".equalsIgnoreCase(channel)) {
            //使用当贝的支付
            return new PayWithDalsaria();
        }
        // DB_kuaisou gets the same PayWithDalsaria as the four DB_ names above.
        if ("DB_kuaisou".equalsIgnoreCase(channel)) {
            return new PayWithDalsaria();
        }
        OttChannel chanel = MemberUtil.getChanel(context);
        // When CHANNEL_DEBUG is set, only the enum is replaced by PayConfig.testChannel. The
        // string checks above still use the real channel name, so a matching name wins over the
        // test channel.
        if (PayConfig.CHANNEL_DEBUG) {
            chanel = PayConfig.testChannel;
        }
        Log.d("OttPayDelegate", "==>" + chanel.channel + "==" + chanel.type);
        IThirdPay iThirdPay = null;
        switch (chanel) {
            case shafa:
                iThirdPay = new PayWithSafa();
                break;
            case alitv:
                iThirdPay = new PayWithAliTV();
                break;
            case xiaomi:
                iThirdPay = new PayWithXiaomi();
                break;
            case dalsaria:
                iThirdPay = new PayWithDalsaria();
                break;
            case kangjia:
                iThirdPay = new PayWithKangJia();
                break;
            case kukai:
                iThirdPay = new PayWithKukai();
                break;
            case bestv:
                iThirdPay = new PayWithBesTV2();
                break;
            case jianguo:
                iThirdPay = new PayWithJianGuo();
                break;
            // huangpay has no break, so it runs on into changhong and both channels return the
            // PayWithHuan created there.
            case huangpay:
                new PayWithHuan();
            case changhong:
                iThirdPay = new PayWithHuan();
                break;
            case damai:
                iThirdPay = new PayWithDaMai();
                break;
            case fengxing:
                iThirdPay = new PayWithFengXing();
                break;
            case leshi:
                iThirdPay = new PayWithLeShi();
                break;
            case haixin:
                iThirdPay = new PayWithHaiXin();
                break;
            case jimi:
                iThirdPay = new PayWithJiMi();
                break;
        }
        // Stays null when the enum value has no case above.
        return iThirdPay;
    }
}
