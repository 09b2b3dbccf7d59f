/*
 * Binds the two views of ClassAssignmentActivity by id and clears them again. The one-argument
 * constructor searches the activity window's decor view. Each lookup throws if the id is missing
 * or the view has the wrong type. unbind sets both fields to null and can run once only: a second
 * call throws IllegalStateException because target is already cleared.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class ClassAssignmentActivity_ViewBinding implements Unbinder {
    private ClassAssignmentActivity target;

    @UiThread
    public ClassAssignmentActivity_ViewBinding(ClassAssignmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassAssignmentActivity_ViewBinding(ClassAssignmentActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAssignmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srhLayout = null;
    }
}
