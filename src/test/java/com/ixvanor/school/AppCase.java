package com.ixvanor.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.ixvanor.school.common.Config;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.model.UserInfoModel;
import com.ixvanor.school.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh server stand-in per test with the app pointed at it through
 * Config.setNetworkPath, and the static state that survives between tests of one sandbox reset.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppCase {
    public static final String PARENT = "13800000001";
    public static final String TEACHER = "13800000002";
    public static final String VISITOR = "13800000003";
    public static final String PASSWORD = "123456";

    protected SchoolServer server;

    @Before
    public void startServer() {
        server = SchoolServer.start(0);
        Config.setNetworkPath(server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetGlideStatics();
    }

    /** SysInfo.onCreate calls ViewTarget.setTagId, which throws when the tag id is set already. */
    static void resetGlideStatics() throws Exception {
        Glide.tearDown();
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        tagId.setAccessible(true);
        tagId.set(null, null);
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /** Runs the paused main looper until cond holds: Rx io threads and Glide post to it. */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast with this text was shown, and checks it. */
    public static void assertToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Logs in as a seed account the way LoginActivity does: Api.login, then SysInfo.saveOrSet. */
    public static UserInfoModel login(String mobile) {
        UserInfoModel user = HttpUtils.getApi().login(mobile, PASSWORD).toBlocking().single().getData();
        SysInfo.saveOrSet(user);
        return user;
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button (DialogInterface.BUTTON_POSITIVE...) of the support AlertDialog shown last. */
    public static void clickDialogButton(int which) {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** A real tap (down and up) at the centre of a view, as the quick adapters' touch listeners need. */
    public static void tap(View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row `position` of a list once it has been laid out. */
    public static void tapRow(RecyclerView list, int position) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the child view `id` of row `position`. */
    public static void tapInRow(RecyclerView list, int position, int id) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** The activity that `from` started last, checked to be of class cls and created from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }
}
