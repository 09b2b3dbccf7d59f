/*
 * Binds a paid-order row with the order number, the add time, the product picture, the name, the
 * quantity and a total, each text label built with Utils.toStringBuilder. No child clicks are
 * registered, so these rows are display-only within the adapter.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.OrderAlreadyPaidModel;

import java.util.List;

/**
 * 已付款
 */

public class OrderAlreadyPaidAdapter extends RefreshAdapter<OrderAlreadyPaidModel, BaseViewHolder> {

    public OrderAlreadyPaidAdapter(int layoutResId, List<OrderAlreadyPaidModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAlreadyPaidModel item) {
        helper.setText(R.id.tv_order_number, Utils.toStringBuilder("订单号: ", item.getOrder_number()));
        helper.setText(R.id.tv_date, item.getAdd_time());

        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageLoader.loadListImager(item.getImg_url(), iv_picture);

        helper.setText(R.id.tv_name, item.getUniform_name());
        helper.setText(R.id.tv_number, Utils.toStringBuilder("数量: x", String.valueOf(item.getNumber())));
        // The total line here shows the item's price value after the fixed "总计: ￥" prefix.
        helper.setText(R.id.tv_total, Utils.toStringBuilder("总计: ￥", String.valueOf(item.getPrice())));
    }
}
