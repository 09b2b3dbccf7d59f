/*
 * Binds the four views of ClassAssignmentReleaseActivity by id and sends clicks on the class row
 * to its onClick. The one-argument constructor searches the window's decor view. Each required
 * lookup throws if the id is absent or the view type does not match. The row is also kept in
 * llClassAssignmentView so that unbind can remove its listener. unbind clears every field and
 * throws IllegalStateException if it is called a second time.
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

public class ClassAssignmentReleaseActivity_ViewBinding implements Unbinder {
    private ClassAssignmentReleaseActivity target;

    private View llClassAssignmentView;

    @UiThread
    public ClassAssignmentReleaseActivity_ViewBinding(ClassAssignmentReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassAssignmentReleaseActivity_ViewBinding(final ClassAssignmentReleaseActivity target, View source) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_class_assignment, "field 'llClassAssignment' and method 'onClick'");
        target.llClassAssignment = Utils.castView(view, R.id.ll_class_assignment, "field 'llClassAssignment'", LinearLayout.class);
        llClassAssignmentView = view;
        // The debouncing listener holds back repeated clicks in quick succession. It then passes
        // the click to target.onClick, which starts the class request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvClassAssignment = Utils.findRequiredViewAsType(source, R.id.tv_class_assignment, "field 'tvClassAssignment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAssignmentReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.rvPicture = null;
        target.llClassAssignment = null;
        target.tvClassAssignment = null;

        // Removing the listener drops its reference to target, so the row no longer holds the
        // activity after unbind.
        llClassAssignmentView.setOnClickListener(null);
        llClassAssignmentView = null;
    }
}
