/*
 * Shows each province model's name in one text view. It extends the plain quick adapter, so it
 * gets no refresh or paging behavior from RefreshAdapter.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.ProvinceModel;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceModel, BaseViewHolder> {

    public ProvinceAdapter(int layoutResId, @Nullable List<ProvinceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceModel item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
