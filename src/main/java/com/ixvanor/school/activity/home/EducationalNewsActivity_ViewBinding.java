/*
 * Binds EducationalNewsActivity's list and refresh views from a root view and routes taps on the
 * search bar to its onClick. The search bar is held by no activity field; only view2131296458
 * keeps it, so unbind can remove its listener after clearing the two fields. A second unbind
 * throws.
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

public class EducationalNewsActivity_ViewBinding implements Unbinder {
  private EducationalNewsActivity target;

  private View view2131296458;

  @UiThread
  public EducationalNewsActivity_ViewBinding(EducationalNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationalNewsActivity_ViewBinding(final EducationalNewsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    // Looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131296458 = view;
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
    EducationalNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srhLayout = null;

    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
