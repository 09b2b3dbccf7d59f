package com.ixvanor.mine.common.image;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. The ImageView's scaleType decides the fit.
 */
public class ImageLoader {

    /**
     * 加载轮播图/大图
     * @param url
     * @param iv
     */
    public static void loadBannerImager(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    /**
     * 加载列表图片
     * @param url
     * @param iv
     */
    public static void loadListImager(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    /**
     * 加载圆形图片(头像)，加载中和失败时显示 placeholderOrError
     * @param url
     * @param iv
     * @param placeholderOrError
     */
    public static void loadCircleCropImager(String url, ImageView iv, @DrawableRes int placeholderOrError) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholderOrError)
                .error(placeholderOrError);
        Glide.with(iv.getContext()).load(url).apply(options).into(iv);
    }
}
