/*
 * Exercises the splash screen's permission step and where it goes next. grant gives the
 * application both permissions up front so the splash can move on. The tests then advance the main
 * looper by 50 ms so the pending navigation runs. The denial test answers the permission request
 * through the first fragment in the splash's fragment manager, then checks that the hint dialog's
 * positive button asks again with a new request code.
 */
package com.ixvanor.school.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixvanor.mine.utils.SPUtils;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash asks for the permissions, then opens the boot pages or MainActivity. */
public class StartPageActivityTest extends AppCase {

    /**
     * The two permissions that grant gives and the denial answer covers, in the same order as its
     * results array.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * A granted, logged-in user who has seen the boot pages goes to MainActivity on the home tab.
     * The in-memory user is cleared first, so isParent passing proves the saved user was reloaded.
     */
    @Test
    public void grantedLaterStartOpensMainOnTheHomeTabWithTheSavedUser() {
        grant();
        login(PARENT);
        SPUtils.putSharePre(RuntimeEnvironment.getApplication(), "isFristEntry", false);
        SysInfo.setUserInfo(null);

        StartPageActivity start = start(StartPageActivity.class);
        // Advances the looper clock 50 ms so the splash's pending step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MainActivity main = next(start, MainActivity.class);

        assertTrue(start.isFinishing());
        assertTrue(SysInfo.isParent());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof HomeFragment);
    }

    @Test
    public void firstStartOpensTheBootPages() {
        // With nothing stored for "isFristEntry", the splash opens the boot pages.
        grant();
        StartPageActivity start = start(StartPageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNotNull(next(start, BootPageActivity.class));
    }

    @Test
    public void denialShowsTheHintWhoseButtonAsksAgain() {
        StartPageActivity start = start(StartPageActivity.class);
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(start).getLastRequestedPermission().requestCode;
        // Answers storage denied and phone state granted, using the request's own code and
        // permissions.
        start.getSupportFragmentManager().getFragments().get(0).onRequestPermissionsResult(code, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Runs the main looper so the hint dialog shows.
        shadowOf(Looper.getMainLooper()).idle();

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts a new request, told apart from the first by its different
        // request code.
        assertTrue(shadowOf(start).getLastRequestedPermission().requestCode != code);
    }
}
