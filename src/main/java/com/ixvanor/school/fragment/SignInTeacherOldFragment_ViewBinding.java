/*
 * Connects a SignInTeacherOldFragment to its layout. Each @BindView field gets the view with its
 * id, cast to the field's type. The date icon and the four status tabs also get debouncing click
 * listeners that call target.onClick. Compared with the binding for SignInTeacherFragment, it also
 * fills sideBar and rvList, which the old fragment uses for its letter index and its student list.
 * unbind must come after the constructor, may run only once, and nulls every field and detaches
 * every listener it set.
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
import com.ixvanor.school.widget.SideBar;

public class SignInTeacherOldFragment_ViewBinding implements Unbinder {
  private SignInTeacherOldFragment target;

  /**
   * Keeps the iv_data view, and the next four fields keep the tab views, so unbind can remove the
   * listeners set on them.
   */
  private View view7f0900dd;

  private View view7f0902bd;

  private View view7f0902bb;

  private View view7f0902bf;

  private View view7f0902bc;

  @UiThread
  public SignInTeacherOldFragment_ViewBinding(final SignInTeacherOldFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup throw, and the quoted text names
    // the field in that error.
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The view is looked up once, then both cast into the target's field and given the listener,
    // so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_data, "field 'ivData' and method 'onClick'");
    target.ivData = Utils.castView(view, R.id.iv_data, "field 'ivData'", ImageView.class);
    view7f0900dd = view;
    // Repeat taps within the debounce window are dropped, so onClick runs once per tap. The
    // listener holds target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The side bar and rvList are needed before onCreateView calls initView, which attaches the
    // adapter and letter listener to them.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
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
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SignInTeacherOldFragment target = this.target;
    // Nulling this.target first turns any second unbind into this exception instead of a second
    // pass over the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.tvDate = null;
    target.ivData = null;
    target.sideBar = null;
    target.rvList = null;
    target.tvHint = null;
    target.tvAll = null;
    target.tvNormal = null;
    target.tvAbnormal = null;
    target.tvNotToSchool = null;
    target.srhLayout = null;
    target.recyclerView = null;

    // Detaching each listener removes the listener's reference to the fragment, so the views no
    // longer keep it reachable once unbound.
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
