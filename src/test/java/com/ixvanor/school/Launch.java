package com.ixvanor.school;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvanor.school.activity.start.BootPageActivity;
import com.ixvanor.school.activity.start.StartPageActivity;
import com.ixvanor.school.common.Config;
import com.ixvanor.school.server.SchoolServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as Android would: SysInfo, then the launcher
 * StartPageActivity. Does the host's and the user's part only: grants the permissions, pages
 * through the boot pages to 立即体验, waits for the home tab and saves a screenshot of it to
 * target/screenshots/launch.png. Not part of the plain test run: mvn test -Dtest=Launch
 * (-Dschool.server=URL uses a running server stand-in; without it one is started in-process).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        String url = System.getProperty("school.server");
        SchoolServer server = url == null ? SchoolServer.start(0) : null;
        Config.setNetworkPath(url == null ? server.baseUrl() : url);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        StartPageActivity start = AppCase.start(StartPageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Activity screen = AppCase.next(start, BootPageActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_boot);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tv_enter);
        AppCase.click(enter);
        MainActivity main = AppCase.next(screen, MainActivity.class);

        // the home tab has loaded when its banner pager has pages and its news list has rows
        View home = main.findViewById(R.id.rv_recommendation);
        AppCase.idleUntil(() -> ((android.support.v7.widget.RecyclerView) home).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        View decor = main.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File out = new File(dir, "launch.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }
}
