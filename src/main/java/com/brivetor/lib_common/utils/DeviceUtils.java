package com.brivetor.lib_common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;

/**
 * Device facts recorded with logs and requests.
 */
public class DeviceUtils {

    /**
     * The wired (eth0) MAC address, else the Wi-Fi one, as "aa:bb:cc:dd:ee:ff"; "" when neither is
     * readable.
     */
    public static String getMac(Context context) {
        String mac = interfaceMac("eth0");
        if (mac.isEmpty()) {
            mac = interfaceMac("wlan0");
        }
        if (mac.isEmpty()) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                if (info != null && info.getMacAddress() != null) {
                    mac = info.getMacAddress();
                }
            } catch (Exception ignore) {
            }
        }
        return mac;
    }

    private static String interfaceMac(String name) {
        try {
            NetworkInterface ni = NetworkInterface.getByName(name);
            byte[] bytes = ni == null ? null : ni.getHardwareAddress();
            if (bytes == null || bytes.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
