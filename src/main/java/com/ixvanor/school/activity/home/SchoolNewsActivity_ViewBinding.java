/*
 * Connects SchoolNewsActivity's list views and routes clicks on the search bar to onClick. unbind
 * reverses this and may run only once. The one-argument form searches from the decor view, so the
 * layout must already be set.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class SchoolNewsActivity_ViewBinding implements Unbinder {
    private SchoolNewsActivity target;

    private View llSearchView;

    @UiThread
    public SchoolNewsActivity_ViewBinding(SchoolNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolNewsActivity_ViewBinding(final SchoolNewsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
        // ll_search has no field. Only its click is bound, and the view is kept solely so unbind
        // can clear the listener.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        llSearchView = view;
        // Rapid repeated clicks are filtered before onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolNewsActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.srhLayout = null;

        // This drops the listener's reference to the activity.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
