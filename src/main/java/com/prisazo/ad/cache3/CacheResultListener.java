/*
 * Single callback reporting whether one media resource was cached (true) or failed (false).
 */
package com.prisazo.ad.cache3;

import com.prisazo.ad.material.MediaResource;

public interface CacheResultListener {
    void onResult(MediaResource resource, boolean success);
}
