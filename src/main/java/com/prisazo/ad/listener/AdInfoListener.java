/*
 * Listener interface fixed to AdInfo as its data type, adding no methods of its own.
 */
package com.prisazo.ad.listener;

import com.prisazo.ad.data.vo.AdInfo;

public interface AdInfoListener extends IAdListener<AdInfo> {

}
