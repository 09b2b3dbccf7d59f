/*
 * Binds the login screen's phone and password fields and wires the login, register and
 * forgot-password views to the activity's onClick, which switches on the view id. The three click
 * views have no activity fields and are held only here, so unbind can clear each listener after
 * nulling the fields and the target.
 */
package com.ixvanor.school.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Wires LoginActivity's fields and click handlers.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View tvLoginView;
    private View tvRegisterView;
    private View tvForgetPasswordView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The local view variable is reused for each click view; each one is stored in its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        tvLoginView = view;
        // Each view gets its own debouncing listener instance; all of them forward to the same
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.etPassword = null;

        // Listeners are removed so the views stop calling into an activity whose bindings are
        // cleared.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
    }
}
