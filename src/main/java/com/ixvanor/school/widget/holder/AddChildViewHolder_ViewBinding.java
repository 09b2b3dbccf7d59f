/*
 * Connects AddChildViewHolder to an inflated view. The constructor looks up four required views by
 * id and stores them in the holder's fields. It also attaches debouncing click listeners to the
 * close icon and the confirm button, and both listeners forward to onViewClicked. unbind reverses
 * this by clearing the fields and detaching the listeners. unbind can run only once, because it
 * nulls target and a second call throws IllegalStateException.
 */
package com.ixvanor.school.widget.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class AddChildViewHolder_ViewBinding implements Unbinder {
  private AddChildViewHolder target;

  private View ivCloseView;

  private View tvConfimView;

  @UiThread
  public AddChildViewHolder_ViewBinding(final AddChildViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails if the id is missing from the layout. The view is also kept in
    // ivCloseView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'tvConfim' and method 'onViewClicked'");
    target.tvConfim = Utils.castView(view, R.id.tv_confim, "field 'tvConfim'", TextView.class);
    tvConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChildViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.etIDNumber = null;
    target.tvConfim = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the released holder.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfimView.setOnClickListener(null);
    tvConfimView = null;
  }
}
