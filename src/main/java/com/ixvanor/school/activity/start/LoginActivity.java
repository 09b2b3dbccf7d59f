/*
 * Logs in with phone and password and links to registration and password reset. Login checks both
 * fields for text in order, sends them, and on success stores the returned user through
 * SysInfo.saveOrSet before closing. Registration is started for a result under REQUEST_REGISTER,
 * while password reset is started plainly.
 */
package com.ixvanor.school.activity.start;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.UserInfoModel;

/**
 * 登录. On success the user is saved and the screen closes, back to the screen that asked for it.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code under which RegisterVisitorActivity is started from the register link.
     */
    public final static int REQUEST_REGISTER = 0x01;

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Plain start with no extras and no request code.
     */
    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setBlueStatusBar();

        setBack();

        setTitleText("登录");
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                requestLogin();
                break;
            case R.id.tv_register:
                // Started for a result, unlike the forgot-password screen below.
                RegisterVisitorActivity.startResult(this, REQUEST_REGISTER);
                break;
            case R.id.tv_forget_password:
                ChangePasswordActivity.start(this);
                break;
        }
    }

    private void requestLogin() {
        String sPhone = getTextViewText(etPhoneNumber);
        String sPassword = getTextViewText(etPassword);
        // Phone is checked before password, so with both empty only the phone prompt shows.
        if (TextUtils.isEmpty(sPhone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(sPassword)) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        HttpUtils.toSubscribe(HttpUtils.getApi().login(sPhone, sPassword), new ProgressSubscriber<UserInfoModel>(this) {
            @Override
            public void onNext(UserInfoModel userInfo) {
                // Saved before the toast and finish, so the screen returned to already sees the
                // logged-in user.
                SysInfo.saveOrSet(userInfo);
                ToastUtils.showShort("登录成功");
                finish();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
