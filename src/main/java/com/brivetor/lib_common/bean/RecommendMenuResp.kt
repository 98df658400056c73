/*
 * Response holding recommended albums in list; extends Response rather than BaseMvpPageResponse.
 */
package com.brivetor.lib_common.bean

import com.dr.iptv.msg.res.base.Response
import com.brivetor.lib_common.bean.vo.AlbumVo

class RecommendMenuResp (
    val list: List<AlbumVo>
) : Response<Any>()
