/*
 * Pays through a second channel library reached by reflection, in the same way as PayWithKukai:
 * the class in delegateClass is loaded and its static createOrder and destroy are invoked. toPay
 * maps PayOrder's name, quantity, price and notifyUrl, plus customData.orderId or an empty string
 * when customData is null, onto createOrder(Context, String, Integer, String, String, String).
 * Reflection errors are only printed; initPay and onResult do nothing.
 */
package com.brivetor.lib_member.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.brivetor.lib_member.bean.PayOrder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PayWithSafa implements IThirdPay {
    
    /**
     * Must match the library's fully qualified class name for loadClass to succeed.
     */
    private static final String delegateClass = "prisazo.iptv.lib_shafa.ShafaDelegate";

    @Override
    public void clean(Context context) {
        ClassLoader classLoader = PayWithSafa.class.getClassLoader();
        try {
            // Throws ClassNotFoundException when the library is not packaged; the catch below only
            // prints it.
            Class<?> delegateCls = classLoader.loadClass(delegateClass);
            if (delegateCls != null){
                Method Regist_method = delegateCls.getDeclaredMethod("destroy");
                Regist_method.setAccessible(true);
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
        ClassLoader classLoader = PayWithSafa.class.getClassLoader();
        try {
            PayOrder payBean = new Gson().fromJson(order, PayOrder.class);
            Class<?> delegateCls = classLoader.loadClass(delegateClass);
            if (delegateCls != null){
                // The parameter types must match the declared signature exactly, including Integer
                // for the quantity.
                Method createOrder_method = delegateCls.getDeclaredMethod("createOrder",
                        Context.class,
                        String.class,
                        Integer.class,
                        String.class,
                        String.class,
                        String.class);
                createOrder_method.setAccessible(true);
                // Invoked as a static method, so the Class object stands as the ignored receiver;
                // the order id falls back to an empty string when customData is missing.
                createOrder_method.invoke(delegateCls,context,payBean.name,payBean.quantity,payBean.price,payBean.notifyUrl, payBean.customData != null?payBean.customData.orderId:"");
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
    public void initPay(Application application) {

    }
}
