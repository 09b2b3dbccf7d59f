/*
 * Binds an unpaid-order row with the order number, time, picture, name, quantity and total, built
 * the same way as the paid-order rows. The row also registers its pay and screenshot views for the
 * host's child-click listener.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.OrderUnpaidModel;

import java.util.List;

public class OrderUnpaidAdapter extends RefreshAdapter<OrderUnpaidModel, BaseViewHolder> {

    public OrderUnpaidAdapter(int layoutResId, List<OrderUnpaidModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderUnpaidModel item) {
        helper.setText(R.id.tv_order_number, Utils.toStringBuilder("订单号: ", item.getOrder_number()));
        helper.setText(R.id.tv_date, item.getAdd_time());

        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageLoader.loadListImager(item.getImg_url(), iv_picture);

        helper.setText(R.id.tv_name, item.getUniform_name());
        helper.setText(R.id.tv_number, Utils.toStringBuilder("数量: x", String.valueOf(item.getNumber())));
        // The total here comes from getMoney rather than getPrice.
        helper.setText(R.id.tv_total, Utils.toStringBuilder("总计: ￥", String.valueOf(item.getMoney())));

        // Both views go to the same child-click listener, which must tell pay from screenshot by
        // view id.
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_screenshot);
    }
}
