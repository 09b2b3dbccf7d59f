/*
 * Draws one oval dot per page in a horizontal row, each with its own GradientDrawable background.
 * When the current page changes it recolors those backgrounds in place.
 */
package com.ixvanor.mine.widget.roll.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvanor.mine.widget.roll.HintView;

/**
 * 圆点页码指示：每页一个圆点，当前页用 focusColor，其余用 normalColor。
 */
public class ColorPointHintView extends LinearLayout implements HintView {

    private final int mFocusColor;
    private final int mNormalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.mFocusColor = focusColor;
        this.mNormalColor = normalColor;
        setOrientation(HORIZONTAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void initView(int length, int gravity) {
        // Rebuilding from scratch lets the dot count follow data changes; a length of 0 leaves the
        // row empty.
        removeAllViews();
        setGravity(gravity);
        int size = dp(8);
        int margin = dp(4);
        for (int i = 0; i < length; i++) {
            // Each dot gets its own drawable, so recoloring one dot in setCurrent does not change
            // the others.
            GradientDrawable point = new GradientDrawable();
            point.setShape(GradientDrawable.OVAL);
            point.setColor(mNormalColor);

            View view = new View(getContext());
            view.setBackground(point);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(view, params);
        }
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable point = (GradientDrawable) getChildAt(i).getBackground();
            // A current value outside 0 to childCount - 1 leaves every dot in the normal color.
            point.setColor(i == current ? mFocusColor : mNormalColor);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: at density 2.625, dp(4) = 10.5 + 0.5 gives 11 px, and dp(8)
        // gives 21 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
