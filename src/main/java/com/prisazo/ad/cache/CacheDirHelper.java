/*
 * Returns the path of the application cache directory, taken from the context held by the SDK
 * singleton.
 */
package com.prisazo.ad.cache;

import com.prisazo.ad.DRADSDK;

public class CacheDirHelper {

    public String getCacheDirPath() {
        return DRADSDK.getInstance().getContext().getCacheDir().getPath();
    }
}
