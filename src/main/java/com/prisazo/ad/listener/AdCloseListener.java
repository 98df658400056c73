package com.prisazo.ad.listener;

/**
 * <li>desc 关闭广告接口     </li>
 */

public interface AdCloseListener {
    /**
     * 广告收到关闭确认后的回调
     */
    void onClose();
}
