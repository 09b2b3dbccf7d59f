/*
 * Lists class assignments, each row showing the poster's round avatar, name and time, the title,
 * and a three-column grid of the assignment's pictures. The delete control is visible only to
 * teachers. Tapping a picture opens a preview of that assignment's whole picture list at the
 * tapped cell's position, through CommUtils.startPreview.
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
import com.ixvanor.school.model.ClassAssignmentModel;
import com.ixvanor.school.utils.CommUtils;

import java.util.List;

public class ClassAssignmentAdapter extends RefreshAdapter<ClassAssignmentModel, BaseViewHolder> {

    public ClassAssignmentAdapter(int layoutResId, List<ClassAssignmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, ClassAssignmentModel item) {

        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.loadCircleCropImager(item.getHead_picture(), ivHead, R.drawable.xx_assignment_parent_head);

        helper.setText(R.id.tv_hint, Utils.toStringBuilder(item.getTeacher_name(), "\t\t", item.getAdd_time()));

        helper.addOnClickListener(R.id.tv_delete);

        TextView tvDelete = helper.getView(R.id.tv_delete);
        // Visibility is set both ways on every bind, because a recycled row may carry another
        // item's state.
        if(SysInfo.isTeacher()){
            tvDelete.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_delete);
        }else {
            tvDelete.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_content, item.getTitle());

        RecyclerView rvPicture = helper.getView(R.id.rv_picture);
        // A new layout manager and a new PictureAdapter are built on each bind, so a recycled row
        // shows only the current assignment's images.
        rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        PictureAdapter adapter = new PictureAdapter(R.layout.item_picture, item.getImageArr());
        rvPicture.setAdapter(adapter);
    }

    public static class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PictureAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            final ImageView ivContent = helper.getView(R.id.iv_content);
            ImageLoader.loadListImager(item, ivContent);

            ivContent.setOnClickListener((v)->{
                // getAdapterPosition is read at tap time, so the preview starts at the cell's
                // current index within this grid's list.
                CommUtils.startPreview((Activity)mContext, getData(), helper.getAdapterPosition());
            });

        }

    }

}
