/*
 * Registration screen for visitor accounts. The user asks for a verification code for the entered
 * phone number, then sends phone, code, password and repeated password to the registerVisitor API.
 * ButterKnife.bind in onCreate fills the annotated fields, so none of them can be used before that
 * call. On success the screen shows a toast and hands a result, through
 * IntentUtils.setResultNullActivity, back to the caller that launched it with startResult and a
 * request code.
 */
package com.ixvanor.school.activity.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class RegisterVisitorActivity extends BaseStartActivity {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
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
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_visitor);
        // Must come after setContentView, because binding looks the annotated ids up in the layout
        // just set; until then every @BindView field is null.
        ButterKnife.bind(this);

        setBlueStatusBar();

        setBack();

        setTitleText(R.string.str_general_visitor);
    }

    /**
     * Opens this screen for a result, and requestCode identifies the answer the caller receives
     * after a successful registration.
     */
    public static void startResult( Activity context, int requestCode ){
        IntentUtils.startResultActivity( context, RegisterVisitorActivity.class, requestCode );
    }

    /**
     * One handler serves both buttons: the annotation wires it to each id, and the switch routes
     * by the clicked view's id.
     */
    @OnClick({R.id.tv_send_verification_code, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verification_code:
                // The register call later checks the code the user typed.
                requestSendVerificationCode(etPhoneNumber, tvSendVerificationCode, TYPE_SEND_CODE_REGISTER);
                break;
            case R.id.tv_register:
                requestRegisterVisitor();
                break;
        }
    }

    /**
     * Reads the four inputs as they stand and checks none of them here, so empty or mismatched
     * values go to the API as typed, and a failed request ends in onFail.
     */
    private void requestRegisterVisitor(){
        String sPhone = getTextViewText(etPhoneNumber);
        String sVerificationCode = getTextViewText(etVerificationCode);
        String sPassword = getTextViewText(etPassword);
        String sRepeatPassword = getTextViewText(etRepeatPassword);

        // The subscriber is given this activity as its context, and onNext runs only when the
        // request succeeds.
        HttpUtils.toSubscribe(HttpUtils.getApi().registerVisitor(sPhone, sVerificationCode, sPassword, sRepeatPassword), new ProgressSubscriber<Object>(RegisterVisitorActivity.this) {
            @Override

            public void onNext(Object o) {
                ToastUtils.showShort(R.string.str_register_success);
                IntentUtils.setResultNullActivity(RegisterVisitorActivity.this);
            }

            @Override
            public void onFail(Throwable e) {
                // Only delegates, so failure handling stays as the base subscriber defines it, and
                // the form keeps what the user typed for another try.
                super.onFail(e);
            }
        });

    }
}
