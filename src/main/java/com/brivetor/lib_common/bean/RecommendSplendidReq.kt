/*
 * Request keyed by a reference list code; count and type have no defaults.
 */
package com.brivetor.lib_common.bean

data class RecommendSplendidReq(
    val refListCode: String,
    val count: Int,
    val type: Int,
)
