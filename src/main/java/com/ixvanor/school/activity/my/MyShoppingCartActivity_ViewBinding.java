/*
 * Connects MyShoppingCartActivity's annotated fields and click handler to views found under a root
 * view, and reverses this in unbind. Five fields are filled with required views, each checked
 * against its expected type. Two views, the confirm button and the select-all row, get debounced
 * listeners that both forward to target.onClick, which tells them apart by view id. unbind nulls
 * the fields, detaches both listeners, and throws if it is called a second time.
 */
package com.ixvanor.school.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class MyShoppingCartActivity_ViewBinding implements Unbinder {
  private MyShoppingCartActivity target;

  /**
   * Holds the confirm-order view so that unbind can remove its listener.
   */
  private View view2131296656;

  /**
   * Holds the select-all row, which has a listener but no field on the activity.
   */
  private View view2131296464;

  @UiThread
  public MyShoppingCartActivity_ViewBinding(MyShoppingCartActivity target) {
    // Uses the activity window's decor view as the lookup root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShoppingCartActivity_ViewBinding(final MyShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivTotalSelection = Utils.findRequiredViewAsType(source, R.id.iv_total_selection, "field 'ivTotalSelection'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onClick'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_selection, "method 'onClick'");
    view2131296464 = view;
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
    MyShoppingCartActivity target = this.target;
    // target is set to null just below, so this check stops a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonRight = null;
    target.recyclerView = null;
    target.ivTotalSelection = null;
    target.tvTotal = null;
    target.tvConfirmOrder = null;

    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
