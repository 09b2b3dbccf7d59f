/*
 * Finds the required WebView by id under the activity's decor view, or under a given root, and
 * stores it in the activity's field; unbind sets that field back to null.
 */
package com.ixvanor.school.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Binds the web view of the details screen; it has no click handlers, so unbind only clears the
 * field.
 */
public class SchoolIntroductionDetailsActivity_ViewBinding implements Unbinder {
    private SchoolIntroductionDetailsActivity target;

    @UiThread
    public SchoolIntroductionDetailsActivity_ViewBinding(SchoolIntroductionDetailsActivity target) {
        // The decor view is the root of the activity's window, so the search covers the layout set
        // by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolIntroductionDetailsActivity_ViewBinding(SchoolIntroductionDetailsActivity target, View source) {
        this.target = target;

        // Throws if source has no view with this id or the view is not a WebView; the quoted field
        // name appears in that error.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolIntroductionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so a second unbind call throws.
        this.target = null;

        target.webview = null;
    }
}
