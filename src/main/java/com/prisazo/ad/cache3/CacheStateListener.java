package com.prisazo.ad.cache3;

/**
 * Reports a change in cached state; true means the material is cached.
 */
public interface CacheStateListener {
    /**
     * @param isCached 素材是否已经被缓存了
     */
    void onStateChanged(boolean isCached);
}
