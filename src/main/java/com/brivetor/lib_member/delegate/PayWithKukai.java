/*
 * Pays through a channel library reached only by reflection, so this module builds without it: the
 * class named in delegateClass is loaded from this class's loader and its static methods are
 * invoked. toPay parses the order JSON into PayOrder, saves its tradeId in default MMKV under
 * PrisazoOrderId, and calls createOrder with eleven arguments; clean calls destroy. Reflection
 * failures are caught and printed, with a toast in toPay when Pay_debug is on. initPay and
 * onResult do nothing.
 */
package com.brivetor.lib_member.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.PayOrder;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;

public class PayWithKukai implements IThirdPay {
    /**
     * Fully qualified name; it must match the library's class exactly or loading fails.
     */
    private static final String delegateClass = "prisazo.iptv.lib_kukai.KuKaiDelegate";

    @Override
    public void clean(Context context) {
        ClassLoader classLoader = PayWithKukai.class.getClassLoader();
        try {
            // loadClass throws ClassNotFoundException when the library is absent rather than
            // returning null; that case lands in the catch below.
            Class<?> delegateCls = classLoader.loadClass(delegateClass);
            if (delegateCls != null) {
                Method Regist_method = delegateCls.getDeclaredMethod("destroy");
                Regist_method.setAccessible(true);
                // The Class object is passed as receiver; invoke ignores the receiver for static
                // methods, so destroy is expected to be static.
                Regist_method.invoke(delegateCls);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

    }

    @Override
    public void toPay(Context context, String order) {
        ClassLoader classLoader = PayWithKukai.class.getClassLoader();
        try {
            PayOrder payOrder = new Gson().fromJson(order, PayOrder.class);
            // Saved before any reflection, so the trade id stays stored even if the library call
            // fails.
            MMKV.defaultMMKV().encode("PrisazoOrderId",payOrder.tradeId);
            Class<?> delegateCls = classLoader.loadClass(delegateClass);
            if (delegateCls != null) {
                // getDeclaredMethod needs the exact declared types, including boxed Double rather
                // than double; any mismatch ends in NoSuchMethodException.
                Method Regist_method = delegateCls.getDeclaredMethod("createOrder",
                        Activity.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class,
                        Double.class,
                        String.class,
                        String.class,
                        String.class,
                        String.class);
                Regist_method.setAccessible(true);
                // The context is cast to Activity, so callers must pass an Activity. amount is in
                // fen: "1990" parses to 1990.0 and divided by 100 gives 19.9, which is passed as
                // the Double argument.
                Regist_method.invoke(delegateCls, (Activity) context,
                        payOrder.appCode,
                        payOrder.productName,
                        payOrder.productSubname,
                        payOrder.productType,
                        payOrder.tradeId,
                    new BigDecimal(Double.parseDouble(payOrder.amount)/100).doubleValue(), //单位为分
                        payOrder.imgUrl,
                        payOrder.count,
                        payOrder.specialType,
                        payOrder.spec);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Each catch prints the error and, only with Pay_debug on and a context present,
            // toasts its message.
            if (PayConfig.Pay_debug && context != null)
                Toast.makeText(context, "===" + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (PayConfig.Pay_debug && context != null)
                Toast.makeText(context, "===" + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (PayConfig.Pay_debug && context != null)
                Toast.makeText(context, "===" + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            if (PayConfig.Pay_debug && context != null)
                Toast.makeText(context, "===" + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (PayConfig.Pay_debug && context != null)
                Toast.makeText(context, "===" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void initPay(Application application) {

    }
}
