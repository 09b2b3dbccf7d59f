/*
 * Exercises the my tab's account rows: openMyTab switches MainActivity to the tab through the
 * ll_my button and returns the MyFragment view that the tests click and read. The login state is
 * set with login before the activity starts, and the outcome is checked through SysInfo,
 * UserModelDao and the tv_type label.
 */
package com.ixvanor.school.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.MainActivityTest;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.start.LoginActivity;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.UserModelDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The my tab's account rows. */
public class MyFragmentTest extends AppCase {

    /** Opens MainActivity on the my tab and returns that page's view. */
    public static View openMyTab(MainActivity main) {
        click(main.findViewById(R.id.ll_my));
        // Checking the shown page's class makes a wrong tab fail here rather than later on a
        // missing view.
        Object page = MainActivityTest.shown(main);
        assertTrue(page instanceof MyFragment);
        return ((MyFragment) page).getView();
    }

    private static String typeLabel(View my) {
        return ((TextView) my.findViewById(R.id.tv_type)).getText().toString();
    }

    /** Logout asks first, then removes the stored user and shows 请登录!; logged out it only says so. */
    @Test
    public void logoutAfterConfirmRemovesTheUser() {
        login(PARENT);
        MainActivity main = start(MainActivity.class);
        View my = openMyTab(main);
        assertEquals("家长", typeLabel(my));

        click(my.findViewById(R.id.ll_exit_login));
        // The positive button confirms the logout dialog the row opened; without it nothing is
        // removed, as the cancel test shows.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("退出登录");
        assertFalse(SysInfo.isLogin());
        assertNull(UserModelDao.query(RuntimeEnvironment.getApplication()));
        // The label on the same view changes, so the fragment updates itself without being
        // recreated.
        assertEquals("请登录!", typeLabel(my));

        click(my.findViewById(R.id.ll_exit_login));
        assertToast("您还没有登录!");
    }

    /** Cancelling the logout keeps the user logged in. */
    @Test
    public void cancelledLogoutKeepsTheUser() {
        login(VISITOR);
        MainActivity main = start(MainActivity.class);
        View my = openMyTab(main);
        assertEquals("普通用户", typeLabel(my));

        click(my.findViewById(R.id.ll_exit_login));
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(SysInfo.isVisitor());
        assertEquals("普通用户", typeLabel(my));
    }

    /** Logged out, personal data and change password open only login; logged in, the avatar opens nothing. */
    @Test
    public void accountRowsNeedALoginAndTheAvatarOnlyLogsIn() {
        MainActivity main = start(MainActivity.class);
        View my = openMyTab(main);
        for (int row : new int[]{R.id.ll_personal_data, R.id.ll_change_password}) {
            click(my.findViewById(row));
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The second read being null proves each row click started exactly one activity,
            // consumed by the read before.
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // The login happens after the tab is built, so the avatar is checked against the live
        // login state rather than the state at start.
        login(TEACHER);
        click(my.findViewById(R.id.iv_head));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
