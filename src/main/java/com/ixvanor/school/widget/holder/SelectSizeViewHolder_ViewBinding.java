/*
 * Binds SelectSizeViewHolder to its view. rvSize is looked up as a RecyclerView, and the
 * add-to-cart button and the close icon get debouncing listeners that forward to onClick. unbind
 * nulls rvSize, removes both listeners and throws IllegalStateException if it is called again.
 */
package com.ixvanor.school.widget.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class SelectSizeViewHolder_ViewBinding implements Unbinder {
  private SelectSizeViewHolder target;

  private View tvAddCartView;

  private View ivCloseView;

  @UiThread
  public SelectSizeViewHolder_ViewBinding(final SelectSizeViewHolder target, View source) {
    this.target = target;

    View view;
    // rvSize is assigned during ButterKnife.bind, which returns before initViewHolder calls
    // initView, so the field is set when initView configures it.
    target.rvSize = Utils.findRequiredViewAsType(source, R.id.rv_size, "field 'rvSize'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onClick'");
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
    SelectSizeViewHolder target = this.target;
    // A null target shows that the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSize = null;

    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
