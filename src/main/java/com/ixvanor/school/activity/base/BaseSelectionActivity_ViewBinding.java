/*
 * Connects a BaseSelectionActivity's annotated fields to views under a root view and routes clicks
 * on its three radio buttons to its onClick. The constructor looks up every view, stores it in the
 * target's field and attaches the click listeners. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears the target's fields, and it can be called only
 * once.
 */
package com.ixvanor.school.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class BaseSelectionActivity_ViewBinding implements Unbinder {
  private BaseSelectionActivity target;

  private View rbSelectionLeftView;
  private View rbSelectionMiddleView;
  private View rbSelectionRightView;

  @UiThread
  public BaseSelectionActivity_ViewBinding(BaseSelectionActivity target) {
    // With no root given, lookups start from the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectionActivity_ViewBinding(final BaseSelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or has another type; the quoted
    // text names the field in that error.
    target.llSelectionRoot = Utils.findRequiredViewAsType(source, R.id.ll_selection_root, "field 'llSelectionRoot'", LinearLayout.class);
    View view;
    // The radio buttons are fetched as plain views first, because the same view both fills the
    // field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.rb_selection_left, "field 'rbSelectionLeft' and method 'onClick'");
    target.rbSelectionLeft = Utils.castView(view, R.id.rb_selection_left, "field 'rbSelectionLeft'", RadioButton.class);
    // Kept so that unbind can remove the listener from this exact view.
    rbSelectionLeftView = view;
    // The debouncing listener ignores a second click that arrives while the previous one is still
    // being dispatched, so onClick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RelativeLayout containers are only bound to fields and get no listener.
    target.rlSelectionLeft = Utils.findRequiredViewAsType(source, R.id.rl_selection_left, "field 'rlSelectionLeft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_selection_middle, "field 'rbSelectionMiddle' and method 'onClick'");
    target.rbSelectionMiddle = Utils.castView(view, R.id.rb_selection_middle, "field 'rbSelectionMiddle'", RadioButton.class);
    rbSelectionMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSelectionMiddle = Utils.findRequiredViewAsType(source, R.id.rl_selection_middle, "field 'rlSelectionMiddle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_selection_right, "field 'rbSelectionRight' and method 'onClick'");
    target.rbSelectionRight = Utils.castView(view, R.id.rb_selection_right, "field 'rbSelectionRight'", RadioButton.class);
    rbSelectionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlSelectionRight = Utils.findRequiredViewAsType(source, R.id.rl_selection_right, "field 'rlSelectionRight'", RelativeLayout.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and then cleared, so a second unbind call hits the null check
    // and throws.
    BaseSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the activity.
    target.llSelectionRoot = null;
    target.rbSelectionLeft = null;
    target.rlSelectionLeft = null;
    target.rbSelectionMiddle = null;
    target.rlSelectionMiddle = null;
    target.rbSelectionRight = null;
    target.rlSelectionRight = null;
    target.srhLayout = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    rbSelectionLeftView.setOnClickListener(null);
    rbSelectionLeftView = null;
    rbSelectionMiddleView.setOnClickListener(null);
    rbSelectionMiddleView = null;
    rbSelectionRightView.setOnClickListener(null);
    rbSelectionRightView = null;
  }
}
