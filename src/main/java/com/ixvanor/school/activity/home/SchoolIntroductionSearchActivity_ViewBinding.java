/*
 * Connects SchoolIntroductionSearchActivity's annotated fields to views in its layout and sends
 * clicks on the search text to onClickSearch. unbind undoes both and can run only once. The
 * one-argument constructor searches from the window's decor view, so it needs the content view to
 * be set already.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class SchoolIntroductionSearchActivity_ViewBinding implements Unbinder {
    private SchoolIntroductionSearchActivity target;

    private View tvSearchView;

    @UiThread
    public SchoolIntroductionSearchActivity_ViewBinding(SchoolIntroductionSearchActivity target) {
        // If setContentView has not run yet, the required-view lookups below throw because the ids
        // cannot be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolIntroductionSearchActivity_ViewBinding(final SchoolIntroductionSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // tv_search is both a bound field and the click target. The same View is cast into
        // tvSearch and also kept in tvSearchView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClickSearch'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSearch(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolIntroductionSearchActivity target = this.target;
        // target is cleared by the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.recyclerView = null;
        target.srhLayout = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
