/*
 * Binds a uniform-shop row with the product picture, a fixed tag label, the uniform name and the
 * price. The row registers its pay view so the host's child-click listener can start a purchase
 * for that row's item.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SchoolUniformModel;

import java.util.List;

/**
 * 校服购买
 */

public class SchoolUniformAdapter extends RefreshAdapter<SchoolUniformModel, BaseViewHolder> {

    public SchoolUniformAdapter(int layoutResId, List<SchoolUniformModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolUniformModel item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageLoader.loadListImager(item.getImg_url(), iv_pic);

        // The tag text is the same literal for every row and does not come from the model.
        helper.setText(R.id.tv_tag, "精选");

        helper.setText(R.id.tv_title, item.getUniform_name());

        // Price is shown as "￥" followed by the String.valueOf of the model's price.
        helper.setText(R.id.tv_price, Utils.toStringBuilder("￥", String.valueOf(item.getPrice())));
        helper.addOnClickListener(R.id.tv_pay);
    }
}
