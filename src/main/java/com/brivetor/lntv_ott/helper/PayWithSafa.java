/*
 * Reaches a delegate class only by name through reflection, so nothing here links to it at compile
 * time. toPay parses a PayOrder, stores the order id and invokes the delegate's createOrder; clean
 * invokes its destroy. When the class or method is absent, the catches print the stack trace and
 * nothing else happens.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.PayOrder;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PayWithSafa implements IThirdPay {

    private static final String delegateClass = "prisazo.iptv.lib_shafa.ShafaDelegate";

    @Override
    public void initPay(Application application) {

    }

    @Override
    public void toPay(Context context, String payOrder) {
        ClassLoader classLoader = PayWithSafa.class.getClassLoader();

        try {

            PayOrder kangJiaOrder = new Gson().fromJson(payOrder, PayOrder.class);
            Class<?> clazz = (classLoader != null) ? classLoader.loadClass(delegateClass) : null;

            if (clazz != null) {
                // The lookup needs an exact match of seven parameter types in this order: Context,
                // String, Integer, then four Strings. For this reason quantity is passed boxed as
                // an Integer.
                Method method = clazz.getDeclaredMethod("createOrder",
                        Context.class, String.class, Integer.class, String.class,
                        String.class, String.class, String.class);
                method.setAccessible(true);
                // A missing customData gives an empty order id. That same value is saved under
                // "PrisazoOrderId" and passed to createOrder, followed by the broadcast
                // permission.
                MMKV.defaultMMKV().encode("PrisazoOrderId",kangJiaOrder.customData != null ? kangJiaOrder.customData.orderId : "");
                method.invoke(clazz, context,  kangJiaOrder.name,  kangJiaOrder.quantity,  kangJiaOrder.price,   kangJiaOrder.notifyUrl,  kangJiaOrder.customData != null ? kangJiaOrder.customData.orderId : "",   PayConfig.BROADCAST_PERMISSION_DISC);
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
    public void clean(Context context) {
        ClassLoader classLoader = PayWithSafa.class.getClassLoader();

        try {

            Class<?> clazz = classLoader.loadClass(delegateClass);

            if (clazz != null) {
                // destroy is looked up with no parameters and invoked the same way as createOrder.
                Method method = clazz.getDeclaredMethod("destroy");
                method.setAccessible(true);
                method.invoke(clazz);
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
}
