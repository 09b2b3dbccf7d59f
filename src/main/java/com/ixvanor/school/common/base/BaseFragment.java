/*
 * A fragment base whose status-bar method has an empty body here.
 */
package com.ixvanor.school.common.base;

import android.view.View;

import com.ixvanor.mine.base.ToolFragment;

public class BaseFragment extends ToolFragment {
    public void setStatusBarWhite(View topView) {
    }

}
