/*
 * Extends the base selection screen's binding. The super constructor binds the shared views, then
 * this class adds a debounced click on the search bar that calls onClickSearch. unbind detaches
 * that listener before handing over to the base unbind.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;
import com.ixvanor.school.activity.base.BaseSelectionActivity_ViewBinding;

public class SchoolIntroductionActivity_ViewBinding extends BaseSelectionActivity_ViewBinding {
  /**
   * Nulled on unbind, so a second call throws before the base unbind runs.
   */
  private SchoolIntroductionActivity target;

  private View view2131296458;

  @UiThread
  public SchoolIntroductionActivity_ViewBinding(SchoolIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolIntroductionActivity_ViewBinding(final SchoolIntroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClickSearch'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296458.setOnClickListener(null);
    view2131296458 = null;

    // Runs last, after this class's own listener has been removed.
    super.unbind();
  }
}
