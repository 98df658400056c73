package com.prisazo.ad.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Gives the value DeviceInfo keeps as androidId and sends as "networkIp"/"networkIP": the box's
 * own IPv4 address (DeviceIdUtil gives the Android id itself).
 */
public class AndroidIdUtil {

    /**
     * The first IPv4 address of an interface that is up and not loopback; null when there is none.
     */
    public static String getAndroidId(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
