/*
 * Connects RegisterVisitorActivity's annotated fields to views in a layout and sends clicks on the
 * two buttons to its onClick, then undoes both in unbind. The two-argument constructor does the
 * lookups, and Utils.findRequiredView and its typed variant fail at once when an id is absent or
 * has the wrong type. The binding keeps the target and the two clickable views so that unbind can
 * null every field and detach both listeners, and unbind may run only once.
 */
package com.ixvanor.school.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class RegisterVisitorActivity_ViewBinding implements Unbinder {
    private RegisterVisitorActivity target;

    private View view2131296710;
    private View view2131296702;

    @UiThread
    public RegisterVisitorActivity_ViewBinding(RegisterVisitorActivity target) {
        // The decor view is the window's root and so contains the content set by setContentView,
        // which is why binding has to follow that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterVisitorActivity_ViewBinding( final RegisterVisitorActivity target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        // The send-code view is looked up once and kept in view, so the same instance is cast into
        // the field, stored for unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode' and method 'onClick'");
        target.tvSendVerificationCode = Utils.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'", TextView.class);
        view2131296710 = view;
        // DebouncingOnClickListener ignores a tap that comes too close behind the previous one;
        // both buttons call the same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view2131296702 = view;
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
        RegisterVisitorActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.etPhoneNumber = null;
        target.etVerificationCode = null;
        target.tvSendVerificationCode = null;
        target.etPassword = null;
        target.etRepeatPassword = null;
        target.tvRegister = null;

        // Removing the listeners means the kept views no longer reach the activity through the
        // anonymous listener classes, which capture target.
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
    }
}
