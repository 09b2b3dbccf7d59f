/*
 * Binds the parent-side notice rows: avatar, teacher name and time, title, and a three-column
 * picture grid. A tap in the grid is caught by an item touch listener added once per grid view and
 * passed to startPreview. startPreview wraps each image URL of the chosen row in a LocalMedia and
 * opens PicturePreviewActivity at the tapped index.
 */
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
import com.ixvanor.school.model.NoticeAnnouncementParentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent-side variant of the notice list, marked deprecated.
 */
@Deprecated
public class NoticeAnnouncementParentAdapter extends RefreshAdapter<NoticeAnnouncementParentModel, BaseViewHolder> {

    public NoticeAnnouncementParentAdapter(int layoutResId, List<NoticeAnnouncementParentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeAnnouncementParentModel item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.loadCircleCropImager(item.getHead_picture(), iv_head, R.drawable.xx_assignment_parent_head);

        // Name and time are joined with two tab characters into a single hint line.
        String hint = Utils.toStringBuilder(item.getTeacher_name(), "\t\t", item.getAdd_time());
        helper.setText(R.id.tv_hint, hint);

        helper.setText(R.id.tv_content, item.getTitle());

        RecyclerView rv_picture = helper.getView(R.id.rv_picture);
        // A grid with no layout manager yet is bound for the first time; only then does it get its
        // tap listener, so a recycled row does not pile them up.
        boolean firstBind = rv_picture.getLayoutManager() == null;
        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new adapter over this item's images is set on every bind, so the grid always shows the
        // current row's pictures.
        PictureAdapter mAdapter = new PictureAdapter(R.layout.item_picture, item.getImageArr());
        rv_picture.setAdapter(mAdapter);

        if (firstBind) {
            rv_picture.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the holder when the tap happens, so a recycled grid
                    // opens the notice it currently shows, and position is the tapped image's
                    // index within that grid.
                    startPreview(helper.getAdapterPosition(), position);
                }
            });
        }
    }


    /**
     * row chooses the notice whose images are previewed, index the page the preview opens on.
     */
    public void startPreview(int row, int index) {
        // row must be a valid index in the adapter data, since it is passed straight to getItem.
        NoticeAnnouncementParentModel item = getItem(row);
        ArrayList<LocalMedia> list = new ArrayList<>();
        // The URLs are wrapped in their original order, so index still points at the tapped image.
        // For example, tapping the second of three images opens the preview at index 1.
        for (String url : item.getImageArr()) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            media.setMimeType(1);// 图片
            list.add(media);
        }
        // The context is cast to Activity, so this adapter must be created with an Activity
        // context.
        PicturePreviewActivity.start((Activity) mContext, list, index);
    }

    /**
     * Only loads each image. Taps reach startPreview through the grid's touch listener instead.
     */
    public static class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PictureAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView iv_content = helper.getView(R.id.iv_content);
            ImageLoader.loadListImager(item, iv_content);
        }
    }
}
