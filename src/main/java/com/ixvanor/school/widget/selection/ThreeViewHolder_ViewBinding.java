/*
 * Binds a ThreeViewHolder to its inflated view with ButterKnife. The constructor fills the
 * holder's root, content and three list fields from the source view by id, casts the blank frame
 * and routes its clicks to the holder's onClick. unbind may run only once: it clears those fields
 * and detaches the click listener, so the holder no longer references the views.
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

public class ThreeViewHolder_ViewBinding implements Unbinder {
  private ThreeViewHolder target;

  private View flBlankView;

  @UiThread
  public ThreeViewHolder_ViewBinding(final ThreeViewHolder target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvStair = Utils.findRequiredViewAsType(source, R.id.rv_stair, "field 'rvStair'", RecyclerView.class);
    target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rvSecond'", RecyclerView.class);
    target.rvThree = Utils.findRequiredViewAsType(source, R.id.rv_three, "field 'rvThree'", RecyclerView.class);
    // The blank frame is fetched untyped first because the same view serves both the field and the
    // click binding; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.fl_blank, "field 'flBlank' and method 'onClick'");
    target.flBlank = Utils.castView(view, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
    flBlankView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so rapid repeated taps yield a single onClick.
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
    ThreeViewHolder target = this.target;
    // Nulling this.target before the fields are cleared makes a second unbind throw here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.llContent = null;
    target.rvStair = null;
    target.rvSecond = null;
    target.rvThree = null;
    target.flBlank = null;

    flBlankView.setOnClickListener(null);
    flBlankView = null;
  }
}
