// Stand-in for the picture picker library's PictureSelector (com.luck.picture.lib, 2.x API), which no
// registry serves. Written from the app's callers; holds only the members the app calls. Picking is
// handed to the system picker (ACTION_GET_CONTENT).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_PREVIEW_LIST = "previewSelectList";

    /** Settings of the last forResult, read back by obtainMultipleResult (the result comes from the system picker). */
    static Context sContext;
    static int sMaxSelectNum;
    static boolean sCompress;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** Shows the pictures full screen, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_PREVIEW_LIST, new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    void startForResult(Intent intent, int requestCode, int maxSelectNum, boolean compress) {
        sContext = activity.getApplicationContext();
        sMaxSelectNum = maxSelectNum;
        sCompress = compress;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Copies each picked Uri (ClipData, else getData()) into the cache directory and, when compression
     * was asked, writes a JPEG copy as the compress path. At most maxSelectNum pictures are kept.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uris.size() && i < sMaxSelectNum; i++) {
            File copy = new File(sContext.getCacheDir(), "pick_" + stamp + "_" + i);
            try (InputStream in = sContext.getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(copy.getAbsolutePath());
            media.setMimeType(1);
            media.setPosition(i);
            if (sCompress) {
                compress(media, new File(sContext.getCacheDir(), "pick_" + stamp + "_" + i + "_c.jpg"));
            }
            result.add(media);
        }
        return result;
    }

    private static void compress(LocalMedia media, File target) {
        Bitmap bitmap = BitmapFactory.decodeFile(media.getPath());
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return;
        }
        media.setCompressPath(target.getAbsolutePath());
        media.setCompressed(true);
    }
}
