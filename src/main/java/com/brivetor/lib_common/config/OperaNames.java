/*
 * Maps a short opera-category code to its Chinese display name, returning an empty string for any
 * code it does not know.
 */
package com.brivetor.lib_common.config;

import java.util.HashMap;

/**
 * 戏曲分类编码对应的名称
 */
public class OperaNames {
    public static String getOperaName(String str) {
        // The table is rebuilt on every call, so each lookup first builds all twenty-nine entries.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("jingju", "京剧");
        mHashMap.put("chaoju", "潮剧");
        mHashMap.put("yueju", "越剧");
        mHashMap.put("liuqx", "柳琴戏");
        mHashMap.put("minju", "闽剧");
        mHashMap.put("huju", "沪剧");
        mHashMap.put("qinq", "秦腔");
        mHashMap.put("yuju", "豫剧");
        mHashMap.put("xiju", "锡剧");
        mHashMap.put("luju", "庐剧");
        mHashMap.put("gddx", "粤剧");
        mHashMap.put("huagx", "花鼓戏");
        mHashMap.put("hbbz", "河北梆子");
        mHashMap.put("hmx", "黄梅戏");
        mHashMap.put("ejx", "二夹弦");
        mHashMap.put("quju", "曲剧");
        mHashMap.put("hnzz", "坠子");
        mHashMap.put("hndgs", "河南大鼓书");
        mHashMap.put("hnqs", "河南琴书");
        mHashMap.put("pingju", "评剧");
        mHashMap.put("chuanju", "川剧");
        mHashMap.put("jiju", "吉剧");
        mHashMap.put("wuju", "婺剧");
        mHashMap.put("else", "其他");
        mHashMap.put("bangzi", "梆子");
        mHashMap.put("kunqu", "昆曲");
        mHashMap.put("zangxi", "藏戏");
        mHashMap.put("huaju", "话剧");
        mHashMap.put("sdbz", "上党梆子");
        // Matching is exact and case-sensitive: jingju gives 京剧, while Jingju, an unlisted code or
        // null all fall through to the empty string.
        if (mHashMap.containsKey(str)) {
            return mHashMap.get(str);
        }
        return "";
    }

}
