/*
 * Resets a password with an SMS code. One button asks the base class to send a code to the entered
 * phone. The other posts the phone, the code and both password fields in one request, then toasts
 * and closes on success.
 */
package com.ixvanor.school.activity.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.base.BaseStartActivity;
import com.ixvanor.school.common.HttpUtils;

/**
 * 修改密码 (by SMS code, the forgot-password flow). Same form as RegisterVisitorActivity.
 */
public class ChangePasswordActivity extends BaseStartActivity {

    /**
     * Package-private so the generated binding in this package can assign them.
     */
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_send_verification_code)
    TextView tvSendVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, ChangePasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        // Uses the blue status bar variant, as the login screen does.
        setBlueStatusBar();

        setBack();

        setTitleText("修改密码");
    }

    @OnClick({R.id.tv_send_verification_code, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verification_code:
                // Hands the phone field, this button and the forgot-password type constant to the
                // BaseStartActivity helper.
                requestSendVerificationCode(etPhoneNumber, tvSendVerificationCode, TYPE_SEND_CODE_FORGET_PASSWORD);
                break;
            case R.id.tv_submit:
                requestForgetPassword();
                break;
        }
    }

    /**
     * The server checks the code and that both passwords match.
     */
    private void requestForgetPassword() {
        String sPhone = getTextViewText(etPhoneNumber);
        String sVerificationCode = getTextViewText(etVerificationCode);
        String sPassword = getTextViewText(etPassword);
        String sRepeatPassword = getTextViewText(etRepeatPassword);

        // Sends four strings in the order phone, code, password, repeat, each read from its field
        // at tap time.
        HttpUtils.toSubscribe(HttpUtils.getApi().forgetPassword(sPhone, sVerificationCode, sPassword, sRepeatPassword), new ProgressSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                ToastUtils.showShort("密码修改成功");
                // Closing returns to the screen that opened this one, such as the login screen's
                // forgot-password link.
                finish();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
