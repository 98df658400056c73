package com.brivetor.lib_common.bean.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * EventBus event: the play addresses of a resource by definition (sd, hd, sk) and the chosen definition.
 */
public class HashMapResPlayUrl {
    private HashMap<String, String> hashMap;
    private String defini;

    public HashMapResPlayUrl(HashMap<String, String> hashMap, String defini) {
        this.hashMap = hashMap;
        this.defini = defini;
    }
}
