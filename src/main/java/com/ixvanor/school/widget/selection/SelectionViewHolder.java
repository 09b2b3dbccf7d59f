package com.ixvanor.school.widget.selection;

import android.view.View;

/**
 * Content for SelectionPopupWindow, which calls getView before showing and showData after.
 */
public interface SelectionViewHolder {
    View getView();

    void showData();

    void setClickClose(ClickBlankClose close);
}
