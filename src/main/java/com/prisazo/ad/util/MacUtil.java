package com.prisazo.ad.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * MAC address of the box, used as its user id by the ad server.
 */
public class MacUtil {

    /**
     * The wired interface first, then Wi-Fi, as "AA:BB:CC:DD:EE:FF"; "" when none can be read.
     */
    public static String getMacAddress(Context context) {
        for (String name : new String[]{"eth0", "wlan0"}) {
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    byte[] mac = ni.getHardwareAddress();
                    if (!name.equals(ni.getName()) || mac == null || mac.length == 0) continue;
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        if (sb.length() > 0) sb.append(':');
                        sb.append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
