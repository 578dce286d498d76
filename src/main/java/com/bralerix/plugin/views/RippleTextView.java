/*
 * Draws a white circle that grows from a given point to the view's diagonal and fades out over 600
 * ms, under the text. startRipple sets the point and restarts a ValueAnimator whose updates store
 * the fraction and redraw the view. onDraw paints the circle only while that animator is running.
 */
package com.bralerix.plugin.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that can show a ripple: a circle that grows from a point over the view and fades
 * out.
 */
public class RippleTextView extends TextView {
    private static final int RIPPLE_DURATION = 600;
    /**
     * Starting alpha out of 255, so the ripple begins about half opaque and fades to 0.
     */
    private static final int RIPPLE_ALPHA = 128;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mRippleAnimator;
    private float mRippleX;
    private float mRippleY;
    private float mRippleFraction;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void startRipple(int x, int y) {
        mRippleX = x;
        mRippleY = y;
        // A new ripple cancels the running one, so only one circle is ever drawn.
        if (mRippleAnimator != null) {
            mRippleAnimator.cancel();
        }
        mRippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        mRippleAnimator.setDuration(RIPPLE_DURATION);
        mRippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRippleFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mRippleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRippleAnimator != null && mRippleAnimator.isRunning()) {
            mPaint.setAlpha((int) (RIPPLE_ALPHA * (1 - mRippleFraction)));
            canvas.drawCircle(mRippleX, mRippleY,
                    (float) Math.hypot(getWidth(), getHeight()) * mRippleFraction, mPaint);
        }
        // The circle is drawn before super.onDraw, so the text stays on top of it.
        super.onDraw(canvas);
    }
}
