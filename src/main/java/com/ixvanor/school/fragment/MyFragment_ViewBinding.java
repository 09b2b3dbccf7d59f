/*
 * Binds MyFragment's views. The constructor finds each required view in source and assigns it to
 * the matching MyFragment field. For the head image and the six menu rows, it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are also kept in this
 * binder's own fields so that unbind can detach their listeners. unbind clears target, nulls every
 * bound field in the fragment and removes the listeners; a second call throws
 * IllegalStateException.
 */
package com.ixvanor.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Binder for MyFragment. The constructor looks up the views and wires the head image and the
 * menu rows to MyFragment.onClick; unbind undoes both.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private MyFragment target;

    /**
     * Held only so unbind can remove the click listener; the fragment's ivHead field is cleared
     * separately.
     */
    private View ivHeadView;
    private View llPersonalDataView;
    private View llAddressManagementView;
    private View llChangePasswordView;
    private View llMyOrderView;
    private View llShoppingCartView;
    private View llExitLogonView;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once as a plain View, cast to its
        // field type, stored, and then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // string names the field in that error message.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        ivHeadView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled it,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_personal_data, "field 'llPersonalData' and method 'onClick'");
        target.llPersonalData = Utils.castView(view, R.id.ll_personal_data, "field 'llPersonalData'", LinearLayout.class);
        llPersonalDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address_management, "field 'llAddressManagement' and method 'onClick'");
        target.llAddressManagement = Utils.castView(view, R.id.ll_address_management, "field 'llAddressManagement'", LinearLayout.class);
        llAddressManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'onClick'");
        target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
        llChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onClick'");
        target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
        llMyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'llShoppingCart' and method 'onClick'");
        target.llShoppingCart = Utils.castView(view, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
        llShoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exit_login, "field 'llExitLogon' and method 'onClick'");
        target.llExitLogon = Utils.castView(view, R.id.ll_exit_login, "field 'llExitLogon'", LinearLayout.class);
        llExitLogonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The version text is only looked up; it gets no click listener.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view reference the fragment holds, so the fragment no longer keeps views
        // from the unbound layout.
        target.tvCommonTitle = null;
        target.ivHead = null;
        target.tvType = null;
        target.tvPhoneNumber = null;
        target.llPersonalData = null;
        target.llAddressManagement = null;
        target.llChangePassword = null;
        target.llMyOrder = null;
        target.llShoppingCart = null;
        target.llExitLogon = null;
        target.tvVersion = null;

        // Listeners are removed before the references are dropped. Otherwise the views would keep
        // the anonymous listeners, which capture the fragment.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        llPersonalDataView.setOnClickListener(null);
        llPersonalDataView = null;
        llAddressManagementView.setOnClickListener(null);
        llAddressManagementView = null;
        llChangePasswordView.setOnClickListener(null);
        llChangePasswordView = null;
        llMyOrderView.setOnClickListener(null);
        llMyOrderView = null;
        llShoppingCartView.setOnClickListener(null);
        llShoppingCartView = null;
        llExitLogonView.setOnClickListener(null);
        llExitLogonView = null;
    }
}
