/*
 * Fills order-confirmation rows from cart items: picture, uniform name, size, the price prefixed
 * with ￥, and the quantity as "数量: x" followed by the count.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.MyShoppingCartModel;

import java.util.List;

public class ConfirmOrderAdapter extends RefreshAdapter<MyShoppingCartModel, BaseViewHolder> {

    public ConfirmOrderAdapter(int layoutResId, List<MyShoppingCartModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, MyShoppingCartModel item) {

        ImageView ivPicture = helper.getView(R.id.iv_picture);
        ImageLoader.loadListImager(item.getImg_url(), ivPicture);

        helper.setText(R.id.tv_name, item.getUniform_name());
        helper.setText(R.id.tv_size, item.getSize());

        // The price is shown as String.valueOf renders it, with no rounding or number formatting
        // here.
        String price = Utils.toStringBuilder("￥", String.valueOf(item.getPrice()));
        helper.setText(R.id.tv_price, price);

        String number = Utils.toStringBuilder("数量: x", String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_number, number);

    }

}
