/*
 * Coupon-list request holding the member id, the project code and the coupon types to fetch. By
 * default types is [1, 3, 4], so coupons of type 2 are not asked for unless the array is changed.
 */
package com.brivetor.lib_common.bean.req;

import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.process.constant.ConstantValue;

public class MyCouponRequest {
    /**
     * types : [1,2]
     * projectCode : ott
     */

    public static final int TYPE_FULL_REDUCTION = 1;//满减券
    public static final int TYPE_SPECIFIED_PRODUCT = 2;//指定商品券
    public static final int TYPE_PRESENT = 3;//赠劵
    public static final int TYPE_SPECIAL = 4;//特价券

    private String memberId = UserUtils.getUserId();
    private int[] types = {TYPE_FULL_REDUCTION, TYPE_PRESENT, TYPE_SPECIAL};
    private String projectCode = ConstantValue.project;
}
