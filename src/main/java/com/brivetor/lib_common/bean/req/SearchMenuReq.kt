/*
 * Request body carrying paging, filter and ordering fields for a menu search.
 */
package com.brivetor.lib_common.bean.req

data class SearchMenuReq(
    val cur:Int,
    val item:String,
    val letter:String,
    val pageSize:Int,
    val type:Int,
    val orderBy:String,
)
