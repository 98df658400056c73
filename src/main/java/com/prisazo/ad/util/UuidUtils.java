/*
 * Returns a random hex string cut from a UUID with its dashes removed, at most 32 characters.
 */
package com.prisazo.ad.util;

import java.util.UUID;

public class UuidUtils {
    /**
     * 生成指定长度的uuid(最长32位)
     */
    public static String randomUuid(int length){
        String uuid = UUID.randomUUID().toString().replace("-", "");
        // Clamps the length to 0..32: -5 gives "" and 40 gives all 32 characters.
        if(length < 0){
            length = 0;
        }else if(length > uuid.length()){
            length = uuid.length();
        }
        uuid = uuid.substring(0, length);
        return uuid;
    }
}
