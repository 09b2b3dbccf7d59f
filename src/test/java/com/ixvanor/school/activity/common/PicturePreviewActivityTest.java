/*
 * Opens PicturePreviewActivity with three pictures on the test server and start index 1, then
 * checks the page count, the start page and that a swipe moves to the next page. swipeLeft builds
 * the swipe from raw MotionEvents sent straight to the pager.
 */
package com.ixvanor.school.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** The picture preview. */
public class PicturePreviewActivityTest extends AppCase {

    /** A finger swipe from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        // The swipe runs along the vertical middle, starting at 90% of the width.
        int y = pager.getHeight() / 2;
        int from = pager.getWidth() * 9 / 10;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // There are ten moves of 8% of the width each, 10 ms apart; for a 360 px pager that is 324
        // down to 36, 288 px in 100 ms, fast and long enough to turn the page.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    from - i * pager.getWidth() * 8 / 100, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP,
                from - pager.getWidth() * 8 / 10, y, 0));
        // Idling for a second lets the pager's settling scroll finish before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The preview opens on the given picture and swipes on to the next of those it was given. */
    @Test
    public void previewStartsAtTheGivenPictureAndSwipesToTheNext() {
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (String name : new String[]{"news1.png", "news2.png", "news3.png"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(server.baseUrl() + "images/" + name);
            pictures.add(media);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putExtras(new BundleBuilder().putId(1).putParcelableArrayList(pictures).build());
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.previewViewPager);
        // Lets the work posted while the pages are set up run before the pager is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is the second of the three pictures, so the swipe should land on 2, the last.
        assertEquals(1, pager.getCurrentItem());
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
    }
}
