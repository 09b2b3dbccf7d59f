/*
 * Fills PersonalActivity's five view fields from the given root and routes taps on tv_add_child to
 * its onClick. The add-child view has no field in the activity; only this binding keeps it, so
 * unbind can remove its listener after nulling the fields and the target.
 */
package com.ixvanor.school.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Wires PersonalActivity's fields and click handler.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
    private PersonalActivity target;

    private View tvAddChildView;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Roots the lookup at the decor view, which holds the layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
        target.tvPersonalMobile = Utils.findRequiredViewAsType(source, R.id.tv_personal_mobile, "field 'tvPersonalMobile'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.llChildren = Utils.findRequiredViewAsType(source, R.id.ll_children, "field 'llChildren'", LinearLayout.class);
        target.rvChildren = Utils.findRequiredViewAsType(source, R.id.rv_children, "field 'rvChildren'", RecyclerView.class);
        // The description names only the method because no field exists for this view; a missing
        // id fails with that text.
        view = Utils.findRequiredView(source, R.id.tv_add_child, "method 'onClick'");
        tvAddChildView = view;
        // The debouncing wrapper ignores repeat taps that land before it re-enables, so one quick
        // double tap opens a single dialog.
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
        PersonalActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPersonalName = null;
        target.tvPersonalMobile = null;
        target.tvSchoolName = null;
        target.llChildren = null;
        target.rvChildren = null;

        tvAddChildView.setOnClickListener(null);
        tvAddChildView = null;
    }
}
