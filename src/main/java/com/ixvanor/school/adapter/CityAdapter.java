/*
 * Binds each city to a row by putting its name in tv_content; this adapter adds no click handling
 * of its own.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.CityModel;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {

    public CityAdapter(int layoutResId, @Nullable List<CityModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        helper.setText(R.id.tv_content, item.getName());
    }

}
