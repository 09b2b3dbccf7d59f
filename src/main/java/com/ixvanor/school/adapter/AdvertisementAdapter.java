/*
 * Feeds advertisement images to a looping RollPagerView. Each page is a full-size ImageView that
 * shows the ad's image, and tapping it opens AdvertisementDetailsActivity with that ad's id.
 * setImgs replaces the list and refreshes the pager.
 */
package com.ixvanor.school.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.mine.widget.roll.adapter.LoopPagerAdapter;
import com.ixvanor.school.activity.home.AdvertisementDetailsActivity;
import com.ixvanor.school.model.AdvertisementModel;

import java.util.List;

public class AdvertisementAdapter extends LoopPagerAdapter {

    Activity mContext;
    List<AdvertisementModel> mList;

    /**
     * mList stays null until setImgs is called, and getRealCount reports 0 pages in that case.
     */
    public AdvertisementAdapter(Activity context, RollPagerView viewPager) {
        super(viewPager);
        this.mContext = context;
    }

    public void setImgs(List<AdvertisementModel> imgs) {
        this.mList = imgs;
        notifyDataSetChanged();
    }

    @Override
    public View getView( ViewGroup container, final int position) {

        final ImageView view = new ImageView(container.getContext());

        // The lambda reads mList when the user taps, not when the page is built, so it uses
        // whichever list setImgs set last.
        view.setOnClickListener(v -> {
            AdvertisementDetailsActivity.start(mContext, mList.get(position).getId());
        });

        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        ImageLoader.loadBannerImager(mList.get(position).getImg_url(), view);

        return view;
    }

    @Override
    public int getRealCount() {
        // Both a null list and an empty list give zero pages.
        return (mList == null || mList.isEmpty()) ? 0 : mList.size();
    }

}
