/*
 * Binds SchoolNewsDetailsActivity's four view fields from its layout, and unbind clears them all
 * once. No click handlers are attached. The one-argument constructor needs the content view to be
 * set before it runs.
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

public class SchoolNewsDetailsActivity_ViewBinding implements Unbinder {
    private SchoolNewsDetailsActivity target;

    @UiThread
    public SchoolNewsDetailsActivity_ViewBinding(SchoolNewsDetailsActivity target) {
        // All lookups start from the decor view, so each id must be in the inflated layout, or the
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolNewsDetailsActivity_ViewBinding(SchoolNewsDetailsActivity target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolNewsDetailsActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.webview = null;
    }
}
