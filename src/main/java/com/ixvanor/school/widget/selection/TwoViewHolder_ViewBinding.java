/*
 * Connects a TwoViewHolder to its inflated view via ButterKnife. The constructor assigns the root,
 * content and both list fields by id and sends clicks on the blank frame to the holder's onClick.
 * unbind undoes each assignment and removes the listener, and may run only once.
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

public class TwoViewHolder_ViewBinding implements Unbinder {
  private TwoViewHolder target;

  /**
   * Held separately because unbind nulls the holder's flBlank field but still needs the view to
   * remove its listener.
   */
  private View flBlankView;

  @UiThread
  public TwoViewHolder_ViewBinding(final TwoViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id or the view is not a LinearLayout, naming the field in the
    // message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvStair = Utils.findRequiredViewAsType(source, R.id.rv_stair, "field 'rvStair'", RecyclerView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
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
    TwoViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.llContent = null;
    target.rvStair = null;
    target.rvSecond = null;
    target.flBlank = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    flBlankView.setOnClickListener(null);
    flBlankView = null;
  }
}
