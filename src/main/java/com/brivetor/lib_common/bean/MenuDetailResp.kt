/*
 * Paged response whose list carries a single AlbumVo rather than a collection.
 */
package com.brivetor.lib_common.bean

import com.brivetor.lib_common.bean.vo.AlbumResVo
import com.brivetor.lib_common.bean.vo.AlbumVo

data class MenuDetailResp(
    val list: AlbumVo
) : BaseMvpPageResponse<AlbumResVo>()
