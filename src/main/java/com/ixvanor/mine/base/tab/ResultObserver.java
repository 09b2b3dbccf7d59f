/*
 * Observer that also reports whether it wants to be notified.
 */
package com.ixvanor.mine.base.tab;

import java.util.Observer;

public interface ResultObserver extends Observer {
    public boolean isNotify();
}
