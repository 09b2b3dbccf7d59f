package com.ixvanor.school.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.common.SysInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Visitor registration. */
public class RegisterVisitorActivityTest extends AppCase {

    private static final String MOBILE = "13900000009";

    static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Opens the registration page the way LoginActivity's 注册 link does. */
    private static RegisterVisitorActivity openFromLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterVisitorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterVisitorActivity.class, intent).setup().get();
    }

    /** Asks for a code and waits for the countdown to start on the button. */
    static TextView sendCode(Activity page, String mobile) {
        type(page, R.id.et_phone_number, mobile);
        TextView button = page.findViewById(R.id.tv_send_verification_code);
        click(button);
        idleUntil(() -> button.getText().toString().startsWith("剩余"));
        return button;
    }

    /** A bad mobile sends no request; a good one starts the countdown; a wrong code is refused; the right one registers an account that can log in, with nothing in the URL. */
    @Test
    public void codeThenRegistrationGivesTheCallerOkAndAWorkingAccount() {
        RegisterVisitorActivity page = openFromLogin();
        type(page, R.id.et_phone_number, "1390000000");
        click(page.findViewById(R.id.tv_send_verification_code));
        assertToast("请输入正确的手机号码!");
        assertNull(server.lastSmsCode("1390000000", 1));

        TextView button = sendCode(page, MOBILE);
        assertTrue(button.getText().toString().matches("剩余\\d+秒"));
        assertFalse(button.isClickable());
        String code = server.lastSmsCode(MOBILE, 1);
        assertNotNull(code);

        type(page, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        type(page, R.id.et_password, PASSWORD);
        type(page, R.id.et_repeat_password, PASSWORD);
        click(page.findViewById(R.id.tv_register));
        assertToast("验证码错误");
        assertFalse(page.isFinishing());

        type(page, R.id.et_verification_code, code);
        click(page.findViewById(R.id.tv_register));
        idleUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertToast("注册成功");
        assertNull(server.lastQuery("user/app_commonRegist.action"));

        login(MOBILE);
        assertTrue(SysInfo.isVisitor());
    }

    /** Unequal passwords are refused with the server's message; the button is free again when the countdown ends. */
    @Test
    public void unequalPasswordsAreRefusedAndTheCountdownEnds() {
        RegisterVisitorActivity page = openFromLogin();
        TextView button = sendCode(page, MOBILE);
        type(page, R.id.et_verification_code, server.lastSmsCode(MOBILE, 1));
        type(page, R.id.et_password, PASSWORD);
        type(page, R.id.et_repeat_password, "654321");
        click(page.findViewById(R.id.tv_register));
        assertToast("两次输入的密码不一致");
        assertFalse(page.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());
    }
}
