/*
 * Wraps a single boolean flag with a getter and setter; the flag starts false.
 */
package com.ixvanor.school.model;

public class Unlimited {
    private boolean isUnlimited;//true是无限

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }
}
