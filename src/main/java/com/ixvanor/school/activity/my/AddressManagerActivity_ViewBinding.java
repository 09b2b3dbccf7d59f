/*
 * Wires AddressManagerActivity's annotated fields and its click handler to views found in a
 * layout, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * stores it on the target. The address text view also gets a debounced listener that forwards to
 * target.onClick. unbind clears the fields and the listener and can run only once.
 */
package com.ixvanor.school.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * Kept so that unbind can detach the listener it attached.
   */
  private View view2131296700;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_receiving_address, "field 'tvReceivingAddress' and method 'onClick'");
    target.tvReceivingAddress = Utils.castView(view, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
    view2131296700 = view;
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
    AddressManagerActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srhLayout = null;
    target.recyclerView = null;
    target.tvReceivingAddress = null;

    view2131296700.setOnClickListener(null);
    view2131296700 = null;
  }
}
