/*
 * Draws an on/off switch as a rounded track with a circular thumb, keeping its state in mChecked.
 * A click flips mChecked, redraws, then notifies the listener. setCheckedState changes the state
 * and redraws without notifying, so code can restore a value without running its own handler.
 * onMeasure asks for 44x24 dp unless the parent's spec sets other bounds.
 */
package com.ixvanor.school.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Simple drawn on/off switch: a rounded track with a round thumb. A tap toggles it and tells the
 * listener; setCheckedState changes it silently.
 */
public class SwitchButton extends View {

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Toggling runs through the view's own click listener, so calling setOnClickListener from
        // outside would replace the toggle.
        setClickable(true);
        setOnClickListener(v -> {
            // The state flips before the listener is called, so the listener receives the new
            // value.
            mChecked = !mChecked;
            invalidate();
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        });
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setCheckedState(boolean checked) {
        // Skips the redraw when the state is already the requested one.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // resolveSize keeps 44x24 dp for wrap_content and takes the given size for an exact spec;
        // at xhdpi (density 2) that is 88x48 px.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the height serves as the track's corner radius and also as the thumb's centre y.
        float radius = h / 2;

        mPaint.setColor(mChecked ? Color.parseColor("#1BA7FF") : Color.parseColor("#E5E5E5"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // Insets the thumb by h/12 on every side; at 48 px high, a radius of 24 and a gap of 4
        // give a thumb of radius 20.
        float gap = h / 12;
        // The thumb's centre sits one radius from the right edge when on and one radius from the
        // left edge when off.
        float cx = mChecked ? w - radius : radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - gap, mPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
