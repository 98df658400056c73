/*
 * Request body asking for one menu's details by its code.
 */
package com.brivetor.lib_common.bean

import com.brivetor.lib_common.utils.UserUtils
import com.brivetor.process.constant.ConstantValue

/**
 * Defaults start paging at page 1 and fill project and user from shared settings each time one is
 * built.
 */
data class MenuDetailReq(
    val code: String,
    val cur: Int = 1,
    val pageSize: Int = Int.MAX_VALUE,
    val project: String = ConstantValue.project,
    val userId: String = UserUtils.getUserId()
)
