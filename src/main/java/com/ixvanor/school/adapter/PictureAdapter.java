/*
 * Fills every grid cell with one fixed drawable. The item string is ignored, so the cell count
 * comes only from the data list's length.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PictureAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The image does not depend on item, so every cell looks the same.
        helper.setImageResource(R.id.iv_content, R.drawable.xx_assignment_parent);
    }
}
