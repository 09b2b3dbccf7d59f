/*
 * Opens the PictureSelector gallery for images with one shared setup: a camera button, zoom
 * animation, compression at crop quality 50, 160 by 160 thumbnails, and no compression for files
 * under the minimum compress size. Single-selection variants turn preview off. Multiple-selection
 * variants turn it on and cap the count at limit. Each variant exists for an Activity and for a
 * support Fragment. The picked items come back through the caller's onActivityResult under the
 * given request code, where CommUtils.getPicturePath can choose the usable path.
 */
package com.ixvanor.school.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureStartUtils {
    /**
     * The result arrives in this Activity's onActivityResult under requestCode.
     */
    public static void selectSinglePicture(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(requestCode);// 结果回调码
    }

    /**
     * Same options as the Activity variant, but the selector is started from the fragment so the
     * fragment receives the result.
     */
    public static void selectSinglePicture(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(requestCode);// 结果回调码
    }

    /**
     * limit goes straight to maxSelectNum without a check; width and height only size the gallery
     * thumbnails, not the returned files.
     */
    public static void selectMorePicture(Fragment fragment, int limit, int requestCode) {
        int width = 160;
        int height = 160;
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .maxSelectNum(limit)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .glideOverride(width, height)// glide 加载宽高，越小图片列表越流畅
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * Activity twin of the Fragment version above; keep both option chains in step when changing
     * either one.
     */
    public static void selectMorePicture(Activity activity, int limit, int requestCode) {
        int width = 160;
        int height = 160;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .maxSelectNum(limit)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .glideOverride(width, height)// glide 加载宽高，越小图片列表越流畅
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }
}
