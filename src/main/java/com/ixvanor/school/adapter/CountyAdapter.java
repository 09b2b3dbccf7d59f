/*
 * Binds each county to a row by putting its name in tv_content; this adapter adds no click
 * handling or other fields of its own.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.CountyModel;

import java.util.List;

public class CountyAdapter extends BaseQuickAdapter<CountyModel, BaseViewHolder> {

    public CountyAdapter(int layoutResId, @Nullable List<CountyModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountyModel item) {
        helper.setText(R.id.tv_content, item.getName());
    }

}
