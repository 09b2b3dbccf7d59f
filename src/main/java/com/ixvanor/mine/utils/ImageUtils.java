/*
 * Writes the bitmap as a quality-100 JPEG into dirPath, creating the directory first, under a name
 * taken from the current millisecond time. It then inserts the bitmap into MediaStore and
 * broadcasts a scan request for the written file. If the file write throws, the method returns
 * before touching the gallery.
 */
package com.ixvanor.mine.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures to the system gallery.
 */
public class ImageUtils {

    /**
     * 保存图片到 dirPath，再插入系统相册并通知媒体库扫描
     * @param context
     * @param bitmap
     * @param dirPath
     */
    public static void saveToSystemGallery(Context context, Bitmap bitmap, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps names distinct between calls, e.g. 1700000000000.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            return;
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
