package com.ixvanor.school.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.common.PicturePreviewActivity;
import com.ixvanor.school.model.ClassAssignmentParentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked deprecated. Rows are laid out like ClassAssignmentAdapter's, without the delete button.
 */
@Deprecated
public class ClassAssignmentParentAdapter extends RefreshAdapter<ClassAssignmentParentModel, BaseViewHolder> {

    public ClassAssignmentParentAdapter(int layoutResId, List<ClassAssignmentParentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, ClassAssignmentParentModel item) {

        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.loadCircleCropImager(item.getHead_picture(), ivHead, R.drawable.xx_assignment_parent_head);

        helper.setText(R.id.tv_hint, Utils.toStringBuilder(item.getTeacher_name(), "\t\t", item.getAdd_time()));

        helper.setText(R.id.tv_content, item.getTitle());

        RecyclerView rvPicture = helper.getView(R.id.rv_picture);
        // A grid with no layout manager yet is bound for the first time; only then does it get its
        // tap listener, so a recycled row does not pile them up.
        boolean firstBind = rvPicture.getLayoutManager() == null;
        rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        PictureAdapter adapter = new PictureAdapter(R.layout.item_picture, item.getImageArr());
        rvPicture.setAdapter(adapter);

        // Tapping a picture in the grid opens the preview of the row's images at that picture's
        // index.
        if (firstBind) {
            rvPicture.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startPreview(helper.getAdapterPosition(), position);
                }
            });
        }
    }

    /**
     * Wraps each image URL of the row at index row in a LocalMedia for PicturePreviewActivity. The
     * preview starts at position.
     */
    public void startPreview(int row, int position) {
        ClassAssignmentParentModel model = getItem(row);
        ArrayList<LocalMedia> previewList = new ArrayList<>();
        for (String url : model.getImageArr()) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            // Every entry gets mime type 1, with no per-URL check.
            media.setMimeType(1);
            previewList.add(media);
        }
        PicturePreviewActivity.start((Activity) mContext, previewList, position);
    }

    public static class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PictureAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            ImageView ivContent = helper.getView(R.id.iv_content);
            ImageLoader.loadListImager(item, ivContent);

        }

    }

}
