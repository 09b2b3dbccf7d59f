/*
 * Fluent builder over one Bundle: each put writes its fixed key and returns this, so calls chain,
 * and repeating a put overwrites that key. build returns that same Bundle instance, so later puts
 * still change it.
 */
package com.ixvanor.mine.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Builds the extras of a page start. Keys: "id", "title", "type", "content".
 */
public class BundleBuilder {
    private Bundle mBundle = new Bundle();

    public BundleBuilder putId(int id) {
        mBundle.putInt("id", id);
        return this;
    }

    public BundleBuilder putTitle(String title) {
        mBundle.putString("title", title);
        return this;
    }

    public BundleBuilder putType(int type) {
        mBundle.putInt("type", type);
        return this;
    }

    public BundleBuilder putParcelableArrayList(ArrayList<? extends Parcelable> content) {
        mBundle.putParcelableArrayList("content", content);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }
}
