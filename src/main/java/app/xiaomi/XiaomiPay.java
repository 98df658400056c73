/*
 * Starts a TV payment. It fills an OrderInfoParam with fixed country, language, platform and
 * business fields, plus the caller's app id, order id, amount and description, and asks MitvClient
 * for a short key. If the JSON reply has status 0 and a non-empty short key, it opens
 * XiaoMiPayQRActivity with the payment page url and the price. Any other reply is only logged. The
 * client's two checked exceptions are printed and swallowed, so the caller never receives a
 * result.
 */
package app.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brivetor.lib_common.bean.XiaomiPayParams;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lntv_ott.act.XiaoMiPayQRActivity;
import com.brivetor.process.constant.ConstantValue;
import com.xiaomi.mitv.client.MitvClient;
import com.xiaomi.mitv.entity.OrderInfoParam;
import com.xiaomi.mitv.exception.MitvCommonException;

import java.io.UnsupportedEncodingException;

import app.util.EncryptUtils;

public class XiaomiPay {
    public static void pay(Context context,
                           Long appId,
                           String orderId,
                           String spid,
                           Long price,
                           String orderDesc,
                           String rid) {

        // 组装订单参数
        OrderInfoParam orderInfo = new OrderInfoParam();
        orderInfo.setCountry("CN");
        // The device id is the hex MD5 of the configured device name, or null if hashing fails.
        orderInfo.setDeviceID(EncryptUtils.md5(AppConfig.deviceName));
        orderInfo.setLanguage("zh");
        orderInfo.setPlatform(12001);
        orderInfo.setSdk_version(Build.VERSION.SDK);
        orderInfo.setCodever("3");
        orderInfo.setBiz(116);
        orderInfo.setBizChannel("MI_TV");
        orderInfo.setMac(ConstantValue.mac);
        orderInfo.setAppId(appId);
        orderInfo.setCustomerOrderId(orderId);
        orderInfo.setTrxAmount(price);
        // The description is prefixed with a fixed label and "|".
        orderInfo.setOrderDesc("梨园行|" + orderDesc);
        orderInfo.setRid( "1");
        orderInfo.setSn("unknow");
        try {

            // The raw reply is logged at error level before parsing.
            String json = MitvClient.createShortkey(orderInfo,
                    0, 0, false);

            Log.e("XiaomiDelegate", json);

            XiaomiPayParams xiaomiPayParams = new Gson().fromJson(json, XiaomiPayParams.class);
            // Guards a missing reply or data object, leaving the short key null so the else branch
            // runs.
            String s = xiaomiPayParams != null && xiaomiPayParams.getData() != null
                    ? xiaomiPayParams.getData().getShortKey() : null;
            if (xiaomiPayParams != null
                    && xiaomiPayParams.getStatus() == 0
                    && !TextUtils.isEmpty(s)) {
                // The short key is appended to the fixed short-key page path.
                String pay_url = "https://h5.tv.mi.com/store/thirdparty/pricetag/shortkey/" + s;
                Intent intent = new Intent(context, XiaoMiPayQRActivity.class);
                intent.putExtra("pay_url", pay_url);
                // The price travels as a Long extra next to the page url.
                intent.putExtra("pay_price", price);
                context.startActivity(intent);
            } else {
                Log.e("XiaomiDelegate", "小米支付错误");
            }
        } catch (MitvCommonException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
