/*
 * Shows one row per student in a teacher's attendance list, writing only the student's name into
 * tv_content.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SignInTeacherModel;

import java.util.List;

public class SignInTeacherAdapter extends RefreshAdapter<SignInTeacherModel, BaseViewHolder> {
    public SignInTeacherAdapter(int layoutResId, @Nullable List<SignInTeacherModel> data) {
        super(layoutResId, data);
    }

    String fristLetter;
    @Override
    protected void convert(BaseViewHolder helper, SignInTeacherModel item) {
        // The name is set on every bind, so a recycled row never keeps another student's name.
        TextView tvName = helper.getView(R.id.tv_content);
        tvName.setText(item.getStudent_name());
    }
}
