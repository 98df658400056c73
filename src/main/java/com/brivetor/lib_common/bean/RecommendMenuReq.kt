/*
 * Request for count recommended menus, with project and user filled from shared settings by
 * default.
 */
package com.brivetor.lib_common.bean

import com.brivetor.lib_common.utils.UserUtils
import com.brivetor.process.constant.ConstantValue

data class RecommendMenuReq(
    val count: Int,
    val project: String = ConstantValue.project,
    val type: Int = 7,
    val userId: String = UserUtils.getUserId(),
)
