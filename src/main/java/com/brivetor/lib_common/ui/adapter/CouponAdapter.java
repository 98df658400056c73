/*
 * Binds coupon records into list rows and marks a row's main container as selected while the row
 * holds focus. getLayoutId supplies the row layout. bindItem fills in the price, the threshold
 * tip, the validity date, the "use" button and a label for days left or status. onItemFocus
 * mirrors focus onto the container. The value stored by setSelectedPosition is written into each
 * row's left-focus id at bind time, so it must be set before rows are bound.
 */
package com.brivetor.lib_common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter;
import com.brivetor.lib_common._base.adapter.ViewHolder;
import com.brivetor.lib_common.bean.response.Coupon;

import java.util.Date;
import java.util.List;

import app.util.DateUtils;

public class CouponAdapter extends BaseNormalAdapter<Coupon> {

    private int selectedPosition = -1;

    public CouponAdapter(Context context, List<Coupon> c, boolean smooth, boolean load) {
        super(context, c, smooth, load);
    }


    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_recycler_coupon;
    }

    public boolean isLastPosition(int position) {
        return position == items.size() - 1;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void bindItem(ViewHolder vh, Coupon m, int position) {

        TextView tvPrice = vh.itemView.findViewById(R.id.tv_price);
        TextView tvCouponTips = vh.itemView.findViewById(R.id.tv_coupon_tips);
        TextView tvName = vh.itemView.findViewById(R.id.tv_name);
        TextView tvCouponTime = vh.itemView.findViewById(R.id.tv_coupon_time);
        TextView tvCouponLeftTime = vh.itemView.findViewById(R.id.tv_coupon_left_time);
        ConstraintLayout clMain = vh.itemView.findViewById(R.id.cl_main);


        TextView tvUse = vh.itemView.findViewById(R.id.tv_use);

        // The stored selectedPosition value, -1 by default, is passed directly as the view id used
        // for left-key focus.
        vh.itemView.setNextFocusLeftId(selectedPosition);
        try {
            // The price is divided by 100 and concatenated into a string before PriceUtils formats
            // it.
            tvPrice.setText(com.brivetor.lib_common.utils.PriceUtils.format("" + m.getPrice() / 100));
            tvName.setText(m.getCouponName());
            // An over price of zero shows the no-threshold text; any other value is divided by 100
            // and inserted into format_over_price.
            if (m.getOverPrice() == 0) {
                tvCouponTips.setText(R.string.no_threshold);
            } else {
                tvCouponTips.setText(String.format(context.getString(R.string.format_over_price), com.brivetor.lib_common.utils.PriceUtils.format("" + m.getOverPrice() / 100)));
            }

            // 有效期
            tvCouponTime.setText(String.format(context.getString(R.string.format_period_of_validity), DateUtils.formatWithPattern(new Date(m.getExpireDate()), "yyyy-MM-dd")));
            tvUse.setText(R.string.use_now);


            // The "use" button appears only for status 0; any other status hides it with GONE, so
            // it takes up no space.
            tvUse.setVisibility(m.getStatus() == 0 ? View.VISIBLE : View.GONE);

            // Type 3 coupons show a day count in the price slot and hide the threshold tip. The
            // else branch restores the tip, because a recycled row may still carry GONE from an
            // earlier type 3 bind.
            if (3 == m.getType()) {
                tvPrice.setText(String.format(context.getString(R.string.format_day), m.getDay()));
                tvCouponTips.setVisibility(View.GONE);
            } else {
                tvCouponTips.setVisibility(View.VISIBLE);
            }

            if (m.getStatus() == 0) {

                // The expiry timestamp is formatted to yyyy-MM-dd and parsed back, which drops the
                // time of day. The day is then passed to daysBetween again as a yyyy-MM-dd string.
                Date expireDate = DateUtils.parseWithPattern(DateUtils.formatWithPattern(new Date(m.getExpireDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
                // 距过期日剩余天数
                long days = DateUtils.daysBetween(DateUtils.now(), DateUtils.formatWithPattern(expireDate, "yyyy-MM-dd"));

                // Zero or negative days shows due_soon; 3 days fills format_deadline with 3.
                if (days <= 0) {
                    // 即将过期
                    tvCouponLeftTime.setText(R.string.due_soon);
                } else {
                    tvCouponLeftTime.setText(String.format(context.getString(R.string.format_deadline), days));
                }

            } else if (1 == m.getStatus()) {
                // 已使用
                tvCouponLeftTime.setText(context.getString(R.string.coupon_use));
            } else if (2 == m.getStatus()) {
                // 已过期
                tvCouponLeftTime.setText(context.getString(R.string.coupon_expired));
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the views not yet set keep whatever they
            // showed before.
            e.printStackTrace();
        }

    }

    /**
     * The base focus handling runs first, then cl_main's selected state follows focus so its
     * drawable can reflect it.
     */
    @Override
    protected void onItemFocus(View view, Coupon coupon, int position, boolean hasFocus) {
        super.onItemFocus(view, coupon, position, hasFocus);
        ((ConstraintLayout) view.findViewById(R.id.cl_main)).setSelected(hasFocus);
    }


}
