/*
 * Holds the simple class names of five activities as shared string constants, each read once when
 * this class loads, plus a static debug flag that starts false and any code can change.
 */
package com.brivetor.lib_common.ui.activity.names;

import com.brivetor.lib_common.ui.activity.CDKEYActivity;
import com.brivetor.lib_common.ui.activity.GetCouponActivity;
import com.brivetor.lib_common.ui.activity.MyCouponActivity;
import com.brivetor.lib_common.ui.activity.TagListActivity;
import com.brivetor.lib_common.ui.activity.TagListPlayActivity;

public class ActivityNames {

    /**
     * getSimpleName drops the package, so each constant is the bare class name with no package
     * prefix.
     */
    public static final String tagListActivityName = TagListActivity.class.getSimpleName();

    public static final String cdkeyActivityName = CDKEYActivity.class.getSimpleName();

    public static final String tagListPlayActivityName = TagListPlayActivity.class.getSimpleName();

    public static final String myCouponActivityName = MyCouponActivity.class.getSimpleName();

    public static final String getCouponActivityName = GetCouponActivity.class.getSimpleName();

    public static boolean debugMode = false;
}
