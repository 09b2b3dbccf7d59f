/*
 * One-method callback run when the blank area beside a selection list is tapped.
 */
package com.ixvanor.school.widget.selection;

public interface ClickBlankClose {
    void clickBlankClose();
}
