/*
 * Connects PayPageViewHolder to its inflated view. Three required views fill tvMoney, ivZfbCode
 * and ivWxCode. Four clickable views get debouncing listeners: both code rows, the acknowledge
 * button and the close icon. All four listeners call the same onClick, which switches on the
 * clicked id. The clickable views are kept only in private fields here, so that unbind can detach
 * their listeners. unbind nulls the holder's fields and throws IllegalStateException if it is
 * called a second time.
 */
package com.ixvanor.school.widget.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class PayPageViewHolder_ViewBinding implements Unbinder {
  private PayPageViewHolder target;

  private View llZfbView;

  private View llWxView;

  private View tvKnowView;

  private View ivCloseView;

  @UiThread
  public PayPageViewHolder_ViewBinding(final PayPageViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivZfbCode = Utils.findRequiredViewAsType(source, R.id.iv_zfb_code, "field 'ivZfbCode'", ImageView.class);
    target.ivWxCode = Utils.findRequiredViewAsType(source, R.id.iv_wx_code, "field 'ivWxCode'", ImageView.class);
    // The rows have only a method binding and no holder field, so this view is referenced only
    // through llZfbView.
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onClick'");
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onClick'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close icon is found the same way as the other three, so a layout without any one of
    // these ids fails here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeated unbind call fails at the
    // check above.
    this.target = null;

    target.tvMoney = null;
    target.ivZfbCode = null;
    target.ivWxCode = null;

    // Each listener is removed before its reference is dropped, so none of these views can call
    // onClick on the released holder.
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
