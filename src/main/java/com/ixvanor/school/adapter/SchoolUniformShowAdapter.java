/*
 * Supplies pages to a looping banner. setImgs stores the URL list and triggers a redraw, and
 * getRealCount reports how many real pages exist. getView builds a full-size image page for one
 * position, and tapping it opens a preview over the whole list starting at that page.
 */
package com.ixvanor.school.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.mine.widget.roll.adapter.LoopPagerAdapter;
import com.ixvanor.school.utils.CommUtils;

import java.util.List;

/**
 * 轮播适配器
 */

public class SchoolUniformShowAdapter extends LoopPagerAdapter {

    Activity mContext;
    /**
     * Held by reference from setImgs, not copied, so later changes to the caller's list show up
     * here.
     */
    List<String> list;

    public SchoolUniformShowAdapter(Activity context, RollPagerView viewPager) {
        super(viewPager);

        this.mContext = context;
    }

    public void setImgs(List<String> urlList) {
        this.list = urlList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is built on every call, sized to fill the container and stretched with
        // FIT_XY.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String url = list.get(position);
        ImageLoader.loadBannerImager(url, view);

        view.setOnClickListener(v -> {
            // position is captured when the page is built, so the preview opens at this page.
            CommUtils.startPreview(mContext, list, position);
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // A null or empty list both report zero pages.
        return null == list || list.isEmpty() ? 0 : list.size();
    }
}
