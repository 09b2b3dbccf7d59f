// Stand-in for the picture picker library's SimpleFragmentAdapter (com.luck.picture.lib, 2.x API),
// which no registry serves. Written from the app's callers; holds only the members the app calls.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * One full-size ImageView page per picture (compressed copy if any, else the path or URL). A tap on
 * a page calls back {@link OnCallBackActivity#onActivityBackPressed()}.
 */
public class SimpleFragmentAdapter extends PagerAdapter {

    public interface OnCallBackActivity {
        void onActivityBackPressed();
    }

    private final List<LocalMedia> images;
    private final Context context;
    private final OnCallBackActivity onBackPressed;

    public SimpleFragmentAdapter(List<LocalMedia> images, Context context, OnCallBackActivity onBackPressed) {
        this.images = images;
        this.context = context;
        this.onBackPressed = onBackPressed;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LocalMedia media = images.get(position);
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> onBackPressed.onActivityBackPressed());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(imageView).load(path).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
