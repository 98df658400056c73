/*
 * Holds the one IThirdPay payment channel and forwards pay and cleanup calls to it. The channel
 * comes from registerPayWay or from the deprecated initPay, which picks an implementation from the
 * detected OttChannel, or from PayConfig.testChannel when CHANNEL_DEBUG is on. Until a channel is
 * set, toPay and clean only log an error, and loadThirdPayInit only logs a warning; once set, it
 * runs the channel's own init.
 */
package com.brivetor.lib_member.delegate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.OttChannel;
import com.brivetor.lntv_ott.helper.PayWithAliTV;
import com.brivetor.lib_member.utils.MPayLogManager;
import com.brivetor.lib_member.utils.MemberUtil;

public class OttPayDelegate {
    private static final String TAG = "OttPayDelegate";
    private static OttPayDelegate delegate;
    private IThirdPay pay;
    private PayInterface payInterface;
    
    private OttPayDelegate() {
    
    }
    
    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized OttPayDelegate getInstance() {
        if (delegate == null) {
            delegate = new OttPayDelegate();
        }
        return delegate;
    }
    
    /**
     * Optional observer that gets the order text just before the channel is called.
     */
    public interface PayInterface {
        void payOrder(String order);
    }
    
    /**
     * 请先使用{@link #registerPayWay(IThirdPay)}来手动注入支付方式
     */
    @Deprecated
    public void initPay(Context context) {
        // Enum values not covered by the switch leave pay unchanged, either null or a channel set
        // earlier.
        OttChannel chanel = MemberUtil.getChanel(context);
        if (PayConfig.CHANNEL_DEBUG) {
            chanel = PayConfig.testChannel;
        }
        Log.d(TAG, "==>" + chanel.channel + "==" + chanel.type);
        //初始化支付方案
        switch (chanel) {
            case shafa:
                pay = new PayWithSafa();
                break;
            case alitv:
                pay = new PayWithAliTV();
                break;
            case kukai:
                pay = new PayWithKukai();
                break;
        }
    }
    
    /**
     * 建议规范是继承{@link IThirdPay} 在{@link IThirdPay#initPay(Application)} 实现支付渠道在web关闭的初始化；
     * 并在关闭渠道也实现
     * {@link IThirdPay#clean(Context)} 来清理
     */
    public void loadThirdPayInit(Application app) {
        if (pay != null) {
            pay.initPay(app);
        } else {
            Log.w(TAG, "未知渠道，默认走平台支付");
        }
    }
    
    /**
     * 注入支付方案 必要注入，如果没有注入将无法实现支付，同时在web关闭时候不要忘记调用
     * {@link IThirdPay#initPay(Application)}
     */
    public void registerPayWay(IThirdPay iThirdPay) {
        // Replaces any channel set earlier, including one chosen by initPay.
        this.pay = iThirdPay;
    }
    
    /**
     * Order of steps: the observer is notified, the order is written to the payment log record,
     * then the channel pays. A null order stops before all three; an empty string is not rejected
     * here.
     */
    public void toPay(Context context, String order) {
        if (pay != null) {
            if (order == null) {
                Log.e(TAG, "没有订单信息");
                return;
            }
            if (payInterface != null) {
                payInterface.payOrder(order);
            }
            MPayLogManager.getInstance().getMPayLogRecord().order = order;
            Log.e(TAG, "order = " + order);
            pay.toPay(context, order);
        } else {
            Log.e(TAG, "initPay失败或未知渠道信息");
        }
    }
    
    
    public void setPayInterface(PayInterface payInterface) {
        this.payInterface = payInterface;
    }
    
    /**
     * 在web关闭时候，调用这个方法清理支付的相关内存
     */
    public void clean(Context context) {
        // Run when the web page is released (JavaScriptDelegate.release) so the channel can free
        // what it holds.
        if (pay != null) {
            pay.clean(context);
        } else {
            Log.e(TAG, "initPay失败或未知渠道信息");
        }
    }
    
    public IThirdPay getPay() {
        return pay;
    }
}
