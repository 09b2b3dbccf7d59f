// Stand-in for the picture picker library's PreviewViewPager (com.luck.picture.lib, 2.x API), which no
// registry serves. Written from the app's callers; holds only the members the app calls (a plain
// ViewPager that layouts can inflate).
package com.luck.picture.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
