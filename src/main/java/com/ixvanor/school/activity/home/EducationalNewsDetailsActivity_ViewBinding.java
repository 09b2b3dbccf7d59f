/*
 * Binds the four views EducationalNewsDetailsActivity fills from its article data, looking each up
 * under the given root and failing with the field's name if one is missing or of the wrong type.
 * With no click handlers, unbind only clears the fields, and it throws if called twice.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class EducationalNewsDetailsActivity_ViewBinding implements Unbinder {
  private EducationalNewsDetailsActivity target;

  @UiThread
  public EducationalNewsDetailsActivity_ViewBinding(EducationalNewsDetailsActivity target) {
    // Uses the decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationalNewsDetailsActivity_ViewBinding(EducationalNewsDetailsActivity target,
      View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationalNewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.webview = null;
  }
}
