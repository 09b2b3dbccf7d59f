package com.ixvanor.school.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Wires AddressEditActivity's form fields.
 */
public class AddressEditActivity_ViewBinding implements Unbinder {
    private AddressEditActivity target;

    @UiThread
    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
        this.target = target;

        target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'etConsigneeName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etConsigneeName = null;
        target.etMobile = null;
        target.etAddress = null;
    }
}
