/*
 * Connects SignInDetailsViewHolder's view fields to the views of an inflated layout, and later
 * releases them. The constructor finds each id inside the source view and assigns it, cast to the
 * field's type, to the matching field of the target. unbind clears those same fields. Because the
 * holder's fields are package-private and this class sits in the same package, it can write to
 * them directly.
 */
package com.ixvanor.school.widget.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class SignInDetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are already
   * cleared.
   */
  private SignInDetailsViewHolder target;

  @UiThread
  public SignInDetailsViewHolder_ViewBinding(SignInDetailsViewHolder target, View source) {
    this.target = target;

    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvLeaveName = Utils.findRequiredViewAsType(source, R.id.tv_leave_name, "field 'tvLeaveName'", TextView.class);
    target.tvLeaveState = Utils.findRequiredViewAsType(source, R.id.tv_leave_state, "field 'tvLeaveState'", TextView.class);
    target.tvLeaveChoice = Utils.findRequiredViewAsType(source, R.id.tv_leave_choice, "field 'tvLeaveChoice'", TextView.class);
    target.tvAskingLeave = Utils.findRequiredViewAsType(source, R.id.tv_asking_leave, "field 'tvAskingLeave'", TextView.class);
    target.tvNotAskingLeave = Utils.findRequiredViewAsType(source, R.id.tv_not_asking_leave, "field 'tvNotAskingLeave'", TextView.class);
    target.clNotToSchool = Utils.findRequiredViewAsType(source, R.id.cl_not_to_school, "field 'clNotToSchool'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHintOne = Utils.findRequiredViewAsType(source, R.id.tv_hint_one, "field 'tvHintOne'", TextView.class);
    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.tvHintTwo = Utils.findRequiredViewAsType(source, R.id.tv_hint_two, "field 'tvHintTwo'", TextView.class);
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.llMorning = Utils.findRequiredViewAsType(source, R.id.ll_morning, "field 'llMorning'", LinearLayout.class);
    target.tvHintThree = Utils.findRequiredViewAsType(source, R.id.tv_hint_three, "field 'tvHintThree'", TextView.class);
    target.tvTabThree = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tvTabThree'", TextView.class);
    target.tvHintFour = Utils.findRequiredViewAsType(source, R.id.tv_hint_four, "field 'tvHintFour'", TextView.class);
    target.tvTabFour = Utils.findRequiredViewAsType(source, R.id.tv_tab_four, "field 'tvTabFour'", TextView.class);
    target.llAfternoon = Utils.findRequiredViewAsType(source, R.id.ll_afternoon, "field 'llAfternoon'", LinearLayout.class);
    target.clToSchool = Utils.findRequiredViewAsType(source, R.id.cl_to_school, "field 'clToSchool'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLabel = null;
    target.ivState = null;
    target.tvLeaveName = null;
    target.tvLeaveState = null;
    target.tvLeaveChoice = null;
    target.tvAskingLeave = null;
    target.tvNotAskingLeave = null;
    target.clNotToSchool = null;
    target.tvName = null;
    target.tvHintOne = null;
    target.tvTabOne = null;
    target.tvHintTwo = null;
    target.tvTabTwo = null;
    target.llMorning = null;
    target.tvHintThree = null;
    target.tvTabThree = null;
    target.tvHintFour = null;
    target.tvTabFour = null;
    target.llAfternoon = null;
    target.clToSchool = null;
  }
}
