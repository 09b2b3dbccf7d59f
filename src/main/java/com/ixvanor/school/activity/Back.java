/*
 * Declares one no-argument callback, back(), for implementers to supply.
 */
package com.ixvanor.school.activity;

public interface Back {
    public void back();
}
