/*
 * Binds SchoolUniformActivity's RecyclerView and SwipeRefreshLayout fields from its layout, and
 * unbind clears them. The screen has no click bindings.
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

public class SchoolUniformActivity_ViewBinding implements Unbinder {
    private SchoolUniformActivity target;

    @UiThread
    public SchoolUniformActivity_ViewBinding(SchoolUniformActivity target) {
        // The decor view is used as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolUniformActivity_ViewBinding(SchoolUniformActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolUniformActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srhLayout = null;
    }
}
