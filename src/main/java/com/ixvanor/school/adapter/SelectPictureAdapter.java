/*
 * Shows a picture grid: positions 0 to size-1 are the picked LocalMedia items, and one extra last
 * position is the add tile while the list holds fewer than the max count. Both kinds share one
 * layout, and onBindViewHolder toggles the add label, the delete label and the image by type. Taps
 * on the add tile and on delete go to the OnPictureClickListener; taps on a picture go to the
 * optional OnItemClickListener.
 */
package com.ixvanor.school.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.school.R;
import com.ixvanor.school.utils.CommUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete button, followed by an "add" tile while fewer than
 * the max count are picked. The caller owns adding and removing (through the callback) and the
 * notify calls.
 */
public class SelectPictureAdapter extends RecyclerView.Adapter<SelectPictureAdapter.ViewHolder> {

    public static final int TYPE_ADD = 1;                                                         //添加图片
    public static final int TYPE_PICTURE = 2;                                                     //已选图片

    private Context mContext;
    private List<LocalMedia> mData = new ArrayList<>();
    /**
     * Nine unless setMaxCount changes it; it only decides whether the add tile shows and never
     * trims mData.
     */
    private int mMaxCount = 9;
    private OnPictureClickListener mCallback;
    private OnItemClickListener mOnItemClickListener;

    public SelectPictureAdapter(Context context, OnPictureClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public List<LocalMedia> getData() {
        return mData;
    }

    public void setData(List<LocalMedia> data) {
        // Keeps the given list itself, so later changes the caller makes to it appear on the next
        // notify; null becomes an empty list.
        this.mData = data != null ? data : new ArrayList<>();
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With a max of 9, 3 pictures give 4 items with the add tile at position 3, while 9
        // pictures give 9 items and no add tile.
        return mData.size() < mMaxCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size exists only when getItemCount added the add tile, so
        // every other position is a picture.
        return position == mData.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because both types share item_select_picture.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clears any image a recycled picture holder may still show.
            holder.ivPicture.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mCallback.onClick(TYPE_ADD, holder.getAdapterPosition()));
            return;
        }

        holder.tvAdd.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.VISIBLE);
        // Loads from whichever path CommUtils picks for this LocalMedia.
        ImageLoader.loadListImager(CommUtils.getPicturePath(mData.get(position)), holder.ivPicture);

        // Positions are read at click time: earlier removals shift the items without rebinding them.
        holder.tvDelete.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                mCallback.onClick(TYPE_PICTURE, index);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Skipped when no item listener is set or the holder no longer has a position.
            if (mOnItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(TYPE_PICTURE, index, v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvAdd;
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.iv_picture);
            tvAdd = view.findViewById(R.id.tv_add);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * type 1: the add tile was tapped; type 2: delete was tapped on the picture at position.
     */
    public interface OnPictureClickListener {
        void onClick(int type, int position);
    }

    /**
     * A picture (not the add tile) was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, int position, View v);
    }
}
