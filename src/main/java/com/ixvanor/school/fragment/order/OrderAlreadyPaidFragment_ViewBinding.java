/*
 * Connects OrderAlreadyPaidFragment's recyclerView and srhLayout fields to the views with matching
 * ids in a given layout. unbind later sets both fields back to null and drops the fragment
 * reference, and it allows this to happen only once.
 */
package com.ixvanor.school.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class OrderAlreadyPaidFragment_ViewBinding implements Unbinder {
  private OrderAlreadyPaidFragment target;

  @UiThread
  public OrderAlreadyPaidFragment_ViewBinding(OrderAlreadyPaidFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error that is reported when the id is missing or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAlreadyPaidFragment target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call find null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srhLayout = null;
  }
}
