/*
 * Holds a single flag, false until set, that callers read through isUnlimited.
 */
package com.ixvanor.school.bean;

public class Unlimited {

    private boolean isUnlimited;

    public boolean isUnlimited() {
        return isUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        isUnlimited = unlimited;
    }
}
