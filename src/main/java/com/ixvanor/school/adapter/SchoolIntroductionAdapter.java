/*
 * Binds a school-introduction row by setting only the model's name in the row's text view. No
 * images or click registrations are attached here.
 */
package com.ixvanor.school.adapter;

import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SchoolIntroductionModel;

import java.util.List;

/**
 * 校园风光
 */

public class SchoolIntroductionAdapter extends RefreshAdapter<SchoolIntroductionModel, BaseViewHolder> {

    public SchoolIntroductionAdapter(int layoutResId, List<SchoolIntroductionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolIntroductionModel item) {
        // Only the name is set here.
        helper.setText(R.id.tv_name, item.getName());
    }
}
