/*
 * Lists a student's gate passings as tiles, one per string. SignInParentAdapter lays them out four
 * to a row.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;

import java.util.List;

public class SignInRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SignInRecordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        // Utils.toStringBuilder joins each entry with the fixed suffix 经过校门 before it is shown.
        tv_content.setText(Utils.toStringBuilder(item, "经过校门"));
    }
}
