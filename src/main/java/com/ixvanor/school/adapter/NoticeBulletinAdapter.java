/*
 * Binds a campus bulletin row as plain text from the model's title, add time and content, with no
 * images and no click registrations.
 */
package com.ixvanor.school.adapter;

import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.NoticeBulletinModel;

import java.util.List;

/**
 * 校园公告
 */

public class NoticeBulletinAdapter extends RefreshAdapter<NoticeBulletinModel, BaseViewHolder> {

    public NoticeBulletinAdapter(int layoutResId, List<NoticeBulletinModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBulletinModel item) {
        // Each text view is set on every bind, so recycled rows never keep an earlier bulletin's
        // text.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getAdd_time());
        helper.setText(R.id.tv_details, item.getContent());
    }
}
