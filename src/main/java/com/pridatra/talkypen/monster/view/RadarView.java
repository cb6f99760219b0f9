/*
 * Draws three filled circles in the primary colour that grow from the centre and fade out, one
 * after another, like a radar sweep. A repeating linear ValueAnimator moves phase from 0 to 1
 * every three seconds and asks for a redraw on each frame. onDraw turns that one phase into a
 * radius and an alpha for each ripple. Nothing moves until startRippleAnimation is called.
 * Detaching the view cancels the animator and clears the phase.
 */
package com.pridatra.talkypen.monster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.pridatra.talkypen.R;

/**
 * 配网搜索动画：从中心向外扩散并逐渐变淡的圆环
 */
public class RadarView extends View {
    private static final int RIPPLE_COUNT = 3;
    /**
     * One full cycle in milliseconds: each ripple takes this long to grow from the centre to the
     * edge.
     */
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Latest animator value, from 0 to 1, written by the update listener and read by onDraw.
     */
    private float phase;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void startRippleAnimation() {
        // A second call while running is a no-op, so a second animator never fights the first over
        // phase.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // animator is null before the start and after a detach, so the view stays blank then.
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        // Each ripple is offset by an equal share of the cycle; it grows from the centre and fades.
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // With phase 0.5, ripples 0, 1 and 2 get f = 0.5, 0.833 and 1.167 % 1 = 0.167, so they
            // stay a third of a cycle apart.
            float f = (phase + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 153 (255 × 0.6) at the centre to 0 at full radius; at f = 0.5 it is
            // (int) 76.5 = 76.
            paint.setAlpha((int) (255 * (1f - f) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * f, paint);
        }
    }
}
