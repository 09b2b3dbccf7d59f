/*
 * Exercises logging in through the UI; submit is package-visible so other tests can type and tap
 * the same way. The first test keeps MainActivity's controller so it can drive main's lifecycle
 * around the login page, pausing and stopping main while login is in front and restarting it
 * afterwards. That lets the My tab's role label be read before and after login. The second test
 * stops the server, so its toasts show that the empty-field checks run before any request.
 */
package com.ixvanor.school.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.MainActivityTest;
import com.ixvanor.school.R;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.UserModelDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Logging in. */
public class LoginActivityTest extends AppCase {

    /** Types the mobile and password into the login page and taps 登录. */
    static void submit(LoginActivity page, String mobile, String password) {
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(mobile);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        // The tap alone starts the login; the outcome arrives later as a toast or as the page
        // finishing.
        click(page.findViewById(R.id.tv_login));
    }

    /** The avatar opens login; a wrong password shows the server's message, the right one stores the user and the my tab shows the role. */
    @Test
    public void avatarOpensLoginAndTheMyTabThenShowsTheRole() {
        // The controller is kept so main can be stopped and restarted by hand.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.ll_my));
        // Label of the fragment main shows after the My tap; it reads 请登录! until someone logs in.
        TextView type = MainActivityTest.shown(main).getView().findViewById(R.id.tv_type);
        assertEquals("请登录!", type.getText().toString());

        click(main.findViewById(R.id.iv_head));
        LoginActivity page = next(main, LoginActivity.class);
        // Mirrors main going to the background behind the login page.
        controller.pause().stop();

        submit(page, TEACHER, "654321");
        assertToast("手机号或密码错误");
        // A refused login leaves no user and keeps the page open.
        assertFalse(SysInfo.isLogin());
        assertFalse(page.isFinishing());

        submit(page, TEACHER, PASSWORD);
        idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        // The teacher is saved in the local store with id 2.
        assertEquals(2, UserModelDao.query(RuntimeEnvironment.getApplication()).getId());

        // Restarting and resuming main makes it refresh the label, which now shows the role 老师.
        controller.restart().resume();
        assertEquals("老师", type.getText().toString());
    }

    /** An empty mobile or password is refused before any request. */
    @Test
    public void emptyMobileOrPasswordIsRefusedLocally() {
        LoginActivity page = start(LoginActivity.class);
        // With the server stopped, any request would fail, so the toasts below must come from
        // local checks.
        server.stop();

        submit(page, "", PASSWORD);
        assertToast("请输入手机号");
        submit(page, PARENT, "");
        assertToast("请输入密码");
        assertFalse(page.isFinishing());
        // No user info is set after the refusals.
        assertNull(SysInfo.getUserInfo());
    }
}
