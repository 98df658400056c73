/*
 * A generic list adapter for order history rows. It holds an append-only item list and binds only
 * entries that are OrderInfoHistoryVo, filling in the product name, pay time, price, payment type,
 * status and member id. Items of any other type are bound with no changes to their row.
 */
package com.brivetor.lib_common.ui.member.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.OrderInfoHistoryVo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.DateUtils;

public class ItemOrderHistoryLayoutAdapter<T> extends RecyclerView.Adapter<ItemOrderHistoryLayoutAdapter.ViewHolder> {
    private final List<T> items = new ArrayList<>();

    public void addItems(List<T> dataList) {
        if (dataList != null) {
            items.addAll(dataList);
            // When both lists are empty, items stays empty and a full refresh is issued instead of
            // a range insert.
            if (items.size() > 0) {
                // the new items start right after the previously held ones
                notifyItemRangeInserted(items.size() - dataList.size(), dataList.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_history_layout, viewGroup, false));
    }

    /**
     * Clears without notifying the RecyclerView; the next addItems reports its items as inserted
     * from position 0.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        T t = items.get(i);
        if (t instanceof OrderInfoHistoryVo) {
            OrderInfoHistoryVo historyVo = (OrderInfoHistoryVo) t;
            viewHolder.nameView.setText(historyVo.getProName());
            // payTime holds epoch milliseconds as a decimal string; an empty value leaves the date
            // text unchanged.
            if (!TextUtils.isEmpty(historyVo.getPayTime())) {
                long t1 = Long.parseLong(historyVo.getPayTime());
                Date date = new Date(t1);
                viewHolder.dateView.setText(DateUtils.formatWithPattern(date, "yyyy-MM-dd HH:mm:ss"));
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // The price is in cents, so a priceSales of 1999 shows as 19.99 and 500 as 5.00.
            String ss = decimalFormat.format(historyVo.getPriceSales().intValue() / 100.0f);
            viewHolder.moneyView.setText("￥" + ss);
            viewHolder.payWayView.setText(historyVo.getPayTypeStr());
            viewHolder.statusView.setText(historyVo.getOrderStatusStr());
            viewHolder.memberView.setText(historyVo.memberId);
        }
    }

    /**
     * Holds the six text views of one row, looked up once when the row is inflated.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateView;
        private final TextView memberView;
        private final TextView moneyView;
        private final TextView nameView;
        private final TextView payWayView;

        private final TextView statusView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
            memberView = itemView.findViewById(R.id.tv_member);
            moneyView = itemView.findViewById(R.id.tv_money);
            nameView = itemView.findViewById(R.id.tv_name);
            payWayView = itemView.findViewById(R.id.tv_pay_way);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }
}
