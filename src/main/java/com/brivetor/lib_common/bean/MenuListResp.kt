/*
 * Paged menu response taking every paging answer from its wrapped PageBean.
 */
package com.brivetor.lib_common.bean

import com.dr.iptv.util.PageBean
import com.brivetor.lib_common.bean.vo.AlbumVo

data class MenuListResp(
    val listpb: PageBean<AlbumVo>
) : BaseMvpPageResponse<AlbumVo>() {


    override fun getNextPage(): Int {
        return listpb.next
    }

    /**
     * Exact opposite of isLastPage: cur 2, last 5 gives true.
     */
    override fun hasMore(): Boolean {
        return listpb.cur != listpb.last
    }

    override fun isLastPage(): Boolean {
        return listpb.cur == listpb.last
    }

    /**
     * Any page other than 1 counts as loading more.
     */
    override fun isLoadMore(): Boolean {
        return listpb.cur != 1
    }
}
