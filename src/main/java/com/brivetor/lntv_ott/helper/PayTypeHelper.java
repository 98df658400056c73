/*
 * Maps the app's distribution channel name to an integer pay type, building the lookup table on
 * first use and falling back to 1 for channels it does not list.
 */
package com.brivetor.lntv_ott.helper;

import android.content.Context;

import com.brivetor.lib_member.utils.MemberUtil;

import java.util.HashMap;
import java.util.Map;

public class PayTypeHelper {
    /**
     * Lazily filled static map; once built it is reused for every later call.
     */
    private static Map<String,Integer> payType;
    public static int getPayType(Context context){
        // Filled only on the first call; later calls skip straight to the lookup.
        if(payType==null){
            payType=new HashMap<>();
            payType.put("dalsaria",5);
            payType.put("feilipu",1);
            payType.put("gdca_ott",1);
            payType.put("skyworth_ott",1);
            payType.put("shafa",6);
            payType.put("xiaomi",4);
            payType.put("kangjia",7);
            payType.put("kukai",8);
            payType.put("jimi",26);
            payType.put("bestv",23);
            payType.put("fengxing",9);
            payType.put("huangpay",11);
            payType.put("alitv",3);
            payType.put("lenovo",12);
            payType.put("google",1);
            payType.put("leiniao",13);
            payType.put("leiniao_lm",13);
            payType.put("hongmofang",1);
            payType.put("changhong",11);
            payType.put("leshi",20);
            payType.put("haixin",17);
            payType.put("jianguo",1);
            payType.put("damai",30);
            payType.put("weijing",1);
            payType.put("yunmi",1);
            payType.put("huawei",1);
            payType.put("DB_kuaisou",5);
            payType.put("DB_baofeng_pay",5);
            payType.put("DB_sony_pay",5);
            payType.put("DB_konka_pay",5);
            payType.put("DB_pptv",5);
        }
        // Example: channel "xiaomi" returns 4, "leiniao" and "leiniao_lm" both return 13, and an
        // unlisted name or null (the map has no null key) returns 1.
        String channelName=MemberUtil.getChannelName(context);
        if(payType.containsKey(channelName)){
            return payType.get(channelName);
        }
        return 1;
    }
}
