/*
 * Exercises changing the password by SMS code, borrowing sendCode and type from the registration
 * test. canLogIn checks credentials straight against the server API, so the outcome does not
 * depend on any screen state. submit types the code and the same password into both password
 * fields before tapping submit.
 */
package com.ixvanor.school.activity.start;

import static com.ixvanor.school.activity.start.RegisterVisitorActivityTest.sendCode;
import static com.ixvanor.school.activity.start.RegisterVisitorActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.fragment.MyFragmentTest;

import org.junit.Test;

/** Changing the password by SMS code. */
public class ChangePasswordActivityTest extends AppCase {

    private static boolean canLogIn(String mobile, String password) {
        // Blocks on the login reply and reports only whether it succeeded.
        return HttpUtils.getApi().login(mobile, password).toBlocking().single().isSuccess();
    }

    private static void submit(ChangePasswordActivity page, String code, String password) {
        type(page, R.id.et_verification_code, code);
        type(page, R.id.et_password, password);
        type(page, R.id.et_repeat_password, password);
        click(page.findViewById(R.id.tv_submit));
    }

    /** From the my tab, a reset code and the new password replace the old one. */
    @Test
    public void resetByCodeReplacesThePassword() {
        login(PARENT);
        MainActivity main = start(MainActivity.class);
        click(MyFragmentTest.openMyTab(main).findViewById(R.id.ll_change_password));
        ChangePasswordActivity page = next(main, ChangePasswordActivity.class);

        sendCode(page, PARENT);
        // Reads the code the test server recorded for this mobile; null would mean no SMS was
        // sent.
        String code = server.lastSmsCode(PARENT, 2);
        assertNotNull(code);
        submit(page, code, "654321");
        idleUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertToast("密码修改成功");

        // The old password stops working and the new one works.
        assertFalse(canLogIn(PARENT, PASSWORD));
        assertTrue(canLogIn(PARENT, "654321"));
    }

    /** A code for an unregistered mobile is refused and the button is free again; a wrong code changes nothing. */
    @Test
    public void unregisteredMobileAndWrongCodeAreRefused() {
        ChangePasswordActivity page = start(ChangePasswordActivity.class);
        type(page, R.id.et_phone_number, "13900000009");
        TextView button = page.findViewById(R.id.tv_send_verification_code);
        click(button);
        // For the unregistered mobile the button returns to 重新获取 and stays clickable, and the
        // server records no code.
        idleUntil(() -> "重新获取".equals(button.getText().toString()));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());
        assertNull(server.lastSmsCode("13900000009", 2));

        sendCode(page, TEACHER);
        String code = server.lastSmsCode(TEACHER, 2);
        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // else 000000.
        submit(page, code.equals("000000") ? "111111" : "000000", "654321");
        assertToast("验证码错误");
        assertFalse(page.isFinishing());
        // After the wrong code the teacher's old password still works.
        assertTrue(canLogIn(TEACHER, PASSWORD));
    }
}
