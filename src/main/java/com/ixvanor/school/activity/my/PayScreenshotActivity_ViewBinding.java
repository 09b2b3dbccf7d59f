/*
 * Binds the payment screenshot screen: the picture RecyclerView and the submit TextView go into
 * the activity. Taps on submit are forwarded to the activity's onClick through a debouncing
 * listener. The submit view is also kept here so unbind can detach that listener after clearing
 * the activity's fields.
 */
package com.ixvanor.school.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.school.R;

/**
 * Binds the picture grid and the submit button, and routes submit taps to onClick.
 */
public class PayScreenshotActivity_ViewBinding implements Unbinder {
    private PayScreenshotActivity target;

    private View tvSubmitView;

    @UiThread
    public PayScreenshotActivity_ViewBinding(PayScreenshotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayScreenshotActivity_ViewBinding(final PayScreenshotActivity target, View source) {
        this.target = target;

        View view;
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
        // Fetched once as a plain View and then cast, because the same object serves both as the
        // field and as the click source.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayScreenshotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPicture = null;
        target.tvSubmit = null;

        // Detaching the listener drops the view's path back to the activity, which the listener
        // holds through target.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
