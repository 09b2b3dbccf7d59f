/*
 * Exercises the payment-screenshot screen for a fresh unpaid order made by
 * MyOrderActivityTest.unpaidOrder. open builds the screen with that order under the "id" extra and
 * must run before the other helpers. pick stands in for the system picker: it taps the add tile,
 * takes the GET_CONTENT request the screen sent, and answers it with ClipData holding new PNG
 * files. served asks the test server over plain HTTP whether a stored upload exists.
 */
package com.ixvanor.school.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Uploading payment screenshots of an unpaid order. */
public class PayScreenshotActivityTest extends AppCase {

    private PayScreenshotActivity screen;
    private RecyclerView pictures;

    /** The upload screen of a new unpaid order, opened as 上传截图 does. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayScreenshotActivity.class)
                .putExtra("id", MyOrderActivityTest.unpaidOrder());
        // setup drives the activity through create, start and resume, so the views exist when it
        // returns.
        screen = Robolectric.buildActivity(PayScreenshotActivity.class, intent).setup().get();
        pictures = screen.findViewById(R.id.rv_picture);
    }

    /** Taps the add tile (the last cell) and answers the picker with count new PNG files. */
    private void pick(int count) throws IOException {
        // The add tile is always the last cell, so its index is the item count minus one.
        int last = pictures.getAdapter().getItemCount() - 1;
        idleUntil(() -> pictures.findViewHolderForAdapterPosition(last) != null);
        click(pictures.findViewHolderForAdapterPosition(last).itemView);
        // Takes the request the tap launched; the next line checks that it was a content pick.
        IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, sent.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // A nanoTime name gives each call fresh files, so a second pick never reuses one.
            File png = new File(screen.getCacheDir(), "shot" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The first URI creates the ClipData and the rest are added as items, so the result
            // carries count URIs; a count of 0 leaves the clip null.
            if (clip == null) {
                clip = ClipData.newRawUri("shots", Uri.fromFile(png));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(png)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers the picker's answer to the screen as RESULT_OK.
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, data);
    }

    private int served(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try {
            // Only the status code is read (200 present, 404 missing); the connection is closed in
            // the finally block either way.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** Submitting needs a picture; at most 4 are kept (the add tile goes), × removes one; the rest are uploaded. */
    @Test
    public void pickedScreenshotsAreUploaded() throws IOException {
        open();
        click(screen.findViewById(R.id.tv_submit));
        assertToast("请上传图片之后再提交");
        assertFalse(screen.isFinishing());

        pick(3);
        assertEquals(3, screen.adapter.getData().size());
        // Three more pictures on top of three leave four. The adapter also holds four cells, so
        // the add tile is gone once the limit is reached.
        pick(3);
        assertEquals(4, screen.adapter.getData().size());
        assertEquals(4, pictures.getAdapter().getItemCount());
        idleUntil(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        // The × on the first picture removes it, leaving three to upload.
        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        assertEquals(3, screen.adapter.getData().size());

        click(screen.findViewById(R.id.tv_submit));
        assertToast("上传成功");
        assertTrue(screen.isFinishing());
        // A 200 for uploads/3.jpg and a 404 for uploads/4.jpg is how the test tells that three
        // files reached the server, not four.
        assertEquals(200, served("uploads/3.jpg"));
        assertEquals(404, served("uploads/4.jpg"));
    }
}
