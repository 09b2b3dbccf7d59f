/*
 * Wires a SingleViewHolder to its inflated layout with ButterKnife. The constructor looks up the
 * list, the root layout and the blank frame by id and stores them in the holder's fields, then
 * routes clicks on the blank frame to the holder's onClick. unbind undoes this once, nulling the
 * fields and removing the listener.
 */
package com.ixvanor.school.widget.selection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class SingleViewHolder_ViewBinding implements Unbinder {
  private SingleViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's flBlank field is
   * cleared.
   */
  private View flBlankView;

  @UiThread
  public SingleViewHolder_ViewBinding(final SingleViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has the wrong type, so a layout
    // missing one of these ids fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_blank, "field 'flBlank' and method 'onClick'");
    target.flBlank = Utils.castView(view, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
    flBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llRoot = null;
    target.flBlank = null;

    flBlankView.setOnClickListener(null);
    flBlankView = null;
  }
}
