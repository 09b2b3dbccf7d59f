/*
 * Binds notice rows with a round avatar, the teacher name and time, the title, a delete control
 * and a three-column grid of attached pictures. The delete control is shown only when SysInfo
 * reports a teacher. Each bind builds a fresh nested PictureAdapter over the item's image list.
 * Tapping a picture opens a preview of that list starting at the tapped image.
 */
package com.ixvanor.school.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.model.NoticeAnnouncementModel;
import com.ixvanor.school.utils.CommUtils;

import java.util.List;

/**
 * 通知公告
 */

public class NoticeAnnouncementAdapter extends RefreshAdapter<NoticeAnnouncementModel, BaseViewHolder> {

    public NoticeAnnouncementAdapter(int layoutResId, List<NoticeAnnouncementModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeAnnouncementModel item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.loadCircleCropImager(item.getHead_picture(), iv_head, R.drawable.xx_assignment_parent_head);

        // Name and add time are joined with two tab characters into one hint line.
        String hint = Utils.toStringBuilder(item.getTeacher_name(), "\t\t", item.getAdd_time());
        helper.setText(R.id.tv_hint, hint);

        helper.addOnClickListener(R.id.tv_delete);

        TextView tv_delete = helper.getView(R.id.tv_delete);
        // Visibility is set in both branches because the row may be recycled from one bound for a
        // different role.
        if (SysInfo.isTeacher()) {// 老师可以删除
            tv_delete.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_delete);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_content, item.getTitle());

        RecyclerView rv_picture = helper.getView(R.id.rv_picture);
        // Each bind installs a new layout manager and adapter, replacing whatever a recycled row's
        // grid held before.
        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
        PictureAdapter mAdapter = new PictureAdapter(R.layout.item_picture, item.getImageArr());
        rv_picture.setAdapter(mAdapter);
    }

    /**
     * This nested picture adapter loads real images and handles its own taps, unlike the top-level
     * PictureAdapter in this package.
     */
    public static class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PictureAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_content = helper.getView(R.id.iv_content);
            ImageLoader.loadListImager(item, iv_content);

            // getAdapterPosition is read when the tap happens, so the preview starts at the
            // image's current index in the list.
            iv_content.setOnClickListener(v -> {
                // The cast requires this adapter's context to be an Activity.
                CommUtils.startPreview((Activity) mContext, getData(), helper.getAdapterPosition());
            });
        }
    }
}
