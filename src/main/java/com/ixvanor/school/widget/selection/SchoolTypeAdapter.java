/*
 * Renders each school type row by writing the model's name into the row's tv_content text view;
 * the row layout and the initial list come from the constructor.
 */
package com.ixvanor.school.widget.selection;

import android.support.annotation.Nullable;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SchoolTypeModel;

import java.util.List;

public class SchoolTypeAdapter extends BaseQuickAdapter<SchoolTypeModel, BaseViewHolder> {
    public SchoolTypeAdapter(int layoutResId, @Nullable List<SchoolTypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolTypeModel item) {
        helper.setText(R.id.tv_content,item.getName());
    }
}
