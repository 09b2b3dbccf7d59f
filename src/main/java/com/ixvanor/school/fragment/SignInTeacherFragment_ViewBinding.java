/*
 * Connects a SignInTeacherFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the target. For five
 * clickable views it also registers a debouncing listener that forwards the click to
 * target.onClick. Those clickable views are kept in private fields so unbind can later detach
 * their listeners. The constructor must run on the UI thread before unbind, and unbind may succeed
 * only once.
 */
package com.ixvanor.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class SignInTeacherFragment_ViewBinding implements Unbinder {
  private SignInTeacherFragment target;

  /**
   * Holds the iv_data view so unbind can remove its click listener; the four fields below do the
   * same for tv_all, tv_normal, tv_abnormal and tv_not_to_school.
   */
  private View view7f0900dd;

  private View view7f0902bd;

  private View view7f0902bb;

  private View view7f0902bf;

  private View view7f0902bc;

  @UiThread
  public SignInTeacherFragment_ViewBinding(final SignInTeacherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type; the quoted string names the field in that error message.
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // For a clickable view, lookup and cast are split so the same View object can be both stored
    // on the target and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_data, "field 'ivData' and method 'onClick'");
    target.ivData = Utils.castView(view, R.id.iv_data, "field 'ivData'", ImageView.class);
    view7f0900dd = view;
    // The debouncing listener ignores a click that arrives too soon after one it already handled,
    // so a double tap reaches onClick once. The listener captures target, which is why unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onClick'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal, "field 'tvAbnormal' and method 'onClick'");
    target.tvAbnormal = Utils.castView(view, R.id.tv_abnormal, "field 'tvAbnormal'", TextView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_to_school, "field 'tvNotToSchool' and method 'onClick'");
    target.tvNotToSchool = Utils.castView(view, R.id.tv_not_to_school, "field 'tvNotToSchool'", TextView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target has no sideBar or rvList fields to fill here, so the binding ends with the list
    // and refresh layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SignInTeacherFragment target = this.target;
    // this.target is cleared before anything else, so a second unbind call stops at this check
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.tvDate = null;
    target.ivData = null;
    target.tvHint = null;
    target.tvAll = null;
    target.tvNormal = null;
    target.tvAbnormal = null;
    target.tvNotToSchool = null;
    target.recyclerView = null;
    target.srhLayout = null;

    // Removing each listener drops the anonymous listener's reference to target, so the kept views
    // no longer keep the target reachable.
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
