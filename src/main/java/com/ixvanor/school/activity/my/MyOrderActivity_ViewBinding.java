/*
 * Looks up the order screen's TabLayout and ViewPager in the given root and writes them into the
 * activity's fields; unbind nulls them and the target, and throws if called a second time.
 */
package com.ixvanor.school.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Binds the tab bar and the pager of the order screen; no click handlers.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Defaults the root to the activity's decor view, so both ids must be in its content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's class; a view with this id but of another type fails
        // here.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpContent = null;
    }
}
