package com.brivetor.lib_member.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brivetor.lib_member.bean.OttChannel;

/**
 * The app's sales channel, read from the manifest's meta-data "CHANNEL", and its version name.
 */
public class MemberUtil {

    public static final String KEY_CHANNEL = "CHANNEL";

    /** The channel name, or null when the manifest names none. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(KEY_CHANNEL);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The channel whose name matches the manifest's, ignoring case; null when none does. */
    public static OttChannel getChanel(Context context) {
        String name = getChannelName(context);
        for (OttChannel channel : OttChannel.values()) {
            if (channel.channel.equalsIgnoreCase(name)) {
                return channel;
            }
        }
        return null;
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
