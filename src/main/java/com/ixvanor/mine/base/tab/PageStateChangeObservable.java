/*
 * Observable that keeps its own ordered copy of the observer list so that a single observer can be
 * notified by index. Observers are numbered in the order they were first added, and each add or
 * delete updates both lists.
 */
package com.ixvanor.mine.base.tab;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class PageStateChangeObservable extends Observable{
    private Vector<Observer> obs;

    public PageStateChangeObservable() {
        obs = new Vector<Observer>();
    }

    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        // The contains check mirrors the parent's refusal of duplicates, which keeps both lists
        // aligned.
        if(!obs.contains(o))
            obs.addElement(o);
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        obs.removeElement(o);
    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        obs.removeAllElements();
    }

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }

    public void notifyObserver(int i, Object arg) {
        setChanged();
        Object[] arrLocal;
        synchronized (this) {
            if(!hasChanged())
                return;
            // The snapshot is taken under the lock and update runs outside it; an i outside
            // 0..size-1 throws ArrayIndexOutOfBoundsException.
            arrLocal = obs.toArray();
            clearChanged();
        }
        ((Observer)arrLocal[i]).update(this, arg);
    }

    public Observer getObserver(int i) {
        if(obs != null && !obs.isEmpty() && i >= 0 && i < obs.size()) {
            return obs.get(i);
        }
        return null;
    }

    public boolean isNotify(int i) {
        Observer ob = getObserver(i);
        if(ob != null && ob instanceof ResultObserver) {
            return ((ResultObserver) ob).isNotify();
        }
        return false;
    }
}
