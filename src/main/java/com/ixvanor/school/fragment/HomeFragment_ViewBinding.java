/*
 * Connects HomeFragment's view fields and click handler to its inflated layout, and undoes that
 * connection when the fragment calls unbind. The constructor looks up four views by id and stores
 * them in the fragment's fields. It then finds seven clickable views and routes a click on any of
 * them to target.onClick, which chooses an action by view id. unbind clears the fragment's fields,
 * detaches the listeners and drops its own references. This is the Unbinder returned by
 * ButterKnife.bind in HomeFragment.onCreateView.
 */
package com.ixvanor.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.school.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and unbind uses null here to detect a second
     * call.
     */
    private HomeFragment target;

    /**
     * These references are kept only so that unbind can remove the listeners it set.
     */
    private View view2131296446;
    private View view2131296456;
    private View view2131296452;
    private View view2131296442;
    private View view2131296309;
    private View view2131296311;
    private View view2131296457;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the layout or has the
        // wrong type, and the quoted string names the field in that error.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.rpvAdvertisementTop = Utils.findRequiredViewAsType(source, R.id.rpv_advertisement_top, "field 'rpvAdvertisementTop'", RollPagerView.class);
        target.rpvAdvertisementBottom = Utils.findRequiredViewAsType(source, R.id.rpv_advertisement_bottom, "field 'rpvAdvertisementBottom'", RollPagerView.class);
        target.rvRecommendation = Utils.findRequiredViewAsType(source, R.id.rv_recommendation, "field 'rvRecommendation'", RecyclerView.class);
        view2131296446 = Utils.findRequiredView(source, R.id.ll_educational_news, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // fast double tap does not start the same screen twice.
        view2131296446.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, because HomeFragment.onClick
                // switches on its id.
                target.onClick(p0);
            }
        });
        view2131296456 = Utils.findRequiredView(source, R.id.ll_school_news, "method 'onClick'");
        view2131296456.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296452 = Utils.findRequiredView(source, R.id.ll_notice_announcement, "method 'onClick'");
        view2131296452.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296442 = Utils.findRequiredView(source, R.id.ll_class_assignment, "method 'onClick'");
        view2131296442.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296309 = Utils.findRequiredView(source, R.id.cl_school_introduction, "method 'onClick'");
        view2131296309.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296311 = Utils.findRequiredView(source, R.id.cl_to_the_school, "method 'onClick'");
        view2131296311.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296457 = Utils.findRequiredView(source, R.id.ll_school_uniform, "method 'onClick'");
        view2131296457.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing, so a
        // repeated unbind throws instead of clearing twice.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.rpvAdvertisementTop = null;
        target.rpvAdvertisementBottom = null;
        target.rvRecommendation = null;

        // Setting each listener to null removes the view's hold on the listener that calls into
        // the fragment. The reference is then nulled.
        view2131296446.setOnClickListener(null);
        view2131296446 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
    }
}
