/*
 * Fills the release screen's four view fields from a root view. It also makes the class row call
 * the activity's onClick through a debouncing listener. unbind must run once: it nulls the fields,
 * removes the row's listener and drops the stored view, and a second call throws.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class NoticeAnnouncementReleaseActivity_ViewBinding implements Unbinder {
  private NoticeAnnouncementReleaseActivity target;

  /**
   * Holds the class row so unbind can detach its listener without another lookup.
   */
  private View view2131296442;

  @UiThread
  public NoticeAnnouncementReleaseActivity_ViewBinding(NoticeAnnouncementReleaseActivity target) {
    // Uses the decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAnnouncementReleaseActivity_ViewBinding(final NoticeAnnouncementReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    // One lookup serves both the field and the click binding. If the view is missing, the call
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.ll_class_assignment, "field 'llClassAssignment' and method 'onClick'");
    target.llClassAssignment = Utils.castView(view, R.id.ll_class_assignment, "field 'llClassAssignment'", LinearLayout.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClassAssignment = Utils.findRequiredViewAsType(source, R.id.tv_class_assignment, "field 'tvClassAssignment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAnnouncementReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvPicture = null;
    target.llClassAssignment = null;
    target.tvClassAssignment = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
