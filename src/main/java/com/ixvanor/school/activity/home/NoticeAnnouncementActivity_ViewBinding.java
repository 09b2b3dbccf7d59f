/*
 * Binds the notice list's RecyclerView and SwipeRefreshLayout from a root view into the activity's
 * fields. No click listeners are attached here, so unbind only has to null those two fields.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

public class NoticeAnnouncementActivity_ViewBinding implements Unbinder {
  private NoticeAnnouncementActivity target;

  @UiThread
  public NoticeAnnouncementActivity_ViewBinding(NoticeAnnouncementActivity target) {
    // Defaults the root to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAnnouncementActivity_ViewBinding(NoticeAnnouncementActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srhLayout = Utils.findRequiredViewAsType(source, R.id.srhLayout, "field 'srhLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAnnouncementActivity target = this.target;
    // Guards against a second unbind, which throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srhLayout = null;
  }
}
